/*
 * Button listener for a dialog on PinTuanOpenGroupActivity. Pressing the button calls the
 * activity's loadDetail.
 */
package cn.altelio.uboss.pt.activity;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class OpenGroupDialogListener implements ConfirmAlertDialog.ButtonClickListener {
    final PinTuanOpenGroupActivity activity;

    OpenGroupDialogListener(PinTuanOpenGroupActivity pinTuanOpenGroupActivity) {
        activity = pinTuanOpenGroupActivity;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        activity.loadDetail();
    }
}
