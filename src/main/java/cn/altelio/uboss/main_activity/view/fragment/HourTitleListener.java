/*
 * Button listener for a confirm dialog of the hour fragment. onButtonClick has an empty body, so
 * pressing that button runs no further code here.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class HourTitleListener implements ConfirmAlertDialog.ButtonClickListener {
    final HourFragment fragment;

    HourTitleListener(HourFragment hourfragment) {
        fragment = hourfragment;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog confirmalertdialog) {
    }
}
