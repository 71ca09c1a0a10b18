/*
 * Opens the phone dialer with the customer service number from the app config when the dialog's
 * button is pressed. ACTION_DIAL only prefills the number, so the user still places the call.
 */
package cn.altelio.uboss;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.ConfirmAlertDialog;

class OrderDetailCallClickListener implements ConfirmAlertDialog.ButtonClickListener {
  final MyOrderDetailActivity activity;

  OrderDetailCallClickListener(MyOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onButtonClick(ConfirmAlertDialog dialog) {
    String phonePad = Global.getAppConfig().service_tel;
    // A null or empty service_tel does nothing.
    if (!TextUtils.isEmpty(phonePad)) {
      try {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonePad));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
      } catch (ActivityNotFoundException e) {
        LogUtils.log("该设备无法打电话，使用设备可能是pad");
      }
    }
  }
}
