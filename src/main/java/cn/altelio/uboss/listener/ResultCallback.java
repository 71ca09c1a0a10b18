package cn.altelio.uboss.listener;

import com.android.volley.VolleyError;

/**
 * Delivers either a typed success value or a Volley error, each with an integer code.
 */
public interface ResultCallback<T> {
    void onSuccess(T result, int code);
    void onError(VolleyError error, int code);
}
