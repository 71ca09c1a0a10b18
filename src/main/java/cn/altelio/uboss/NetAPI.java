/*
 * Runs one blocking request. It opens an HttpURLConnection, writes param as UTF-8 bytes, reads the
 * whole response into memory in 4 KB chunks, decodes it as UTF-8 and parses it. The finally block
 * disconnects even when a step throws.
 */
package cn.altelio.uboss;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Login 用的同步接口请求: 以表单 POST 参数串 (已编码) 到 url, 把返回的 JSON 文本解析成 JSONObject.
 * 在工作线程里调用; 网络或解析出错时抛出异常.
 */
public class NetAPI {

	private final String url;
	private final String param;

	public NetAPI(String url, String param) {
		this.url = url;
		this.param = param;
	}

	public JSONObject getDataFromApi() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Connecting and each read are limited to 10 seconds; going over either limit throws.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(param.getBytes("UTF-8"));
			out.close();
			// For an HTTP error status this call throws, so an error body is never parsed.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			// A body that is not a JSON object throws a JSONException to the caller.
			return new JSONObject(body.toString("UTF-8"));
		} finally {
			connection.disconnect();
		}
	}
}
