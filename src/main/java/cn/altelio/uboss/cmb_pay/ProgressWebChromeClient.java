/*
 * Logs each progress value of the payment page after the default handling runs; it changes no UI.
 */
package cn.altelio.uboss.cmb_pay;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.altelio.uboss.utils.LogUtils;

/**
 * 记录招商银行支付页面的加载进度.
 */
public class ProgressWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        LogUtils.log("招商支付页面加载进度：" + newProgress);
    }
}
