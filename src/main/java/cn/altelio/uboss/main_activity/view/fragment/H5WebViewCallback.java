/*
 * Receives page-load events from the JS bridge and keeps the fragment's loading overlay and title
 * in step. A page change shows the overlay, and a page start or a reset hides it. A reset also
 * loads the fragment's error page when one is set; page errors are ignored.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.altelio.uboss.jsbridge.PageCallback;
import cn.altelio.uboss.utils.LogUtils;

class H5WebViewCallback implements PageCallback {
    final H5Fragment fragment;

    H5WebViewCallback(H5Fragment h5Fragment) {
        fragment = h5Fragment;
    }

    @Override
    public void onReset() {
        LogUtils.log("---pt_web_view加载url失败---");
        // The error page loads only when both the web view and the error URL exist. The overlay is
        // hidden either way, so a failed load never leaves it showing.
        if (fragment.webView != null && fragment.errorPageUrl != null) {
            fragment.webView.loadUrl(fragment.errorPageUrl);
        }

        fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(String newUrl) {}

    @Override
    public void onPageStarted(String title) {
        fragment.loadingLayout.setVisibility(View.GONE);
        LogUtils.log("--onReceivedTitle-title--" + title);
        // The title comes from fragment.webInfo.name, not from the title argument, which is only
        // logged. An empty name leaves the title view unchanged.
        if (!TextUtils.isEmpty(fragment.webInfo.name) && fragment.titleView != null) {
            LogUtils.log("---H5标题设置为：---" + fragment.webInfo.name + "--123566--");
            fragment.titleView.setTitleMessage(fragment.webInfo.name);
        }

    }

    @Override
    public void onPageChanged(String url) {
        LogUtils.log("---onPageStart发现里边打开的新url地址：---" + url);
        // The overlay is shown only when a title view exists; otherwise this callback only logs.
        if (fragment.titleView != null) {
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            LogUtils.log("---点击发现里边的内容打开的新url地址：---" + url);
            LogUtils.log("----发现里边的内容地址：----" + fragment.currentUrl);
        }

    }
}
