/*
 * Keeps the order-note counter current. On each text change it writes the new length over 50 into
 * the counter label, so 12 characters show as "12/50个字". The before and after hooks do nothing.
 */
package cn.altelio.uboss.pt.activity;

import android.text.Editable;
import android.text.TextWatcher;

class LeaveNoteTextWatcher implements TextWatcher {
    final Pt_OrderNoteActivity activity;

    LeaveNoteTextWatcher(Pt_OrderNoteActivity orderNoteActivity) {
        activity = orderNoteActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mLeaveContentNum_tv.setText(s.toString().length() + "/50个字");
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
