/*
 * Title-bar back action for the H5 fragment: when the web view has history, it hides the title's
 * go-home image and steps back one page; otherwise the tap is ignored.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.views.AltelioTitleView;

class H5BackTitleListener implements AltelioTitleView.TitleViewClickListener {
    final H5Fragment fragment;

    H5BackTitleListener(H5Fragment h5Fragment) {
        fragment = h5Fragment;
    }

    @Override
    public void onClick(AltelioTitleView titleView) {
        if (fragment.webView.canGoBack()) {
            fragment.titleView.setGoHomeImageVisible(View.GONE);
            fragment.webView.goBack();
        }
    }
}
