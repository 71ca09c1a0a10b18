/*
 * Drives the splash startup chain: the auth request (flag 1002) saves keys and starts the server
 * request (1003), which saves the host and starts the app config request (1005), which stores
 * settings and starts a location lookup whose result comes back through SplashHandler. Every
 * failure, empty response or exhausted retry falls through to proceed. proceed routes once to the
 * guide-image page or the main activity, and on later calls only dismisses the dialog and notifies
 * the listener. All requests share one Volley queue, which is stopped when the splash activity
 * finishes.
 */
package cn.altelio.uboss.utils.analytics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import cn.altelio.uboss.GuideFigureActivity;
import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.RefreshCallback;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.AppConfig;
import cn.altelio.uboss.model.AppKeyInfo;
import cn.altelio.uboss.model.ServerConfig;
import cn.altelio.uboss.net.ApiRequester;
import cn.altelio.uboss.params2.RegionRequest;
import cn.altelio.uboss.pt.params.LocationShopRequest;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.TimeUtils;

import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Map;

public class SplashPresenter implements ResultCallback {

    private ApiResponse<AppKeyInfo> authResponse;
    private ApiResponse<ServerConfig> serverResponse;
    private ApiResponse<AppConfig> configResponse;
    private RefreshCallback listener;
    /**
     * Cleared by SplashHandler on a successful lookup and only logged by proceed.
     */
    String address = "";
    /**
     * Shared by the auth and server steps: after one auth retry the server step has one retry
     * left, otherwise it gets two.
     */
    private int retryCount = 0;
    /**
     * Config retries are counted separately, allowing up to two.
     */
    private int configRetryCount = 0;
    /**
     * Handler() binds to the constructing thread's looper, so location results are handled on that
     * thread.
     */
    private Handler handler = new SplashHandler(this);
    Context context;
    private com.android.volley.RequestQueue requestQueue;

    /**
     * context must be an Activity, because routing casts it to finish the page.
     */
    public SplashPresenter(Context context) {
        this.context = context;
        this.requestQueue = Volley.newRequestQueue(this.context);
    }

    public void setListener(RefreshCallback listener) {
        this.listener = listener;
    }

    /** 请求授权接口 */
    public void requestAuth() {
        // The cast picks the overload that takes a session id.
        requestAuth((String) null);
    }

    /** 获取域名协议信息 */
    public void requestServer() {
        requestServer(null);
    }

    /** 请求授权接口 */
    public void requestAuth(String sessionId) {
        Map<String, String> authParamMap = new RegionRequest(context).buildTypeParams();
        ApiRequester apiRequestAuth = new ApiRequester(context, requestQueue,
                authParamMap, 1002, this);
        apiRequestAuth.fetchConfigAc(sessionId);
    }

    /** 获取域名协议信息 */
    public void requestServer(String sessionId) {
        Map<String, String> appParams = new RegionRequest(context).buildAppParams();
        ApiRequester apiRequestServer = new ApiRequester(context, requestQueue,
                appParams, 1003, this);
        apiRequestServer.fetchConfigAg(sessionId);
    }

    /** 请求应用配置 */
    public void requestAppConfig() {
        Map<String, String> appParams = new RegionRequest(context).buildNextDayParams();
        ApiRequester apiRequestNextDay = new ApiRequester(context, requestQueue,
                appParams, 1005, this);
        apiRequestNextDay.fetchSettings();
    }

    @Override
    public void onSuccess(Object response, int requestFlag) {
        switch (requestFlag) {
        // 请求授权接口结果回调 - 第1步
            case 1002:
                // The flag passed to ApiRequester fixes the response type, which makes this cast
                // hold.
                authResponse = (ApiResponse<AppKeyInfo>) response;
                LogUtils.log(response + "");
                if (authResponse != null) {
                    LogUtils.log(authResponse.ret + "");
                    if (authResponse.data != null) {
                        AppSettings.savePrivateKey(context, authResponse.data.private_key);
                        AppSettings.saveAppId(context, authResponse.data.app_id);
                        requestServer();
                        return;
                    } else {
                        TCAgent.onEvent(this.context, "");
                    }
                }
                break;

            // 域名协议信息结果回调 - 第2步
            case 1003:
                serverResponse = (ApiResponse<ServerConfig>) response;
                if (serverResponse != null) {
                    LogUtils.log(serverResponse.ret + "");
                    if (serverResponse.data != null) {
                        AppSettings.saveHostUrl(context, serverResponse.data.protocol,
                                serverResponse.data.host, serverResponse.data.https_port);
                        requestAppConfig();
                        return;
                    } else {
                        TCAgent.onEvent(this.context, "");
                    }
                }
                break;

            // 应用配置结果回调 - 第3步
            case 1005:
                configResponse = (ApiResponse<AppConfig>) response;
                if (configResponse != null) {
                    LogUtils.log(configResponse.ret + "");
                    if (configResponse.data != null) {
                        // 请求成功后保存配置数据到本地
                        Global.settingsData = configResponse.data;
                        AppSettings.saveSettings(Global.settingsData);
                        LogUtils.log("");
                        // 继续后续流程
                        reverseGeocode();
                        return;
                    } else {
                        TCAgent.onEvent(this.context, "");
                    }
                }
                // 继续后续流程
                proceed();
                return;

        }

        // 其他情况, 跳过
        proceed();
    }

