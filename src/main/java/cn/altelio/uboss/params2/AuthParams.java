/*
 * Builds signed parameter maps for authentication calls. Three of the builders concatenate
 * BaseRequest.privateKey, BaseRequest.appId and their own values into one string. They pass that
 * string to the inherited sign method and store the result under "sign", beside the plain fields,
 * in a new HashMap. The voice builder instead relies on the inherited buildPrefix and buildParams.
 * The static key, app id and session are read from BaseRequest on each call, so a null one is
 * appended as the text "null".
 */
package cn.altelio.uboss.params2;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.analytics.device.DeviceInfo;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

public class AuthParams extends BaseRequest {
	public AuthParams() {
		super();
	}

	public AuthParams(Context context) {
		super(context);
	}

	/**
	 * The signed string is privateKey + appId + session + rand + optional invitation + "Android" +
	 * device id, in that order. One isEmpty test on invitation decides both the string and the
	 * map, so the signature covers exactly the fields sent. For session "s", rand "1234" and no
	 * invitation, the tail after appId is "s1234Android" followed by the device id.
	 */
	public Map<String, String> buildRandParams(String session, String rand,
			String invitation) {
		StringBuilder signStr = new StringBuilder();
		signStr.append(BaseRequest.privateKey);
		signStr.append(BaseRequest.appId);
		signStr.append(session);
		signStr.append(rand);
		if (!TextUtils.isEmpty(invitation)) {
			signStr.append(invitation);
		}
		String type = "Android";
		// The private key signed at the start comes from BaseRequest. This one comes from DeviceInfo
		// and is sent as device_id.
		String deviceId = DeviceInfo.getAndroidId(MyApplication.getInstance());

		// Type and device id come last, after the optional invitation; moving them changes the
		// signature.
		signStr.append(type).append(deviceId);

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", BaseRequest.appId);
		params.put("session", session);
		params.put("rand", rand);
		if (!TextUtils.isEmpty(invitation)) {
			params.put("invitation", invitation);
		}
		String sign = sign(signStr.toString());
		params.put("sign", sign);
		params.put("type", type);
		params.put("device_id", deviceId);

		return params;
	}

	/**
	 * 构建手机号和密钥的参数
	 */
	public Map<String, String> buildSmsParams(String phoneNum) {
		String secret = ToastUtils2.getSecret();

		String privateKey = BaseRequest.privateKey;
		String appId = BaseRequest.appId;

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", BaseRequest.appId);
		params.put("number", phoneNum);
		params.put("secret", secret);
		// The string is privateKey + appId + phone number + secret. Unlike buildSecretParams, it
		// has no session in it and none is sent.
		String sign = sign(privateKey + appId + phoneNum + secret);
		params.put("sign", sign);
		return params;
	}

	/**
	 * Signs privateKey + appId + session + secret.
	 */
	public Map<String, String> buildSecretParams() {
		String secret = ToastUtils2.getSecret();

		String privateKey = BaseRequest.privateKey;
		String appId = BaseRequest.appId;
		String session = BaseRequest.session;

		Map<String, String> params = new HashMap<String, String>();
		params.put("app_id", BaseRequest.appId);
		params.put("session", BaseRequest.session);
		params.put("secret", secret);
		String sign = sign(privateKey + appId + session + secret);
		params.put("sign", sign);
		return params;
	}

	/**
	 * The prefix and the map come from the inherited buildPrefix and buildParams, both given true.
	 * The voice is appended to that prefix and also added to the returned map.
	 */
	public Map<String, String> buildVoiceParams(String voice) {
		Map<String, String> params = buildParams(true,
				buildPrefix(true).append(voice));
		params.put("voice", voice);
		return params;
	}

}
