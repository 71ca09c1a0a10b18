/*
 * Consumes the hardware back key to step the fragment's web view back one page, the same way the
 * title-bar back button does.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.KeyEvent;
import android.view.View;

class H5KeyBackListener implements View.OnKeyListener {
    final H5Fragment fragment;

    H5KeyBackListener(H5Fragment h5Fragment) {
        fragment = h5Fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Action 0 is KeyEvent.ACTION_DOWN and key code 4 is KEYCODE_BACK. Returning false on
        // key-up, or when there is no history, lets the system handle back as usual.
        if (event.getAction() == 0 && keyCode == 4 && fragment.webView.canGoBack()) {
            fragment.titleView.setGoHomeImageVisible(View.GONE);
            fragment.webView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
