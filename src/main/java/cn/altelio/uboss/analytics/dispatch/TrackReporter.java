/*
 * Sends analytics payloads to the upload server over Retrofit and keeps persisted request counters
 * per type. report first reloads the saved TrackCounts and counts the request. It then builds the
 * Retrofit client if a base URL is available, picks an endpoint by type and casts the payload to
 * match. Finally it enqueues the call with a ReportCallback that updates the same counts field.
 * For info events it also merges a timestamp and user id into the payload's addition JSON before
 * sending.
 */
package cn.altelio.uboss.analytics.dispatch;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.api.HttpClientFactory;
import cn.altelio.uboss.api2.TrackApi;
import cn.altelio.uboss.analytics.device.Logger;
import cn.altelio.uboss.analytics.device.StatisticsStore;
import cn.altelio.uboss.analytics.device.UploadConfig;
import cn.altelio.uboss.analytics.model.AppListRecord;
import cn.altelio.uboss.analytics.model.InfoData;
import cn.altelio.uboss.analytics.model.SysInfo;
import cn.altelio.uboss.analytics.model.TrackCounts;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.AppSettings;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 数据上报类
 */

public class TrackReporter<T> {
    /**
     * 普通数据上报
     */
    public static final String TYPE_INFO = "info";
    public static final String TYPE_LOGIN = "login";
    /**
     * 系统信息上传标识
     */
    public static final String TYPE_SYS_INFO = "sysInfo";
    public static final String TYPE_TRACK = "track";
    public static final String TYPE_APP_LIST = "applist";
    public static final String TYPE_CLICK = "click";
    public static final String TYPE_EXPOSE = "expose";
    public static final String TYPE_SYS_INFO_AWAKE = "sysInfo/awake";
    public static final String TYPE_AWAKE = "awake";
    /**
     * Shared with ReportCallback through its owner reference, and replaced by a fresh load from
     * StatisticsStore on each report call.
     */
    TrackCounts counts;
    private static final int MAX_RETRY_COUNT = 5;
    private Retrofit retrofit = null;

    /**
     * INSTANCE is created when this holder class is first initialised, which happens on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        private static final TrackReporter INSTANCE = new TrackReporter<>();
    }

    public TrackReporter() {
        initRetrofit();
    }

    public static TrackReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Runs in the constructor and again on every report, so a base URL that was empty at
     * construction can still be picked up later. Once the client is built it is kept, and later
     * URL changes are not applied.
     */
    private void initRetrofit() {
        if (retrofit == null) {
            //先获取host 地址，然后判断是否可以执行接下来的步骤
            String baseUrl = UploadConfig.getBaseUrl();
            if (!TextUtils.isEmpty(baseUrl)) {
                retrofit = new Retrofit
                        .Builder()
                        .client(HttpClientFactory.createHttpClient()) //获取统一的OkHttpClient
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
        }
    }

    /**
     * Saved state is reloaded and the request counter is incremented and saved before the payload is
     * checked. A null payload therefore still counts as a request, but nothing is sent.
     */
    public void report(final Context context, String type, T t) {
        counts = StatisticsStore.getErrorInfo(context);
        if (counts == null) {
            counts = new TrackCounts();
        }
        if (type.equals(TYPE_INFO)) {
            counts.info_request_count++;
        } else if (type.equals(TYPE_LOGIN) || type
                .equals(TYPE_SYS_INFO) || type.equals(TYPE_TRACK)) {
            counts.sysInfo_request_count++;
        }
        StatisticsStore.saveErrorInfo(context, counts);
        //获取实例接口
        initRetrofit();
        // With no base URL nothing is sent, but the request counter has already been incremented
        // and saved.
        if (retrofit == null) {
            return;
        }
        TrackApi api = retrofit.create(TrackApi.class);
        // Stays null for combinations that match no branch below, and in that case nothing is
        // enqueued.
        Call call = null;
        if (type.equals(TYPE_INFO)) {//上传点击曝光信息
            // The cast follows the type string, so passing a payload of another class for this
            // type throws ClassCastException.
            InfoData info = (InfoData) t;
            if (info == null) {
                return;
            }
            // Only an exact "click" or "expose" selects an endpoint. Any other event type still
            // has its addition filled and is logged, but no call is made.
            String actionType = "";
            //根据事件类型确定url路径
            if (TYPE_CLICK.equals(info.getType())) {
                actionType = TYPE_CLICK;
            } else if (TYPE_EXPOSE.equals(info.getType())) {
                actionType = TYPE_EXPOSE;
                // Expose refreshes the global timestamp before fillAddition reads it, so an expose
                // carries a new timeStamp while a click uses whatever value is current.
                Global.refreshRequestTimestamp();
            }
            fillAddition(info);
            if (!TextUtils.isEmpty(actionType)) {
                call = api.postEvent(type, actionType, info);
            }
            Logger.error("【参数信息】" + info.toString());
        } else if (type.equals(TYPE_LOGIN) || type.equals(TYPE_SYS_INFO)
                || type.equals(TYPE_TRACK) || type.equals(TYPE_SYS_INFO_AWAKE)) {
            SysInfo sysInfo = (SysInfo) t;
            if (sysInfo == null) {
                return;
            }
            // sysInfo/awake posts to v3/sysInfo/awake, while login, sysInfo and track all post to
            // v3/sysInfo/ with an empty final segment.
            if (type.equals(TYPE_SYS_INFO_AWAKE)) {//app唤醒
                call = api.postSysInfo(TYPE_AWAKE, sysInfo);
            } else {
                call = api.postSysInfo("", sysInfo);
            }
            Logger.error("【参数信息】" + sysInfo.toString());
        } else if (type.equals(TYPE_APP_LIST)) {//上传安装列表信息
            AppListRecord record = (AppListRecord) t;
            call = api.postAppList(TYPE_APP_LIST, record);
            Logger.error("【参数信息】" + record.toString());
        }
        if (call != null) {
            // enqueue runs the request asynchronously, and the callback records success, error or
            // failure against the same type string.
            call.enqueue(new ReportCallback(this, type, context));
        }
    }

    /**
     * Parses the existing addition as a JSON object of strings, adds or overwrites timeStamp and
     * userId, and writes it back. For example, {"page":"home"} becomes an object holding page,
     * timeStamp and userId, and an empty addition yields just those two keys. Malformed JSON makes
     * Gson throw, and the exception propagates out of report before anything is enqueued.
     */
    private void fillAddition(InfoData info) {
        Gson pGson = new Gson();
        Map<String, String> map = new HashMap<>();
        String oldAddition = info.getAddititon();
        if (!TextUtils.isEmpty(oldAddition)) {
            map = pGson.fromJson(oldAddition, new MapTypeToken(this).getType());
        }
        map.put("timeStamp", Global.getRequestTimestamp());
        map.put("userId", AppSettings.getUserId());//增加用户id
        info.setAddititon(pGson.toJson(map));
    }

}
