package cn.altelio.uboss;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The phone field: each change re-checks the default-phone hint and whether the form is complete.
 */
class PhoneTextWatcher implements TextWatcher {
    final AddressAddActivity activity;

    PhoneTextWatcher(AddressAddActivity activity) {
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
        activity.updateDefaultPhoneVisibility();
        activity.updateSubmitButtonBackground();
    }
}
