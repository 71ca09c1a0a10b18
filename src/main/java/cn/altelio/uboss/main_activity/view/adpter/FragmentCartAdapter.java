/*
 * Backs a ListView-style cart list with the cart goods loaded from CartManager once, at
 * construction, ordered by time. getView reuses row views through a CartViewHolder kept in the
 * view tag. It then draws the selection, add and reduce icons, product image, promotion badge,
 * title, price, count, gift row and sold-out overlay from one CartGoodData. Row taps are
 * forwarded: select goes to the OnCartItemSelectListener, and add and reduce go to the
 * CartPresenter, each followed by a tracking report through reportCartEvent.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.cart2.CartPresenter;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import java.util.List;

/**
 * 购物车Adapter
 */
public class FragmentCartAdapter extends BaseAdapter {

    /**
     * Receives every add and reduce tap from the rows.
     */
    final CartPresenter presenter; // 购物车的Presenter

    /**
     * Assigned once in the constructor; the adapter never reassigns it.
     */
    private final List<CartGoodData> cartList; //购物车中要展示的商品列表
    /**
     * Read once; row images load from this prefix plus the item's relative path.
     */
    private String imagePrefix = Global.getImageUrlPrefix();  //商品图片地址前缀

    public FragmentCartAdapter(CartPresenter presenter, TrackingManager eventTracker) {
        this.presenter = presenter;
        // getCount treats a null result as an empty cart.
        cartList = CartManager.findAllOrderedByTime();
    }

    public void setSelectListener(OnCartItemSelectListener selectListener) {
        // Until this is called, taps on a row's select area do nothing.
        this.selectListener = selectListener;
    }

