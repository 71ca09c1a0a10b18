/*
 * The process-wide Application object. attachBaseContext installs multidex and Bugly Beta's Tinker
 * support before any other app code runs. onCreate publishes the static instance, sets up the
 * image loader, the foreground callback and the utilcode Utils library, and then starts
 * DaemonService. A soft-referenced activity list is filled by addActivity, counted by
 * getActivityCount and finished by exitApp, which then ends the process. The public static flags
 * are shared state that the rest of the app reads and writes.
 */
package cn.altelio.uboss;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import cn.altelio.uboss.CommonUtil;
import cn.altelio.uboss.daemon.DaemonService;
import cn.altelio.uboss.utils.ForegroundMonitor;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;

import com.blankj.utilcode.util.Utils;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.beta.Beta;

import java.lang.ref.SoftReference;
import java.util.LinkedList;
import java.util.List;

/**
 * this class is apply as app object
 *
 */
public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null before the application is created.
     */
    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static boolean debugFlag = false;

    /** 应用已进入过前台: 之后每次回到前台都上报一次启动 */
    public static boolean unusedFlag = false;

    /** 进程内是否已打开过发现详情页(首次打开时清理WebView缓存) */
    public static boolean isOpenApplication = false;

    static boolean inited = false;

    /**
     * Always returns false, whatever debugFlag holds.
     */
    public static boolean isDebugMode() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, so classes in secondary dex files can be loaded before
        // onCreate or any component starts.
        MultiDex.install(this);
        Beta.installTinker();

    }

    /** declare an activities object to restore the existing activity pages */
    private SoftReference<List<Activity>> activityStack = new SoftReference<List<Activity>>(
            new LinkedList<Activity>());

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so helpers that call getInstance during the initialization below already see
        // this object.
        instance = this;
        ImageLoaderUtil.initImageLoader(getApplicationContext());
        registerForegroundCallback();
        Utils.init(this);
        // 启动保活服务
        startService(new Intent(this, DaemonService.class));
    }

    private void registerForegroundCallback() {
        // The callback is given this application so it can reach its state when the app comes to
        // the foreground.
        ForegroundMonitor.init(this).addCallback(new AppForegroundCallback(this));
    }

    @Override
    public void onTerminate() {
        CommonUtil.showMessage(this, getString(R.string.dialog_net_connection_error));
        super.onTerminate();
    }

    /**
     * add activity to stack operation
     *
     * @param activity
     */
    public void addActivity(Activity activity) {

        List<Activity> activities_temp = activityStack.get();
        // If the soft reference was cleared, a fresh empty list is installed, but the activity
        // passed in this call is not added to it.
        if (activities_temp != null) {
            LogUtils.log("activities_temp.size():" + activities_temp.size());
            activities_temp.add(activity);
        } else {
            activityStack = new SoftReference<List<Activity>>(new LinkedList<Activity>());
        }

    }

    /**
     * finish all recorded activities and exit the process
     *
     */
    public void exitApp() {
        try {
            List<Activity> activities = activityStack.get();
            if (null != activities) {
                // The count is reported before any activity is finished.
                CommonUtil.handleActivityCount(this, activities.size());
                for (Activity activity : activities) {
                    if (activity != null) {
                        LogUtils.log("退出程序activity名：" + activity.getClass().getName());
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally, so the process exits even if finishing an activity throws.
            System.exit(0);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();

    }

    public int getActivityCount() {

        List<Activity> activityQueue = activityStack.get();
        // Reports 0 when the soft reference has been cleared.
        return null == activityQueue ? 0 : activityQueue.size();
    }

    protected void initLeakCanary() {
        // LeakCanary可以定位造成内存泄漏的类
        if(!LeakCanary.isInAnalyzerProcess((Context) this)){
            enableStrictMode();
            LeakCanary.install(this);
        }
    }

    /**
     * enable strict mode that logs and crashes on any thread policy violation
     */
    private static void enableStrictMode() {
        // With penaltyDeath, any detected thread policy violation is logged and then crashes the
        // process.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog()
                .penaltyDeath().build());
    }

}
