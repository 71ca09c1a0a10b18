/*
 * Lists AMap POI search results as rows showing each item's title and snippet. setPoiItems keeps
 * the given list by reference and refreshes, and a null list shows no rows.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.altelio.uboss.R;

import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 * POI地址列表适配器
 */
public class PoiAddressAdapter2 extends BaseAdapter {
	
	private Context context;
	/**
	 * Null until setPoiItems is first called; getCount treats null as empty.
	 */
	private List<PoiItem> poiItems;

	public PoiAddressAdapter2(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return poiItems == null ? 0 : poiItems.size();
	}

	@Override
	public Object getItem(int position) {
		return poiItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiAddressViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_address_relate, null);
			holder = new PoiAddressViewHolder(convertView);
		}else{
			holder = (PoiAddressViewHolder) convertView.getTag();
		}
		// Each row shows the POI's title as its name and its snippet as its address.
		holder.nameTv.setText(poiItems.get(position).getTitle());
		holder.addressTv.setText(poiItems.get(position).getSnippet());
		return convertView;
	}

	/**
	 * The list is stored as given, not copied, so later changes the caller makes to it appear on
	 * the next refresh.
	 */
	public void setPoiItems(List<PoiItem> poiItems) {
		this.poiItems = poiItems;
		notifyDataSetChanged();
	}

	class PoiAddressViewHolder {
		TextView nameTv;
		TextView addressTv;
		
		/**
		 * Looks up both text views once and attaches itself to the row as its tag.
		 */
		public PoiAddressViewHolder(View convertView) {
			nameTv = (TextView) convertView.findViewById(R.id.item_address_relate_name);
			addressTv = (TextView) convertView.findViewById(R.id.item_address_relate_address);
			convertView.setTag(this);
		}
	}
}
