package cn.altelio.uboss;

public final class PushPermissions {

    public static final class PushPermissionNames {

        /**
         * Permission names are prefixed with the app package cn.altelio.uboss.
         */
        public static final String JPUSH_MESSAGE_PERMISSION = "cn.altelio.uboss.permission.JPUSH_MESSAGE";

        public static final String MIPUSH_RECEIVE_PERMISSION = "cn.altelio.uboss.permission.MIPUSH_RECEIVE";

    }
}
