/*
 * When the dialog it is attached to is cancelled, by back press or an outside touch, calls
 * MyCouponActivity.resetAfterBind.
 */
package cn.altelio.uboss;

import android.content.DialogInterface;

class CouponCancelListener2 implements DialogInterface.OnCancelListener {
  final MyCouponActivity activity;

  CouponCancelListener2(MyCouponActivity activity) {
    this.activity = activity;
  }

  @Override public void onCancel(DialogInterface dialog) {
    activity.resetAfterBind();
  }
}
