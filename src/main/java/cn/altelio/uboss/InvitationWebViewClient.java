/*
 * For every URL the WebView is about to navigate to, this loads it into the same view and returns
 * true, which marks the navigation as handled by the app.
 */
package cn.altelio.uboss;

import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

@NBSInstrumented
class InvitationWebViewClient extends NBSWebViewClient {
    final InvitationCodeActivity activity;

    InvitationWebViewClient(InvitationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
