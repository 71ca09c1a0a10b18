/*
 * Title-bar action that clears the web view's cache and then reloads the page it is showing. The
 * true flag also drops cached disk files. Nothing happens when the web view is null.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.views.AltelioTitleView;

class H5ReloadTitleListener implements AltelioTitleView.TitleViewClickListener {
    final H5Fragment fragment;

    H5ReloadTitleListener(H5Fragment h5Fragment) {
        fragment = h5Fragment;
    }

    @Override
    public void onClick(AltelioTitleView titleView) {
        if (fragment.webView != null) {
            fragment.webView.clearCache(true);
            fragment.webView.reload();
        }
    }
}
