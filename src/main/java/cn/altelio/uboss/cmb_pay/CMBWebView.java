/*
 * WebView for the pay pages. Each of its three constructors turns JavaScript on, turns saved form
 * data, saved passwords and zoom off, and installs a CmbWebViewClient and a
 * ProgressWebChromeClient. setCmbPaySuccessListener passes a page-start listener to that client,
 * and this is how CMBPayActivity learns that a payment has finished.
 */
package cn.altelio.uboss.cmb_pay;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CMBWebView extends WebView {

    private CmbWebViewClient payClient;

    public CMBWebView(Context context) {
        super(context);
        setupClients();
    }

    public CMBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClients();
    }

    public CMBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClients();
    }

    private void setupClients() {
        configureSettings();
        payClient = new CmbWebViewClient();
        setWebViewClient(payClient);
        setWebChromeClient(new ProgressWebChromeClient());
    }

    private void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
    }


    public void setCmbPaySuccessListener(CmbWebViewClient.OnPageStartListener pageStartListener){
        if(payClient!=null)
            payClient.setPageStartListener(pageStartListener);
    }
}
