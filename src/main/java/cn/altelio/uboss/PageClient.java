/*
 * Keeps navigation inside the WebView by loading each requested URL itself and returning true.
 * After every page finishes, it asks WebSiteActivity to attach the image click handler again.
 */
package cn.altelio.uboss;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebSiteActivity: 链接在本页打开; 每页加载完后给图片绑定点击事件
 */
class PageClient extends WebViewClient {
    final WebSiteActivity activity;

    PageClient(WebSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.injectImageClickHandler();
    }
}
