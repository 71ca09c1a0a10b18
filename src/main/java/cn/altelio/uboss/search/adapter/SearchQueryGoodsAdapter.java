/*
 * Shows search results as a list of product rows with cart controls and reports clicks to
 * tracking. updateGoods replaces the whole item list and refreshes either every row or one
 * selected row. bindItemView then sets text, images, colors and which cart controls show from each
 * GiftItem's num, goods_number and CartUtils.isPurchaseLimited. Each bind attaches fresh click
 * listeners that hold this adapter; GoodsAddClickListener reaches back into its package-private
 * context, cartFlyListener, getViewLocation and reportItemClick. Tracked clicks carry the current
 * keyword, which updateGoods also sets.
 */
package cn.altelio.uboss.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.bus.handler.HourItemHandler;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.google.gson.Gson;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchQueryGoodsAdapter extends RecyclerView.Adapter {

    /**
     * updateGoods copies into this list rather than keeping the caller's list, so later changes to
     * that list do not show until the next update.
     */
    List<GiftItem> goodsList = new ArrayList<>();
    Context context;
    HourItemHandler cartFlyListener;
    /**
     * The row to refresh on the next updateGoods; a negative value asks for a full refresh.
     */
    private int selectedPosition = 0;
    /**
     * Sent as JSON with every tracked click; it stays empty until updateGoods supplies one.
     */
    private String keyword = "";//查询关键词

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((MyViewHodle) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SearchQueryGoodsAdapter(Context context, HourItemHandler cartFlyListener) {
        this.context = context;
        this.cartFlyListener = cartFlyListener;
        this.selectedPosition = 0;
    }

    /**
     * Zero when goodsList is null; otherwise one row per GiftItem.
     */
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public MyViewHodle createItemHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's layout_ attributes are not applied, so the row
        // gets the layout params RecyclerView supplies by default.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_query_goods_item, null, false);
        return new MyViewHodle(convertView);
    }

    public void bindItemView(final MyViewHodle viewHolder, int position) {
        final GiftItem currentGoods = goodsList.get(position);
        // promote 0 always hides the badge; any other value shows it only when promote_img is
        // non-empty.
        if (currentGoods.promote == 0) {
            viewHolder.mRecomm_iv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(currentGoods.promote_img)) {//商品推荐
                viewHolder.mRecomm_iv.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayImageWithGlide(currentGoods.promote_img, viewHolder.mRecomm_iv);
            } else {
                viewHolder.mRecomm_iv.setVisibility(View.GONE);
            }
        }

        // RESOURCE caches the decoded image on disk; the same drawable stands in while loading and
        // on failure.
        RequestOptions opt = new RequestOptions();
        opt.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        opt.placeholder(R.drawable.default_goods_img_yixiaoshi);
        opt.error(R.drawable.default_goods_img_yixiaoshi);
        Glide.with(context).load(currentGoods.image).apply(opt).into(viewHolder.mAds_iv) ;

        final String _title = currentGoods.title;

        viewHolder.mName_tv.setText(_title);
        viewHolder.mPrices_tv.setText(ToastUtils2.formatPrice(currentGoods.vip_price));

        viewHolder.mOldMoney_tv.setText(currentGoods.spec);
        // gray_color is reused below for every sold-out or limited graying.
        int gray_color = context.getResources().getColor(R.color.gray_text);
        int goodsNum = currentGoods.num;
        // num at or below zero grays the five text views; a positive num gives them the theme
        // colors keyed by name.
        if(goodsNum <= 0) {
            viewHolder.mName_tv.setTextColor(gray_color);
            viewHolder.second_title.setTextColor(gray_color);
            viewHolder.mOldMoney_tv.setTextColor(gray_color);
            viewHolder.mTitle_tv.setTextColor(gray_color);
            viewHolder.mPrices_tv.setTextColor(gray_color);
        } else{
            viewHolder.mName_tv.setTextColor(ToastUtils2.getThemeColor("pro_title_color"));
            viewHolder.second_title.setTextColor(ToastUtils2.getThemeColor("pro_title2_color"));
            viewHolder.mOldMoney_tv.setTextColor(ToastUtils2.getThemeColor("pro_rule_color"));
            viewHolder.mTitle_tv.setTextColor(ToastUtils2.getThemeColor("pro_price_color"));
            viewHolder.mPrices_tv.setTextColor(ToastUtils2.getThemeColor("pro_price_color"));
        }
        viewHolder.second_title.setText(currentGoods.pro_sub_title);
        //标签图片列表
        ArrayList<String> tagList = currentGoods.tag_ico_list;
        if(tagList != null && tagList.size() > 0){
            ImageLoaderUtil.displayImage(tagList.get(0),viewHolder.tag_ico_iv1);
            viewHolder.tag_ico_iv1.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tag_ico_iv1.setVisibility(View.GONE);
        }
        // A goods_number of 1 or more shows the add/reduce group with the count, e.g. 2 shows "2";
        // 0 or less shows the single first-add button instead.
        int num = currentGoods.goods_number;//购买数量
        if (num >= 1) {
            viewHolder.add_reduce_goods_total_view.setVisibility(View.VISIBLE);
            viewHolder.add_good_for_first.setVisibility(View.GONE);
            viewHolder.good_Num_tv.setText(num + "");
        } else {
            viewHolder.add_reduce_goods_total_view.setVisibility(View.GONE);
            viewHolder.add_good_for_first.setVisibility(View.VISIBLE);
        }
        //购物车操作 +，-，添加购物车按钮，售罄
        ImageLoaderUtil.displayImage(ToastUtils2.getThemeImage("highlight_reduce_cart"), viewHolder.reduce_Num_iv, R.drawable.hour_sku_list_ico_reduce);
        ImageLoaderUtil.displayImage(ToastUtils2.getThemeImage("first_add_cart"), viewHolder.add_good_for_first, R.drawable.hour_sku_list_ico_add_cart);
        ImageLoaderUtil.displayImage(ToastUtils2.getThemeImage("sell_out_icon"), viewHolder.add_good_for_first_tv, R.drawable.hour_item_sku_add_first_no_img);

        // This branch runs after the color and visibility choices above and can override both,
        // hiding the first-add button and graying the text again.
        if (CartUtils.isPurchaseLimited(currentGoods)) {
            //不可购买
            ImageLoaderUtil.displayImage(ToastUtils2.getThemeImage("gray_add_cart"), viewHolder.add_Num_iv, R.drawable.detail_fruit_number_add_gray_iv);
            viewHolder.add_good_for_first.setVisibility(View.GONE);
            if (currentGoods.goods_number <= 0) {
                viewHolder.add_good_for_first_tv.setVisibility(View.VISIBLE);
                //置灰
                viewHolder.mName_tv.setTextColor(gray_color);
                viewHolder.second_title.setTextColor(gray_color);
                viewHolder.mOldMoney_tv.setTextColor(gray_color);
                viewHolder.mTitle_tv.setTextColor(gray_color);
                viewHolder.mPrices_tv.setTextColor(gray_color);
            } else {
                viewHolder.add_good_for_first_tv.setVisibility(View.GONE);
            }
        } else {
            //可购买的
            ImageLoaderUtil.displayImage(ToastUtils2.getThemeImage("highlight_add_cart"), viewHolder.add_Num_iv, R.drawable.hour_sku_list_ico_add);
            viewHolder.add_good_for_first_tv.setVisibility(View.GONE);
            // This resets theme colors even when num is at or below zero, so an unlimited item
            // with num 0 and goods_number 0 ends with theme-colored text while the block below
            // still shows the sold-out icon.
            if (currentGoods.goods_number <= 0) {
                //不置灰(根据后台设置的颜色)
                viewHolder.mName_tv.setTextColor(ToastUtils2.getThemeColor("pro_title_color"));
                viewHolder.second_title.setTextColor(ToastUtils2.getThemeColor("pro_title2_color"));
                viewHolder.mOldMoney_tv.setTextColor(ToastUtils2.getThemeColor("pro_rule_color"));
                viewHolder.mTitle_tv.setTextColor(ToastUtils2.getThemeColor("pro_price_color"));
                viewHolder.mPrices_tv.setTextColor(ToastUtils2.getThemeColor("pro_price_color"));
            }
        }
        // This runs last, so it wins over the branches above: with num 0 the sold-out icon shows
        // and the add/reduce group hides, whatever goods_number and the limit say;
        // add_good_for_first is not touched here.
        if (goodsNum <= 0) {
            //商品售罄，不可以加减
            viewHolder.add_good_for_first_tv.setVisibility(View.VISIBLE);
            viewHolder.add_reduce_goods_total_view.setVisibility(View.GONE);
        }
        // Listeners are rebuilt on every bind and capture the item and position of that bind; the
        // add area, the first-add button, the reduce area and the whole row each get their own.
        viewHolder.add_Num_iv_click.setOnClickListener(new GoodsAddClickListener(this, viewHolder, currentGoods, position));
        viewHolder.add_good_for_first.setOnClickListener(new ProductImageClickListener(this, viewHolder, currentGoods, position));
        viewHolder.reduce_Num_iv_click.setOnClickListener(new AddToCartClickListener(this, currentGoods, position));
        //商品整体布局的监听
        viewHolder.sku_view.setOnClickListener(new ProductDetailClickListener(this, position));
    }

    /**
     * list must be non-null, because ArrayList.addAll throws on null. For example,
     * updateGoods(newList, 3, "milk") swaps in newList and the keyword but only rebinds row 3, so
     * rows already on screen keep their old binding until rebound; updateGoods(newList, -1,
     * "milk") redraws all.
     */
    public void updateGoods(List<GiftItem> list, int select_position, String currentKeyword) {
        goodsList.clear();
        goodsList.addAll(list);
        this.selectedPosition = select_position;
        this.keyword = currentKeyword;
        if(selectedPosition < 0 ){
            notifyDataSetChanged();
        }else{
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * 获取控件在窗口中的坐标
     */
    int[] getViewLocation(ImageView imgView) {
        // getLocationInWindow fills index 0 with x and index 1 with y relative to the window, e.g.
        // [120, 860].
        int[] start_location = new int[2];
        imgView.getLocationInWindow(start_location);
        return start_location;
    }

    /**
     * pos is zero-based but reported one-based in the second slot, and the first slot is always 0,
     * so pos 2 gives "(0,3)"; pos must be a valid index into goodsList.
     */
    void reportItemClick(int pos, String resultName){
        String positionInfo = "(" + 0 + "," + (pos+1) + ")";
        String productId = goodsList.get(pos).product_id;
        String productName= goodsList.get(pos).title;
        // Always reports under the search-result page id, with resultName naming the control, e.g.
        // ADD_BUTTON from GoodsAddClickListener.
        TrackingManager.reportEvent(TrackingConstants.PAGE_0055, TrackingConstants.SEARCH_RESULT_PAGE, "", "",
            positionInfo, productId, productName, resultName,TrackingConstants.CLICK_EVENT,toKeywordJson(keyword));

    }

    /**
     * Wraps the keyword in a one-entry map so Gson yields an object, e.g. "milk" becomes
     * {"keyword":"milk"}.
     */
    private String toKeywordJson(String key) {
        Map<String,String> jsonMap = new HashMap<>();
        jsonMap.put("keyword",key);
        Gson gson = new Gson();
        return gson.toJson(jsonMap);
    }

    class MyViewHodle extends RecyclerView.ViewHolder {

        @Bind(R.id.search_query_goods_item_gridview)
        RelativeLayout totalview;

        @Bind(R.id.search_query_goods_item_one_recomm_iv)
        ImageView mRecomm_iv;

        //加减购物车
        @Bind(R.id.search_query_goods_item_one_number_reduce_iv_click)
        RelativeLayout reduce_Num_iv_click;
        @Bind(R.id.search_query_goods_item_one_number_add_iv_click)
        RelativeLayout add_Num_iv_click;
        //按钮
        @Bind(R.id.search_query_goods_item_one_number_reduce_iv)
        ImageView reduce_Num_iv;
        @Bind(R.id.search_query_goods_item_one_number_add_iv)
        ImageView add_Num_iv;

        @Bind(R.id.search_query_goods_item_one_ads_iv)
        ImageView mAds_iv;
        @Bind(R.id.search_query_goods_item_one_number_tv)
        TextView good_Num_tv;
        @Bind(R.id.search_query_goods_item_one_name_tv)
        TextView mName_tv;
        @Bind(R.id.search_query_goods_item_title_tv)
        TextView mTitle_tv;
        @Bind(R.id.search_query_goods_item_prices_tv)
        TextView mPrices_tv;
        @Bind(R.id.search_query_goods_item_one_old_money_tv)
        TextView mOldMoney_tv;
        @Bind(R.id.search_query_goods_item_second_title_tv)
        TextView second_title;

        @Bind(R.id.search_query_goods_item_view)
        LinearLayout sku_view;

        @Bind(R.id.search_query_goods_item_add_for_first)
        ImageView add_good_for_first;
        @Bind(R.id.search_query_goods_item_add_for_first_iv)
        ImageView add_good_for_first_tv;

        @Bind(R.id.search_query_goods_item_add_reduce_view)
        LinearLayout add_reduce_goods_total_view;

        @Bind(R.id.search_query_goods_item_one_butn_lin)
        LinearLayout search_query_goods_item_one_butn_lin;

        /**标签页**/
        @Bind(R.id.search_query_goods_item_tag_ico_list)
        LinearLayout tag_ico_list_line;
        @Bind(R.id.search_query_goods_item_tag_ico_iv1)
        ImageView tag_ico_iv1;

        public MyViewHodle(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
