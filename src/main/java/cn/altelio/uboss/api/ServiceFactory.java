package cn.altelio.uboss.api;

import cn.altelio.uboss.config.Global;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit ApiService on the saved host (Global.getHostUrl(), e.g.
 * https://127.0.0.1:8443). The host is learned at start-up, after some holders (ApiClient,
 * BaseManager) may already keep the service, so they get one shared proxy: each call goes to the
 * Retrofit service of the current host, which is rebuilt when the host changes.
 */
public class ServiceFactory {

    private static ApiService service;
    private static ApiService current;
    private static String currentBaseUrl;

    public static synchronized ApiService create() {
        if (service == null) {
            service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                    new Class<?>[]{ApiService.class}, new ServiceHandler());
        }
        return service;
    }

    public static ApiService getApiService() {
        return create();
    }

    public static ApiService getInstance() {
        return create();
    }

    /**
     * Returns the Retrofit service of the current host, building it on the first call and again
     * after the host has changed.
     */
    static synchronized ApiService currentService() {
        String baseUrl = Global.getHostUrl() + "/";
        if (current == null || !baseUrl.equals(currentBaseUrl)) {
            current = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(HttpClientFactory.createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            currentBaseUrl = baseUrl;
        }
        return current;
    }

    /**
     * Hands each call to the service of the current host.
     */
    static class ServiceHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            try {
                return method.invoke(currentService(), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
