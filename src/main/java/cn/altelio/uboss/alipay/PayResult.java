/*
 * Pulls the resultStatus value out of a raw payment result string; any other parts are ignored.
 */
package cn.altelio.uboss.alipay;

import android.text.TextUtils;

/**
 * 支付宝返回的结果字符串: resultStatus={9000};memo={..};result={..}
 */
public class PayResult {

	private String resultStatus;

	public PayResult(String rawResult) {
		// Null or empty input returns early, so getResultStatus() yields null.
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Example: "resultStatus={9000}" has the prefix "resultStatus={", which is 14 characters
		// long, so the text from index 14 up to the last "}" is "9000".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	/**
	 * 9000 支付成功; 8000 处理中; 4000 失败; 6001 用户取消; 6002 网络出错
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
