/*
 * Declares three Retrofit POST endpoints, relative to the base URL, that TrackReporter calls, each
 * returning a Call of ApiResult. Path names fill URL segments: postEvent("info","click") targets
 * v3/info/click, postSysInfo("awake") targets v3/sysInfo/awake, and postAppList("applist") targets
 * v3/applist.
 */
package cn.altelio.uboss.api2;

import cn.altelio.uboss.analytics.model.ApiResult;
import cn.altelio.uboss.analytics.model.AppListRecord;
import cn.altelio.uboss.analytics.model.InfoData;
import cn.altelio.uboss.analytics.model.SysInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 统计请求接口
 */
public interface TrackApi<T> {

    @POST("v3/{pathName}")
    Call<ApiResult> postAppList(@Path("pathName") String pathName,
                              @Body AppListRecord appListRecord);

    @POST("v3/sysInfo/{pathName}")
    Call<ApiResult> postSysInfo(@Path("pathName") String pathName,
                                @Body SysInfo sysInfo);

    @POST("v3/{pathName}/{type}")
    Call<ApiResult> postEvent(@Path("pathName") String pathName,
                                @Path("type") String type,
                                @Body InfoData infoData);
}
