/*
 * Click handler for the error layout's reload button. It first reports the reload through the
 * owning JsWebViewClient, which uses the URL that client last saw start. It then asks the WebView
 * to reload, with tracing calls around the work.
 */
package cn.altelio.uboss.jsbridge;

import android.view.View;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cn.altelio.uboss.utils.LogUtils;

/**
 * 此类只处理 错误的webview的重新刷新功能。正常的刷新不做处理
 */
@NBSInstrumented
class ReloadClickListener implements View.OnClickListener {
    final JsWebViewClient owner;
    final WebView webView;

    ReloadClickListener(JsWebViewClient owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LogUtils.log("mWebView.reload();");
        owner.reportReload(webView);
        webView.reload();
        NBSEventTraceEngine.onClickEventExit();
    }
}
