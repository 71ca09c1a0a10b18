/*
 * Handles throttled taps on the coupon list: a coupon whose status is exactly "unused" is bound by
 * its id through MyCouponActivity.bindCoupon, and any other status is only logged.
 */
package cn.altelio.uboss;

import android.view.View;
import android.widget.AdapterView;

import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ThrottledItemClickListener;

class CouponItemClickListener2 extends ThrottledItemClickListener {
  final MyCouponActivity activity;

  CouponItemClickListener2(MyCouponActivity activity) {
    this.activity = activity;
  }

  @Override public void onThrottledItemClick(AdapterView<?> parent, View view, int i, long id) {
    LogUtils.log("----点击第几张抵用券--------" + i);
    // The tap position indexes couponData.coupon directly, so that list must be in the adapter's
    // order; comparing from the constant also treats a null status as not unused.
    if ("unused".equals(activity.couponData.coupon.get(i).status)) {
      activity.bindCoupon((activity.couponData.coupon.get(i).id));
    } else {
      LogUtils.log("抵用券已被使用或者已经过期");
    }
  }
}
