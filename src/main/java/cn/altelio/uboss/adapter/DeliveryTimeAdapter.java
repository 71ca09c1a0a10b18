/*
 * Left-hand column of delivery days for scheduling a delivery. One row is marked selected by
 * position: the selected row is drawn on a white background without an arrow, and the other rows
 * are drawn on a gray background with the arrow visible. setTimes copies the day list in, and
 * setSelectedPosition moves the highlight and redraws.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.DeliveryDay;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约送达的时间段左侧
 */
public class DeliveryTimeAdapter extends BaseAdapter {

	List<DeliveryDay> times = new ArrayList<DeliveryDay>();
	/**
	 * Starts at 0, so the first day is shown as selected until the caller picks another row.
	 * Nothing keeps it within the current list size.
	 */
	int selectedPosition = 0;
	Context context;
	LayoutInflater inflater;

	public DeliveryTimeAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return times == null ? 0 : times.size();
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return times.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_translate_time, null);
			holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.item_translate_time_rel);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_translate_time_name_tv);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.item_translate_time_vertical_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameText.setText(times.get(position).delivery_time_title);
		// For example, with selectedPosition 1 only row 1 turns white and hides its arrow, while
		// rows 0 and 2 stay gray with arrows.
		if (position == selectedPosition) {
			holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.whiter_color));
			holder.arrowImage.setVisibility(View.GONE);
		} else {
			holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
			holder.arrowImage.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * A null list is ignored, so the previous days stay. This method does not call
	 * notifyDataSetChanged, so the caller must redraw, for example through setSelectedPosition.
	 */
	public void setTimes(List<DeliveryDay> mDeliveryTimes) {
		if (mDeliveryTimes != null) {
			times.clear();
			times.addAll(mDeliveryTimes);
		}
	}

	class ViewHolder {
		RelativeLayout rootLayout;
		TextView nameText;
		ImageView arrowImage;
	}
}
