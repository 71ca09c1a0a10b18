/*
 * Page callback for PTWebActivity's web view. onReset loads FAIL_URL and hides loading, and
 * onPageStarted sets the title bar from the string it receives. onPageError passes the url to
 * configureTitleBar, and onPageChanged only logs.
 */
package cn.altelio.uboss.pt.activity;

import android.text.TextUtils;
import android.webkit.URLUtil;

import cn.altelio.uboss.jsbridge.PageCallback;
import cn.altelio.uboss.utils.LogUtils;

class WebJsCallback implements PageCallback {
    final PTWebActivity activity;

    WebJsCallback(PTWebActivity pTWebActivity) {
        activity = pTWebActivity;
    }

    @Override
    public void onReset() {
        LogUtils.log("pt_web_view加载url失败");
        // FAIL_URL loads only when it and the web view both exist, but dismissLoading runs either
        // way.
        if (null != activity.FAIL_URL && null != activity.jsWebView) {
            activity.jsWebView.loadUrl(activity.FAIL_URL);
        }
        activity.dismissLoading();
    }

    @Override
    public void onPageChanged(String url) {
        LogUtils.log("onPageStart():" + url);
    }

    @Override
    public void onPageStarted(String title) {
        // A valid URL, or text with both "." and "/", is only logged, not used as the title. For
        // example, "Group deal" becomes the title but "a.b/c" does not. An empty string becomes
        // the fixed default title.
        if (!URLUtil.isValidUrl(title) && (!title.contains(".") || !title.contains("/"))) {
            String finaltitle = "";
            if (!TextUtils.isEmpty(title)) {
                finaltitle = title;
            } else {
                finaltitle = "示例商城";
            }
            LogUtils.log("H5标题设置为：" + finaltitle);
            if (activity.altelioTitleView != null) {
                activity.altelioTitleView.setTitleMessage(finaltitle);
            }
        } else {
            LogUtils.log("url地址会赋值title。所以在此过滤一下：" + title);
        }
    }

    @Override
    public void onPageError(String url) {
        LogUtils.log("onPageFinish():" + url);
        activity.configureTitleBar(url);
    }
}
