/*
 * Watches navigations in the payment WebView and notifies one registered listener when a page
 * whose URL contains the success marker begins to load.
 */
package cn.altelio.uboss.cmb_pay;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.altelio.uboss.utils.LogUtils;

/**
 * 招商银行支付页面的 WebViewClient: 开始加载带支付成功标记(MB_EUserP_PayOK)的页面时通知监听者.
 */
public class CmbWebViewClient extends WebViewClient {

    private OnPageStartListener pageStartListener;

    public void setPageStartListener(OnPageStartListener pageStartListener) {
        this.pageStartListener = pageStartListener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.log("招商支付页面：" + url);
        // The check runs when loading starts, not when it finishes; nothing happens with a null
        // URL or no listener, and every matching navigation, redirects included, calls the
        // listener again.
        if (url != null && url.contains(CmbConstants.PAY_OK_MARKER) && pageStartListener != null) {
            pageStartListener.onPageStart(view);
        }
    }

    public interface OnPageStartListener {
        void onPageStart(WebView view);
    }
}
