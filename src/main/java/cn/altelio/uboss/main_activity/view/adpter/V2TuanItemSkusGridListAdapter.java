/*
 * Shows group-buy items in a RecyclerView grid, with an optional header view and an optional
 * footer view placed ahead of the data rows. Item count, view type and data index all branch on
 * which of the two views is set: the header takes adapter position 0, the footer takes 0 or 1, and
 * data rows follow. bindItemAt skips the extra views and subtracts their count before fillTuanItem
 * reads the item list, sizes and fills the cell, and attaches a TuanGridItemClickListener.
 * reportItemClick sends a tracking event whose page and category fields depend on which
 * constructor built the adapter.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import cn.altelio.uboss.main_activity.cart.TuanStore;
import cn.altelio.uboss.pt.bean.PtTuanItem;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import java.util.List;

public class V2TuanItemSkusGridListAdapter extends RecyclerView.Adapter{


	/**
	 * View-type codes returned by getItemViewType and checked in newViewHolder and bindItemAt.
	 */
	private final static int TYPE_HEADER = 0;
	private final static int TYPE_FOOTER = 1;
	private final static int TYPE_NORMAL = 2;


	private static final String TUAN_TYPE = "TUAN";
	private static final String BRAND_TYPE = "BRAND";

	Context context;
    private LayoutInflater inflater;
	/**
	 * Set only by the store constructor; reportItemClick reads its category only when categoryKey
	 * is empty.
	 */
	private TuanStore tuanInfo;
	List<PtTuanItem> items;

	/**
	 * These stay empty unless the category constructor sets them; a non-empty key switches
	 * reportItemClick to the subcategory page.
	 */
	private String categoryKey = "";
	private String categoryTitle = "";

	/**
	 * Each non-null view adds one row ahead of the data, and its holder is never bound by
	 * ButterKnife.
	 */
	public View headerView;
	public View footerView;

	//RecyclerView.Adapter

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		MyViewHolder holder = (MyViewHolder)viewHolder;
		bindItemAt(holder,position);
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newViewHolder(parent, viewType);
	}

	/**
	 * The header always occupies position 0, so the insertion is announced there.
	 */
	public void setHeaderView(View view) {
		headerView = view;
		notifyItemInserted(0);
	}

	public View getHeaderView(){
		return headerView;
	}

	/**
	 * The footer sits at 0 with no header and at 1 after one, matching getItemViewType.
	 */
	public void setFooterView(View view) {
		footerView = view;
		notifyItemInserted(headerView == null ? 0 : 1);
	}

	public View getFooterView(){
		return footerView;
	}

	/**
	 * With both views set, 0 is the header, 1 the footer and 2 onward are items; with only one
	 * set, just position 0 is special.
	 */
	@Override
	public int getItemViewType(int position) {

		int type = TYPE_NORMAL;

		if (headerView != null || footerView != null) {

			if (headerView != null && footerView == null && position == 0) {
				type = TYPE_HEADER;
			} else if (headerView == null && footerView != null && position == 0) {
				type = TYPE_FOOTER;
			} else if (headerView != null && footerView != null && position == 0) {
				type =  TYPE_HEADER;
			} else if (headerView != null && footerView != null && position == 1) {
				type =  TYPE_FOOTER;
			}
		}
		return type;
	}

	/**
	 * Header and footer holders wrap the views the caller supplied; every other type gets a
	 * freshly inflated grid cell.
	 */
	public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
		MyViewHolder holder;

		if (headerView != null && viewType == TYPE_HEADER) {
			holder = new MyViewHolder(headerView);
		} else if (footerView != null && viewType == TYPE_FOOTER) {
			holder = new MyViewHolder(footerView);
		} else {
			holder = new MyViewHolder(createItemView());
		}

		return holder;
	}

	/**
	 * Header and footer holders have null view fields, so they must return here before
	 * fillTuanItem touches them.
	 */
	public void bindItemAt(MyViewHolder holder, final int pos) {

		int type = getItemViewType(pos);
		if (type == TYPE_HEADER || type == TYPE_FOOTER) {
			return;
		}

		final int dataPosition = getDataPosition(holder);

		fillTuanItem(holder,dataPosition);

	}

	/**
	 * Data count plus one for each non-null extra view; for example 10 items with both views set
	 * gives 12 rows.
	 */
	@Override
	public int getItemCount() {
		int count = 0;

		if (headerView == null && footerView == null) {
			count = getDataCount();
		} else if (headerView != null && footerView == null) {
			count = getDataCount() + 1;
		} else if (headerView == null && footerView != null) {
			count = getDataCount() + 1;
		} else if (headerView != null && footerView != null) {
			count = getDataCount() + 2;
		}
		return count;
	}

	/**
	 * Installs TuanGridSpanSizeLookup only if the RecyclerView already has a GridLayoutManager
	 * when the adapter attaches; any other layout manager is left as is.
	 */
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
			gridLayoutManager.setSpanSizeLookup(new TuanGridSpanSizeLookup(this, gridLayoutManager));
		}
	}


	/**
	 * 去掉头尾视图后换算数据位置
	 *
	 * @param holder MyViewHolder
	 * @return position 位置
	 */
	private int getDataPosition(MyViewHolder holder) {
		// Subtracts one per non-null extra view; with both set, adapter position 2 maps to item 0.
		// A null items list is not checked here.
		int position = holder.getPosition();

		if (headerView == null && footerView == null) {
			position = holder.getPosition();
		} else if (headerView != null && footerView == null) {
			position = holder.getPosition() - 1;
		} else if (headerView == null && footerView != null) {
			position = holder.getPosition() - 1;
		} else if (headerView != null && footerView != null) {
			position = holder.getPosition() - 2;
		}

		return position;
	}

	public int getDataCount() {
		return null == items ? 0 : items.size();
	}



	/**
	 * Takes the item list from the store; categoryKey stays empty, so clicks report as the
	 * product-list page.
	 */
	public V2TuanItemSkusGridListAdapter(Context context, TuanStore tuanStore) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		tuanInfo = tuanStore;
		items = tuanInfo.getTuanlistdata();
	}

	/**
	 * tuanInfo stays null here, so reportItemClick takes its category fields from the key and
	 * title given.
	 */
	public V2TuanItemSkusGridListAdapter(Context context, List<PtTuanItem> items, String categoryKey, String categoryTitle) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items = items;
		this.categoryKey = categoryKey;
		this.categoryTitle = categoryTitle;
	}

	public View createItemView(){
		return inflater.inflate(R.layout.pt_item_pintuan_grid, null);
	}
	public void fillTuanItem(final MyViewHolder holder, final int position) {

		View view = null;
		final PtTuanItem item = items.get(position);

		// The image is half as tall as the screen is wide: a 1080 px wide screen gives a 540 px
		// tall image.
		int width = ToastUtils2.getScreenWidth(context);
		int height = 1 * width / 2;
		holder.image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		// A null type is treated as TUAN. Items of any other type are hidden and get no click
		// listener here.
		if (TUAN_TYPE.equals(item.type) || item.type == null) {
			holder.item_pintuan.setVisibility(View.VISIBLE);
			int padding = DisplayUtils.dpToPx(context, 2f);
			int paddingBottom = DisplayUtils.dpToPx(context, 4f);
			// Even and odd data positions pad on opposite sides, even ones 2dp on the right and
			// odd ones 2dp on the left, each with 4dp below.
			if (position % 2 == 0) {
				holder.item_pintuan.setPadding(0, 0, padding, paddingBottom);
			} else {
				holder.item_pintuan.setPadding(padding, 0, 0, paddingBottom);
			}
			if (item.promote) {
				holder.promote_img.setVisibility(View.VISIBLE);
				ImageLoaderUtil.displayImageWithGlide(item.promote_img, holder.promote_img);

			} else {
				holder.promote_img.setVisibility(View.GONE);
			}

			// 有类型时优先用第二张图
			String image = "";
			// A null type uses only the first image; with no images an empty path goes to
			// displayImage along with the default placeholder.
			if (item.type != null && item.image.size() > 1) {
				image = item.image.get(1);
			} else if (item.image.size() > 0){
				image = item.image.get(0);
			}
			ImageLoaderUtil.displayImage(image, holder.image, R.drawable.default_goods_img_pintuan);
			if (item.sale_out) {
				holder.sold_out.setVisibility(View.VISIBLE);
			} else {
				holder.sold_out.setVisibility(View.GONE);
			}
			holder.title.setText(item.title);
			holder.title.setTextColor(ToastUtils2.getColorByKey("pro_title_color"));
			holder.tuan_price.setText(ToastUtils2.formatPrice(item.tuan_price));
			holder.tuan_price_tag.setTextColor(ToastUtils2.getColorByKey("pro_price_color"));
			holder.tuan_price.setTextColor(ToastUtils2.getColorByKey("pro_price_color"));
			// The prefix means sold, followed by the sales count.
			holder.volume.setText("已售" + item.volume);



			view = holder.item_pintuan;
		} else {
			holder.item_pintuan.setVisibility(View.GONE);
			holder.item_pintuan.setOnClickListener(null);
		}

		if (view != null) {
			// The listener receives the data position rather than the adapter position, so it
			// indexes straight into items.
			view.setOnClickListener(new TuanGridItemClickListener(this, position));
		}
	}

	void reportItemClick(int position) {

		String itemProductId = items.get(position).product_id;
		String itemTitle = items.get(position).title;
		String categoryCode = "";
		String categoryName = "";
		// Rank is 1-based: data position 0 is reported as "1".
		String categoryPosition = (position + 1)+"";
		String productId = "";
		String productName = "";
		String areaId = TrackingConstants.PRODUCT_DETAIL_BUTTON;
		String eventId = TrackingConstants.CLICK_EVENT;
		String pageId,pageDesc;
		// Category listings report the key and title with empty product fields; otherwise the
		// store's category, when a store exists, is sent together with this item's id and title.
		if (!categoryKey.isEmpty()) {
			pageId = TrackingConstants.PAGE_0036;
			pageDesc = TrackingConstants.BARGAIN_SUBCATEGORY_PAGE;

			categoryCode = categoryKey;
			categoryName = categoryTitle;
		} else {
			pageId = TrackingConstants.PAGE_0005;
			pageDesc = TrackingConstants.BARGAIN_PRODUCT_LIST_PAGE;

			if (tuanInfo != null){
				categoryCode = tuanInfo.getPt_category().key;
				categoryName = tuanInfo.getPt_category().title;
			}
			productId = itemProductId;
			productName = itemTitle;
		}

		TrackingManager.reportEvent(pageId, pageDesc, categoryCode, categoryName, categoryPosition, productId, productName, areaId, eventId);
	}


	/**
	 * Holds one grid cell's views; in header and footer holders all of these fields remain null.
	 */
	public class MyViewHolder extends RecyclerView.ViewHolder{


		@Bind(R.id.pt_item_pintuan_ll)
		LinearLayout item_pintuan;
		@Bind(R.id.pt_item_image_iv)
		ImageView image;
		@Bind(R.id.pt_item_promote_img_iv)
		ImageView promote_img;
		@Bind(R.id.pt_item_title_tv)
		TextView title;
		@Bind(R.id.pt_item_sold_out_tv)
		TextView sold_out;
		@Bind(R.id.pt_item_tuan_price_tag_tv)
		TextView tuan_price_tag;
		@Bind(R.id.pt_item_tuan_price_tv)
		TextView tuan_price;
		@Bind(R.id.pt_item_volume_tv)
		TextView volume;


		public MyViewHolder(View itemView) {
			super(itemView);
			// Header and footer views are wrapped without binding, which is why bindItemAt must
			// skip them.
			if (itemView != headerView && itemView != footerView) {
				ButterKnife.bind(this, itemView);
			}
		}
	}

}
