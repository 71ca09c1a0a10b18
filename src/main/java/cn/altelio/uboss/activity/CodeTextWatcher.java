/*
 * Sets applyLoginBtn's background after every edit. Exactly four characters select the active
 * drawable; any other length restores the inactive one.
 */
package cn.altelio.uboss.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.altelio.uboss.R;

/**
 * Restyles the login button as the code is typed: four characters make it look active.
 */
class CodeTextWatcher implements TextWatcher {
    final V3_LoginActivity activity;

    CodeTextWatcher(V3_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is counted without trimming, so "12 3" counts as four. Only the background
        // changes; the button is not enabled or disabled here.
        if (s.toString().length() == 4) {
            activity.applyLoginBtn.setBackgroundResource(R.drawable.selector_main_button_buy_img);
            return;
        }
        activity.applyLoginBtn.setBackgroundResource(R.drawable.login_in_btn_bg);
    }
}
