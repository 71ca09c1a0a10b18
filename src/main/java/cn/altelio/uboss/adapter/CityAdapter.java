/*
 * Lists the cities of one group as tappable cells and outlines the cell whose city_name equals
 * selectedCity. Each bind attaches a CityClickListener, which reads this adapter's cities and
 * context when a cell is tapped to return the choice.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	/**
	 * Package-visible because CityClickListener looks up the tapped city here. The constructor
	 * replaces this initial list with the caller's list, which may be null; getCount then reports
	 * zero.
	 */
	List<CityInfo> cities = new ArrayList<CityInfo>();
	/** 已选择的城市 ***/
	private String selectedCity = "";

	public CityAdapter(Context context, List<CityInfo> cities, String selectedCity) {
		this.context = context;
		this.selectedCity = selectedCity;
		this.cities = cities;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return cities == null ? 0 : cities.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_select_city_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_select_city_item_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The match is done by name, so two cities with the same city_name would both show as
		// selected.
		holder.nameText.setText(cities.get(position).city_name);

		// 设置选择样式
		if (selectedCity != null && selectedCity.equals(cities.get(position).city_name)) {
			holder.nameText.setBackgroundResource(R.drawable.add_radis_rect_blue_write_bg);
		} else {
			holder.nameText.setBackgroundResource(R.drawable.radius_rectangle_white);
		}

		// A new listener is created on every bind so that a recycled cell always carries its
		// current position rather than the one it was first inflated for.
		holder.nameText.setOnClickListener(new CityClickListener(this, position));

		return convertView;
	}

	class ViewHolder {
		TextView nameText;
	}
}
