/*
 * On a long press of a cart row, this hands the bound product to the adapter's listener, but only
 * when a listener is set.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.db.CartGoodData;

class CartItemLongClickListener implements View.OnLongClickListener {
    final FragmentCartRecycleAdapter adapter;

    final CartGoodData product;

    CartItemLongClickListener(FragmentCartRecycleAdapter adapter, CartGoodData product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onProductSelected(product);
        }
        // Returning false leaves the long press unconsumed, so Android may still deliver a normal
        // click when the finger is lifted.
        return false;
    }
}
