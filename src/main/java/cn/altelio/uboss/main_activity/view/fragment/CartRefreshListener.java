/*
 * Reacts to a pull-to-refresh on the cart screen: for a logged-in user the cart is reloaded with
 * the presenter's current coupon id, and otherwise the refresh indicator is stopped at once.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.utils.ToastUtils2;

class CartRefreshListener implements com.aspsine.swipetoloadlayout.OnRefreshListener {
    final CartFragment fragment;

    CartRefreshListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (ToastUtils2.isLoggedIn()) {
            this.fragment.couponManager.refreshCartWithRemark(this.fragment.presenter.getRefreshHandler().getCoupon_id());
            return;
        }
        // No reload starts on this path, so the indicator is switched off here.
        this.fragment.swipeToLoadLayout.setRefreshing(false);
    }
}
