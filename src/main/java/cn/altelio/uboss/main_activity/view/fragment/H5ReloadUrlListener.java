/*
 * Title-bar action that loads the fragment's stored currentUrl again, rather than reloading
 * whatever page the web view now shows, so in-page navigation is left behind. It is skipped when
 * the web view is null.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.views.AltelioTitleView;

class H5ReloadUrlListener implements AltelioTitleView.TitleViewClickListener {
    final H5Fragment fragment;

    H5ReloadUrlListener(H5Fragment h5Fragment) {
        fragment = h5Fragment;

    }

    @Override
    public void onClick(AltelioTitleView titleView) {
        if (fragment.webView != null) {
            fragment.webView.loadUrl(fragment.currentUrl);
        }
    }
}
