package cn.altelio.uboss.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

/**
 * DELAY_MSG, sent a second after a location is picked, focuses the door detail field and shows
 * the keyboard for it.
 */
class UpdateHandler extends Handler {
    final AddressAddView view;

    UpdateHandler(AddressAddView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == AddressAddView.DELAY_MSG) {
            view.input_text_addr.setFocusable(true);
            view.input_text_addr.setFocusableInTouchMode(true);
            view.input_text_addr.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view.input_text_addr, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
