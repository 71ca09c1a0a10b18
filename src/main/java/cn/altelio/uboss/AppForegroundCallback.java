/*
 * Logs each switch of the app to the foreground or background reported by ForegroundMonitor. On
 * foreground it may report an app start, and it always posts an EmptyModelB event.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.event.EmptyModelB;
import cn.altelio.uboss.utils.ForegroundMonitor;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;

class AppForegroundCallback implements ForegroundMonitor.ForegroundListener {

    final MyApplication application;

    AppForegroundCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onForeground() {
        LogUtils.log("APP切换到前台");
        if (MyApplication.unusedFlag) {
            TrackingManager.reportAppStart();
        }
        // The flag is set only after the check. So a call that finds it unset does not report,
        // while every later foreground does.
        MyApplication.unusedFlag = true;

        org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyModelB());
    }

    @Override
    public void onBackground() {
        LogUtils.log("APP切换到后台");
    }
}
