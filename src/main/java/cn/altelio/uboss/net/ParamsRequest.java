/*
 * StringRequest whose getParams returns the caller's map, which Volley encodes as the form body of
 * the POST. The response is decoded by StringRequest using the charset named in the response
 * headers.
 */
package cn.altelio.uboss.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class ParamsRequest extends StringRequest {
    final ApiClient client;
    final Map params;

    ParamsRequest(ApiClient client, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.client = client;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }
}
