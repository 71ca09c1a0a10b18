/*
 * Handler for checkout: 1004 sets sourceFlag to "1" and reloads checkout, 4658 finishes the
 * screen, and 1014, posted by CheckoutCallback after checkoutData is stored, passes that data to
 * the shared hour cart store before rebuilding the page.
 */
package cn.altelio.uboss;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.main_activity.cart.HourCartStore;

class CheckoutHandler extends Handler {
  final CheckoutActivity activity;

  CheckoutHandler(CheckoutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1004:
        activity.sourceFlag = "1";
        activity.reloadCheckout();
        break;
      case 4658:
        activity.finish();
        break;
      case 1014:
        HourCartStore.getINSTANCE().checkoutHourCartForOtherActivity(activity.checkoutData);
        activity.initData();
        break;
      default:
        break;
    }
  }
}
