/*
 * Alert-button listener used by CmbPayCallback after a failed payment. Pressing the button casts
 * the callback's activity context to Activity and finishes it.
 */
package cn.altelio.uboss.pt.activity;

import android.app.Activity;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class FinishDialogListener implements ConfirmAlertDialog.ButtonClickListener {
    final CmbPayCallback callback;

    FinishDialogListener(CmbPayCallback cmbPayCallback) {
        callback = cmbPayCallback;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        ((Activity) callback.activity.context).finish();

    }
}
