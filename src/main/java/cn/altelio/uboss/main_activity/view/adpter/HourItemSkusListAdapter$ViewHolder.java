/*
 * Holds the child views of one list row so that HourItemSkusListAdapter.getView can refill a
 * recycled row without searching for its children again. The constructor fills every @Bind field
 * from the inflated row and stores the holder as that row's tag, which is where getView reads it
 * back.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import cn.altelio.uboss.R;

/*
* 商品列表布局item
* */
class HourItemSkusListAdapter$ViewHolder {

    @Bind(R.id.item_hour_item_sku_view) RelativeLayout totalview;

    @Bind(R.id.item_hour_item_sku_last_goods_num_line) LinearLayout last_goods_num_line;//剩余商品库存数量
    @Bind(R.id.item_hour_item_sku_last_goods_num) TextView last_goods_num_tv;
    @Bind(R.id.item_hour_item_sku_view_line) LinearLayout sku_view;

    @Bind(R.id.item_hour_item_sku_iv_switch) ImageView mRecomm_iv; //是否推荐
    @Bind(R.id.item_hour_item_sku_iv_ads) ImageView mAds_iv; //商品图片
    @Bind(R.id.item_hour_item_sku_tv_good_add_num) TextView good_Num_tv; // 购物车商品数量
    @Bind(R.id.item_hour_item_sku_tv_name) TextView mName_tv; //商品名称
    @Bind(R.id.item_hour_item_sku_tv_money_logo) TextView tvManeyIco;
    @Bind(R.id.item_hour_item_sku_tv_money) TextView mMoney_tv; //商品现价
    @Bind(R.id.item_hour_item_sku_tv_old_money) TextView mOldMoney_tv;
    @Bind(R.id.item_hour_item_sku_tv_title_second) TextView second_title; //商品二级标题

    @Bind(R.id.item_reduce_goods_num_click) RelativeLayout reduce_Num_iv_click;//减少商品
    @Bind(R.id.item_add_goods_num_click) RelativeLayout add_Num_iv_click;

    @Bind(R.id.item_hour_item_sku_iv_reduce) ImageView reduce_Num_iv;//减少商品
    @Bind(R.id.item_hour_item_sku_iv_add) ImageView add_Num_iv;

    @Bind(R.id.item_hour_item_sku_tv_buy) TextView add_good_for_first;
    @Bind(R.id.item_hour_item_sku_view_buy) LinearLayout add_reduce_goods_total_view;


    @Bind(R.id.item_hour_item_sku_one_butn_lin) LinearLayout item_hour_item_sku_one_butn_lin;

    @Bind(R.id.title_view) LinearLayout title_view;
    @Bind(R.id.title_view_tv_title) TextView title_view_title;


    /**
     * Set once in the constructor from the adapter that created the holder. getView passes itself
     * here.
     */
    final HourItemSkusListAdapter adapter;

    public HourItemSkusListAdapter$ViewHolder(HourItemSkusListAdapter adapter, View view) {
        this.adapter=adapter;
        ButterKnife.bind(this, view);
        // getView casts view.getTag() back to this class for recycled rows. Without this call the
        // holder it gets would be null and the first field access would fail.
        view.setTag(this);
    }
}
