/*
 * Supplies one list row per entry of hourItem.skus, drawing each entry either as a section title
 * or as a product card. getView inflates a row or reuses a recycled one, takes the holder from its
 * tag, and then sets visibility, text, colours and images from the GiftItem at that position. The
 * fields num and goods_number decide the low-count hint, whether the buy button or the stepper
 * shows, and the colours. CartUtils.isQuantityExhausted then overrides the button look and, for
 * entries with goods_number <= 0, the colours. New click listeners carrying the position are
 * attached on each call, because recycled rows would otherwise keep the listeners set for an
 * earlier position.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.main_activity.bus.handler.HourItemHandler;
import cn.altelio.uboss.main_activity.cart.HourItemStore;
import cn.altelio.uboss.main_activity.CartUtils;

/**
 * @Description: 数据item
 */
public class HourItemSkusListAdapter extends BaseAdapter {
    /**
     * These are the item_type values that getView compares. Any other value, including null, gets
     * the same product layout as TYPE_SKU.
     */
    private static final String TYPE_TITLE = "title";
    private static final String TYPE_SKU = "sku";
    Context context;
    HourItemHandler listener;
    HourItemStore hourItem;

    public HourItemSkusListAdapter(Context context, HourItemHandler listener, HourItemStore hourItem) {
        this.context = context;
        this.listener = listener;
        this.hourItem = hourItem;
    }

