/*
 * Title-bar click handler for DiscoverDetailActivity. It clears the activity's web view cache,
 * including disk files, and reloads the current page; it does nothing while the web view is null.
 */
package cn.altelio.uboss.main_activity.view.activity;

import cn.altelio.uboss.views.AltelioTitleView;

class ReloadTitleListener implements AltelioTitleView.TitleViewClickListener {

    final DiscoverDetailActivity activity;

    ReloadTitleListener(DiscoverDetailActivity discoverDetailActivity) {
        this.activity = discoverDetailActivity;
    }

    @Override
    public void onClick(AltelioTitleView titleView) {
        if (this.activity.webView != null) {
            this.activity.webView.clearCache(true);
            this.activity.webView.reload();
        }
    }
}
