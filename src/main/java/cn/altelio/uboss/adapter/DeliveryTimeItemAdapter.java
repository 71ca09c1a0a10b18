/*
 * Right-hand list of delivery time slots for the day chosen in the left column. setTimeGroup loads
 * that day's delivery_time_list, and setSelectedDate marks the slot whose time equals the given
 * string with a check image and red text, then redraws. The two are used together: load a day's
 * slots, then set or refresh the selection so the list is drawn.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.DeliveryDay;
import cn.altelio.uboss.model.DeliveryTimeSlot;
import cn.altelio.uboss.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约送达的时间段右侧
 */
public class DeliveryTimeItemAdapter extends BaseAdapter {

	List<DeliveryTimeSlot> dates = new ArrayList<DeliveryTimeSlot>();
	/**
	 * Matched against each slot's time field, not its displayed title. It must not be null,
	 * because getView calls equals on it.
	 */
	String selectedDate = "";
	Context context;
	DeliveryDay selectedTime;
	LayoutInflater inflater;

	public DeliveryTimeItemAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dates == null ? 0 : dates.size();
	}

	public void setSelectedDate(String selectedDate) {
		this.selectedDate = selectedDate;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return dates.get(position);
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
			convertView = inflater.inflate(R.layout.item_translate_time_item, null);
			holder.dateText = (TextView) convertView.findViewById(R.id.item_translate_time_date_tv);
			holder.checkedImage = (ImageView) convertView.findViewById(R.id.item_translate_time_checked_iv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.dateText.setText(""+dates.get(position).title);
		// When no slot's time matches, every row shows the unchecked style, for example after
		// switching to a day that does not contain the chosen time.
		if (selectedDate.equals(dates.get(position).time)) {
			holder.checkedImage.setImageResource(R.drawable.checkout_payment_chose);
			holder.dateText.setTextColor(context.getResources().getColor(R.color.red_color));
		} else {
			// The unchecked state sets a white color resource as the image, which leaves a blank
			// square where the check would be.
			holder.checkedImage.setImageResource(R.color.whiter_color);
			holder.dateText.setTextColor(context.getResources().getColor(R.color.text_black_color));
		}
		LogUtils.log("-----刷新了配送时间右边类目-----");
		return convertView;
	}

	/**
	 * Replaces the slots with the given day's list without notifying the view, so a following
	 * setSelectedDate or notifyDataSetChanged call is what draws them. A null day, or a day with
	 * no slot list, throws here.
	 */
	public void setTimeGroup(DeliveryDay tiem) {
		this.selectedTime = tiem;
		dates.clear();
		dates.addAll(selectedTime.delivery_time_list);
	}

	class ViewHolder {
		TextView dateText;
		ImageView checkedImage;
	}
}
