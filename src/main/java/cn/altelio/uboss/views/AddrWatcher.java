package cn.altelio.uboss.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The door detail field: each change re-checks whether the form is complete.
 */
class AddrWatcher implements TextWatcher {
    final AddressAddView view;

    AddrWatcher(AddressAddView view) {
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
        view.updateSubmitBackground();
    }
}
