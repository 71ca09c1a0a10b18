/*
 * Feeds a RecyclerView with the rows of one hour-item category, optionally preceded by a single
 * header row. Each entry of the store's skus list becomes a row, and its item_type decides whether
 * it shows as a banner image, a section title, a top image or a product with cart controls.
 * RecyclerView calls getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder, and
 * these go through createHolder and bindHolder, which shift the layout position down by one when a
 * header is present before bindItem reads the list. Every item row is inflated from one layout
 * holding all variants, and bindItem sets visibilities to show one of them. Clicks go to listener
 * objects built in bindItem from this adapter, the holder, the index and the item, and
 * trackSkuClick builds the analytics event for a clicked index.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.bus.handler.HourItemHandler;
import cn.altelio.uboss.main_activity.cart.HourItemStore;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import java.util.ArrayList;

public class V2HourItemSkusListAdapter extends RecyclerView.Adapter<V2HourItemSkusListAdapter.MyViewHolder> {

    /**
     * Used for inflation, the gray text color resource and the screen width.
     */
    Context context;
    HourItemHandler listener;
    /**
     * Rows are read from skus by index on every bind, and category and title feed the tracking
     * event. The adapter keeps no copy, so changes show up only when RecyclerView rebinds.
     */
    HourItemStore categoryData;

    /**
     * View types handed to RecyclerView. Only the header uses TYPE_HEADER; all sku rows share
     * TYPE_ITEM and differ by item_type instead.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Compared with GiftItem.item_type in bindItem and trackSkuClick to decide how a row is drawn.
     */
    private static final String TYPE_TITLE = "title";
    private static final String TYPE_SKU = "sku";
    private static final String TYPE_IMAGE = "image";
    private static final String TYPE_TITLE_IMG = "title_img";

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        // Stored before the insert is reported, so getItemCount already includes the extra header
        // row when RecyclerView asks.
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public View headerView;

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is an item; with one, only position 0 is the header.
        if (headerView == null) {
            return TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the given view as it is. The holder constructor skips field
        // binding for it, so its sku fields stay null and it must never reach bindItem.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new MyViewHolder(headerView);
        }
        View layout = createItemView();
        return new MyViewHolder(layout);
    }

    public void bindHolder(MyViewHolder holder, int position) {
        // pos comes from the holder's own position, not from the position argument, and is turned
        // into a sku index. Header rows return before pos is used.
        int pos = getViewType(holder);
        if (getItemViewType(position) == TYPE_HEADER) return;
        bindItem(holder, pos);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when it is set; for example, 5 skus with a header give 6
        // rows.
        return (headerView == null) ? getSkuCount() : getSkuCount() + 1;
    }

    // Index into the sku list, skipping the header row when present
    private int getViewType(MyViewHolder holder) {
        int layoutPosition = holder.getPosition();
        // For example, with a header, layout position 3 maps to sku index 2.
        return headerView == null ? layoutPosition : layoutPosition - 1;
    }

    public V2HourItemSkusListAdapter(Context context, HourItemHandler listener, HourItemStore categoryData) {
        this.context = context;
        this.listener = listener;
        this.categoryData = categoryData;
    }

    public View createItemView() {
        return View.inflate(context, R.layout.item_hour_item_sku, null);
    }

    /**
     * go is the sku index, already shifted past the header.
     */
    public void bindItem(MyViewHolder holder, int go) {
        GiftItem item = categoryData.skus.get(go);
        // Reset on every bind because holders are recycled; only title and top-image rows turn it
        // back on.
        holder.grayView.setVisibility(View.GONE);
        // Only the last row shows the blank spacer; for example, with 10 skus only index 9 gets
        // it.
        if (getSkuCount() - 1 == go) {
            holder.item_hour_item_title_view_blank.setVisibility(View.VISIBLE);
        } else {
            holder.item_hour_item_title_view_blank.setVisibility(View.GONE);
        }
        // Banner rows show their image only when sub_image is non-empty, and the title and product
        // sections stay hidden.
        if (item != null && TextUtils.equals(item.item_type, TYPE_IMAGE)) {
            if (TextUtils.isEmpty(item.sub_image)) {
                holder.title_view_image.setVisibility(View.GONE);
            } else {
                holder.title_view_image.setVisibility(View.VISIBLE);
                bindBannerImage(holder, item);
            }
            holder.title_view.setVisibility(View.GONE);
            holder.sku_view.setVisibility(View.GONE);
        } else if (item != null && TextUtils.equals(item.item_type, TYPE_TITLE)) {
            //标题
            holder.title_view_title.setText(item.sub_title);
            holder.title_view_title.setTextColor(ToastUtils2.getConfigColor("cate_title_color"));
            ImageLoaderUtil.displayImage(Global.getAppConfig().category2_left_img, holder.img_left);
            ImageLoaderUtil.displayImage(Global.getAppConfig().category2_right_img, holder.img_right);
            holder.title_view.setVisibility(View.VISIBLE);
            holder.sku_view.setVisibility(View.GONE);
            holder.title_view_image.setVisibility(View.GONE);
            holder.grayView.setVisibility(View.VISIBLE);
        } else if (item != null && TextUtils.equals(item.item_type, TYPE_TITLE_IMG)) {
            //////头部图片////////////////
            item.sub_image = item.img;
            item.sub_url = item.url;
            bindBannerImage(holder, item);
            holder.title_view.setVisibility(View.GONE);
            holder.sku_view.setVisibility(View.GONE);
            holder.title_view_image.setVisibility(View.VISIBLE);
            holder.grayView.setVisibility(View.VISIBLE);
        } else if (item != null && TextUtils.equals(item.item_type, TYPE_SKU)) {
            //商品
            holder.title_view.setVisibility(View.GONE);
            // Product rows reveal only the sku section.
            holder.sku_view.setVisibility(View.VISIBLE);
            holder.title_view_image.setVisibility(View.GONE);
        } else {
            //空
            holder.title_view.setVisibility(View.GONE);
            // Unknown types and null items hide all three sections.
            holder.sku_view.setVisibility(View.GONE);
            holder.title_view_image.setVisibility(View.GONE);
        }

        // Null items stop here. The product fields below are filled for every non-null row, even
        // rows whose sku section is hidden.
        if (item == null) return;
        // The promotion badge shows only when promote is nonzero and promote_img is non-empty.
        if (item.promote == 0) {
            holder.mRecomm_iv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(item.promote_img)) {
                holder.mRecomm_iv.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayImageWithGlide(item.promote_img, holder.mRecomm_iv);
            } else {
                holder.mRecomm_iv.setVisibility(View.GONE);
            }
        }

        ImageLoaderUtil.displayImage(item.image, holder.mAds_iv, R.drawable.default_goods_img_yixiaoshi);
        String mName = item.title;
        holder.mName_tv.setText(mName);
        holder.mPrices_tv.setText(ToastUtils2.formatPrice(item.vip_price));
        // mOldMoney_tv receives the spec text of this sku.
        holder.mOldMoney_tv.setText(categoryData.skus.get(go).spec);
        int gray_color = context.getResources().getColor(R.color.gray_text);
        // A num of zero or less grays the texts; otherwise each text takes its configured color.
        // The cart branches below may replace these colors.
        if (item.num <= 0) {
            holder.mName_tv.setTextColor(gray_color);
            holder.second_title.setTextColor(gray_color);
            holder.mOldMoney_tv.setTextColor(gray_color);
            holder.mTitle_tv.setTextColor(gray_color);
            holder.mPrices_tv.setTextColor(gray_color);
        } else {
            holder.mName_tv.setTextColor(ToastUtils2.getConfigColor("pro_title_color"));
            holder.second_title.setTextColor(ToastUtils2.getConfigColor("pro_title2_color"));
            holder.mOldMoney_tv.setTextColor(ToastUtils2.getConfigColor("pro_rule_color"));
            holder.mTitle_tv.setTextColor(ToastUtils2.getConfigColor("pro_price_color"));
            holder.mPrices_tv.setTextColor(ToastUtils2.getConfigColor("pro_price_color"));

        }

        holder.second_title.setText(categoryData.skus.get(go).pro_sub_title);

        /* 商品图标设置开始 */
        ArrayList<String> tag_ico_list = categoryData.skus.get(go).tag_ico_list;
        // Only the first tag icon is shown, and a null or empty list hides it.
        if (tag_ico_list != null && tag_ico_list.size() > 0) {
            ImageLoaderUtil.displayImage(tag_ico_list.get(0), holder.tag_ico_iv1);
            holder.tag_ico_iv1.setVisibility(View.VISIBLE);
        } else {
            holder.tag_ico_iv1.setVisibility(View.GONE);
        }

        /* 商品图标设置结束 */

        int num = item.goods_number;

        // A cart quantity of one or more shows the stepper with that count; otherwise the
        // first-add button shows.
        if (num >= 1) {
            holder.add_reduce_goods_total_view.setVisibility(View.VISIBLE);
            holder.add_good_for_first.setVisibility(View.GONE);
            holder.good_Num_tv.setText("" + num + "");
        } else {
            holder.add_reduce_goods_total_view.setVisibility(View.GONE);
            holder.add_good_for_first.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtil.displayImage(ToastUtils2.getConfigImage("highlight_reduce_cart"), holder.reduce_Num_iv, R.drawable.hour_sku_list_ico_reduce);
        ImageLoaderUtil.displayImage(ToastUtils2.getConfigImage("first_add_cart"), holder.add_good_for_first, R.drawable.hour_sku_list_ico_add_cart);
        ImageLoaderUtil.displayImage(ToastUtils2.getConfigImage("sell_out_icon"), holder.add_good_for_first_tv, R.drawable.hour_item_sku_add_first_no_img);
        // Limited items get the gray plus icon and never show the first-add button. When none are
        // in the cart, the sell-out image shows and the texts turn gray.
        if (CartUtils.isPurchaseLimited(item)) {

            ImageLoaderUtil.displayImage(ToastUtils2.getConfigImage("gray_add_cart"), holder.add_Num_iv, R.drawable.detail_fruit_number_add_gray_iv);
            holder.add_good_for_first.setVisibility(View.GONE);
            if (item.goods_number <= 0) {
                holder.add_good_for_first_tv.setVisibility(View.VISIBLE);
                holder.mName_tv.setTextColor(gray_color);
                holder.second_title.setTextColor(gray_color);
                holder.mOldMoney_tv.setTextColor(gray_color);
                holder.mTitle_tv.setTextColor(gray_color);
                holder.mPrices_tv.setTextColor(gray_color);
            } else {
                holder.add_good_for_first_tv.setVisibility(View.GONE);
            }

        } else {
            // Unlimited items hide the sell-out image. When none are in the cart, they get the
            // configured colors back, replacing any gray chosen from num above.
            ImageLoaderUtil.displayImage(ToastUtils2.getConfigImage("highlight_add_cart"), holder.add_Num_iv, R.drawable.hour_sku_list_ico_add);
            holder.add_good_for_first_tv.setVisibility(View.GONE);
            if (item.goods_number <= 0) {
                holder.mName_tv.setTextColor(ToastUtils2.getConfigColor("pro_title_color"));
                holder.second_title.setTextColor(ToastUtils2.getConfigColor("pro_title2_color"));
                holder.mOldMoney_tv.setTextColor(ToastUtils2.getConfigColor("pro_rule_color"));
                holder.mTitle_tv.setTextColor(ToastUtils2.getConfigColor("pro_price_color"));
                holder.mPrices_tv.setTextColor(ToastUtils2.getConfigColor("pro_price_color"));
            }

        }
        // Runs after the cart branches, so a num of zero or less shows the sell-out image and
        // hides the stepper whatever those branches chose.
        if (item.num <= 0) {
            holder.add_good_for_first_tv.setVisibility(View.VISIBLE);
            holder.add_reduce_goods_total_view.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, so a recycled holder reports this row's index and
        // item, not those of its previous row.
        holder.add_Num_iv_click.setOnClickListener(new SkuAddCartClickListener(this, holder, go, item));
        holder.add_good_for_first.setOnClickListener(new SkuItemClickListener(this, holder, go, item));
        holder.reduce_Num_iv_click.setOnClickListener(new SkuCartClickListener(this, go));
        holder.sku_view.setOnClickListener(new HourSkuClickListener(this, go));
        holder.title_view_image.setOnClickListener(new HourItemSkusClickListener(this, item));
    }

    private void bindBannerImage(final MyViewHolder holder, GiftItem item) {
        // Stretches the banner to the full screen width. With adjustViewBounds and a wrap_content
        // height, the height follows the image's aspect ratio.
        holder.title_view_image.setScaleType(ImageView.ScaleType.FIT_XY);
        int width = ToastUtils2.getScreenWidth(context);
        holder.title_view_image.setAdjustViewBounds(true);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.title_view_image.setLayoutParams(parms);
        holder.title_view_image.setMaxWidth(width);
        ImageLoaderUtil.displayImage(item.sub_image, holder.title_view_image, R.drawable.default_banner_img_ad);
    }

    /**
     * Returns the view's x and y in window coordinates as a two-element array.
     */
    int[] getViewLocation(ImageView view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    /**
     * Reports a click on the row at sku index position, with the page chosen by shop type.
     */
    void trackSkuClick(String eventLabel, int position) {
        String product_id = categoryData.skus.get(position).product_id;
        String title = categoryData.skus.get(position).title;
        String page_id = TrackingConstants.PAGE_0001;
        String category = TrackingConstants.ONE_HOUR_PRODUCT_LIST_PAGE;
        // For the banner mini button, the reported id is the row's sub_title_id instead of
        // product_id.
        if (TrackingConstants.BANNER_MINI_BUTTON.equals(eventLabel)) {
            product_id = categoryData.skus.get(position).sub_title_id;
        }
        int titleIndex = 0;
        int sectionStart = 0;
        // Scans the rows before the click for the last title; the section then starts at that
        // title's index plus its ad count. For example, a title at 4 with 2 ads and a click at 9
        // give sectionStart 6 and from_step "2,3".
        for (int i = 0; i < position; i++) {
            GiftItem item = categoryData.skus.get(i);
            if (TextUtils.equals(item.item_type, TYPE_TITLE)) {
                String sub_title_id = item.sub_title_id;
                String sub_title = item.sub_title;
                int ad_num = item.adList == null ? 0 : item.adList.size();
                titleIndex++;
                sectionStart = i + ad_num;
            }
        }

        String directory;
        String from_page = categoryData.category;
        directory = categoryData.title;
        // When no title comes before the row, sectionStart stays 0 and the step is the plain
        // index.
        String from_step = "2," + (position - sectionStart);
        String event_type = TrackingConstants.CLICK_EVENT;

        // When shop info exists and its one-hour flag is false, the event goes under the next-day
        // page and category instead.
        if (Global.getShopInfo() != null && !Global.getShopInfo().shop_1h) {
            page_id = TrackingConstants.PAGE_0003;
            category = TrackingConstants.NEXT_DAY_PRODUCT_LIST_PAGE;
        }
        TrackingManager.reportEvent(page_id, category, from_page, directory, from_step, product_id, title, eventLabel, event_type);
    }

    public int getSkuCount() {
        // Returns zero when the store or its list is null or empty, so the adapter can be created
        // before data arrives.
        return categoryData != null && categoryData.skus != null && categoryData.skus.size() > 0 ? categoryData.skus.size() : 0;
    }

    /**
     * Holds one row's views; the generated ViewBinder fills the annotated fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_hour_item_sku_gridview)
        RelativeLayout totalview;

        @Bind(R.id.item_hour_item_sku_one_recomm_iv)
        ImageView mRecomm_iv;

        @Bind(R.id.item_hour_item_sku_one_number_reduce_iv_click)
        RelativeLayout reduce_Num_iv_click;

        @Bind(R.id.item_hour_item_sku_one_number_add_iv_click)
        RelativeLayout add_Num_iv_click;

        @Bind(R.id.item_hour_item_sku_one_number_reduce_iv)
        ImageView reduce_Num_iv;

        @Bind(R.id.item_hour_item_sku_one_number_add_iv)
        ImageView add_Num_iv;

        @Bind(R.id.item_hour_item_sku_one_ads_iv)
        ImageView mAds_iv;

        @Bind(R.id.item_hour_item_sku_one_number_tv)
        TextView good_Num_tv;

        @Bind(R.id.item_hour_item_sku_one_name_tv)
        TextView mName_tv;

        @Bind(R.id.item_hour_item_sku_title_tv)
        TextView mTitle_tv;

        @Bind(R.id.item_hour_item_sku_prices_tv)
        TextView mPrices_tv;

        @Bind(R.id.item_hour_item_sku_one_old_money_tv)
        TextView mOldMoney_tv;

        @Bind(R.id.item_hour_item_sku_second_title_tv)
        TextView second_title;

        @Bind(R.id.item_hour_item_sku_view)
        LinearLayout sku_view;

        @Bind(R.id.item_hour_item_sku_add_for_first)
        ImageView add_good_for_first;

        @Bind(R.id.item_hour_item_sku_add_for_first_iv)
        ImageView add_good_for_first_tv;

        @Bind(R.id.item_hour_item_sku_add_reduce_view)
        LinearLayout add_reduce_goods_total_view;

        @Bind(R.id.item_hour_item_sku_one_butn_lin)
        LinearLayout item_hour_item_sku_one_butn_lin;

        @Bind(R.id.item_hour_item_title_view)
        LinearLayout title_view;

        @Bind(R.id.item_hour_item_title_view_img_left)
        ImageView img_left;

        @Bind(R.id.item_hour_item_title_view_img_right)
        ImageView img_right;

        @Bind(R.id.item_hour_item_title_view_title)
        TextView title_view_title;

        @Bind(R.id.item_hour_item_title_view_blank)
        TextView item_hour_item_title_view_blank;

        @Bind(R.id.item_hour_item_title_view_image)
        ImageView title_view_image;

        @Bind(R.id.item_hour_item_gray)
        View grayView;

        @Bind(R.id.item_hour_item_sku_tag_ico_list)
        LinearLayout tag_ico_list;

        @Bind(R.id.item_hour_item_sku_tag_ico_iv1)
        ImageView tag_ico_iv1;

        public MyViewHolder(View view) {
            super(view);
            // Field binding is skipped for the header view, so header holders keep every field
            // null.
            if (view != headerView)
                ButterKnife.bind(this, view);
        }

    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Delegates to bindHolder, which uses i only for the header check.
        bindHolder(myViewHolder, i);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Delegates to createHolder; i is the view type from getItemViewType.
        return createHolder(viewGroup, i);
    }

}
