/*
 * When started, sets the push alias to the stored user phone; with no stored phone, only a log
 * line is written.
 */
package cn.altelio.uboss.push;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.PushUtil;

/**
 * 极光推送: 主界面创建时启动, 已登录用户以手机号设置推送别名(同登录时 LoginHelper 的做法)
 */
public class JpushService {
    /**
     * 主界面已回到前台
     */
    public static boolean isStarted = false;

    private final Context context;

    public JpushService(Context context) {
        this.context = context;
    }

    public void start() {
        String phone = AppSettings.getUserPhone(context);
        LogUtils.info("极光推送启动, 别名=" + phone);
        // An empty or null phone skips the alias call, so nothing here changes an alias set
        // earlier.
        if (!TextUtils.isEmpty(phone)) {
            PushUtil.setPushAlias(phone);
        }
    }
}
