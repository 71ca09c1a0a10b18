/*
 * Text watcher for the card number field that toggles the clear icon and picks the submit button's
 * background from the text length on every change.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class BalanceGoPaidTextWatcher implements TextWatcher {
    final BalanceGoPaidActivity activity;

    BalanceGoPaidTextWatcher(BalanceGoPaidActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text hides the clear icon; the background set here is then replaced by the length
        // check below, since 0 falls outside 5 to 20.
        if (s.toString().length() == 0) {
            activity.addCardBtn.setBackgroundResource(R.drawable.selector_balance_money_default_btn_bg);
            activity.clearCardIv.setVisibility(View.GONE);
        } else {
            activity.clearCardIv.setVisibility(View.VISIBLE);
        }

        // Lengths 5 to 20 inclusive get the active background, e.g. 12 characters; 4 or 21
        // characters get the other one.
        if (s.toString().length() >= 5 && s.toString().length() <= 20) {
            activity.addCardBtn.setBackgroundResource(R.drawable.selector_balance_money_btn_bg);
        } else {
            activity.addCardBtn.setBackgroundResource(R.drawable.balance_money_in_btn_bg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
