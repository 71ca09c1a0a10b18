/*
 * Success handler for the form POST requests. It logs the time elapsed since sending, delivers the
 * result and dismisses the shared dialog.
 */
package cn.altelio.uboss.net;

import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;

import com.android.volley.Response;

class TimedSuccessListener implements Response.Listener<String> {
    final ApiClient client;
    final long startNanos;

    TimedSuccessListener(ApiClient client, long startNanos) {
        this.client = client;
        this.startNanos = startNanos;
    }

    @Override
    public void onResponse(String response) {
        final long end = System.nanoTime();
        // Converts nanoseconds to milliseconds, so 250,000,000 ns is logged as 250.0ms.
        final double ms = (end - startNanos) / 1e6d;
        LogUtils.log("Volley网络请求数据的时间：" + ms + "ms");
        // tag 为 1018 的请求直接回传原始字符串
        if (client.tag == 1018) {
            client.listener.onSuccess(response, client.tag);
        } else {
            Object result = client.parseResult(response);
            // A null result, from a parse failure or an expired session, produces no callback at
            // all.
            if (result != null) {
                client.listener.onSuccess(result, client.tag);
            }
        }
        DialogUtils.dismiss();
    }
}
