/*
 * Builds the parameter maps sent with search requests. Each method reads the class-level appId,
 * privateKey and session values and fills a new HashMap with app_id and session. getKeywordParams
 * and getFuzzyParams also put keyword. Each method adds a sign computed from those values and logs
 * only the map's key set.
 */
package cn.altelio.uboss.search.request;

import android.content.Context;

import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

public class SearchRequestParams extends BaseRequest {

	public SearchRequestParams(Context context) {
		super(context);
	}

	/**
	 * Signs privateKey + appId + session joined without separators. privateKey goes into the sign but
	 * is not sent as a parameter.
	 */
	public Map<String, String> getSessionParams() {
		ToastUtils2.prepare();
		String appId = SearchRequestParams.appId;
		String privateKey = SearchRequestParams.privateKey;
		String session = SearchRequestParams.session;

		// A new map is made on each call, so a caller can add entries without affecting any other
		// request's parameters.
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", SearchRequestParams.appId);
		params.put("session", SearchRequestParams.session);
		params.put("sign", sign(privateKey + appId + session));
		// 只记录参数名, 不记录会话和签名
		LogUtils.log(params.keySet().toString());
		return params;
	}

	/**
	 * The keyword is both sent and signed. For keyword "tea", the sign input is privateKey, appId,
	 * session and "tea" joined directly in that order, so reordering the parts changes the sign. A
	 * null keyword appends the text "null" to the sign input.
	 */
	public Map<String, String> getKeywordParams(String keyword) {
		ToastUtils2.prepare();
		String appId = SearchRequestParams.appId;
		String privateKey = SearchRequestParams.privateKey;
		String session = SearchRequestParams.session;

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", SearchRequestParams.appId);
		params.put("session", SearchRequestParams.session);
		params.put("keyword", keyword);
		params.put("sign", sign(privateKey + appId + session + keyword));
		// 只记录参数名, 不记录会话和签名
		LogUtils.log(params.keySet().toString());
		return params;
	}
	
	/**
	 * Builds the same keys and the same sign input as getKeywordParams for the same keyword, so
	 * both methods produce equal maps for equal inputs.
	 */
	public Map<String, String> getFuzzyParams(String keyword) {
		ToastUtils2.prepare();
		String appId = SearchRequestParams.appId;
		String privateKey = SearchRequestParams.privateKey;
		String session = SearchRequestParams.session;

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", SearchRequestParams.appId);
		params.put("session", SearchRequestParams.session);
		params.put("keyword", keyword);
		params.put("sign", sign(privateKey + appId + session + keyword));
		// 只记录参数名, 不记录会话和签名
		LogUtils.log(params.keySet().toString());
		return params;
	}
}
