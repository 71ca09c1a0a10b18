/*
 * Builds signed parameter maps for product search and order lookups. Each builder signs
 * BaseRequest.privateKey + appId + session plus its own values with the inherited sign method,
 * stores the result under "sign", and logs a copy of the map. The copy is a separate HashMap, so
 * removing session from it leaves the returned map whole.
 */
package cn.altelio.uboss.params2;

import android.content.Context;

import cn.altelio.uboss.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class SearchParams extends BaseRequest
{

    public SearchParams(Context context)
    {
        super(context);
    }

    /**
     * 构建搜索商品的参数
     */
    public Map<String, String> buildSearchParams(String key, String pageSize, String pageIndex)
    {
        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;
        String session = BaseRequest.session;

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        params.put("query", key);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        // Values are signed in the order key, pageSize, pageIndex and sent as query, page_size and
        // page_index. For key "tea", size "10" and index "2", the tail after the session is
        // "tea102".
        String sign = sign(privateKey + appId + session + key + pageSize + pageIndex);
        params.put("sign", sign);
        // 日志中不输出session
        Map<String, String> logged = new HashMap<String, String>(params);
        logged.remove("session");
        LogUtils.log(logged.toString());
        return params;

    }


    /**
     * Signs privateKey + appId + session + order_id, and logs a copy without session.
     */
    public Map<String, String> buildOrderParams(String order_id)
    {
        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;
        String session = BaseRequest.session;

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        params.put("order_id", order_id);
        // A null order_id puts null in the map and the text "null" in the signed string.
        String sign = sign(privateKey + appId + session + order_id);
        params.put("sign", sign);
        // 日志中不输出session
        Map<String, String> logged = new HashMap<String, String>(params);
        logged.remove("session");
        LogUtils.log(logged.toString());
        return params;

    }

}
