/*
 * Forwards a product chosen in the cart list adapter to the cart fragment's addItem, passing the
 * CartGoodData object through unchanged.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.main_activity.view.adpter.FragmentCartRecycleAdapter;

class CartItemListener implements FragmentCartRecycleAdapter.CartActionListener {
    final CartFragment fragment;

    CartItemListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductSelected(CartGoodData goodData) {
        this.fragment.addItem(goodData);
    }
}
