/*
 * Looks up the WebView by its id when the task runs and loads the given URL; the task must run on
 * the main thread.
 */
package cn.altelio.uboss;

import android.webkit.WebView;

/**
 * 在主线程中让 WebSiteActivity 的 WebView 打开图片地址
 */
class OpenImageTask implements Runnable {
    final WebSiteActivity activity;
    final String src;

    OpenImageTask(WebSiteActivity activity, String src) {
        this.activity = activity;
        this.src = src;
    }

    @Override
    public void run() {
        ((WebView) activity.findViewById(R.id.webView)).loadUrl(src);
    }
}
