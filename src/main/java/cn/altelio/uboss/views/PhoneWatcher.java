package cn.altelio.uboss.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The phone field: each change re-checks the default-phone hint and whether the form is complete.
 */
class PhoneWatcher implements TextWatcher {
    final AddressAddView view;

    PhoneWatcher(AddressAddView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.updatePhoneHint();
        view.updateSubmitBackground();
    }
}
