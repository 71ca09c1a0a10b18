/*
 * A WebView with a horizontal ProgressBar added as a child at its top edge. The bar is handed to a
 * WebProgressChromeClient, which is installed as the chrome client. The other public methods
 * forward straight to WebSettings or WebView calls, so callers configure the page through the view
 * itself.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的 WebView, 并把常用的 WebSettings 开关直接放在 view 上
 */
public class LJWebView extends WebView {

    private ProgressBar progressBar;

    public LJWebView(Context context) {
        super(context);
        init(context);
    }

    public LJWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LJWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        // AbsoluteLayout params place the bar at (0,0), full width and 4 px high. It starts GONE.
        addView(progressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 4, 0, 0));
        // Page progress reaches the bar only through this client. WebView reports progress as 0 to
        // 100, matching setMax(100).
        setWebChromeClient(new WebProgressChromeClient(progressBar));
    }

    /**
     * 进度条高度(px)
     */
    public void setBarHeight(int height) {
        // Replaces the params but keeps the top-left position and full width. The height is in raw
        // pixels, not dp.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
    }

    public void setUseWideViewPort(boolean use) {
        getSettings().setUseWideViewPort(use);
    }

    public void setSupportZoom(boolean support) {
        getSettings().setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        getSettings().setBuiltInZoomControls(enabled);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
    }

    public void setCacheMode(int mode) {
        getSettings().setCacheMode(mode);
    }

    public void addJsInterface(Object object, String name) {
        addJavascriptInterface(object, name);
    }

    public void loadWebUrl(String url) {
        loadUrl(url);
    }

    /**
     * Returns this view itself, for callers that expect a separate WebView accessor.
     */
    public WebView getmWebView() {
        return this;
    }
}
