/*
 * Recolors the get-code button after each edit of the phone field, showing it active only for an
 * eleven-character string that ToastUtils2.isPhoneNumber accepts.
 */
package cn.altelio.uboss.views;

import android.text.Editable;
import android.text.TextWatcher;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.ToastUtils2;

class PhoneInputWatcher implements TextWatcher {
    final PhoneMsgTestView view;

    PhoneInputWatcher(PhoneMsgTestView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /***
     * 当输入的手机号等于11位的时候，判定手机号是否合法
     * */
    @Override
    public void afterTextChanged(Editable s) {
        // The length test runs first, so isPhoneNumber is skipped for any other length; spaces
        // count toward the eleven characters.
        if (s.toString().length() == 11 && ToastUtils2.isPhoneNumber(s.toString())) {
            this.view.getCodeButton.setBackgroundResource(R.drawable.selector_main_button_buy_img);
            return;
        }
        this.view.getCodeButton.setBackgroundResource(R.drawable.login_in_btn_bg);
    }
}
