/*
 * A SimpleCallback whose onDone resets MyCouponActivity through resetAfterBind, the same reset
 * CouponCancelListener2 performs.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.listener.SimpleCallback;

class CouponRetryListener implements SimpleCallback {
  final MyCouponActivity activity;

  CouponRetryListener(MyCouponActivity activity) {
    this.activity = activity;
  }

  @Override public void onDone() {
    activity.resetAfterBind();
  }
}
