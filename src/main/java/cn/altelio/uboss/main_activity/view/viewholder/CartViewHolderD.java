/*
 * Row holder with two recommended-product views; its constructor hands the item view to
 * ButterKnife, which fills both annotated fields through the generated binder before the adapter
 * uses them.
 */
package cn.altelio.uboss.main_activity.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.CartRecommendProductView;

/**
 * 购物车推荐商品一列2个的view
 */

public class CartViewHolderD extends RecyclerView.ViewHolder {
    @Bind(R.id.item_fragment_cart_recommend_product_view1)
    public CartRecommendProductView productView1;
    @Bind(R.id.item_fragment_cart_recommend_product_view2)
    public CartRecommendProductView productView2;

    public CartViewHolderD(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
