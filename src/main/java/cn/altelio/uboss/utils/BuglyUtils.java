/*
 * Wraps Tencent Bugly: leveled logging through BuglyLog, crash-report setup and user data, and
 * Bugly init with Beta hotfix settings. Each log method builds a Throwable in its own frame and
 * passes the stack trace to captureCallerInfo. That method stores the caller's file, method and
 * line in three static fields, and the log method then logs formatMessage's output with the file
 * name as tag. All callers share those fields, so capture and use happen under the class lock. The
 * two init methods build separate strategies, and initBugly also applies StrictMode policies
 * before init.
 */
package cn.altelio.uboss.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.StrictMode;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyUtils {

    /**
     * Gate read by the log methods; returning false would skip both the stack-trace capture and
     * the Bugly log call.
     */
    public static boolean isLogEnabled() {
        return true;
    }

    private BuglyUtils() {
    }

    /**
     * Caller position shared by every thread: captureCallerInfo writes these fields and
     * formatMessage reads them, so the write and the following read must sit under one class lock
     * or another thread's values could land in between.
     */
    static int sourceLineNumber;
    static String sourceFileName;
    static String sourceMethodName;

    private static String formatMessage(String msg) {
        return "[" + sourceMethodName + ":" + sourceLineNumber + "]" + msg;
    }

    /**
     * Index 1 is the log method's caller, because index 0 is the log method itself, where the
     * Throwable was created; the array is passed in rather than built here so this method's own
     * frame does not shift the index.
     */
    private static synchronized void captureCallerInfo(StackTraceElement[] stacks) {
        sourceFileName = stacks[1].getFileName();
        sourceMethodName = stacks[1].getMethodName();
        sourceLineNumber = stacks[1].getLineNumber();
    }

    /**
     * 错误信息
     *
     * @param msg
     */
    public static void logError(String msg) {
        if (isLogEnabled()) {
            final Throwable throwable = new Throwable();
            final StackTraceElement[] stacks = throwable.getStackTrace();
            // Holding the class lock across capture and logging keeps another thread from
            // overwriting the three fields before formatMessage reads them.
            synchronized (BuglyUtils.class) {
                captureCallerInfo(stacks);
                BuglyLog.e(sourceFileName, formatMessage(msg));
            }
        }
    }

    /**
     * 消息
     *
     * @param msg
     */
    public static void logInfo(String msg) {
        if (isLogEnabled()) {
            final Throwable throwable = new Throwable();
            final StackTraceElement[] stacks = throwable.getStackTrace();
            synchronized (BuglyUtils.class) {
                captureCallerInfo(stacks);
                BuglyLog.i(sourceFileName, formatMessage(msg));
            }
        }
    }

    /**
     * 调试信息
     *
     * @param msg
     */
    public static void logDebug(String msg) {
        if (isLogEnabled()) {
            final Throwable throwable = new Throwable();
            final StackTraceElement[] stacks = throwable.getStackTrace();
            synchronized (BuglyUtils.class) {
                captureCallerInfo(stacks);
                BuglyLog.d(sourceFileName, formatMessage(msg));
            }
        }
    }

    /**
     * 任何信息
     *
     * @param msg
     */
    public static void logVerbose(String msg) {
        if (isLogEnabled()) {
            final Throwable throwable = new Throwable();
            final StackTraceElement[] stacks = throwable.getStackTrace();
            synchronized (BuglyUtils.class) {
                captureCallerInfo(stacks);
                BuglyLog.v(sourceFileName, formatMessage(msg));
            }

        }
    }

    /**
     * 警告信息
     *
     * @param msg
     */
    public static void logWarning(String msg) {
        if (isLogEnabled()) {
            final Throwable throwable = new Throwable();
            final StackTraceElement[] stacks = throwable.getStackTrace();
            synchronized (BuglyUtils.class) {
                captureCallerInfo(stacks);
                BuglyLog.w(sourceFileName, formatMessage(msg));
            }
        }
    }

    /**
     * 堆栈信息
     *
     * @param msg
     */
    public static void logStackTrace(String msg) {
        if (isLogEnabled()) {
            final Throwable throwable = new Throwable();
            final StackTraceElement[] stacks = throwable.getStackTrace();
            captureCallerInfo(stacks);
        }
    }


    /**
     * 初始化腾讯bugly管理工具
     */
    public static void initCrashReport(Context context) {
        // Sets up crash reporting only, with fixed channel, version and package strings and debug
        // mode off.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        //设置此APP的渠道分发
        strategy.setAppChannel("Data_umeng");
        strategy.setAppVersion("1.8.1");
        strategy.setAppPackageName("com.example.shop");
        CrashReport.initCrashReport(context, "YOUR_CRASH_REPORT_APP_ID", false, strategy);
    }

    /**
     * 设置当前app用户的场景标签
     *
     * @param context
     * @param userSceneTag
     */
    public static void setUserSceneTag(Context context, int userSceneTag) {
        CrashReport.setUserSceneTag(context, userSceneTag);
    }
    /**
     * 上传当前app用户的额外自定义相关信息
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putUserData(Context context, String key, String value) {
        CrashReport.putUserData(context, key, value);
    }

    public static void setUserId(String userId) {
        CrashReport.setUserId(userId);
    }

    /**
     * Sends an exception the app already caught to Bugly, so it is recorded without the app
     * crashing.
     */
    public static void postCaughtException(Throwable e) {
        CrashReport.postCatchedException(e);
    }


    public static void initBugly(Context context) {

        // Bugly SDK初始化
        // 参数1：上下文对象
        // 参数2：APPID，平台注册时得到,注意替换成你的appId
        // 参数3：是否开启调试模式，调试模式下会输出'CrashReport'tag的日志
        enableStrictMode();
        // Beta flags: hotfix patches download and apply automatically without prompting a restart,
        // automatic upgrade checks are off, and Beta starts 5 * 1000 = 5000 ms after init.
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true; // 是否自动下载补丁
        Beta.canNotifyUserRestart = false;
        Beta.canAutoPatch = true; // 是否自动补丁

        Beta.autoCheckUpgrade = false;
        Beta.initDelay = 5 * 1000;
        // Taken before building the strategy, so the logged time covers strategy setup plus
        // Bugly.init.
        long t = System.currentTimeMillis();
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppVersion("3.4.2_12-06");
        // Unlike the fixed version string, the channel is read at runtime through ToastUtils2.
        strategy.setAppChannel(ToastUtils2.getChannel(context));
        Bugly.init(context, "YOUR_BUGLY_APP_ID",  false, strategy);

        LogUtils.log("init time--->" + (System.currentTimeMillis() - t) + "ms");
    }

    /**
     * StrictMode exists from API level 9, which this annotation declares to lint.
     */
    @TargetApi(9)
    protected static void enableStrictMode() {
        // The calling thread may do disk or network work without penalty, while VM-wide violations
        // are all detected and only written to the log.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .permitAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll().penaltyLog().build());
    }
}
