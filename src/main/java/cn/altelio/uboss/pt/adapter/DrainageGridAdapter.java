/*
 * Grid adapter that shows group-buy products, one TuanProduct per cell. setItems copies the given
 * list into the adapter's own list and refreshes. getView inflates a cell once and caches its
 * views in a DrainageViewHolder stored as the view tag. On every call it rebinds the image,
 * promotion badge, title, sold count and group price from the item at that position.
 */
package cn.altelio.uboss.pt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.pt.bean.TuanProduct;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class DrainageGridAdapter extends BaseAdapter {

	/**
	 * setItems replaces this list's contents, not the reference, so later edits to the caller's
	 * list have no effect until setItems runs again.
	 */
	private List<TuanProduct> items = new ArrayList<TuanProduct>();
	private Context context;
	private LayoutInflater inflater;

	public DrainageGridAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		DrainageViewHolder holder;
		if (view == null) {
			holder = new DrainageViewHolder();
			view = inflater.inflate(R.layout.item_pt_drainage_gridview, null);
			holder.productImage = (ImageView) view.findViewById(R.id.item_pt_drainage_gridview_iv);
			// Image height is fixed once per inflated cell as half the screen width minus 40,
			// times 3/4; a 1080-pixel screen gives 500 and then 375. Recycled cells keep this
			// height.
			int layoutWidth = ToastUtils2.getScreenWidth(context) / 2 - 40;
			int layoutHeight = layoutWidth * 3 / 4;
			holder.productImage.getLayoutParams().height = layoutHeight;
			holder.promoteImage = (ImageView) view.findViewById(R.id.item_pt_drainage_promote_img_iv);
			holder.nameText = (TextView) view.findViewById(R.id.item_pt_drainage_gridview_name_tv);
			holder.sizeText = (TextView) view.findViewById(R.id.item_pt_drainage_gridview_size_tv);
			holder.priceText = (TextView) view.findViewById(R.id.item_pt_drainage_gridview_money_tv);
			view.setTag(holder);
		} else {
			holder = (DrainageViewHolder) view.getTag();
		}
		// Uses the second image when there are two or more, otherwise the only one; an empty list
		// leaves the URL as an empty string.
		ArrayList<String> image = items.get(i).image;
		String imgUrl = "";
		if (image.size() > 1) {
			imgUrl = image.get(1);
		} else if (image.size() == 1){
			imgUrl = image.get(0);
		}
		ImageLoaderUtil.displayImage(imgUrl, holder.productImage, R.drawable.default_goods_img_yixiaoshi);

		// Visibility is set in both branches because a recycled cell may still show the previous
		// item's badge.
		if (items.get(i).promote) {
			holder.promoteImage.setVisibility(View.VISIBLE);
			ImageLoaderUtil.displayImageWithGlide(items.get(i).promote_img, holder.promoteImage);
		} else {
			holder.promoteImage.setVisibility(View.GONE);
		}
		holder.nameText.setText(items.get(i).title);
		holder.sizeText.setText(items.get(i).volume + "已售");
		holder.priceText.setText(items.get(i).tuan_price);
		return view;
	}

	public void setItems(List<TuanProduct> items) {
		this.items.clear();
		// A null list just empties the grid.
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}
	class DrainageViewHolder {
		ImageView productImage;
		ImageView promoteImage;
		TextView nameText;
		TextView sizeText;
		TextView priceText;
	}
}
