/*
 * Forwards page events from the page client to the web view's listener when one is set. A started
 * page becomes onPageChanged and a finished page becomes onPageError.
 */
package cn.altelio.uboss.jsbridge;

class WebViewCallback implements JsWebViewClient.PageListener {
    final JSWebView webView;

    WebViewCallback(JSWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished2(String url) {
        if (webView.loadListener != null)
            webView.loadListener.onPageError(url);
    }

    @Override
    public void onPageStarted2(String url) {
        if (webView.loadListener != null) {
            webView.loadListener.onPageChanged(url);
        }
    }
}
