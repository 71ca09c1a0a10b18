/*
 * Calls AddressAddActivity.updateSubmitButtonBackground after each edit. Only afterTextChanged has
 * a body, so the check runs once per change and sees the final text.
 */
package cn.altelio.uboss;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The name field: each change re-checks whether the form is complete.
 */
class NameTextWatcher implements TextWatcher {
    final AddressAddActivity activity;

    NameTextWatcher(AddressAddActivity activity) {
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
        activity.updateSubmitButtonBackground();
    }
}
