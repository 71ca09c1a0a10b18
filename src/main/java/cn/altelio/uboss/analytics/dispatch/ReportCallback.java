/*
 * Handles the asynchronous result of one upload started by TrackReporter.report and updates the
 * reporter's shared TrackCounts. The upload type decides which counter group moves. Info uses the
 * info counters, while login, sysInfo and track share the sysInfo counters. Other types move no
 * counter but still save. After each handled response or failure, the whole counts object is
 * written back through StatisticsStore.
 */
package cn.altelio.uboss.analytics.dispatch;

import android.content.Context;

import cn.altelio.uboss.analytics.device.Logger;
import cn.altelio.uboss.analytics.device.StatisticsStore;
import cn.altelio.uboss.analytics.model.ApiResult;
import cn.altelio.uboss.utils.AnalyticsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReportCallback implements Callback<ApiResult> {

    final TrackReporter owner;
    final String type;
    final Context context;

    ReportCallback(TrackReporter owner, String type, Context context) {
        this.owner = owner;
        this.type = type;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
        Logger.error(type + "埋点信息上传");
        // Retrofit calls onResponse for every HTTP response, including error statuses. body() is
        // null when the status is unsuccessful or the body is empty, and that branch only logs and
        // tracks, leaving the counters alone.
        ApiResult rsp = response.body();
        Logger.error("【埋点信息上传状态】" + response.raw().networkResponse().toString());
        if (rsp == null) {
            Logger.error("请求数据成功,返回值result == null");
            AnalyticsHelper.trackEvent(context, "请求数据成功,返回值result == null");
        } else {
            // For returnCode 3 and message "busy" the label reads "ret=3;meg=busy".
            String label = String.format("ret=%s;meg=%s", rsp.returnCode, rsp.message);
            Logger.error("请求数据成功" + label);
            AnalyticsHelper.trackEventWithLabel(context, "埋点——请求数据成功" + type, label);
            if (rsp.returnCode == 0) {//0：成功
                if (type.equals(TrackReporter.TYPE_INFO)) {
                    owner.counts.info_success_count++;
                } else if (type.equals(TrackReporter.TYPE_LOGIN) || type
                        .equals(TrackReporter.TYPE_SYS_INFO) || type.equals(TrackReporter.TYPE_TRACK)) {
                    owner.counts.sysInfo_success_count++;
                }
            } else {
                if (type.equals(TrackReporter.TYPE_INFO)) {
                    owner.counts.info_error_count++;
                } else if (type.equals(TrackReporter.TYPE_LOGIN) || type
                        .equals(TrackReporter.TYPE_SYS_INFO) || type.equals(TrackReporter.TYPE_TRACK)) {
                    owner.counts.sysInfo_error_count++;
                }
            }
            // owner.counts is read when the response arrives, so this saves whichever object the
            // latest report call loaded, not necessarily the one current when this request began.
            StatisticsStore.saveErrorInfo(context, owner.counts);
        }
    }

    @Override
    public void onFailure(Call<ApiResult> call, Throwable throwable) {

        // Retrofit reaches this on network errors or when the response cannot be converted. The
        // failure counter for the type is bumped and the counts are saved.
        Logger.error("埋点——请求数据失败，保存数据到本地，等下次重新上传");
        AnalyticsHelper.trackEventWithLabel(context, "埋点——请求数据失败，保存数据到本地，等下次重新上传", type);
        if (type.equals(TrackReporter.TYPE_INFO)) {
            owner.counts.info_failure_count++;
        } else if (type.equals(TrackReporter.TYPE_LOGIN) || type
                .equals(TrackReporter.TYPE_SYS_INFO) || type.equals(TrackReporter.TYPE_TRACK)) {
            owner.counts.sysInfo_failure_count++;
        }
        StatisticsStore.saveErrorInfo(context, owner.counts);
    }

}