    /**
     * Returns zero when the store or its list is null, so an adapter built with a null store shows
     * an empty list rather than failing.
     */
    @Override
    public int getCount() {
        if (hourItem != null && hourItem.skus != null)
            return hourItem.skus.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        HourItemSkusListAdapter$ViewHolder holder = null;

        // When there is no recycled row, a new one is inflated and the holder constructor tags it.
        // Otherwise the existing tag is reused, so every view passed back here must have come from
        // this adapter.
        if (view == null) {
            view = View.inflate(context, R.layout.item_hour_item_sku_legacy, null);
            holder = new HourItemSkusListAdapter$ViewHolder(this, view);
        } else {
            holder = (HourItemSkusListAdapter$ViewHolder) view.getTag();
        }


        // position is bounded by skus.size() through getCount.
        GiftItem skuInfo = hourItem.skus.get(position);
        // Title rows return early. Only the title text and the two container visibilities are set,
        // so the product views inside the hidden sku_view keep whatever a recycled row last
        // showed.
        if (skuInfo != null && TextUtils.equals(skuInfo.item_type, TYPE_TITLE)) {
            holder.title_view_title.setText(skuInfo.sub_title);
            holder.title_view.setVisibility(View.VISIBLE);
            holder.sku_view.setVisibility(View.GONE);
            return view;
        } else if (skuInfo != null && TextUtils.equals(skuInfo.item_type, TYPE_SKU)) {
            // 商品
            holder.title_view.setVisibility(View.GONE);
            holder.sku_view.setVisibility(View.VISIBLE);
        } else {
            // An entry with an unknown item_type is shown the same way as TYPE_SKU.
            holder.title_view.setVisibility(View.GONE);
            holder.sku_view.setVisibility(View.VISIBLE);
        }

        // Image paths are appended to this base by plain string concatenation, with no separator
        // added.
        String baseUrl = Global.getImageBaseUrl();
        // The recommendation badge shows only when promote is non-zero and promote_img is
        // non-empty. Every other case hides it, which also clears a badge left over from a
        // recycled row.
        if (skuInfo.promote == 0){
            holder.mRecomm_iv.setVisibility(View.GONE);
        }else{
            if(!TextUtils.isEmpty(skuInfo.promote_img)){ //是否推荐
                holder.mRecomm_iv.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayImage(baseUrl + skuInfo.promote_img, holder.mRecomm_iv);
            }else{
                holder.mRecomm_iv.setVisibility(View.GONE);
            }
        }

        ImageLoaderUtil.displayImage(baseUrl + skuInfo.image, holder.mAds_iv, R.drawable.ic_sku_logo);
        int max_can_buy = skuInfo.max_can_buy;
        String title = skuInfo.title;

        holder.mName_tv.setText(title);
        // When vip_price is present, it is the displayed price. Otherwise price is
        // shown.
        if(skuInfo.vip_price!= null){
            holder.mMoney_tv.setText(skuInfo.vip_price);
        }else{
            holder.mMoney_tv.setText(skuInfo.price);
        }
        // mOldMoney_tv receives the spec field, not a price.
        holder.mOldMoney_tv.setText(hourItem.skus.get(position).spec);

        int good_limit = skuInfo.num;

        // num sets the starting colours here. For example, num = 0 greys out the name, the
        // currency mark and the price. The isQuantityExhausted branch below may set these colours
        // again.
        if(good_limit <= 0){
            holder.mName_tv.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_disable_color));
            holder.tvManeyIco.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_money_ico_color));
            holder.mMoney_tv.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_money_ico_color));
        }else{
            holder.mName_tv.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_enable_name_color));
            holder.tvManeyIco.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_money_enable_ico_color));
            holder.mMoney_tv.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_money_enable_ico_color));
        }
        // The hint shows only for counts from 1 to 9. For example, num = 3 shows "3", while num =
        // 10 or num = 0 hides the hint.
        if(good_limit > 0 && good_limit<10){
            holder.last_goods_num_line.setVisibility(View.VISIBLE);
            holder.last_goods_num_tv.setText(""+good_limit);
        }else{
            holder.last_goods_num_line.setVisibility(View.GONE);
        }
        holder.second_title.setText(hourItem.skus.get(position).pro_sub_title);
        int best = skuInfo.goods_number;
        // A goods_number of 1 or more hides the single buy button, shows the stepper and writes
        // the count, so 2 shows "2". A value of 0 or less shows the buy button instead.
        if (best >= 1) {
            holder.add_reduce_goods_total_view.setVisibility(View.VISIBLE);
            holder.add_good_for_first.setVisibility(View.GONE);
            holder.good_Num_tv.setText("" + best);
        } else {
            holder.add_reduce_goods_total_view.setVisibility(View.GONE);
            holder.add_good_for_first.setVisibility(View.VISIBLE);
        }
        // Exhausted entries get the greyed add icon and the "补货中" (restocking) label. The colour
        // change applies only when goods_number <= 0, so an entry already in the cart keeps the
        // colours chosen from num.
        if (CartUtils.isQuantityExhausted(skuInfo)) {//补货
            holder.add_Num_iv.setImageResource(R.drawable.ic_sku_add_not_click);
            holder.add_good_for_first.setBackgroundResource(R.drawable.item_hour_item_sku_buhuo_bg);
            holder.add_good_for_first.setText("补货中");
            if (skuInfo.goods_number <= 0) {
                holder.mName_tv.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_disable_color));
                holder.tvManeyIco.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_money_ico_color));
                holder.mMoney_tv.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_money_ico_color));
            }
        } else {
            // Otherwise the normal add icon and the "立即购买" (buy now) label are restored. Entries
            // with goods_number <= 0 get enabled colours even when num <= 0, replacing the grey
            // set earlier. For example, num = 0 with goods_number = 0 ends up with enabled
            // colours.
            holder.add_Num_iv.setImageResource(R.drawable.ic_sku_add);
            holder.add_good_for_first.setBackgroundResource(R.drawable.item_hour_item_sku_but_first);
            holder.add_good_for_first.setText("立即购买");
            if (skuInfo.goods_number <= 0) {
                holder.mName_tv.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_enable_name_color));
                holder.tvManeyIco.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_money_enable_ico_color));
                holder.mMoney_tv.setTextColor(context.getResources().getColor(R.color.item_hour_item_sku_money_enable_ico_color));
            }
        }
        // New listener objects replace the ones a recycled row held for its previous position. The
        // button listener on the last line gets only the adapter, not a position.
        holder.add_Num_iv_click.setOnClickListener(new OnAddClickListener(this,position));
        holder.add_good_for_first.setOnClickListener(new OnFirstAddClickListener(this,position));
        holder.reduce_Num_iv_click.setOnClickListener(new OnReduceClickListener(this,position));
        holder.sku_view.setOnClickListener(new OnSkuClickListener(this,position));
        holder.item_hour_item_sku_one_butn_lin.setOnClickListener(new OnButtonClickListener(this));
        return view;
    }
}
