/*
 * Sends requests described by RequestParams through Retrofit and RxJava. A singleton, created
 * lazily, holds a Retrofit service for the host taken from Global. request uses that service for
 * relative paths, or builds a one-off service for an absolute https URL. Each ApiResponse goes
 * through ResponseMapper so that error codes become exceptions, and the caller's observer is
 * subscribed on io with results delivered on the main thread.
 */
package cn.altelio.uboss.weex.network;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.http.api.ApiException;
import cn.altelio.uboss.api.RequestInterceptor;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.utils.LogUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Host read from Global at construction; the logging handlers prefix it to the paths they log.
     */
    private String baseUrl;// 服务器地址

    /**
     * 超时时间（秒）
     */
    private static final int TIMEOUT_SECONDS = 10;

    /**
     * Runs once, through SingletonHolder. If the host URL is empty, retrofit and apiService stay
     * null and relative-path requests end as errors in request.
     */
    private ApiClient() {
        baseUrl = Global.getHostUrl();
        LogUtils.log("服务器URL地址：" + baseUrl);

        if (TextUtils.isEmpty(baseUrl)) {
            LogUtils.log("host_url is null");
        } else {
            retrofit = new Retrofit.Builder()
                    .client(buildClient())
                    .addConverterFactory(GsonConverterFactory.create(buildGsonConverter()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .build();

            apiService = retrofit.create(ApiService.class);
        }
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    /**
     * Service for the configured host only; absolute https URLs get a service of their own in
     * request.
     */
    private Retrofit retrofit;
    private ApiService apiService;

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private OkHttpClient buildClient() {
        // BODY level logs the headers and full bodies of requests and responses.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        logging.setLevel(level);
        // RequestInterceptor is added before logging, so the logged request already carries its
        // changes. Only the connect timeout is set; read and write timeouts keep the OkHttp
        // defaults.
        return new OkHttpClient.Builder()
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(logging)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    private static Gson buildGsonConverter() {
        // serializeNulls writes null fields as JSON null instead of leaving them out.
        return new GsonBuilder()
                .serializeNulls().create();
    }

    /** 请求的统一处理.
     * @param ob
     * @param observer
     * @param <T>
     */

    private <T> void subscribe2(Observable<T> ob, Observer<T> observer, String url) {

        // Network work and disposal run on io threads and results arrive on the Android main
        // thread. doOnError logs each error before it reaches the observer's onError.
        ob.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(errorHandler(url))
                .subscribe(observer);
    }

    private Consumer<Throwable> errorHandler(String url) {
        url = baseUrl + url;
        return new ErrorLogger(this, url);
    }

    private <T> Consumer<T> successHandler(String url) {
        url = baseUrl + url;
        return new SuccessLogger(this, url);
    }

    public void request(RequestParams params, Observer<Object> observer) {

        String method = params.method;//请求方式
        String url = params.url;//连接
        Observable<Object> observable;
        ArrayMap<String, String> data = params.data;

        // Absolute https URLs are sent to their own host; any other URL is treated as a path on
        // the configured host.
        if (url.toLowerCase().startsWith("https")) {
            int qi = url.indexOf("/", 10);
            if (qi < 0) {
                return;
            }
            String prefix = url.substring(0, qi);
            LogUtils.log("weex接口路径host:" + prefix);
            url = url.substring(qi, url.length());
            // A new OkHttpClient and Retrofit are built on every call that takes this branch.
            ApiService service = new Retrofit.Builder()
                    .client(buildClient())
                    .addConverterFactory(GsonConverterFactory.create(buildGsonConverter()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(prefix)
                    .build().create(ApiService.class);

            // Any method other than exactly "GET", including null or "get", is sent as a form
            // POST.
            if ("GET".equals(method)) {
                observable = (Observable) service.getUrl(url, data).map(new ResponseMapper<>());
            }else {
                observable = (Observable) service.postUrl(url, data).map(new ResponseMapper<>());
            }
        } else {
            if (apiService == null) {
                // With no configured host, the failure reaches the observer as onError instead of
                // being thrown.
                observable = Observable.error(new IllegalStateException("host_url is null"));
            } else if ("GET".equals(method)) {
                observable = (Observable) apiService.getPath(url, data).map(new ResponseMapper<>());
            } else {
                observable = (Observable) apiService.postPath(url, data).map(new ResponseMapper<>());
            }

        }

        // Subscribes right away. The observer receives the ApiResponse itself as onNext, or an
        // ApiException or network error as onError.
        subscribe2(observable, observer, url);
    }

    /**
     * api返回结果解析
     *
     * @param <T>
     */
    private class ResponseMapper<T> implements Function {

        /**
         * Function is used as a raw type, so apply takes an Object and casts it to ApiResponse.
         */
        @Override
        public Object apply(Object u) throws Exception {
            return unwrap((ApiResponse<T>) u);
        }

        public T unwrap(ApiResponse<T> apiResponse) {

            int ret = apiResponse.ret;

            // Codes -1 to -4 become an ApiException, which RxJava delivers to onError. For -4 the
            // login screen opens first, as a new task because the application context is not an
            // activity.
            if ((ret == -1) || (ret == -2) || (ret == -3) || ret == -4) {
                if (ret == -4) {
                    LogUtils.log("--session失效----" + ret);
                    Intent intent = new Intent(MyApplication.getInstance(), V3_LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().startActivity(intent);
                    LogUtils.log("--session失效--2--" + ret);
                }
                throw new ApiException(ret);
            }

            // Any other ret, 0 or positive, passes the whole response on, not just its payload.
            return (T) apiResponse;
        }
    }


}
