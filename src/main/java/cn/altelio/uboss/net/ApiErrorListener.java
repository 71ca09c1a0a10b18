/*
 * Error handler for sendStringRequest. It first notifies the caller's callback with the error and
 * tag. It then logs the error, records an analytics event labelled with the result type and URL,
 * dismisses the shared dialog and shows a connection error toast.
 */
package cn.altelio.uboss.net;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ApiErrorListener implements Response.ErrorListener {
    final ApiClient client;
    final String url;

    ApiErrorListener(ApiClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        client.listener.onError(volleyError, client.tag);
        LogUtils.log(volleyError.getMessage());
        LogUtils.log("Volley的StringRequestUTF8请求错误");
        // The label joins the result class name with the request URL, not the full query string.
        String label = client.type.getName() + "接口地址:" + url;
        AnalyticsHelper.trackEventWithLabel(client.context, "Volley的StringRequestUTF8请求错误", label);
        DialogUtils.dismiss();
        ToastUtils2.show(client.context, client.context.getString(R.string.dialog_net_connection_error));
    }
}
