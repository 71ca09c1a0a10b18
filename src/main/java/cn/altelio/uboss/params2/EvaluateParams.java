/*
 * Builds signed parameter maps for order evaluation calls. Each builder appends
 * BaseRequest.privateKey, appId and session and then its own arguments into one string. It signs
 * that string with the inherited sign method and puts the result under "sign". buildEvaluateParams
 * also wraps the tag list in a JSON object under tab_list. The text of that object is both signed
 * and sent, so the two uses must produce the same string.
 */
package cn.altelio.uboss.params2;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class EvaluateParams extends BaseRequest {
	public EvaluateParams() {
		super();
	}

	public EvaluateParams(Context context) {
		super(context);
	}

	/**
	 * Signs privateKey + appId + session + order_id. A null order_id is appended as the text "null",
	 * while the map holds null.
	 */
	public Map<String, String> buildOrderParams(String order_id) {
		String privateKey = BaseRequest.privateKey;
		String appId = BaseRequest.appId;
		String session = BaseRequest.session;

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", BaseRequest.appId);
		params.put("session", BaseRequest.session);
		params.put("order_id", order_id);
		String sign = sign(privateKey + appId + session + order_id);
		params.put("sign", sign);

		return params;

	}

	/**
	 * 订单评价接口
	 */
	public Map<String, String> buildEvaluateParams(String orderId,
			String starNum, String evalContent, ArrayList<String> checkList) {

		// jsonObject stays null if building it throws. A null checkList throws
		// NullPointerException in the loop, which this catch also takes. In that case both the
		// signed string and tab_list fall back to "", so the signature still matches what is sent.
		// For checkList ["a","b"] the object holds tab_list with the two entries in list order.
		JSONObject jsonObject = null;
		try {
			// 创建一个JSONArray数组
			JSONArray jsonArray = new JSONArray();
			for (String str : checkList) {
				// 将数据str添加到数组中
				jsonArray.put(str);
			}
			// 创建一个JSONObject对象
			jsonObject = new JSONObject();
			// 将key和jsonArray传入Json对象
			jsonObject.put("tab_list", jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}

		StringBuilder signStr = new StringBuilder();
		signStr.append(BaseRequest.privateKey);
		signStr.append(BaseRequest.appId);
		signStr.append(BaseRequest.session);
		// orderId, starNum and evalContent are appended as given. A null one adds the text "null"
		// to the signed string while the map holds null.
		signStr.append(orderId);
		signStr.append(starNum);
		signStr.append(evalContent);
		if (jsonObject == null) {
			signStr.append("");
		} else {

			// For a non-null object the instanceof test is always true, so the text always comes
			// from NBSJSONObjectInstrumentation.toString. The tab_list value below uses the same
			// expression, so the sent text equals the signed text.
			signStr.append(!(jsonObject instanceof JSONObject) ? jsonObject
					.toString() : NBSJSONObjectInstrumentation
							.toString((JSONObject) jsonObject));
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", BaseRequest.appId);
		params.put("session", BaseRequest.session);
		params.put("order_id", orderId);
		params.put("star_num", starNum);
		params.put("eval_content", evalContent);
		if (jsonObject == null) {
			params.put("tab_list", "");
		} else {
			params.put("tab_list", !(jsonObject instanceof JSONObject) ? jsonObject
					.toString() : NBSJSONObjectInstrumentation
					.toString((JSONObject) jsonObject));

		}
		String sign = sign(signStr.toString());
		params.put("sign", sign);

		return params;
	}

	/**
	 * Signs privateKey + appId + session + starNum.
	 */
	public Map<String, String> buildStarParams(String starNum) {
		String privateKey = BaseRequest.privateKey;
		String appId = BaseRequest.appId;
		String session = BaseRequest.session;

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", BaseRequest.appId);
		params.put("session", BaseRequest.session);
		params.put("star_num", starNum);
		String sign = sign(privateKey + appId + session + starNum);
		params.put("sign", sign);

		return params;

	}

}
