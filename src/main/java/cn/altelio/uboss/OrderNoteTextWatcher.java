/*
 * Updates the counter label on every change, showing the current length over 50, e.g. 12
 * characters give "12/50个字"; the length itself is not limited here.
 */
package cn.altelio.uboss;

import android.text.Editable;
import android.text.TextWatcher;

class OrderNoteTextWatcher implements TextWatcher {
  final OrderNoteActivity activity;

  OrderNoteTextWatcher(OrderNoteActivity activity) {
    this.activity = activity;
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.numTV.setText(s.toString().length() + "/" + 50 + "个字");
  }

  @Override public void afterTextChanged(Editable s) {

  }
}
