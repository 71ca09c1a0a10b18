/*
 * Error handler for the form POST requests. It notifies the callback with the error and tag, logs
 * the stack trace, message and URL, records an analytics event and dismisses the shared dialog.
 */
package cn.altelio.uboss.net;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Arrays;

class PostErrorListener implements Response.ErrorListener {
    final ApiClient client;
    final String url;

    PostErrorListener(ApiClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        client.listener.onError(volleyError, client.tag);
        LogUtils.log(Arrays.toString(volleyError.getStackTrace()));
        LogUtils.log(volleyError.getMessage());
        LogUtils.log("Volley的POST请求错误:" + url);
        AnalyticsHelper.trackEventWithLabel(client.context, "Volley的POST请求错误", url);
        DialogUtils.dismiss();
        // The connection error toast is skipped only when the message equals this exact
        // interrupted-IO text; any other message, including null, shows it.
        if (!"java.io.InterruptedIOException: thread interrupted".equals(volleyError.getMessage())) {
            ToastUtils2.show(client.context, client.context.getString(R.string.dialog_net_connection_error));
        }
    }
}
