/*
 * Title-bar listener that runs only when the web view exists. It clears the WebView cache, disk
 * files included, and reloads, so the page is fetched fresh.
 */
package cn.altelio.uboss.pt.activity;

import cn.altelio.uboss.views.AltelioTitleView;

class WebReloadListener implements AltelioTitleView.TitleViewClickListener {
    final PTWebActivity activity;

    WebReloadListener(PTWebActivity pTWebActivity) {
        activity = pTWebActivity;
    }

    @Override
    public void onClick(AltelioTitleView view) {
        if (null != activity.jsWebView) {
            activity.jsWebView.clearCache(true);
            activity.jsWebView.reload();
        }
    }
}
