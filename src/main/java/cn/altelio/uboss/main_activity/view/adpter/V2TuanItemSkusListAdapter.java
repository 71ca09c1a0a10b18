/*
 * Displays a list of group-buy items in a RecyclerView, with an optional header view and footer
 * view placed ahead of the data rows. Each data row is bound in one of two ways: a BRAND item that
 * has products becomes a brand image beside a grid of its products, built with PtBrandAdapter; a
 * TUAN item becomes a single card with price, sales and an open-group button. Listeners are
 * created per data position and call back into this adapter. Those clicks, and selections in the
 * brand grid, report analytics through reportClickWithIndex. loadPintuanData starts a checkout
 * request whose results go to a handler owned by this adapter.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.cart.TuanStore;
import cn.altelio.uboss.pt.adapter.PtBrandAdapter;
import cn.altelio.uboss.pt.bean.PtTuanItem;
import cn.altelio.uboss.pt.presenter.PtCheckoutPresenter;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import java.util.List;

public class V2TuanItemSkusListAdapter extends RecyclerView.Adapter<V2TuanItemSkusListAdapter.MyViewHolder> {
    /**
     * Both extra views sit before the data: the header at 0 and the footer right after it, or at 0
     * when there is no header. Every other position is a data row.
     */
    private static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_HEADER = 0;
    /**
     * These strings are compared with PtTuanItem.type to choose the row layout, and with pt_type
     * to choose the button text.
     */
    private static final String TYPE_ONEKEY = "ONEKEY";
    private static final String TYPE_TUAN = "TUAN";
    private static final String TYPE_BRAND = "BRAND";
    /**
     * Whether these are null shifts every data position. getItemViewType, getItemCount and
     * adjustedPosition all branch on the same four null combinations, so they must stay in step.
     */
    public View headerView, footerView;
    Context context;
    /**
     * The list is read once from the TuanStore in the constructor. getDataCount treats null as
     * zero rows.
     */
    List<PtTuanItem> items;
    String categoryId;
    String categoryName;
    PtBrandAdapter gridAdapter;
    private LayoutInflater inflater;
    private TuanStore tuanData;
    public V2TuanItemSkusListAdapter(Context context, TuanStore mData) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.tuanData = mData;
        items = this.tuanData.getTuanlistdata();
    }

    /**
     * Set by loadPintuanData and sent as a string parameter of the checkout request.
     */
    int clickPosition;

    @Override
    public int getItemViewType(int position) {
        int result = VIEW_TYPE_ITEM;
        if (headerView == null && footerView == null) return result;
        if (headerView != null && footerView == null && position == 0) {
            result = VIEW_TYPE_HEADER;
        } else if (headerView == null && footerView != null && position == 0) {
            result = VIEW_TYPE_FOOTER;
        } else if (headerView != null && footerView != null && position == 0) {
            result = VIEW_TYPE_HEADER;
        } else if (headerView != null && footerView != null && position == 1) {
            result = VIEW_TYPE_FOOTER;
        }
        return result;
    }

    /**
     * Announces one row inserted at 0, matching the extra count that getItemCount adds for a
     * header.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The footer row is announced at 1 when a header exists and at 0 otherwise, the same
        // places getItemViewType reports it.
        notifyItemInserted(headerView == null ? 0 : 1);
    }

    public View getFooterView() {
        return footerView;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    /**
     * Header and footer holders wrap the supplied views as they are. Only item rows inflate
     * pt_item_pintuan and receive ButterKnife binding.
     */
    public MyViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType)
    {
        if (headerView != null && viewType == VIEW_TYPE_HEADER) {
            return new MyViewHolder(headerView);
        } else if (footerView != null && viewType == VIEW_TYPE_FOOTER) {
            return new MyViewHolder(footerView);
        }
        return new MyViewHolder(inflateItemView());
    }
    public View inflateItemView() {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied.
        return inflater.inflate(R.layout.pt_item_pintuan, null);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int index) {
        bindHolderAt(viewHolder,index);
    }

     /**
      * Header and footer rows need no binding. A data row is bound with its holder position minus
      * the number of leading extra rows.
      */
     public void bindHolderAt(MyViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
             return;
        }else if (getItemViewType(position) == VIEW_TYPE_FOOTER) {
             return;
         }
        bindTuanItem(holder,adjustedPosition(holder));
    }

    @Override
    public int getItemCount() {
        if (headerView == null && footerView == null) {
            return getDataCount();
        } else if (headerView != null && footerView == null) {
            return getDataCount() + 1;
        } else if (headerView == null && footerView != null) {
            return getDataCount() + 1;
        } else if (headerView != null && footerView != null) {
            return getDataCount() + 2;
        }
        return getDataCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new TuanSpanSizeLookup(this,gridLayoutManager));
        }
    }

    /**
     * Example: with a header and a footer, holder position 2 maps to item 0. With neither, the
     * position is used unchanged.
     */
    private int adjustedPosition(MyViewHolder holder) {
        int adjustPosition = holder.getPosition();
        if (headerView == null && footerView == null) {
            return adjustPosition;
        } else if (headerView != null && footerView == null) {
            adjustPosition = adjustPosition - 1;
        } else if (headerView == null && footerView != null) {
            adjustPosition = adjustPosition - 1;
        } else if (headerView != null && footerView != null) {
            adjustPosition = adjustPosition - 2;
        }
        return adjustPosition;
    }
    public void bindTuanItem(MyViewHolder holder, int position) {
        PtTuanItem tuanData = items.get(position);
        // Both sections start hidden because holders are recycled and may still show the previous
        // item's section.
        holder.pt_item_horizonta_list_ll.setVisibility(View.GONE);
        holder.item_pintuan.setVisibility(View.GONE);
        // A BRAND item with an empty product_list fails this test and also fails the TUAN test, so
        // its row stays fully hidden.
        if (TYPE_BRAND.equals(tuanData.type) && tuanData.product_list.size() > 0) {
            holder.pt_item_horizonta_list_ll.setVisibility(View.VISIBLE);
            setupBrandGrid(tuanData, items.get(position).title, holder.hListView,position);
            ImageLoaderUtil.displayImage(tuanData.brand_image, holder.brand_image, R.drawable.default_goods_img_pintuan);
            holder.brand_image.setOnClickListener(new BrandTuanClickListener(this, position));
        } else if (TYPE_TUAN.equals(tuanData.type)) {
            holder.item_pintuan.setVisibility(View.VISIBLE);
            if (tuanData.promote) {
                holder.promote_img.setVisibility(View.VISIBLE);
                ImageLoaderUtil.displayImageWithGlide(tuanData.promote_img, holder.promote_img);
            } else {
                holder.promote_img.setVisibility(View.GONE);
            }
            List<String> tuanImageList = tuanData.image;
            int size = tuanImageList.size();
            if (size > 0) {
                // With three or more images the third one is shown, otherwise the first. For
                // example, 2 images show index 0. An empty list leaves the recycled image in
                // place.
                String url = size >= 3 ? tuanImageList.get(2) : tuanImageList.get(0);
                ImageLoaderUtil.displayImage(url, holder.image, R.drawable.default_goods_img_pintuan);
            }
            holder.title.setText(tuanData.title);
            holder.title.setTextColor(ToastUtils2.getColorByKey("pro_title_color"));
            holder.desc.setText(tuanData.title2);
            holder.desc.setTextColor(ToastUtils2.getColorByKey("pro_title2_color"));
            holder.tuan_price.setText(ToastUtils2.formatPrice(tuanData.tuan_price));
            holder.tuan_price_tag.setTextColor(ToastUtils2.getColorByKey("pro_price_color"));
            holder.tuan_price.setTextColor(ToastUtils2.getColorByKey("pro_price_color"));

            // Builds the rounded background for the open-group button: bg_color when the item is
            // sold out; otherwise open_tuan_color from the app config, falling back to
            // subject_color when the config, its color_dict or that key is missing.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(10);
            if (tuanData.sale_out) {
                //显示售罄按钮
                holder.sold_out.setVisibility(View.VISIBLE);
                drawable.setColor(ContextCompat.getColor(context, R.color.bg_color));
            } else {
                //隐藏售罄按钮
                holder.sold_out.setVisibility(View.GONE);
                if (Global.getAppConfig() != null && Global.getAppConfig().color_dict != null && Global.getAppConfig().color_dict.get("open_tuan_color") != null) {
                    drawable.setColor(ToastUtils2.parseColor(Global.getAppConfig().color_dict.get("open_tuan_color")));
                } else {
                    drawable.setColor(ContextCompat.getColor(context, R.color.subject_color));
                }
            }
            holder.to_tuan.setBackground(drawable);
            holder.to_tuan.setOnClickListener(new PtOrderClickListener(this,position));

            //按钮文字
            if (TYPE_ONEKEY.equals(tuanData.pt_type)) {
                // ONEKEY shows a buy-now label. TUAN shows the group size followed by an
                // open-group label, for example 3 for tuan_size 3. Any other pt_type keeps the
                // text left by the recycled view.
                holder.to_tuan.setText("立即购买 >");
            } else if (TYPE_TUAN.equals(tuanData.pt_type)) {
                holder.to_tuan.setText(tuanData.tuan_size + "人团 开团 >");
            }

            holder.volume.setText("已售" + tuanData.volume);
            // Each bind creates new listeners that capture the data position, so rows that shift
            // get listeners with their new index on the next bind.
            holder.item_pintuan.setOnClickListener(new TuanItemClickListener(this,position));
        }
    }
    /**
     * An inner class, so its constructor can compare against the adapter's headerView and
     * footerView. Those views skip ButterKnife binding, and their holder fields stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pt_item_pintuan_ll)
        LinearLayout item_pintuan;
        @Bind(R.id.pt_item_image_iv)
        ImageView image;
        @Bind(R.id.pt_item_promote_img_iv)
        ImageView promote_img;
        @Bind(R.id.pt_item_title_tv)
        TextView title;
        @Bind(R.id.pt_item_desc_tv)
        TextView desc;
        @Bind(R.id.pt_item_sold_out_tv)
        TextView sold_out;
        @Bind(R.id.pt_item_tuan_price_tag_tv)
        TextView tuan_price_tag;
        @Bind(R.id.pt_item_tuan_price_tv)
        TextView tuan_price;
        @Bind(R.id.pt_item_volume_tv)
        TextView volume;
        @Bind(R.id.pt_item_to_tuan_tv)
        TextView to_tuan;
        @Bind(R.id.pt_item_horizonta_list_ll)
        LinearLayout pt_item_horizonta_list_ll;
        @Bind(R.id.pt_item_horizonta_list_image_iv)
        ImageView brand_image;
        @Bind(R.id.horizon_listview)
        GridView hListView;

        public MyViewHolder(View view) {
            super(view);
            if (view != headerView && view != footerView) {
                ButterKnife.bind(this, view);
            }
         }

    }
    /**
     * Stores the position and the section arguments, then starts a checkout request whose results
     * reach handler. The location id is an empty string when there is no location data.
     */
    public void loadPintuanData(String regionid, String first_section_id, String second_section_id, int position) {
        this.clickPosition = position;
        this.categoryName = first_section_id;
        this.categoryId = regionid;
        new PtCheckoutPresenter(context, handler)   //获取拼团数据
                .setParamsAndCheckout("", Global.getRegionId(), Global.getLocationData() != null ? Global.getLocationData().id : "",
                        regionid, first_section_id, "1", second_section_id, clickPosition + "", true, "1");
    }

    /**
     * A static entry point for listeners. It passes 0 as the inner index, which
     * reportClickWithIndex uses only for the two album button ids.
     */
    static void trackClick(V2TuanItemSkusListAdapter adapter, int index, String action, String areaId, String areaType) {
        adapter.reportClickWithIndex(index, action, areaId, areaType, 0);
    }

    /**
     * index selects the list item and index2 a product inside its product_list; both are reported
     * one-based. For example, ALBUM_PRODUCT_BUTTON with index 2 and index2 0 reports areaType
     * followed by ",1" plus the id and title of product_list[0]. ALBUM_PICTURE_BUTTON reports the
     * item's brand_id with the item's title.
     */
    final void reportClickWithIndex(int index, String action, String areaId, String areaType, int index2) {
        String pageId = TrackingConstants.PAGE_0005;
        String pageType = TrackingConstants.BARGAIN_PRODUCT_LIST_PAGE;
        String sectionId = tuanData.getPt_category().key;
        String sectionName = tuanData.getPt_category().title;
        String areaIndex = areaType + "," + (index + 1);
        String productId = items.get(index).product_id;
        String productName = items.get(index).title;
        if (TrackingConstants.ALBUM_PRODUCT_BUTTON.equals(areaId) || TrackingConstants.ALBUM_PICTURE_BUTTON.equals(areaId)) {
            areaIndex = areaType + "," + (index2 + 1);
        }
        if (TrackingConstants.ALBUM_PRODUCT_BUTTON.equals(areaId)) {
            productId = items.get(index).product_list.get(index2).product_id;
            productName = items.get(index).product_list.get(index2).title;
        } else if (TrackingConstants.ALBUM_PICTURE_BUTTON.equals(areaId)) {
            productId = items.get(index).brand_id;
        }
        TrackingManager.reportEvent(pageId, pageType, sectionId, sectionName
                , areaIndex, productId, productName, areaId, action);
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }
    private void setupBrandGrid(PtTuanItem tuanData, String title, GridView hListView,int index) {
        // Gives one more column than there are products, each 114 dp of grid width. For example, 4
        // products give 5 columns and 570 dp, multiplied by the density scale. An empty or null
        // list gives zero width.
        int columnCount = 0;
        if (tuanData.product_list != null && tuanData.product_list.size() > 0) {
            columnCount = tuanData.product_list.size() + 1;
        }
        float density = ToastUtils2.getDensityScale(context);
        int gridWidth = columnCount * 114;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (gridWidth * density), ViewGroup.LayoutParams.MATCH_PARENT);
        hListView.setLayoutParams(params);
        // Columns are 110 dp with NO_STRETCH, so the grid keeps its computed width;
        // setHorizontalSpacing takes pixels, not dp.
        int columnWidth = 110;
        int strethMode = (int) (columnWidth * density);
        hListView.setColumnWidth(strethMode);
        hListView.setHorizontalSpacing(5);
        hListView.setStretchMode(GridView.NO_STRETCH);
        hListView.setNumColumns(columnCount);
        // A new PtBrandAdapter replaces gridAdapter on every bind. Its selection callback carries
        // this row's data index so reports can find the item.
        gridAdapter = new PtBrandAdapter(context.getApplicationContext(), tuanData, title);
        hListView.setAdapter(gridAdapter);
        gridAdapter.setListener(new TuanSkuSelectCallback(this, index));
    }
    /**
     * Created together with the adapter instance. It receives the checkout results from the
     * presenter started in loadPintuanData.
     */
    private Handler handler = new CheckoutHandler(this);
}
