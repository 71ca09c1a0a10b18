/*
 * Builds analytics payloads and hands them to TrackReporter on one shared background thread.
 * trackSystemInfo and trackAction wrap their data in a SysInfo built from the fields fixed at
 * construction plus live device, network and Global values, while trackEvent builds an InfoData
 * with the current shop. submit queues each payload as a task on the single daemon executor, so
 * reports go out one at a time in submission order, and a RuntimeException from a report is only
 * logged. flush() queues an empty task and waits for it, which means every earlier report has
 * finished or the timeout has passed.
 */
package cn.altelio.uboss.analytics;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.altelio.uboss.analytics.device.DeviceInfo;
import cn.altelio.uboss.analytics.device.Logger;
import cn.altelio.uboss.analytics.dispatch.TrackReporter;
import cn.altelio.uboss.analytics.model.ActionInfo;
import cn.altelio.uboss.analytics.model.EventItem;
import cn.altelio.uboss.analytics.model.InfoData;
import cn.altelio.uboss.analytics.model.SysInfo;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.utils.NetworkUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 埋点: 把系统信息(启动/登录/唤醒)、点击曝光事件和动作组装成上报实体, 交给 TrackReporter 上传。
 * 上报在一个后台线程上依次交付; flush() 等到此前交付的上报都已发出。
 */
public class AnalyticsTracker {
    /** trackSystemInfo 的种类: 0 启动, 1 登录, 2 从后台唤醒 */
    private static final int SYS_START = 0;
    private static final int SYS_LOGIN = 1;
    private static final int SYS_AWAKE = 2;
    private static final long FLUSH_TIMEOUT_MS = 3000;

    /**
     * Static and single-threaded, so every tracker instance shares this one queue; that is what
     * lets flush() order its marker after all earlier submissions. Daemon threads do not keep the
     * process's JVM alive on their own.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "uboss-track");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Context context;
    private final String appId;
    private final String privateKey;
    private final String userName;
    private final String userId;
    private final String openId;

    public AnalyticsTracker(Context context, String appId, String privateKey, String userName, String userId,
                            String openId) {
        // Keeps the application context rather than the caller's, so a long-lived tracker does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.privateKey = privateKey;
        this.userName = userName;
        this.userId = userId;
        this.openId = openId;
    }

    /**
     * 系统信息上报: kind 0 启动(v3/sysInfo/), 1 登录(v3/sysInfo/, isLogin), 2 唤醒(v3/sysInfo/awake)
     */
    public void trackSystemInfo(int kind, String trackInfo) {
        // Any kind other than 1 or 2, including 0, falls through to the plain system-info type;
        // only kind 1 sets isLogin on the SysInfo.
        String type = kind == SYS_AWAKE ? TrackReporter.TYPE_SYS_INFO_AWAKE
                : kind == SYS_LOGIN ? TrackReporter.TYPE_LOGIN : TrackReporter.TYPE_SYS_INFO;
        submit(type, buildSysInfo(trackInfo, kind == SYS_LOGIN));
    }

    /**
     * 点击/曝光事件上报(v3/info/{type})
     */
    public void trackEvent(String elementId, ArrayList<EventItem> pageInfo, ActionInfo pointInfo, String type,
                           String pageJsonInfo, String addition) {
        ShopInfoResponse shop = Global.getShopInfo();
        // Missing shop info sends empty strings for city and shop name instead of failing; shop id
        // and region still come from Global.
        InfoData info = new InfoData(appId, DeviceInfo.getAndroidId(context), userName, openId, now(), elementId,
                pageInfo, pointInfo, type, pageJsonInfo, ToastUtils2.getVersionName(context), Global.getRegionId(),
                shop == null ? "" : shop.city, Global.getShopId(), shop == null ? "" : shop.shop_name, addition);
        submit(TrackReporter.TYPE_INFO, info);
    }

    /**
     * 动作上报: 名称和值作为 trackInfo({"name":"value"})随系统信息发出
     */
    public void trackAction(String name, String value) {
        // Example: ("page", "home") becomes the trackInfo {"page":"home"}, sent under TYPE_TRACK
        // with isLogin false.
        String trackInfo = new Gson().toJson(Collections.singletonMap(name, value));
        submit(TrackReporter.TYPE_TRACK, buildSysInfo(trackInfo, false));
    }

    /**
     * 等待此前交付的上报都已发出(最多3秒), 在退出应用前调用
     */
    public static void flush() {
        // The empty task can run only after every task queued before it, because the executor has
        // exactly one thread.
        Future<?> marker = executor.submit(new Runnable() {
            @Override
            public void run() {
            }
        });
        try {
            // A timeout or interruption is only logged; queued reports are not cancelled and keep
            // running in the background.
            marker.get(FLUSH_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            Logger.error("埋点上报未能全部发出: " + e);
        }
    }

    private void submit(final String type, final Object payload) {
        final Context ctx = context;
        executor.execute(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                // Catching the failure here means a failing report is logged and the later reports
                // in the queue still run.
                try {
                    TrackReporter.getInstance().report(ctx, type, payload);
                } catch (RuntimeException e) {
                    Logger.error("埋点上报失败: " + type + " " + e);
                }
            }
        });
    }

    private SysInfo buildSysInfo(String trackInfo, boolean isLogin) {
        // Time, network type, operator and location are read on the caller's thread when tracking
        // is called, not when the report is sent.
        return new SysInfo(privateKey, DeviceInfo.getAndroidId(context), userName, userId, appId, openId, now(),
                "Android", Build.VERSION.RELEASE, netType(), provider(), Build.MODEL, Global.locLatitude,
                Global.locLongitude, ToastUtils2.getChannel(context), ToastUtils2.getVersionName(context), "",
                trackInfo, isLogin);
    }

    /**
     * Wi-Fi takes precedence; any other connection reports "MOBILE", and no connection reports
     * "NONE".
     */
    private String netType() {
        if (NetworkUtils.isWifiConnected(context)) {
            return "WIFI";
        }
        return NetworkUtils.isNetworkConnected(context) ? "MOBILE" : "NONE";
    }

    private String provider() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the operator name is sent as an empty string.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    private static String now() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe and now()
        // runs on whatever thread calls the tracker.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
