/*
 * Base for group-buy presenters: holds the context, the caller's Handler and a Volley queue made
 * per instance, and gives empty ResultCallback methods that subclasses override.
 */
package cn.altelio.uboss.pt.presenter;

import android.content.Context;
import android.os.Handler;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.utils.ToastUtils2;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

public class BasePtPresenter implements ResultCallback {
    public Context context;
    public Handler callback;
    public RequestQueue requestQueue;

    public BasePtPresenter(Context context, Handler callback) {
        this.context = context;
        this.callback = callback;
        this.requestQueue = Volley.newRequestQueue(this.context);
    }

    /**
     * Stops the queue and drops the reference; nothing in this class recreates it.
     */
    public void cancelRequests() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onSuccess(Object response, int tag) {

    }

    @Override
    public void onError(VolleyError error, int tag) {

    }

    public void showToast(String message) {
        ToastUtils2.show(context, message);
    }

    /**
     * resId is resolved against the stored context.
     */
    public void showStringRes(int resId) {
        ToastUtils2.show(context, context.getString(resId));
    }
}
