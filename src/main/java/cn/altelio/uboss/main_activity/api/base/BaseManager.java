/*
 * Base for the api implementations. The constructor caches the ApiService, private key and app id
 * once, while the session is read from Global on every call. A subclass signs a request with sign
 * and turns alternating key and value strings into the request map with buildParams.
 */
package cn.altelio.uboss.main_activity.api.base;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.api.ApiService;
import cn.altelio.uboss.api.ServiceFactory;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;

import net.sourceforge.simcpux.MD5;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据层基类
 */

public class BaseManager {
    public ApiService api;
    public String privateKey;
    public String appId;


    public BaseManager() {
        LogUtils.info("BaseMangaer creat");
        api = ServiceFactory.getApiService();
        privateKey = AppSettings.getPrivateKey(MyApplication.getInstance());
        appId = AppSettings.getAppId(MyApplication.getInstance());
    }

    public ApiService getApi() {
        return api;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getSession() {
        return Global.getSessionId();
    }

    /**
     * Joins the parameters with no separator and MD5-hashes the result, uppercased. For example,
     * sign("k", "a", "b") hashes "kab", so the same characters split differently give the same
     * signature.
     */
    public String sign(String... params) {
        List<String> datas = Arrays.asList(params);
        StringBuilder result = new StringBuilder();
        for (String data : datas) {
            result.append(data);
        }
        String signStr = md5Upper(result.toString());
        return signStr;
    }

    private String md5Upper(String data) {
        return MD5.getMessageDigest(data.getBytes()).toUpperCase();
    }

    /**
     * Reads the values as key, value pairs: ("a","1","b","2") gives {a=1, b=2}. An odd count makes
     * get(i + 1) throw, and a repeated key keeps its last value.
     */
    public Map<String, String> buildParams(String... values) {
        List<String> datas = Arrays.asList(values);
        Map<String, String> parmaters = new HashMap<>();
        for (int i = 0; i < datas.size(); i = i + 2) {
            String key = datas.get(i);
            String value = datas.get(i + 1);
            parmaters.put(key, value);
        }
        LogUtils.debug("【请求参数】：" + parmaters.toString());
        return parmaters;
    }
}
