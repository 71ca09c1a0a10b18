/*
 * Shows review photos in at most four cells. When there are more than four URLs, the fourth cell
 * shows an ellipsis image instead of a photo. getCount sets the hasMore flag that getView reads,
 * so drawing relies on getCount having run since the URL list last changed.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.altelio.uboss.R;

import java.util.ArrayList;

import cn.altelio.uboss.utils.ImageLoaderUtil;

/**
 * 评价图片适配器，最多显示4格，图片更多时第4格显示省略图
 */
public class EvaluateImgAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater = null;
	private ArrayList<String> imageUrls;
	/**
	 * Written by getCount and read by getView. It is true only while the list holds more than
	 * MAX_VISIBLE_IMAGES entries.
	 */
	private boolean hasMore = false;
	private static final int MAX_VISIBLE_IMAGES = 4;

	public EvaluateImgAdapter(Context context, ArrayList<String> imageUrls) {
		super();
		this.context = context;
		this.imageUrls = imageUrls;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// For example, 6 URLs give a count of 4 and set hasMore to true, while 3 URLs give a count
		// of 3 and set it to false. A null list gives 0.
		hasMore = false;
		int count = 0;
		if (imageUrls != null) {
			if (imageUrls.size() > MAX_VISIBLE_IMAGES) {
				hasMore = true;
				count = MAX_VISIBLE_IMAGES;
			} else {
				count = imageUrls.size();
			}
		}
		return count;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EvaluateImgViewHolder holder = null;
		if (convertView == null) {
			holder = new EvaluateImgViewHolder();
			convertView = inflater.inflate(
					R.layout.evaluate_dialog_imgs_layout, null);
			holder.goodImgIv = (ImageView) convertView
					.findViewById(R.id.evaluate_dialog_goodimg_iv);
			holder.dianIv = (ImageView) convertView
					.findViewById(R.id.evaluate_dialog_goodimg_dian_iv);
			convertView.setTag(holder);
		} else {
			holder = (EvaluateImgViewHolder) convertView.getTag();
		}
		// Index 3 is the last visible cell (MAX_VISIBLE_IMAGES - 1), so it is swapped for the
		// ellipsis image only when more images exist.
		if(position == 3 && hasMore){
			holder.goodImgIv.setVisibility(View.GONE);
			holder.dianIv.setVisibility(View.VISIBLE);
		}else{
			holder.goodImgIv.setVisibility(View.VISIBLE);
			holder.dianIv.setVisibility(View.GONE);
			// The default goods drawable is passed to the loader as the fallback image for the
			// cell.
			ImageLoaderUtil.displayImage(imageUrls.get(position),
					holder.goodImgIv, R.drawable.default_goods_img_pintuan_detail);
		}
		return convertView;
	}

	class EvaluateImgViewHolder {
		ImageView goodImgIv;
		ImageView dianIv;
	}
}
