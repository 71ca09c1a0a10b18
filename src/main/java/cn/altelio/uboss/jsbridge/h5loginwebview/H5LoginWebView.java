/*
 * A JSWebView that registers the app's bridge class under its fixed interface name in every
 * constructor, so whether the view is inflated from a layout or built in code, the page can reach
 * the app from the start.
 */
package cn.altelio.uboss.jsbridge.h5loginwebview;

import android.content.Context;
import android.util.AttributeSet;

import cn.altelio.uboss.jsbridge.JSWebView;
import cn.altelio.uboss.jsbridge.UbossJsInterface;

/**
 * 主页上的 H5 登入页 (user_alert_url / h5_poster_url). 页面通过 altelioApp 调用
 * showWebview / userCheckRand / closeWebview, 所以创建时就注入该桥.
 */
public class H5LoginWebView extends JSWebView {

    public H5LoginWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupBridge(UbossJsInterface.JS_INTERFACE_NAME, UbossJsInterface.class);
    }

    public H5LoginWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBridge(UbossJsInterface.JS_INTERFACE_NAME, UbossJsInterface.class);
    }

    public H5LoginWebView(Context context) {
        super(context);
        setupBridge(UbossJsInterface.JS_INTERFACE_NAME, UbossJsInterface.class);
    }
}
