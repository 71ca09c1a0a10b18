/*
 * Forwards every finished edit to AddressAddActivity.updateSubmitButtonBackground. The two other
 * TextWatcher callbacks are empty, so the check runs once per edit and sees the text as it stands
 * afterwards.
 */
package cn.altelio.uboss;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The door detail field: each change re-checks whether the form is complete.
 */
class AddrTextWatcher implements TextWatcher {
    final AddressAddActivity activity;

    AddrTextWatcher(AddressAddActivity activity) {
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
