/*
 * Tracks page loads in a WebView, swapping in an error layout when the network is down or a load
 * fails. It also serves two known script files from JsCache. onPageStarted resets the error flag
 * and may show the error view, and onReceivedError shows it. onPageFinished hides it only if
 * neither happened, so errorShown carries state across one load. The error layout's reload button
 * goes through ReloadClickListener, which reports the reload using currentUrl. Start and finish
 * are forwarded to an optional PageListener.
 */
package cn.altelio.uboss.jsbridge;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.altelio.uboss.R;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NetworkUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 1.拦截本地集成JS 2.加载失败显示错误界面
 * 3.错误界面点击重新加载 4.记录访问url
 */
@NBSInstrumented
public class JsWebViewClient extends NBSWebViewClient {
    /**
     * Filled by recordUrl, which stores each URL at most once in first-visit order.
     */
    public List<String> visitedUrls = new ArrayList<>();
    private View errorView;
    private PageListener listener;
    private String currentUrl;
    /**
     * Set when the error view is shown and reset at each page start. onPageFinished checks it
     * before revealing the WebView.
     */
    private boolean errorShown;

    public JsWebViewClient(Context context) {
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * 跳转网页都会走该方法
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.log("shouldOverrideUrlLoading(): " + url);

        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        LogUtils.log("onLoadResource()" + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.log("onPageStarted(): " + url);

        errorShown = false;
        currentUrl = url;

        if (listener != null) {
            listener.onPageStarted2(url);
        }

        // When offline the error view is shown before the load runs, and errorShown then keeps
        // onPageFinished from hiding it.
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            showErrorView(view);
        }

        super.onPageStarted(view, url, favicon);
    }

    /**
     * 显示加载失败网页
     */
    protected void showErrorView(WebView view) {
        // The parent must be a LinearLayout. The error view is created on first use, and later
        // calls only toggle visibility.
        addErrorView(view, (LinearLayout) view.getParent());

        errorView.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);

        errorShown = true;
    }

    protected void hideErrorView(WebView view) {
        view.setVisibility(View.VISIBLE);

        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }

        errorShown = false;
    }

    protected void addErrorView(WebView webView, LinearLayout parent) {
        if (errorView == null) {
            errorView = View.inflate(webView.getContext(), R.layout.jsbridge_web_error, null);
            Button reloadBtn = (Button) errorView.findViewById(R.id.jsbridge_web_error_reload_button);
            // The listener keeps this WebView, so the button reloads the view the layout was first
            // created for.
            reloadBtn.setOnClickListener(new ReloadClickListener(this, webView));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            parent.addView(errorView, 0, layoutParams);

            // Even with a null listener this makes the view clickable, so taps on the error layout
            // are consumed instead of reaching views behind it.
            errorView.setOnClickListener(null);

            // Runs only when the error layout is first created, not on each error.
            webView.clearCache(true);// 清除缓存

        }
    }

    /**
     * 重新加载时统计
     */
    final void reportReload(WebView webView) {
        // The checks are ordered and the first matching path wins. A URL matching none, or a null
        // currentUrl, reports nothing.
        if (currentUrl != null) {
            if (currentUrl.contains(PTWebActivity.GROUP_DETAIL_PATH)) {
                LogUtils.log("拼团商品详情>重新刷新");
                TCAgent.onEvent(webView.getContext(), "拼团商品详情>重新刷新");
            } else if (currentUrl.contains("winner_list")) {
                LogUtils.log("中奖名单>重新刷新");
                TCAgent.onEvent(webView.getContext(), "中奖名单>重新刷新");
            } else if (currentUrl.contains(PTWebActivity.ALBUM_LIST_PATH)) {
                LogUtils.log("专辑列表页>重新刷新");
                TCAgent.onEvent(webView.getContext(), "专辑列表页>重新刷新");
            }
        }
    }

    /**
     * 加载数据失败.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.log("onReceivedError() errorCode: " + errorCode + " description: " + description);

        // Sets errorShown, so the onPageFinished that follows the failed load leaves the error
        // view in place.
        showErrorView(view);

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * 重定向及跳转也调用此方法
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        LogUtils.log("doUpdateVisitedHistory()" + url);
        // For this one local asset URL the base implementation is skipped, so it is not passed on
        // to history.
        if (url.equals("file:///android_asset/load_fial.html")) {
            //不通知历史
            LogUtils.log("不通知历史");
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * url加载完成后会回调此方法
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (listener != null) {
            listener.onPageFinished2(url);
        }

        // Both conditions are needed: a load that errored, or any finish while offline, keeps the
        // error view up.
        if (!errorShown && NetworkUtils.isNetworkConnected(view.getContext())) {
            hideErrorView(view); // 只有确定加载完成并且确认连接网络之后才能去隐藏错误界面
        }

        LogUtils.log("onPageFinished(): " + url);

        WebBackForwardList list = view.copyBackForwardList();
        LogUtils.log("WebBackForwardList.size():" + list.getSize());
        if (list != null) {
            for (int i = 0; i < list.getSize(); i++) {
                if (list.getItemAtIndex(i) != null) {
                    LogUtils.log(list.getItemAtIndex(i).getUrl());
                } else {
                    LogUtils.log("list.getItemAtIndex(i)==null");
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        final //获取拦截Url
        String requestUrl = request.getUrl().toString();
        // WebView calls this on a worker thread, not the UI thread. A URL containing either cached
        // script name is answered from JsCache, and a null response falls back to a normal load.
        if (requestUrl.contains(JsCache.allBuiltMinJsName) || requestUrl.contains(JsCache.cmsMinJsName)) {//判断是否是本地集成JS
            LogUtils.log("shouldInterceptRequest start:" + requestUrl);
            WebResourceResponse webResourceResponse = JsCache.interceptRequest(requestUrl);
            if (webResourceResponse != null) {
                LogUtils.log("webResourceResponse!=null");
                LogUtils.log("shouldInterceptRequest over:" + requestUrl);
                return webResourceResponse;
            } else {
                LogUtils.log("webResourceResponse==null");
                LogUtils.log("shouldInterceptRequest over:" + requestUrl);
                return super.shouldInterceptRequest(view, request);
            }
        } else {//继续加载原始JS
            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, request);
            return webResourceResponse;
        }
    }

    /**
     * String-based variant, which WebView calls on API levels below 21. It applies the same check.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        final //获取拦截Url
        String requestUrl = url;
        if (requestUrl.contains(JsCache.allBuiltMinJsName) || requestUrl.contains(JsCache.cmsMinJsName)) {//判断是否是本地集成JS
            LogUtils.log("shouldInterceptRequest start:" + requestUrl);
            WebResourceResponse webResourceResponse = JsCache.interceptRequest(requestUrl);
            if (webResourceResponse != null) {
                LogUtils.log("webResourceResponse!=null");
                LogUtils.log("shouldInterceptRequest over:" + requestUrl);
                return webResourceResponse;
            } else {
                LogUtils.log("webResourceResponse==null");
                LogUtils.log("shouldInterceptRequest over:" + requestUrl);
                return super.shouldInterceptRequest(view, url);
            }
        } else {//继续加载原始JS
            return super.shouldInterceptRequest(view, url);
        }
    }

    private void recordUrl(String url) {
        // contains is a linear scan, so each URL is kept once.
        if (visitedUrls != null && !visitedUrls.contains(url)) {
            LogUtils.log("不包含该url");
            visitedUrls.add(url);
        }
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
    }

    public interface PageListener {
        void onPageStarted2(String url);

        void onPageFinished2(String url);
    }
}
