/*
 * Feeds the shopping cart RecyclerView from a list of CartGoodPair rows, where each pair's type
 * picks one of four layouts: a header with address, coupon and gift lines, a cart product row, a
 * footer, and a row of two recommended products. getItemViewType maps a pair's type to a view
 * type, onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches on the
 * holder's class to a bind method. Header and footer read shared cart state from the provider's
 * refresh handler. Product and recommendation rows read the pair at their position plus the local
 * cart store in CartManager. Click handlers are built on every bind with a reference to this
 * adapter, and the two report methods send tracking events whose page depends on the current shop.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.cart2.CartPresenterData;
import cn.altelio.uboss.main_activity.contract.ShoppingContract.View2;
import cn.altelio.uboss.main_activity.view.viewholder.CartViewHolderA;
import cn.altelio.uboss.main_activity.view.viewholder.CartViewHolderB;
import cn.altelio.uboss.main_activity.view.viewholder.CartViewHolderC;
import cn.altelio.uboss.main_activity.view.viewholder.CartViewHolderD;
import cn.altelio.uboss.model.CartGoodPair;
import cn.altelio.uboss.model.GiveSkuItem;
import cn.altelio.uboss.model.HighlightRange;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.AppHelper;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.CartRecommendProductView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCartRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 头部
     */
    public static final int VIEW_TYPE_A = 0;

    /**
     * 商品
     */
    public static final int VIEW_TYPE_B = 1;

    /**
     * 脚步
     */
    public static final int VIEW_TYPE_C = 2;

    /**
     * 推荐行
     */
    public static final int VIEW_TYPE_D = 3;

    /**
     * Rows to show, indexed by adapter position; taken once from the provider in the constructor
     * and never reassigned, so getItemCount and every bind read this same list object. Each pair's
     * getType() value, 0 to 3, decides its view type.
     */
    private List<CartGoodPair> cartItems;

    /**
     * Supplies the row list once, and at each header or footer bind it supplies the refresh
     * handler whose cart, coupon, gift and recommendation data those rows show.
     */
    final View2 cartDataProvider;

    /**
     * Package-visible like cartDataProvider, so code in the same package can reach it; stays null
     * until setListener is called.
     */
    CartActionListener listener;

    /**
     * The goods list is read here only, so the list the provider returns at construction is the
     * one used for every position afterwards.
     */
    public FragmentCartRecycleAdapter(View2 cartDataProvider) {
        this.cartDataProvider = cartDataProvider;
        this.cartItems = cartDataProvider.getGoodsList();
    }

    public void setListener(CartActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both stay null when viewType matches none of the four constants, and null is then
        // returned.
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        LogUtils.debug("viewType:" + viewType);
        if (viewType == VIEW_TYPE_A) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_cart_content1, null);
            viewHolder = new CartViewHolderA(view);
        } else if (viewType == VIEW_TYPE_B) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_cart, null);
            viewHolder = new CartViewHolderB(view);
        } else if (viewType == VIEW_TYPE_C) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_cart_content2, null);
            viewHolder = new CartViewHolderC(view);
        } else if (viewType == VIEW_TYPE_D) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_cart_recommed_line, null);
            viewHolder = new CartViewHolderD(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by the holder's concrete class rather than by getItemViewType, so each
        // bind method relies on onCreateViewHolder having paired type and holder class the same
        // way.
        if (holder instanceof CartViewHolderA) {
            LogUtils.debug("CartViewHolderA");
            bindHeaderHolder((CartViewHolderA) holder);
        } else if (holder instanceof CartViewHolderB) {
            LogUtils.debug("ViewHolderB");
            bindCartGoodHolder((CartViewHolderB) holder, position);
        } else if (holder instanceof CartViewHolderC) {
            LogUtils.debug("ViewHolderC");
            bindFooterHolder((CartViewHolderC) holder);
        } else if (holder instanceof CartViewHolderD) {
            LogUtils.debug("ViewHolderD");
            bindRecommendHolder((CartViewHolderD) holder, position);
        }
    }

    /**
     * 绑定头部 holder，即有货商品总部
     */
    private void bindHeaderHolder(CartViewHolderA holder) {
        // When the global cart-visibility flag is off, all four header lines are hidden and no
        // cart data is read.
        if (!ToastUtils2.isCartVisible()) {
            holder.addrLine.setVisibility(View.GONE);
            holder.couponLine.setVisibility(View.GONE);
            holder.giftTextLine.setVisibility(View.GONE);
            holder.giftProductLine.setVisibility(View.GONE);
        } else {
            CartPresenterData cartData = cartDataProvider.getRefreshHandler();
            // The coupon line's click listener is attached before its visibility is decided, so it
            // is in place whenever the line shows.
            holder.couponLine.setOnClickListener(new CartButtonClickListener(this, cartData));
            //普通文本颜色
            int textColor = Color.parseColor("#999999");
            //高亮文本颜色
            int highColor = ToastUtils2.getColor("pro_price_color");
            // The coupon line shows only when there is at least one coupon, usable or not, and a
            // non-empty coupon message; both coupon lists are dereferenced here, so they must be
            // non-null.
            if (cartData.coupon_list.size() > 0 || cartData.un_coupon_list.size() > 0) {
                if (!TextUtils.isEmpty(cartData.coupon_msg)) {
                    holder.couponLine.setVisibility(View.VISIBLE);
                    highlightText(cartData.coupon_msg, cartData.coupon_hl_msg, holder.couponTv, textColor, highColor, false);
                } else {
                    holder.couponLine.setVisibility(View.GONE);
                }
            } else {
                holder.couponLine.setVisibility(View.GONE);
            }
            // Address, delivery image and gift lines belong to a non-empty cart; an empty cart
            // hides all three lines in the else branch below.
            if (cartData.getCartList().size() > 0) {
                holder.addrLine.setVisibility(View.VISIBLE);
                holder.addrTv.setOnClickListener(new CartAddressClickListener(this));
                String picurl = AppHelper.getDisplayAddress();
                // An empty display address falls back to the app_choice_receive_address string
                // resource.
                if (TextUtils.isEmpty(picurl)) {
                    holder.addrTv.setText(holder.addrTv.getContext().getString(R.string.app_choice_receive_address));
                } else {
                    holder.addrTv.setText(picurl);
                }
                ImageLoaderUtil.displayImage(cartDataProvider.getRefreshHandler().shop_type_img, holder.deliveryTypeImage);
                // Gifts are filtered against the selected cart goods and the filtered list is
                // written back to the refresh handler, so a later bind filters that already
                // filtered list again.
                List<GiveSkuItem> availableGifts = filterAvailableGifts(cartData.give_sku_info);
                cartDataProvider.getRefreshHandler().setGive_sku_info(availableGifts);
                if (availableGifts.size() > 0) {
                    if (TextUtils.isEmpty(cartData.give_msg)) {
                        holder.giftTextLine.setVisibility(View.GONE);
                    } else {
                        holder.giftTextLine.setVisibility(View.VISIBLE);
                        String url2 = "";
                        // When several gifts have use_flag 0, the last one's url wins; an empty
                        // result hides the arrow with INVISIBLE, which keeps its space, and
                        // removes the click listener.
                        for (GiveSkuItem cartGift : availableGifts) {
                            if (cartGift.use_flag == 0) {
                                url2 = cartGift.url;
                            }
                        }
                        if (!TextUtils.isEmpty(url2)) {
                            holder.giftTextLineArrow.setVisibility(View.VISIBLE);
                            holder.giftTextLine.setOnClickListener(new GiftLinkClickListener(this, url2));
                        } else {
                            holder.giftTextLineArrow.setVisibility(View.INVISIBLE);
                            holder.giftTextLine.setOnClickListener(null);
                        }
                    }
                    holder.giftProductLine.setVisibility(View.VISIBLE);
                    // isMatch true paints the last highlight range in dark gray instead of the
                    // price color, unlike the coupon text above.
                    highlightText(cartData.give_msg, cartData.give_hl_msg, holder.giftTv, textColor, highColor, true);
                    // 赠品，因为最多显示2个，少于2个的情况
                    int size = availableGifts.size();
                    // One gift: use_flag 0 shows the pro view; any other flag shows the selection
                    // icon instead with 25dp top padding, selected for 1 and unselected for 2. The
                    // gift is bound into giftProductview1 and giftProductview2 is hidden.
                    if (size == 1) {
                        GiveSkuItem cartGive = availableGifts.get(0);
                        if (cartGive.use_flag == 0) {
                            holder.giftProductProView.setVisibility(View.VISIBLE);
                            holder.giftProductSelected.setVisibility(View.GONE);
                        } else {
                            holder.giftProductProView.setVisibility(View.GONE);
                            holder.giftProductSelected.setVisibility(View.VISIBLE);
                            int dp25 = DisplayUtils.dipToPx(holder.giftProductProView.getContext(), 25);
                            holder.giftProductSelected.setPadding(0, dp25, 0, 0);
                            if (cartGive.use_flag == 1) {
                                holder.giftProductSelected.setImageResource(R.drawable.selected_ico);
                            } else if (cartGive.use_flag == 2) {
                                holder.giftProductSelected.setImageResource(R.drawable.unselected_ico);
                            }
                        }
                        if (cartGive != null) {
                            holder.giftProductview1.setVisibility(View.VISIBLE);
                            holder.giftProductview2.setVisibility(View.GONE);
                            holder.giftProductview1.bind(cartGive.sku_img, cartGive.sku_title, cartGive.sub_title, cartGive.sku_num, cartGive.use_flag);
                        }
                    } else if (size == 2) {
                        // Two gifts are bound in reverse order, item 1 into giftProductview1 and
                        // item 0 into giftProductview2, with both the pro view and the selection
                        // icon visible and the icon pushed down by 80dp; the icon follows item 0's
                        // use_flag.
                        holder.giftProductProView.setVisibility(View.VISIBLE);
                        holder.giftProductSelected.setVisibility(View.VISIBLE);
                        int dp80 = DisplayUtils.dipToPx(holder.giftProductProView.getContext(), 80);
                        holder.giftProductSelected.setPadding(0, dp80, 0, 0);
                        GiveSkuItem cartGive = availableGifts.get(1);
                        GiveSkuItem cartGive2 = availableGifts.get(0);
                        holder.giftProductview1.setVisibility(View.VISIBLE);
                        holder.giftProductview2.setVisibility(View.VISIBLE);
                        if (cartGive != null) {
                            holder.giftProductview1.bind(cartGive.sku_img, cartGive.sku_title, cartGive.sub_title, cartGive.sku_num, cartGive.use_flag);
                        }
                        if (cartGive2 != null) {
                            holder.giftProductview2.bind(cartGive2.sku_img, cartGive2.sku_title, cartGive2.sub_title, cartGive2.sku_num, cartGive2.use_flag);
                        }
                        if (cartGive2.use_flag == 1) {
                            holder.giftProductSelected.setImageResource(R.drawable.selected_ico);
                        } else if (cartGive2.use_flag == 2) {
                            holder.giftProductSelected.setImageResource(R.drawable.unselected_ico);
                        }
                    }
                    // The tip shows only when isSp is 1 and spNaTip is non-empty.
                    if (cartData.isSp == 1 && !TextUtils.isEmpty(cartData.spNaTip)) {
                        holder.giftProductTip.setText(cartData.spNaTip);
                        holder.giftProductTip.setVisibility(View.VISIBLE);
                    } else {
                        holder.giftProductTip.setVisibility(View.GONE);
                    }

                    // Item 1 gets a click listener on giftProductview1, and item 0 on
                    // giftProductview2, only when there are at least two gifts. A holder bound
                    // earlier keeps its listeners when that condition fails.
                    if (availableGifts != null && availableGifts.size() > 1) {
                        GiveSkuItem temp = availableGifts.get(1);
                        holder.giftProductview1.setOnClickListener(new CartSkuTitleClickListener(this, temp));
                    }

                    if (availableGifts != null && availableGifts.size() > 1) {
                        GiveSkuItem temp = availableGifts.get(0);
                        holder.giftProductview2.setOnClickListener(new CartSkuTitleAltClickListener(this, temp));
                    }
                } else {
                    // No remaining gift hides both gift lines while the address line stays
                    // visible.
                    holder.giftTextLine.setVisibility(View.GONE);
                    holder.giftProductLine.setVisibility(View.GONE);
                }
            } else {
                holder.addrLine.setVisibility(View.GONE);
                holder.giftTextLine.setVisibility(View.GONE);
                holder.giftProductLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps a gift when its product is not among the selected cart goods, or when the selected
     * good's num exceeds its cart quantity plus that quantity's own gift count by at least the
     * gift's sku_num. Example: num 10, goods_number 5 and getGiftNum(5) of 2 leave 3, so sku_num
     * "3" is kept and "4" dropped. The order of allGifts is preserved.
     */
    private List<GiveSkuItem> filterAvailableGifts(List<GiveSkuItem> allGifts) {
        List<GiveSkuItem> gifts = new ArrayList<GiveSkuItem>();
        List<CartGoodData> selectedGoods = CartManager.findSelected();
        // Indexes selected goods by product_id; when two share an id, the later one replaces the
        // earlier.
        Map<String, CartGoodData> products = new HashMap<String, CartGoodData>();
        for (CartGoodData goodData : selectedGoods) {
            products.put(goodData.product_id, goodData);
        }
        for (GiveSkuItem item : allGifts) {
            CartGoodData cartGoodData = products.get(item.product_id);
            if (cartGoodData != null) {
                int number = cartGoodData.num;
                int giftNum = cartGoodData.getGiftNum(cartGoodData.getGoods_number());
                // Integer.parseInt throws NumberFormatException on a non-numeric sku_num, and this
                // method does not catch it.
                if (number - (cartGoodData.getGoods_number() + giftNum) >= Integer.parseInt(item.sku_num)) {
                    gifts.add(item);
                }
            } else {
                gifts.add(item);
            }
        }
        return gifts;
    }

    /**
     * 高亮文本
     *
     * @param isMatch 是否将最后一项以深灰色显示
     */
    private void highlightText(String textAll, String[] textHighlight, TextView view, int textColor, int highColor, boolean isMatch) {
        // A null or empty textAll leaves the view's text and color unchanged.
        if (!TextUtils.isEmpty(textAll)) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(textAll);
            // Each range found by findHighlightRanges gets its own span, and a range with a
            // negative start or end is skipped; with isMatch, only the last range by list position
            // is dark gray and the rest use highColor.
            List<HighlightRange> range = ToastUtils2.findHighlightRanges(textAll, textHighlight);
            for (int i = 0; i < range.size(); i++) {
                ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(highColor);
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#333333"));
                HighlightRange highlightItem = range.get(i);
                if (highlightItem.getStartIndex() >= 0 && highlightItem.getEndIndex() >= 0) {
                    if (i == (range.size() - 1) && isMatch) {
                        sb.setSpan(colorSpan2, highlightItem.getStartIndex(), highlightItem.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        sb.setSpan(colorSpan1, highlightItem.getStartIndex(), highlightItem.getEndIndex(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // The base color covers the whole text, and the spans override it only inside their
            // ranges.
            view.setTextColor(textColor);
            view.setText(sb);
        }
    }

    /**
     * 绑定商品 Item
     */
    private void bindCartGoodHolder(CartViewHolderB holder, int position) {
        // Product rows read getCartGoodData1 of the pair at this position; the pair's second good
        // is used only by recommendation rows.
        CartGoodData cartGoodData = cartItems.get(position).getCartGoodData1();
        // 选中状态
        if (cartGoodData.getIsSelected()) {
            // A selected good that CartUtils reports as exhausted still shows the unselected icon,
            // so the icon reflects both the selection flag and stock.
            if (CartUtils.isQuantityExhausted(cartGoodData)) {
                holder.selectImage.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.cart_unselected));
            } else {
                // The icon image comes from the select_cart_icon config key, with
                // R.drawable.cart_selected passed alongside it; the add, reduce and sold-out icons
                // follow the same pattern.
                ImageLoaderUtil.displayImage(ToastUtils2.getImageConfig("select_cart_icon"), holder.selectImage, R.drawable.cart_selected);
            }
        } else {
            holder.selectImage.setImageDrawable(MyApplication.getInstance().getResources().getDrawable(R.drawable.cart_unselected));
        }

        // 购物车添加按钮是否灰色
        // 是否可加
        if (!canAddToCart(cartGoodData)) {
            // A good that canAddToCart rejects gets the gray add icon, but the add button keeps
            // its click listener either way.
            ImageLoaderUtil.displayImage(ToastUtils2.getImageConfig("gray_add_cart"), holder.cartAdd, R.drawable.detail_fruit_number_add_gray_iv);
        } else {
            ImageLoaderUtil.displayImage(ToastUtils2.getImageConfig("highlight_add_cart"), holder.cartAdd, R.drawable.hour_sku_list_ico_add);
        }
        // 购物车减少按钮
        ImageLoaderUtil.displayImage(ToastUtils2.getImageConfig("highlight_reduce_cart"), holder.cartReduce, R.drawable.hour_sku_list_ico_reduce);

        // 商品图片
        ImageLoaderUtil.displayImage(cartGoodData.getImage(), holder.goodImage, R.drawable.default_goods_img_yixiaoshi);

        // 商品图片上赠送图片
        if (cartGoodData.promote == 0) {
            // promote 0 means no badge over the image; any other value loads getPromote_img into
            // it.
            holder.promote.setVisibility(View.GONE);
        } else {
            holder.promote.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(cartGoodData.getPromote_img(), holder.promote);
        }

        // 商品标题
        holder.goodTitle.setText(cartGoodData.getTitle());
        holder.priceTip.setText(cartGoodData.getPriceTip());
        if (!TextUtils.isEmpty(cartGoodData.getTipUrl())) {//有提示
            // Only a good with a tip URL shows the question icon left of the price tip;
            // setCompoundDrawables draws nothing without bounds, hence setBounds with the
            // drawable's minimum size.
            Drawable drawable = MyApplication.getInstance().getResources().getDrawable(R.drawable.question_ico);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.priceTip.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Clearing the drawable matters because holders are recycled and may have shown the
            // icon for another good.
            holder.priceTip.setCompoundDrawables(null, null, null, null);
        }
        holder.goodTitle.setTextColor(ToastUtils2.getColor("pro_title_color"));
        // 价格
        holder.choicePriceNum.setText(ToastUtils2.formatPrice("" + ToastUtils2.parsePrice(cartGoodData.getVip_price())));
        holder.choicePriceNumTag.setTextColor(ToastUtils2.getColor("pro_price_color"));
        holder.choicePriceNum.setTextColor(ToastUtils2.getColor("pro_price_color"));
        // 购物数量
        holder.cartNum.setText(cartGoodData.getGoods_number() + "");
        // 赠品的数量
        int giftNum = cartGoodData.getGiftNum(cartGoodData.getGoods_number());
        // giftNum is the count of free items for the current quantity; when positive, the gift
        // line reuses the good's title with an x count, e.g. x2.
        if (giftNum > 0) {
            holder.giftLine.setVisibility(View.VISIBLE);
            holder.giftCount.setVisibility(View.VISIBLE);
            holder.giftImg.setImageResource(R.drawable.item_checkout_present_zeng_img);
            holder.giftTitle.setText(cartGoodData.getTitle());
            holder.giftTitle.setTextColor(ToastUtils2.getColor("pro_title_color"));
            holder.giftCount.setText("x" + giftNum);
        } else {
            holder.giftLine.setVisibility(View.GONE);
        }
        //是否需要显示售完
        if (CartUtils.isQuantityExhausted(cartGoodData)) {
            // Sold-out rows hide the quantity controls and show the empty overlay and sold-out
            // image instead; the other branch restores them for recycled holders.
            holder.giftLine.setVisibility(View.GONE);
            holder.cartCountActionLine.setVisibility(View.GONE);
            holder.empty.setVisibility(View.VISIBLE);
            holder.emptyMessage.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(ToastUtils2.getImageConfig("sell_out_icon"), holder.emptyMessage, R.drawable.hour_item_sku_add_first_no_img);
            // A sold-out row hides the gift line unless it has gifts. The empty
            // overlay is 148dp tall when the gift line shows and 114dp when it does not.
            if (giftNum > 0) {
                holder.giftLine.setVisibility(View.VISIBLE);
                holder.empty.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(MyApplication.getInstance(), 148)));
            } else {
                holder.empty.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPx(MyApplication.getInstance(), 114)));
            }
        } else {
            holder.cartCountActionLine.setVisibility(View.VISIBLE);
            holder.empty.setVisibility(View.GONE);
            holder.emptyMessage.setVisibility(View.GONE);
        }
        // Promotion type 3 discounts every promRule-th item, with promValue as the percentage
        // paid. Example: vip price 10, rule "2", value "80", quantity 5 gives 5/2 = 2 discounted
        // items at 10 - 10*80/100 = 2 each, for a total of 4, and value/10 gives 8.0 for the 折
        // figure.
        if (cartGoodData.getPromType() == 3) {
            try {
                double vipPrice = ToastUtils2.parsePrice(cartGoodData.getVip_price());
                int limit = Integer.parseInt(cartGoodData.getPromRule());
                double value = Double.parseDouble(cartGoodData.getPromValue());
                int count = cartGoodData.getGoods_number();
                double totalVipConpon = (int) (count / limit) * (ToastUtils2.parsePrice(vipPrice - (vipPrice * value / 100) + ""));
                // This block runs after the gift and sold-out blocks, so a positive discount
                // overrides the gift line's image and title, hides its count, and shows the line
                // even on a sold-out row.
                if (totalVipConpon > 0) {
                    holder.giftLine.setVisibility(View.VISIBLE);
                    holder.giftCount.setVisibility(View.GONE);
                    holder.giftImg.setImageResource(R.drawable.item_checkout_present_discount_img);
                    holder.giftTitle.setText("已享受【第" + cartGoodData.getPromRule() + "件" + ToastUtils2.formatPrice((value / 10) + "") + "折】，共优惠￥" + ToastUtils2.formatPrice((ToastUtils2.parsePrice(Double.toString(totalVipConpon)))+""));
                    holder.giftTitle.setTextColor(ToastUtils2.getColor("pro_title_color"));
                }
            } catch (NumberFormatException e) {
                // A malformed price, rule or value skips the discount line and leaves the gift
                // line as the earlier blocks set it.
                e.printStackTrace();
            }
        }
        // Every listener is recreated on each bind with the current good and position, so a
        // recycled holder never acts on the row it showed before; each one also receives this
        // adapter.
        holder.goodImage.setOnClickListener(new CartHourDetailAltClickListener(this, cartGoodData, position));
        holder.goodTitle.setOnClickListener(new CartItemDetailClickListener(this, cartGoodData, position));
        holder.priceTip.setOnClickListener(new CartItemTipClickListener(this, cartGoodData, position));
        holder.select.setOnClickListener(new CartItemRemoveClickListener(this, cartGoodData));
        holder.cartAdd.setOnClickListener(new CartItemClickListener(this, cartGoodData, position));
        holder.cartReduce.setOnClickListener(new CartItemAltClickListener(this, cartGoodData, position));
        holder.cartLine.setOnLongClickListener(new CartItemLongClickListener(this, cartGoodData));
    }

    /**
     * 绑定脚步 holder
     */
    private void bindFooterHolder(CartViewHolderC holder) {
        // The three flags record whether there are sold-out goods, cart goods and recommendations;
        // the divider needs the first false and the other two true, so one sold-out good hides it
        // even when both lists are non-empty.
        boolean isHasSellOut = false;
        boolean isHasCartGood = false;
        boolean isHasSecondLine = false;
        // The clear button's listener is set even while its container is hidden.
        holder.clearEmptyGoodsBtn.setOnClickListener(new ClearCartClickListener(this));
        if (cartDataProvider.getRefreshHandler().isHasSellOutCartGoods()) {
            holder.clearEmptyGoods.setVisibility(View.VISIBLE);
            isHasSellOut = true;
        } else {
            holder.clearEmptyGoods.setVisibility(View.GONE);
        }
        if (cartDataProvider.getRefreshHandler().getCartList().size() == 0) {
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
            isHasCartGood = true;

        }
        if (cartDataProvider.getRefreshHandler().getRecommendProductList().size() > 0) {
            holder.recommendTitle.setVisibility(View.VISIBLE);
            isHasSecondLine = true;
        } else {
            holder.recommendTitle.setVisibility(View.GONE);
        }
        // 这条线的显示
        if (!isHasSellOut && isHasCartGood && isHasSecondLine) {
            holder.line_between_cart_and_recommend.setVisibility(View.VISIBLE);
        } else {
            holder.line_between_cart_and_recommend.setVisibility(View.GONE);
        }
    }

    private void bindRecommendHolder(CartViewHolderD holder, int position) {
        // A recommendation pair holds up to two goods; a null second good hides its view with
        // INVISIBLE, which keeps its space in the row.
        CartGoodPair cartPair = cartItems.get(position);
        //加载CartGoodData1
        bindRecommendProduct(holder.productView1, cartPair.getCartGoodData1(), position);
        bindRecommendProduct(holder.productView2, cartPair.getCartGoodData2(), position);
    }

    /**
     * 绑定推荐商品行
     */
    private void bindRecommendProduct(CartRecommendProductView view, CartGoodData goodData, int position) {
        if (goodData != null) {
            view.setVisibility(View.VISIBLE);
            CartGoodData cartItem = null;
            // This local cartItems shadows the field; it holds CartManager's entries for the
            // recommended product, and only the first is checked.
            List<CartGoodData> cartItems = CartManager.findByProductId(goodData.product_id);
            if (cartItems != null && cartItems.size() > 0) {
                cartItem = cartItems.get(0);
            }
            //推荐商品是否购物车中存在,若存在，是否可以继续加购；若存在且不能继续加购，则按钮置灰
            if (cartItem != null && !canAddToCart(cartItem)) {
                // The add button is disabled only for a product already in the cart that
                // canAddToCart rejects; a product not in the cart stays addable.
                view.setAddCartCilckAble(false);
            } else {
                view.setAddCartCilckAble(true);
            }
            //设置数据
            view.setProductImage(goodData.getImage());
            view.setProductTitle(goodData.getTitle());
            view.setProductPrice(ToastUtils2.formatPrice(goodData.getVip_price()));
            view.setMakerImage(goodData.promote_img, goodData.promote);

            // cartItem, null when the product is not in the cart, goes to the callback together
            // with the recommended good.
            view.setAddCartOnClickListener(new CartRecommendCallback(this, cartItem, goodData, position));
            view.setOnClickListener(new CartHourDetailClickListener(this, goodData, position));
        } else {
            //无数据，隐藏
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 是否可以加入购物车
     */
    boolean canAddToCart(CartGoodData cartGoodData) {
        // In the first check, max_can_buy 0 means no limit. When the quantity reaches a non-zero
        // limit and message is non-empty, the good is not addable; otherwise
        // CartUtils.isPurchaseLimited alone decides, replacing the first result. Example: limit 3,
        // quantity 3 and an empty message fall through to isPurchaseLimited.
        int max_can_buy = cartGoodData.max_can_buy;
        LogUtils.info("加车商品的限购限购数量： " + max_can_buy);
        LogUtils.info("商品购物车的数量： " + cartGoodData.goods_number);
        boolean isExhausted = (max_can_buy != 0 && cartGoodData.goods_number >= max_can_buy) ? true : false;
        // 限购
        if (isExhausted && !TextUtils.isEmpty(cartGoodData.message)) {
            LogUtils.debug("加车数量超过限购数量");
        } else {
            isExhausted = CartUtils.isPurchaseLimited(cartGoodData);
        }
        return !isExhausted;
    }

    @Override
    public int getItemViewType(int position) {
        // Pair types 0 to 3 map one to one onto VIEW_TYPE_A to VIEW_TYPE_D; any other type yields
        // -1, which no onCreateViewHolder branch matches.
        return cartItems.get(position).getType() == 0 ? VIEW_TYPE_A : cartItems.get(position).getType() == 1
                ? VIEW_TYPE_B : cartItems.get(position).getType() == 2
                ? VIEW_TYPE_C : cartItems.get(position).getType() == 3
                ? VIEW_TYPE_D
                : -1;
    }

    @Override
    public int getItemCount() {
        // One adapter position per pair, so a recommendation pair with two goods is still one row.
        return cartItems.size();
    }

    /**
     * 上报购物车行为统计数据
     * 隔日达还是隔时达：根据当前店铺是否为一小时店来定，默认隔时达
     *
     * @param eventType : 事件类型
     * @param eventArgs ：点击的事件区域（参数）
     */
    void reportCartAction(String eventType, String eventArgs) {
        // Defaults to the one-hour cart page; only a known shop whose shop_1h is false switches to
        // the next-day page, so missing shop info counts as one-hour.
        String pageType = TrackingConstants.PAGE_0012;
        String pageName = TrackingConstants.ONE_HOUR_CART_PAGE;
        if (Global.getShopInfo() != null && !(Global.getShopInfo().shop_1h)) {
            //隔日达购物车
            pageType = TrackingConstants.PAGE_0013;
            pageName = TrackingConstants.NEXT_DAY_CART_PAGE;
        }
        // Click events carry eventArgs as the clicked area, expose events send the page only, and
        // any other eventType reports nothing.
        if (TrackingConstants.CLICK_EVENT.equals(eventType)) {
            TrackingManager.reportEvent(pageType, pageName, eventArgs);
        } else if (TrackingConstants.EXPOSE_EVENT.equals(eventType)) {
            TrackingManager.reportEvent(pageType, pageName);
        }
    }

    /**
     * 上报去结算行为
     * 隔日达；隔时达：空购物车或非空购物车
     */
    final void reportCheckoutEvent(String eventArgs1, String eventArgs2, String eventArgs3, String eventArgs4) {
        // A shop that is not one-hour gives the next-day page; otherwise an empty cart list gives
        // the empty-cart page and a non-empty one the one-hour page.
        String pageType = TrackingConstants.PAGE_0012;
        String pageName = TrackingConstants.ONE_HOUR_CART_PAGE;
        String actionType = TrackingConstants.CLICK_EVENT;
        if (Global.getShopInfo() != null && !(Global.getShopInfo().shop_1h)) {
            pageType = TrackingConstants.PAGE_0013;
            pageName = TrackingConstants.NEXT_DAY_CART_PAGE;
        } else {
            if (cartDataProvider != null && cartDataProvider.getRefreshHandler().getCartList().size() == 0) {
                pageType = TrackingConstants.PAGE_0014;
                pageName = TrackingConstants.EMPTY_CART_PAGE;
            }
        }
        // After page type and name, the arguments reach reportEvent in the order eventArgs4,
        // eventArgs2, eventArgs3, eventArgs1.
        TrackingManager.reportEvent(pageType, pageName, eventArgs4, eventArgs2, eventArgs3, eventArgs1);
    }

    /**
     * Callback for a chosen cart product, given the good it concerns; the adapter stores an
     * implementation in listener through setListener.
     */
    public interface CartActionListener {

        void onProductSelected(CartGoodData goodData);
    }
}
