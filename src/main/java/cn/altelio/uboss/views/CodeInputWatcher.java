/*
 * Recolors the login button after each edit of the code field, showing it active only when the
 * phone field passes isPhoneValid and the code has exactly four characters.
 */
package cn.altelio.uboss.views;

import android.text.Editable;
import android.text.TextWatcher;

import cn.altelio.uboss.R;

class CodeInputWatcher implements TextWatcher {
    final PhoneMsgTestView view;

    CodeInputWatcher(PhoneMsgTestView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence _cs, int _start, int _before, int _count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The code length is measured without trimming, so spaces count: " 123" passes the length
        // test, while " 1234" has five characters and fails it.
        if (this.view.isPhoneValid(this.view.phoneEdit.getText().toString().trim()) && s.toString().length() == 4) {
            this.view.loginButton.setBackgroundResource(R.drawable.selector_main_button_buy_img);
            return;
        }
        this.view.loginButton.setBackgroundResource(R.drawable.login_in_btn_bg);
    }
}
