// Stand-in for the Weex SDK, which is not served: a renderer without a JS engine. It runs no bundle; rendering a
// page gives the listener a plain empty view (onViewCreated, then onRenderSuccess), or onException when there is no
// bundle/URL to render. Callbacks arrive on the main thread after the render call returns, as with Weex.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {

    public static final String ERR_EMPTY_BUNDLE = "wx_render_empty_bundle";

    private final Context context;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private IWXRenderListener renderListener;

    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        startRender(template, "template of " + pageName + " is empty");
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        startRender(url, "url of " + pageName + " is empty");
    }

    private void startRender(final String source, final String emptyMessage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || renderListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(source)) {
                    renderListener.onException(WXSDKInstance.this, ERR_EMPTY_BUNDLE, emptyMessage);
                    return;
                }
                renderListener.onViewCreated(WXSDKInstance.this, new FrameLayout(context));
                renderListener.onRenderSuccess(WXSDKInstance.this, 0, 0);
            }
        });
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroyed = true;
        renderListener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
