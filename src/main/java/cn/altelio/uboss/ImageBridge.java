/*
 * JavaScript-callable bridge. WebView calls openImage on a background thread, so the method posts
 * an OpenImageTask to the host's UI thread, which loads the URL.
 */
package cn.altelio.uboss;

import android.webkit.JavascriptInterface;

/**
 * WebSiteActivity 的 JS 接口 "imagelistner": 点网页中的图片时在当前 WebView 打开这张图片 (返回键回到原网页)
 */
class ImageBridge {
    final WebSiteActivity activity;
    final WebSiteActivity host;

    ImageBridge(WebSiteActivity activity, WebSiteActivity host) {
        this.activity = activity;
        this.host = host;
    }

    @JavascriptInterface
    public void openImage(final String src) {
        host.runOnUiThread(new OpenImageTask(host, src));
    }
}
