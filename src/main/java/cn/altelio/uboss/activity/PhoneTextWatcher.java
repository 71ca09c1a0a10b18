package cn.altelio.uboss.activity;

import android.text.Editable;
import android.text.TextWatcher;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.ToastUtils2;

/**
 * Restyles the send-code button while the phone number is typed; it does not change whether the
 * button can be clicked.
 */
class PhoneTextWatcher implements TextWatcher {
    final V3_LoginActivity activity;

    PhoneTextWatcher(V3_LoginActivity activity) {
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
        if (s.toString().length() == 11 && ToastUtils2.isPhoneNumber(s.toString())) {
            activity.sendVerifyCodeBtn.setBackgroundResource(R.drawable.selector_main_button_buy_img);
            return;
        }
        activity.sendVerifyCodeBtn.setBackgroundResource(R.drawable.login_in_btn_bg);
    }
}
