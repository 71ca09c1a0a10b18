/*
 * Serves two script bundles from a local cache and refreshes that cache in the background.
 * interceptRequest matches a URL against the two bundle names, starts a conditional download
 * through Retrofit, and returns the copy already on disk. JsDownloadCallback writes the new copy
 * and calls saveLastModified. getLastModified then reads that stored value, which is sent as
 * If-Modified-Since on the next download. The built and cms bundles each keep their own value in
 * AppSettings.
 */
package cn.altelio.uboss.jsbridge;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public class JsCache {

    public static String allBuiltMinJsName = "all.built.min.js";
    public static String cmsMinJsName = "cms.min.js";
    public static String cmsJsName = "cms.js";

    public static String builtJsName = "built.js";

    /**
     * Returns null for a URL that names neither bundle, and also when the matching file is not on
     * disk yet, as on the first request for it.
     */
    public static WebResourceResponse interceptRequest(String url) {

        WebResourceResponse resourceResponse = null;
        String fileName = "";
        // The built bundle name is tested first, so a URL containing both names is treated as the
        // built bundle.
        if (url.contains(allBuiltMinJsName)) {
            LogUtils.log("url.contains(" + allBuiltMinJsName + ")");
            fileName = builtJsName;
            // The download runs asynchronously, so the response built below reads the copy saved
            // by an earlier download, not by this one.
            downloadJs(url, builtJsName);
        } else if (url.contains(cmsMinJsName)) {
            LogUtils.log("url.contains(" + cmsMinJsName + ")");
            fileName = cmsJsName;
            downloadJs(url, cmsJsName);
        } else {
            return resourceResponse;
        }

        File file = new File(MyApplication.getInstance().getApplicationContext().getFilesDir(), "/js_cache/" + fileName);

        if (file == null || file.exists()) {
            InputStream is = null;
            try {
                FileInputStream fi = new FileInputStream(file);
                is = new BufferedInputStream(fi);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (is != null) {
                // The stream is not closed here; it goes to the response for whoever reads it.
                resourceResponse = new WebResourceResponse("text/javascript", "UTF-8", is);
            } else {
                LogUtils.log("is==null");
            }
        }

        return resourceResponse;
    }

    private static void downloadJs(String url, String fileName) {

        int slashFirstIndex = url.indexOf("/", 10);
        LogUtils.log("index:" + slashFirstIndex);
        String baseUrl = url.substring(0, slashFirstIndex + 1);
        LogUtils.log("host:" + baseUrl);
        String port = url.substring(slashFirstIndex + 1);
        LogUtils.log("port:" + port);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        JsService fileService = retrofit.create(JsService.class);

        String lastModified = getLastModified(fileName);
        LogUtils.log("If-Modified-Since:" + lastModified);
        LogUtils.log("If-Modified-Since:" + AppSettings.getH5LastModified());
        // The value stored for this bundle is sent as If-Modified-Since, so an unchanged file can
        // be answered without a body.
        Call<ResponseBody> call = fileService.fetchJs(lastModified, port);
        call.enqueue(new JsDownloadCallback(fileName));

    }

    /**
     * Names other than built.js and cms.js are ignored, so only the two bundles keep a timestamp.
     */
    static void saveLastModified(String fileName, String value) {
        if (TextUtils.equals(builtJsName, fileName)) {
            LogUtils.log("保存built的修改时间  value:" + value);
            AppSettings.saveH5LastModified(value);
        } else if (TextUtils.equals(cmsJsName, fileName)) {
            LogUtils.log("保存cms的修改时间  value:" + value);
            AppSettings.saveCmsLastModified(value);
        }

    }

    private static String getLastModified(String fileName) {
        String value = "";
        if (TextUtils.equals(builtJsName, fileName)) {
            LogUtils.log("获取built的修改时间");
            value = AppSettings.getH5LastModified();
        } else if (TextUtils.equals(cmsJsName, fileName)) {
            LogUtils.log("获取cms的修改时间");
            value = AppSettings.getCmsLastModified();
        }
        return value;
    }

    /**
     * 按 If-Modified-Since 下载js文件
     */
    public interface JsService {
        /**
         * The path parameter carries the whole part of the URL after the base.
         */
        @GET("{port}")
        Call<ResponseBody> fetchJs(@Header("If-Modified-Since") String ifModifiedSince, @Path("port") String port);

        @GET("{port}")
        Observable<ResponseBody> fetchJsObservable(@Header("If-Modified-Since") String ifModifiedSince, @Path("port") String port);
    }


}