    @Override
    public void onError(com.android.volley.VolleyError error, int requestFlag) {
        switch (requestFlag) {
            case 1002:
                LogUtils.log("");
                if (retryCount < 1) {
                    retryCount++;
                    requestAuth("");
                    TCAgent.onEvent(this.context, "");
                    LogUtils.log("");
                    return;
                } else {
                    TCAgent.onEvent(this.context, "");
                }
                break;

            case 1003:
                LogUtils.log("");
                // With retryCount already 1 from an auth retry, only one server retry runs before
                // giving up.
                if (retryCount < 2) {
                    retryCount++;
                    requestServer("");
                    TCAgent.onEvent(this.context, "");
                    LogUtils.log("");
                    return;
                } else {
                    TCAgent.onEvent(this.context, "");

                }
                break;

            case 1005:
                LogUtils.log("");
                if (configRetryCount < 2) {
                    configRetryCount++;
                    requestAppConfig();
                    TCAgent.onEvent(this.context, "");
                    LogUtils.log("");
                    return;
                } else {
                    TCAgent.onEvent(this.context, "");
                }
                break;

            default:
                LogUtils.log("");

        }

        TCAgent.onEvent(this.context, "");

        proceed();
    }

    /**
     * Global.isStartRouted makes routing happen once; a later call, such as a late callback, only
     * dismisses the dialog and calls onRefresh.
     */
    public void proceed() {

        // 跳转流程已执行过
        if (Global.isStartRouted) {
            DialogUtils.dismiss();
            LogUtils.log("");
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            Global.isStartRouted = true;
            LogUtils.log(address);
            // A pending app URI skips the guide page and goes straight to the main activity.
            if (TextUtils.isEmpty(AppSettings.getToAppUri())) {
                // boot_img_list must have more than four entries; the entry at index 4 is the URL
                // list used here.
                if (Global.isStartSuccess
                        && Global.getAppConfig().boot_img_list != null
                        && Global.getAppConfig().boot_img_list.size() > 4) {
                    LogUtils.log("");
                    ArrayList<String> imgUrls = Global.getAppConfig().boot_img_list
                            .get(4);
                    // 下载本地还没有的引导图片
                    for (int i = 0; i < imgUrls.size() && i < 4; i++) {
                        Bitmap bitmap = ImageLoaderUtil.getLocalImage(fileNameOf(imgUrls.get(i)));
                        if (bitmap == null) {
                            loadBootImage(imgUrls.get(i));
                        }
                    }
                    // 有效期开始时间, 结束时间
                    String start = Global.getAppConfig().boot_img_start;
                    String stop = Global.getAppConfig().boot_img_stop;
                    String now = TimeUtils.now();
                    // 当前时间是否在设置范围
                    boolean after = TimeUtils.isBefore(start, now);
                    boolean before = TimeUtils.isBefore(now, stop);
                    if (after && before) {
                        LogUtils.log("");
                        // 确保有可用的图
                        Bitmap first = ImageLoaderUtil.getLocalImage(fileNameOf(imgUrls.get(0)));
                        if (first == null) {
                            LogUtils.log("");
                            // 直接跳转到主页
                            launchMainActivity();
                            return;
                        }
                        LogUtils.log("");
                        // 跳转到引导图页面
                        NavigationUtils.startActivity(context, GuideFigureActivity.class);
                        // 设置切换动画
                        ((Activity) context).overridePendingTransition(
                                R.anim.welcom_guidebanner_in_anim,
                                R.anim.welcom_guidebanner_out_anim);
                        // 释放请求队列
                        if (requestQueue != null) {
                            // Stopping the queue halts its dispatchers before the page finishes.
                            requestQueue.stop();
                            requestQueue = null;
                        }
                        // 结束当前页面
                        ((Activity) context).finish();
                        return;
                    }
                }
            }
            // 跳转到主页
            launchMainActivity();
        }
    }

    // 跳转到主页
    private void launchMainActivity() {
        NavigationUtils.startActivity(context, V4_MainActivity.class);
        // 释放请求队列
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        // 结束当前页面
        ((Activity) context).finish();
    }

    /** 根据历史地址或当前位置请求商圈, 结果通过handler返回 */
    public void reverseGeocode() {
        // A saved location with detail_addr2 is resolved again from its city, loc and that
        // address, otherwise locateShop is used; both reply to handler with what 1004.
        LocationShopRequest locationRequest = new LocationShopRequest(context);
        if (Global.getLocationData() != null
                && Global.getLocationData().detail_addr2 != null) {
            LogUtils.log("");
            locationRequest.locateFromLastAddress(Global.getLocationData().city,
                    Global.getLocationData().loc, Global.getLocationData().detail_addr2, handler, 1004);
        } else {
            LogUtils.log("");
            locationRequest.locateShop(handler, 1004);
        }
    }

    // 下载引导图
    private void loadBootImage(String url) {
        try {
            // Loading through the application context keeps the download going after the splash
            // activity finishes; exceptions are only printed, so routing continues.
            Glide.with(MyApplication.getInstance()).asBitmap().load(url)
                    .into(new BootImageTarget(SplashPresenter.this, url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // 获取url对应的需要保存的本地图片名
    final String fileNameOf(String url) {
        // Returns the text after the last '/': "img/a/b.png" gives "b.png", a string with no '/'
        // comes back whole (index -1 + 1 = 0), and null or empty gives null.
        return TextUtils.isEmpty(url) ? null : url.substring(url.lastIndexOf("/") + 1, url.length());
    }
}
