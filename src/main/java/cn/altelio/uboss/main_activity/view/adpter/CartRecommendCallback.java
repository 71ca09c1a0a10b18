/*
 * Add-to-cart callback for a recommended item in the cart list. It adds product when one is given
 * and sku otherwise, shows a toast, and then always reports a RECOMMEND_ADD_BUTTON event built
 * from sku's id and title.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.utils.ToastUtils;
import cn.altelio.uboss.views.CartRecommendProductView;

class CartRecommendCallback implements CartRecommendProductView.AddCartClickListener {
    final FragmentCartRecycleAdapter adapter;

    final CartGoodData product;

    final CartGoodData sku;

    final int position;

    CartRecommendCallback(FragmentCartRecycleAdapter adapter, CartGoodData product, CartGoodData sku,
                          int position) {
        this.adapter = adapter;
        this.product = product;
        this.sku = sku;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (product != null) {
            // With a product, the toast appears only if canAddToCart accepts it. That check runs
            // before the add, and the add is attempted whatever the check returns.
            if (this.adapter.canAddToCart(product)) {
                ToastUtils.showCartRecommendToast();
            }
            adapter.cartDataProvider.addCartItem(product);
        } else {

            adapter.cartDataProvider.addCartItem(sku);
            ToastUtils.showCartRecommendToast();
        }
        // This line reads sku in both branches, so sku must be non-null even when product is set.
        // Position 0 is sent as "1".
        adapter.reportCheckoutEvent(TrackingConstants.RECOMMEND_ADD_BUTTON,
                sku.product_id, sku.title, position + 1 + "");

    }
}
