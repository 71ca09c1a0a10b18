/*
 * Relays events from the chrome client to the web view's page listener, and skips them while no
 * listener is set.
 */
package cn.altelio.uboss.jsbridge;

class ChromeCallback implements JsChromeClient.TitleListener {
    final JSWebView webView;

    ChromeCallback(JSWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onReset() {
        if (webView.loadListener != null) {
            webView.loadListener.onReset();
        }
    }

    @Override
    public void onTitle(String s) {
        // A received title is reported through onPageStarted.
        if (webView.loadListener != null) {
            webView.loadListener.onPageStarted(s);
        }
    }
}
