/*
 * Shows the title of each AMap PoiItem as one row of item_near_addrs. setItems copies the given
 * items into the adapter's own list and refreshes the view, and getView reuses recycled rows
 * through the tag holder.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.altelio.uboss.R;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiAddressAdapter3 extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Adapter-owned list; setItems replaces its contents rather than the reference.
	 */
	private List<PoiItem> items = new ArrayList<PoiItem>();
	
	public PoiAddressAdapter3(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return items==null ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiViewHolder holder;
		if (convertView == null) {
			holder = new PoiViewHolder();
			convertView = inflater.inflate(R.layout.item_near_addrs, null);
			
			holder.titleTv = (TextView) convertView.findViewById(R.id.item_near_addr_tv);
			
			convertView.setTag(holder);
		}else {
			holder = (PoiViewHolder) convertView.getTag();
		}
		
		holder.titleTv.setText(items.get(position).getTitle());
		
		return convertView;
	}
	
	/**
	 * Clears before adding, so the call replaces the rows rather than appending;
	 * notifyDataSetChanged makes the list redraw with the new rows.
	 */
	public void setItems(List<PoiItem> items){
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	class PoiViewHolder{
		TextView titleTv;
	}
}
