/*
 * When the confirm dialog's button is pressed, asks SettingActivity to fetch the service telephone
 * number through fetchServiceTel.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class SettingItemClickListener implements ConfirmAlertDialog.ButtonClickListener {
  final SettingActivity activity;

  SettingItemClickListener(SettingActivity activity) {
    this.activity = activity;
  }

  @Override public void onButtonClick(ConfirmAlertDialog dialog) {
    activity.fetchServiceTel();
  }
}
