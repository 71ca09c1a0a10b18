/*
 * Title-bar click that either returns the current selection or re-applies the adapter's selected
 * position through selectCoupon.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.views.AltelioTitleView;

class CouponTitleClickListener implements AltelioTitleView.TitleViewClickListener {
    final CheckoutCouponActivity activity;

    CouponTitleClickListener(CheckoutCouponActivity w) {
        this.activity = w;
    }

    @Override
    public void onClick(AltelioTitleView altelioTitleView) {
        // -1 表示未选中任何优惠券
        if (this.activity.couponAdapter.getSelectedPosition() == -1) {
            this.activity.returnSelectedCoupon();
        } else {
            // Any position other than -1, including 0, goes through selectCoupon as if that row
            // had been tapped.
            this.activity.selectCoupon(this.activity.couponAdapter.getSelectedPosition());
        }
    }
}
