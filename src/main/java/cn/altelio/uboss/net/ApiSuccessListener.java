/*
 * Success handler for GET requests. It passes the parsed result to the callback even when parsing
 * or the session check gave null, and then dismisses the shared dialog.
 */
package cn.altelio.uboss.net;

import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;

import com.android.volley.Response;

class ApiSuccessListener implements Response.Listener<String> {
    final ApiClient client;


    ApiSuccessListener(ApiClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.log(response);
        client.listener.onSuccess(client.parseResult(response), client.tag);
        DialogUtils.dismiss();
    }
}
