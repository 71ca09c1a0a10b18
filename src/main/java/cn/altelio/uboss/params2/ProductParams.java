/*
 * Builds signed parameter maps for product queries. Each concatenates BaseRequest.privateKey,
 * appId and the call's values, signs the string with the inherited sign method and stores the
 * result under "sign". The paging builder sends no session. The session builder sends and signs
 * only the session.
 */
package cn.altelio.uboss.params2;

import android.content.Context;

import cn.altelio.uboss.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class ProductParams extends BaseRequest {
	public ProductParams(Context context) {
		super(context);
	}

	/**
	 * 构建分页查询的参数
	 */

	public Map<String, String> buildProductParams(String page, String pageSize,
			String region, String s_pt_cate) {

		String privateKey = BaseRequest.privateKey;
		String appId = BaseRequest.appId;

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", BaseRequest.appId);
		params.put("page", page);
		params.put("page_size", pageSize);
		params.put("region_id", region);
		params.put("s_pt_cate", s_pt_cate);
		// No separators go between the values, and a null one is appended as "null". For page "1",
		// pageSize "20", region "3" and category "5", the tail after appId is "12035".
		String sign = sign(privateKey + appId + page + pageSize + region
				+ s_pt_cate);
		params.put("sign", sign);

		LogUtils.log(params.toString());
		return params;

	}

	/**
	 * Signs only privateKey + appId + session.
	 */
	public Map<String, String> buildSessionParams(String page) {

        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;
        String session = BaseRequest.session;

        Map<String, String> params = new HashMap<String, String>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        String sign = sign(privateKey + appId + session);
        params.put("sign", sign);
        return params;
    }
}
