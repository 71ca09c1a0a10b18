/*
 * Builds an OkHttpClient whose application interceptors run in the order added. The header
 * interceptor stamps control_app_version first, RequestInterceptor runs next, and the logger sees
 * the request after both.
 */
package cn.altelio.uboss.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

public class HttpClientFactory {

    private static final int DEFAULT_TIMEOUT_SECONDS = 30;
    private static final int CONNECT_TIMEOUT_SECONDS = 10;

    public static final OkHttpClient createHttpClient()
    {
        //Logger
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        // BODY level logs full request and response headers and bodies.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(level);


        HeaderInterceptor headers = new HeaderInterceptor.Builder()
                .addHeader("control_app_version", "342_Android")
                .build();


        // Connection failures are retried; connect timeout is 10 seconds, write and read timeouts
        // are 30 seconds each.
        return new OkHttpClient.Builder()
              .addInterceptor(headers)
              .addInterceptor(new RequestInterceptor())
                .addInterceptor(logging)
                .retryOnConnectionFailure(true)
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }


}
