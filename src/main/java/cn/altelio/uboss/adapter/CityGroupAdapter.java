/*
 * Shows cities in titled groups. Each row has a heading and a nested grid of that group's cities.
 * setGroups copies in the groups together with the currently selected city name, then redraws.
 * Every bound row builds its own CityAdapter from that group's city_list and the shared
 * selectedCity, so each nested grid highlights the same city.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.CityListResponse;
import cn.altelio.uboss.views.V2_MyGridView;

import java.util.ArrayList;
import java.util.List;

public class CityGroupAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Owned by this adapter. setGroups empties it and refills it from the caller's list instead of
	 * keeping the caller's reference.
	 */
	private List<CityListResponse> groups = new ArrayList<CityListResponse>();
	private LayoutInflater inflater;
	/** 已选择的城市 ***/
	private String selectedCity = "";

	public CityGroupAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_select_city, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_select_city_tv);
			holder.cityGrid = (V2_MyGridView) convertView.findViewById(R.id.item_select_city_gridview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleText.setText(groups.get(position).title);
		// The inner adapter is rebuilt on each bind, so a recycled row drops the previous group's
		// cities and picks up the latest selectedCity.
		holder.cityGrid.setAdapter(new CityAdapter(context, groups.get(position).city_list, selectedCity));
		return convertView;
	}

	/**
	 * Passing a null list makes addAll throw after the old groups are already cleared.
	 */
	public void setGroups(List<CityListResponse> groups, String selectedCity) {
		this.groups.clear();
		this.groups.addAll(groups);
		this.selectedCity = selectedCity;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView titleText;
		V2_MyGridView cityGrid;
	}
}
