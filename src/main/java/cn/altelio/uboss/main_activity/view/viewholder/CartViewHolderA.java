/*
 * Holds the cart list's header row, with each view found once by id when the holder is built so
 * binding code can reach it through public fields.
 */
package cn.altelio.uboss.main_activity.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.CartGiftProductView;
import cn.altelio.uboss.views.CartRecommendProductProView;

/**
 * 购物车头部：收货地址、抵用券、满赠提示及赠品
 */
public class CartViewHolderA extends RecyclerView.ViewHolder {
    public LinearLayout addrLine;
    public TextView addrTv;
    public ImageView deliveryTypeImage;
    public LinearLayout couponLine;
    public TextView couponTv;
    public LinearLayout giftTextLine;
    public TextView giftTv;
    public ImageView giftTextLineArrow;
    public LinearLayout giftProductLine;
    public CartRecommendProductProView giftProductProView;
    public ImageView giftProductSelected;
    public CartGiftProductView giftProductview1;
    public CartGiftProductView giftProductview2;
    public TextView giftProductTip;

    public CartViewHolderA(View itemView) {
        super(itemView);
        // findViewById gives null when the inflated layout lacks an id, and each cast assumes the
        // layout declares that view with the matching class; a mismatch fails here with
        // ClassCastException, not at bind time.
        addrLine = (LinearLayout) itemView.findViewById(R.id.item_fragment_cart_content1_addr_line);
        addrTv = (TextView) itemView.findViewById(R.id.item_fragment_cart_content1_addr_tv);
        deliveryTypeImage = (ImageView) itemView.findViewById(R.id.item_fragment_cart_content1_delivery_type_img);
        couponLine = (LinearLayout) itemView.findViewById(R.id.item_fragment_cart_content1_coupon_line);
        couponTv = (TextView) itemView.findViewById(R.id.item_fragment_cart_content1_coupon_tv);
        // The gift section has two lines: a text line with its arrow, and a product line holding
        // one recommended product view, a selection image, two gift product views and a tip text.
        giftTextLine = (LinearLayout) itemView.findViewById(R.id.item_fragment_cart_content1_gift_text_line);
        giftTv = (TextView) itemView.findViewById(R.id.item_fragment_cart_content1_gift_tv);
        giftTextLineArrow = (ImageView) itemView.findViewById(R.id.item_fragment_cart_content1_gift_text_arrow);
        giftProductLine = (LinearLayout) itemView.findViewById(R.id.item_fragment_cart_content1_gift_product_line);
        giftProductProView = (CartRecommendProductProView) itemView.findViewById(R.id.item_fragment_cart_content1_gift_product_pro_view);
        giftProductSelected = (ImageView) itemView.findViewById(R.id.item_fragment_cart_content1_gift_product_selected);
        // The gift product views are two separate fields, not a list, so the holder offers exactly
        // two gift slots.
        giftProductview1 = (CartGiftProductView) itemView.findViewById(R.id.item_fragment_cart_content1_gift_product_view1);
        giftProductview2 = (CartGiftProductView) itemView.findViewById(R.id.item_fragment_cart_content1_gift_product_view2);
        giftProductTip = (TextView) itemView.findViewById(R.id.item_fragment_cart_content1_gift_product_tip);
    }
}
