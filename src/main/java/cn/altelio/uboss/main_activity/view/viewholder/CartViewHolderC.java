/*
 * Holds the views of the cart list's footer item, looked up once when the holder is built: the
 * clear-sold-out row and its button, the empty-cart view, a divider view and the recommendation
 * title.
 */
package cn.altelio.uboss.main_activity.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;

/**
 * 购物车脚部：清除售罄、空购物车提示、推荐标题
 */
public class CartViewHolderC extends RecyclerView.ViewHolder {
    public LinearLayout clearEmptyGoods;
    public TextView clearEmptyGoodsBtn;
    public LinearLayout emptyView;
    public View line_between_cart_and_recommend;
    public TextView recommendTitle;

    public CartViewHolderC(View itemView) {
        super(itemView);
        clearEmptyGoods = (LinearLayout) itemView.findViewById(R.id.item_fragment_cart_content2_clear_line);
        clearEmptyGoodsBtn = (TextView) itemView.findViewById(R.id.item_fragment_cart_content2_clear_btn);
        emptyView = (LinearLayout) itemView.findViewById(R.id.item_fragment_cart_content2_empty_view);
        // The divider is kept as a plain View, so no cast is needed and any widget type in the
        // layout works.
        line_between_cart_and_recommend = itemView.findViewById(R.id.item_fragment_cart_content2_line);
        recommendTitle = (TextView) itemView.findViewById(R.id.item_fragment_cart_content2_recommend_title);
    }
}
