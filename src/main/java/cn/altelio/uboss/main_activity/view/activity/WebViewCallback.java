/*
 * Page callbacks that drive DiscoverDetailActivity's loading view and title state. A page change
 * shows the loading view, and a started page hides it and calls refresh2. A reset loads a bundled
 * failure page from the assets and hides the loading view. An error on the detail URL also
 * dismisses loading, hides the share button and resets the title bar.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import cn.altelio.uboss.jsbridge.PageCallback;
import cn.altelio.uboss.utils.LogUtils;

class WebViewCallback implements PageCallback {

    final DiscoverDetailActivity activity;

    WebViewCallback(DiscoverDetailActivity discoverDetailActivity) {
        this.activity = discoverDetailActivity;
    }

    @Override
    public void onReset() {
        LogUtils.info("pt_web_view加载url失败");
        if (this.activity.webView != null) {
            this.activity.webView.loadUrl("file:///android_asset/load_fial.html");
        }
        this.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPageChanged(String url) {
        LogUtils.info("---onPageStart发现里边打开的新url地址：---" + url);
        this.activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageStarted(String title) {
        LogUtils.info("--onReceivedTitle---" + title);
        this.activity.loadingView.setVisibility(View.GONE);
        this.activity.refresh2();
    }

    @Override
    public void onPageError(String url) {
        this.activity.refresh2();
        // Errors on any other URL only trigger refresh2.
        if (url.contains(DiscoverDetailActivity.PT_DETAIL_URL)) {
            this.activity.dismissLoading();
            this.activity.showShareButton(false);
            this.activity.resetTitleBar();
        }
    }
}
