package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.utils.CommonUtils;

class CartRefreshListener implements com.aspsine.swipetoloadlayout.c_2 {
    final CartFragment fragment;

    CartRefreshListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // When logged out, only the refresh indicator stops. When logged in, the coupon id goes to
        // couponManager before refreshCart.
        if (CommonUtils.isLoggedIn()) {
            this.fragment.couponManager.setCouponId(this.fragment.presenter.getCartInfo().getCoupon_id());
            this.fragment.presenter.refreshCart();
            return;
        }
        this.fragment.swipeToLoadLayout.setRefreshing(false);
    }
}
