/*
 * Caches the views of one shopping cart goods row so an adapter can bind them without looking them
 * up again on each bind. The constructor resolves every field once from the inflated row. The
 * fields are public and left for the adapter to fill, hide or attach listeners to; nothing here
 * sets text, images or visibility.
 */
package cn.altelio.uboss.main_activity.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;

/**
 * 购物车商品行
 */
public class CartViewHolderB extends RecyclerView.ViewHolder {
    public LinearLayout cartLine;
    public RelativeLayout select;
    public ImageView selectImage;
    public ImageView goodImage;
    public ImageView promote;
    public TextView goodTitle;
    public TextView priceTip;
    public TextView choicePriceNumTag;
    public TextView choicePriceNum;
    public LinearLayout cartCountActionLine;
    public ImageView cartReduce;
    public TextView cartNum;
    public ImageView cartAdd;
    public LinearLayout giftLine;
    public ImageView giftImg;
    public TextView giftTitle;
    public TextView giftCount;
    /** 售罄遮罩，父布局是 RelativeLayout（adapter 给它设置 RelativeLayout.LayoutParams） */
    public RelativeLayout empty;
    public ImageView emptyMessage;

    /**
     * itemView must be inflated from the cart row layout. Each lookup casts to a fixed widget
     * type, so an id bound to another widget type throws ClassCastException here. An id absent
     * from the layout leaves its field null until the adapter touches it.
     */
    public CartViewHolderB(View itemView) {
        super(itemView);
        cartLine = (LinearLayout) itemView.findViewById(R.id.item_fragment_cart_line);
        select = (RelativeLayout) itemView.findViewById(R.id.item_fragment_cart_seletct);
        selectImage = (ImageView) itemView.findViewById(R.id.item_fragment_cart_select_image);
        goodImage = (ImageView) itemView.findViewById(R.id.item_fragment_cart_good_img);
        promote = (ImageView) itemView.findViewById(R.id.item_fragment_cart_promote);
        goodTitle = (TextView) itemView.findViewById(R.id.item_fragment_cart_good_title);
        priceTip = (TextView) itemView.findViewById(R.id.item_fragment_cart_price_tip);
        choicePriceNumTag = (TextView) itemView.findViewById(R.id.item_fragment_cart_choice_price_num_tag);
        choicePriceNum = (TextView) itemView.findViewById(R.id.item_fragment_cart_choice_price_num);
        cartCountActionLine = (LinearLayout) itemView.findViewById(R.id.item_fragment_cart_count_action_line);
        cartReduce = (ImageView) itemView.findViewById(R.id.item_fragment_cart_reduce);
        cartNum = (TextView) itemView.findViewById(R.id.item_fragment_cart_num);
        cartAdd = (ImageView) itemView.findViewById(R.id.item_fragment_cart_add);
        // The gift views are looked up along with the rest even for a row without a gift, and
        // nothing here hides giftLine.
        giftLine = (LinearLayout) itemView.findViewById(R.id.item_fragment_cart_gift_line);
        giftImg = (ImageView) itemView.findViewById(R.id.item_fragment_cart_gift_img);
        giftTitle = (TextView) itemView.findViewById(R.id.item_fragment_cart_gift_title);
        giftCount = (TextView) itemView.findViewById(R.id.item_fragment_cart_gift_count);
        empty = (RelativeLayout) itemView.findViewById(R.id.item_fragment_cart_empty_line);
        emptyMessage = (ImageView) itemView.findViewById(R.id.item_fragment_cart_empty_message);
    }
}
