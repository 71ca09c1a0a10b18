package cn.altelio.uboss;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Searches as the user types: each change of the search text runs a POI search for it. An empty
 * text hides the clear button and searches nothing.
 */
class AddressRelateTextWatcher implements TextWatcher {
    final AddressRelateActivity activity;

    AddressRelateTextWatcher(AddressRelateActivity activity) {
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
        String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            activity.setSearchState(AddressRelateActivity.SearchState.NULL);
        } else {
            activity.setSearchState(AddressRelateActivity.SearchState.CLEAR);
            activity.searchPoi(text);
        }
    }
}
