/*
 * Volley request that decodes the response body as UTF-8 whatever charset the headers name, and
 * hands the string to one success listener.
 */
package cn.altelio.uboss.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class Utf8StringRequest extends Request<String> {

    private final Response.Listener<String> listener;

    public Utf8StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public Utf8StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // Method 0 is Volley's GET.
        this(0, url, listener, errorListener);
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String string=null;
        try {
            string = new String(response.data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this fallback to the
            // platform default is not expected to run.
            string= new String(response.data);
        }
        // The cache headers are parsed so that Volley's cache follows the server's caching rules.
        return Response.success(string, HttpHeaderParser.parseCacheHeaders(response));
    }
}
