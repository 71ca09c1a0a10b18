/*
 * OK-button handler for the forced update dialog that opens the update flow through
 * ToastUtils2.goToUpdate, using the context captured when the dialog was built.
 */
package cn.altelio.uboss.utils.analytics;

import android.content.Context;

import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.ConfirmAlertDialog;

final class UpdateConfirmListener implements ConfirmAlertDialog.ButtonClickListener {
    final Context context;

    UpdateConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog alertDialog) {
        ToastUtils2.goToUpdate(context);
    }
}