    @Override
    public int getCount() {
        return cartList == null ? 0 : cartList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 列表中的某一行
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CartViewHolder holder;
        if (view == null) {
            // Inflated without a parent; the CartViewHolder constructor binds its fields and
            // stores itself as the view's tag, which the else branch below depends on.
            view = View.inflate(viewGroup.getContext(), R.layout.item_fragment_cart, null);
            holder = new CartViewHolder(view);
        } else {
            // A recycled row already carries its holder in the tag.
            holder = (CartViewHolder) view.getTag();
        }

        //拿到商品的实体
        final CartGoodData goods = cartList.get(position);

        //选中状态：售罄的商品显示为未选中
        if (goods.getIsSelected()) {
            // A selected item that is sold out is drawn as unselected; its stored selection flag
            // is not changed here.
            if (CartUtils.isQuantityExhausted(goods)) {
                holder.selectImage.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.cart_unselected));
            } else {//选中
                // Remote selected icon, falling back to the bundled cart_selected drawable.
                ImageLoaderUtil.displayImage(AppUtils.getIconUrl("select_cart_icon"), holder.selectImage, R.drawable.cart_selected);
            }
        } else {
            //否则 未选中
            holder.selectImage.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.cart_unselected));
        }

        //初始化商品加量图标
        if (!isAddable(goods)) {
            // isAddable only picks which add icon shows; the add click listener below is set
            // either way.
            ImageLoaderUtil.displayImage(AppUtils.getIconUrl("gray_add_cart"), holder.cartAdd,R.drawable.detail_fruit_number_add_gray_iv);
        } else {
            ImageLoaderUtil.displayImage(AppUtils.getIconUrl("highlight_add_cart"), holder.cartAdd,R.drawable.hour_sku_list_ico_add);
        }

        //初始化商品减量图标
        ImageLoaderUtil.displayImage(AppUtils.getIconUrl("highlight_reduce_cart"), holder.cartReduce,R.drawable.hour_sku_list_ico_reduce);

        // Holds the relative image path from the last bind of this row view, or null for a freshly
        // inflated view.
        String image = (String) holder.goodImage.getTag();
        /*判断加载情况：
         如果要加载的图片和视图中已经加载的图片不同，重新加载。
         否则不加载。
         */
        if (!TextUtils.equals(goods.getImage(), image)) {
            // Runs only when the path changes; when the item path and the tag are both null,
            // TextUtils.equals is true and nothing is loaded.
            ImageLoaderUtil.displayImage(imagePrefix + goods.getImage(), holder.goodImage, R.drawable.default_goods_img_yixiaoshi);
            holder.goodImage.setTag(goods.getImage());  //TAG里面存储的是商品图片的地址
        }

        //加载商品的促销图标
        if (goods.promote == 0) {
            // A promote value of 0 means no badge; any other value shows the badge image.
            holder.promote.setVisibility(View.GONE);
        } else {
            holder.promote.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(imagePrefix + goods.getPromote_img(), holder.promote);
        }

        //加载商品标题
        holder.goodTitle.setText(goods.getTitle());
        holder.goodTitle.setTextColor(AppUtils.getColor("pro_title_color"));

        //加载商品价格
        holder.choicePriceNum.setText("" + AppUtils.formatPrice(goods.getVip_price()));
        // The price tag and the number share the price color.
        holder.choicePriceNumTag.setTextColor(AppUtils.getColor("pro_price_color"));
        holder.choicePriceNum.setTextColor(AppUtils.getColor("pro_price_color"));

        //初始化商品总数量和赠品数量
        holder.cartNum.setText("" + goods.getGoods_number());
        // The gift count is derived from the current quantity by CartGoodData.getGiftNum.
        int giveNum = goods.getGiftNum(goods.getGoods_number());//赠品数量
        if (giveNum > 0) {//如果该商品有赠品
            holder.giftLine.setVisibility(View.VISIBLE);//显示赠品区
            holder.giftTitle.setText(goods.getTitle());
            holder.giftTitle.setTextColor(AppUtils.getColor("pro_title_color"));
            holder.giftCount.setText("x" + giveNum);
        } else {
            // The gift text is still refreshed while the row is hidden.
            holder.giftLine.setVisibility(View.GONE);
            holder.giftTitle.setText(goods.getTitle());
            holder.giftCount.setText("x" + giveNum);
        }

        //如果商品已售罄
        if (CartUtils.isQuantityExhausted(goods)) {
            // The gift row is hidden first and shown again below only when there are gifts, so a
            // sold-out row shows gifts exactly when giveNum is positive.
            holder.giftLine.setVisibility(View.GONE);  //隐藏赠品
            holder.cartCountActionLine.setVisibility(View.GONE);  //禁止商品数量更改操作
            holder.empty.setVisibility(View.VISIBLE);  //显示售罄区
            holder.emptyMessage.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(AppUtils.getIconUrl("sell_out_icon"), holder.emptyMessage, R.drawable.hour_item_sku_add_first_no_img);
            //赠品不为0 则显示赠品内容
            if (giveNum > 0) {
                holder.giftLine.setVisibility(View.VISIBLE);
                // The overlay height is given in dp and converted to pixels: 148 dp when the gift
                // row shows, 114 dp when it does not.
                holder.empty.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MyApplication.getInstance(), 148.0F)));
            } else {
                holder.empty.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(MyApplication.getInstance(), 114.0F)));
            }
        } else {
            //显示数量操作区
            holder.cartCountActionLine.setVisibility(View.VISIBLE);
            //隐藏售罄区
            holder.empty.setVisibility(View.GONE);
            // giftLine keeps the visibility set by the gift block above.
            holder.emptyMessage.setVisibility(View.GONE);
        }

        // Listeners are re-created on every bind, so they capture this position's goods and not
        // the item a recycled view showed before.
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelect(goods);
                }
            }
        });

        // 创建商品加量监听
        holder.cartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.addCartItem(goods);
                // After the presenter call, reports +1 with the product id, the purchase limit as
                // text, and the title.
                reportCartEvent(String.valueOf(1), goods.getProduct_id(), goods.getMax_can_buy() + "", goods.getTitle());
            }
        });

        // 创建商品减量监听
        holder.cartReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.removeCartItem(goods);
                // The same report with -1 for a reduction.
                reportCartEvent(String.valueOf(-1), goods.getProduct_id(), goods.getMax_can_buy() + "", goods.getTitle());
            }
        });

        holder.cartLine.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        return view;
    }

    /**
     * 是否可加量
     * 1、达到限购数量且有限购说明时不可加量
     * 2、否则由购物车规则判断
     */
    private boolean isAddable(CartGoodData goods) {
        // A limit of 0 means no purchase limit for the first rule. For example, a limit of 5 with
        // 5 in the cart and a non-empty message gives false; with an empty message the decision
        // passes to CartUtils.isPurchaseLimited.
        int max_can_buy = goods.max_can_buy;
        LogUtils.debug("加车商品的限购限购数量： " + max_can_buy);
        LogUtils.debug("商品购物车的数量： " + goods.goods_number);

        //1、商品有限购数量 且 商品数目达到限购数目
        boolean ec = max_can_buy != 0 && goods.goods_number >= max_can_buy;
        if (ec && !TextUtils.isEmpty(goods.message)) {
            LogUtils.log("加车数量超过限购数量");
            return false;
        }

        return !CartUtils.isPurchaseLimited(goods);
    }

    /**
     * When null, select taps are ignored.
     */
    OnCartItemSelectListener selectListener;

    //选中
    public interface OnCartItemSelectListener {
        void onSelect(CartGoodData goods);
    }

    /**
     * Row holder whose view fields are filled by ButterKnife.bind in the constructor; the field
     * ids must match those used by the matching ViewBinder.
     */
    class CartViewHolder {
        @Bind(R.id.item_fragment_cart_seletct)
        RelativeLayout select;
        //选中图标
        @Bind(R.id.item_fragment_cart_select_image)
        ImageView selectImage;

        @Bind(R.id.item_fragment_cart_promote)
        ImageView promote;


        //商品图片 文字
        @Bind(R.id.item_fragment_cart_good_img)
        ImageView goodImage;
        @Bind(R.id.item_fragment_cart_good_title)
        TextView goodTitle;

        @Bind(R.id.item_fragment_cart_choice_price_num_tag)
        TextView choicePriceNumTag;
        @Bind(R.id.item_fragment_cart_choice_price_num)
        TextView choicePriceNum;

        //添加减少商品的
        @Bind(R.id.item_fragment_cart_num)
        TextView cartNum;
        @Bind(R.id.item_fragment_cart_add)
        ImageView cartAdd;
        @Bind(R.id.item_fragment_cart_reduce)
        ImageView cartReduce;
        @Bind(R.id.item_fragment_cart_count_action_line)
        LinearLayout cartCountActionLine;


        //关于赠品的
        @Bind(R.id.item_fragment_cart_gift_line)
        LinearLayout giftLine;
        @Bind(R.id.item_fragment_cart_gift_title)
        TextView giftTitle;
        @Bind(R.id.item_fragment_cart_gift_count)
        TextView giftCount;

        @Bind(R.id.item_fragment_cart_empty_line)
        RelativeLayout empty;
        @Bind(R.id.item_fragment_cart_empty_message)
        ImageView emptyMessage;

        @Bind(R.id.item_fragment_cart_line)
        LinearLayout cartLine;

        public CartViewHolder(View view) {
            ButterKnife.bind(this, view);
            // getView reads this tag back when the row view is recycled.
            view.setTag(this);
        }
    }


    /**
     * 统计上报
     */
    final void reportCartEvent(String value, String sku, String extra, String locator) {
        // Defaults to the one-hour cart page events.
        String ev = TrackingConstants.PAGE_0012;
        String dv = TrackingConstants.ONE_HOUR_CART_PAGE;
        String acId = TrackingConstants.CLICK_EVENT;
        //非1小时店铺使用另一组事件
        if (Global.getShopInfo() != null && !Global.getShopInfo().shop_1h) {
            // Reached only when shop info exists and the shop is not a one-hour shop; with no shop
            // info, the one-hour events are kept.
            ev = TrackingConstants.PAGE_0013;
            dv = TrackingConstants.NEXT_DAY_CART_PAGE;
        }
        // The argument order differs from this method's: locator, sku, extra, then value.
        TrackingManager.reportEvent(ev, dv, locator, sku, extra, value);//提交统计数据
    }
}
