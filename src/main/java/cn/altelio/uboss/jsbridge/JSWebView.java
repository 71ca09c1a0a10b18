/*
 * WebView subclass whose every constructor applies the settings below and installs a page client
 * that reports to loadListener through WebViewCallback. A chrome client is added only by
 * setupBridge, and its events reach the same listener through ChromeCallback. The host sets that
 * listener with setOnJSWebViewLoadListener and drops it with destroyBridge.
 */
package cn.altelio.uboss.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class JSWebView extends WebView {
    private JsWebViewClient bridgeClient;
    private JsChromeClient chromeClient;

    /**
     * Read directly by both callback classes; null means page events are dropped.
     */
    PageCallback loadListener;

    public JSWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBridge(context);
    }

    public JSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBridge(context);
    }

    public JSWebView(Context context) {
        super(context);
        initBridge(context);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }


    private void initBridge(Context context) {
        bridgeClient = new JsWebViewClient(context);
        configureSettings(this);
        setWebViewClient(bridgeClient);
        bridgeClient.setListener(new WebViewCallback(this));
    }

    private void configureSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        //设置文本编码
        settings.setDefaultTextEncodingName("UTF-8");
        // Along with JavaScript, the settings allow file and content access and DOM storage, and
        // the cache mode uses cached resources when present, even expired ones.
        settings.setJavaScriptEnabled(true);
        //设置文件允许访问
        settings.setAllowFileAccess(true);
        //设置内容允许访问
        settings.setAllowContentAccess(true);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        //开启 DOM storage 功能
        settings.setDomStorageEnabled(true);
    }

    /**
     * Title and reset events arrive only after this call; each call replaces the previous chrome
     * client.
     */
    public void setupBridge(String bridgeName, Class jsCls) {
        chromeClient = new JsChromeClient(bridgeName, jsCls);
        setWebChromeClient(chromeClient);
        chromeClient.setListener(new ChromeCallback(this));
    }

    public void setOnJSWebViewLoadListener(PageCallback loadListener) {
        this.loadListener = loadListener;
    }

    public void destroyBridge() {
        // This check passes once initBridge has run in a constructor, and the listener is cleared
        // only inside it.
        if (bridgeClient != null) {
            bridgeClient.clearListener();
            loadListener = null;
        }
    }

}
