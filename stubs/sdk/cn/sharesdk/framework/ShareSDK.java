// Stand-in for the ShareSDK, which is not served: hands out the one platform the app names (Sina Weibo).
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;

public class ShareSDK {

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }
}
