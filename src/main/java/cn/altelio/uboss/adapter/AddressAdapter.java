/*
 * Binds a list of AddressInfo records into rows of item_home_address_line, showing phone, an
 * optional label, name, detail, a checked marker and an edit or upgrade icon. Each row's edit area
 * gets an AddressEditClickListener2 that holds this adapter and the row position. On a click, that
 * listener calls back into editAddress or upgradeAddress, and both open AddressAddActivity with
 * the record in a Bundle. The list passed to the constructor is held by reference and reused by
 * setAddresses. setCollapsed limits the list to three rows and refreshes it.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.AddressAddActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.PoiFilterUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
	
	Context context;
	/**
	 * Same list object the constructor received; setAddresses clears and refills it in place, and
	 * AddressEditClickListener2 reads it directly at click time.
	 */
	List<AddressInfo> addresses;
	
	private boolean multiSelect;
	
	private boolean collapsed = false;
	
	public AddressAdapter(Context c, List<AddressInfo> l) {
		context = c;
		this.addresses = l;
	}
	
	/**
	 * Replaces the contents rather than the reference, so the caller's original list changes too;
	 * it also turns on multiSelect and does not call notifyDataSetChanged itself.
	 */
	public void setAddresses(ArrayList<AddressInfo> l){
		multiSelect = true;
		addresses.clear();
		addresses.addAll(l);
	}
	
	@Override
	public int getCount() {
		if (addresses == null) {
			return 0;
		}
		// Collapsed mode caps the rows at three: five addresses give 3, two give 2.
		if (collapsed && addresses.size() > 3) {
			return 3;
		}
		return addresses.size();
	}

	public void setCollapsed(boolean b) {
		collapsed = b;
		notifyDataSetChanged();
	}
	
	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_home_address_line, null);
			holder = new AddressViewHolder(convertView);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		AddressInfo info = addresses.get(position);	
		holder.telephoneTv.setText(info.tel);
		// The label row shows only when addr_type is non-empty and PoiFilterUtils.lookupAddress
		// returns non-empty text for it; every branch sets the visibility because rows are
		// recycled and may still carry the previous state.
		if(TextUtils.isEmpty(info.addr_type)){
			holder.addrLabelLine.setVisibility(View.GONE);
		}else {
			if(TextUtils.isEmpty(PoiFilterUtils.lookupAddress(info.addr_type))){
				holder.addrLabelLine.setVisibility(View.GONE);
			}else {
				holder.addrLabelLine.setVisibility(View.VISIBLE);
				holder.addrLabelTv.setText(PoiFilterUtils.lookupAddress(info.addr_type));
			}		
		}
		
		// A null name or detail_addr shows as empty text. Any exception is only printed, and
		// the rest of the row is still bound.
		try {
			// Spaces are removed from both values, so "Room 3 B" shows as "Room3B".
			holder.nameTv.setText(info.name == null ? "" : info.name.replace(" ",""));
			holder.detailTv.setText(info.detail_addr == null ? "" : info.detail_addr.replace(" ", ""));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (info.isChecked()) {
			holder.checkedView.setVisibility(View.VISIBLE);
		} else {
			holder.checkedView.setVisibility(View.INVISIBLE);
		}
		
		if (multiSelect) {
			if (info.isChecked()) {
				holder.checkedView.setVisibility(View.VISIBLE);
			} else {
				holder.checkedView.setVisibility(View.INVISIBLE);
			}
		}
		// Each bind creates a new listener that captures the current position; the listener looks
		// the record up again when the area is clicked.
		holder.editLayout.setOnClickListener(new AddressEditClickListener2(AddressAdapter.this,position));
		
		// Records flagged if_old2 show the update image in place of the edit image, and the same
		// flag sends a click to upgradeAddress.
		if(info.if_old2){
			holder.editImg.setVisibility(View.GONE);
			holder.updateImg.setVisibility(View.VISIBLE);
		}else {
			holder.editImg.setVisibility(View.VISIBLE);
			holder.updateImg.setVisibility(View.GONE);
		}
		
		return convertView;
	}


	class AddressViewHolder {
		TextView nameTv;
		TextView telephoneTv;
		
		LinearLayout addrLabelLine;
		TextView addrLabelTv;
		
		TextView detailTv;

		View checkedView;
		
		RelativeLayout editLayout;
		
		ImageView editImg;
		LinearLayout updateImg;
		
		
		public AddressViewHolder(View convertView) {
			nameTv = (TextView) convertView.findViewById(R.id.item_home_address_lv_name_tv);
			telephoneTv = (TextView) convertView.findViewById(R.id.item_home_address_lv_telephone_tv);
			
			addrLabelLine = (LinearLayout) convertView.findViewById(R.id.item_home_address_lv_addrlabel_line);
			addrLabelTv = (TextView) convertView.findViewById(R.id.item_home_address_lv_addrlabel_tv);
			
			detailTv = (TextView) convertView.findViewById(R.id.item_home_address_lv_addressdetail_tv);

			checkedView = convertView.findViewById(R.id.item_home_address_checked);

			editLayout = (RelativeLayout) convertView.findViewById(R.id.item_home_address_edit);
			editImg = (ImageView) convertView.findViewById(R.id.item_home_address_lv_edit_img);
			updateImg = (LinearLayout) convertView.findViewById(R.id.item_home_address_lv_update_img);

			convertView.setTag(this);
		}
	}
	
	/**
	 * Opens AddressAddActivity with the record serialized under "AddressManagerActivity_addr_key"
	 * and the status key set to 21.
	 */
	final void editAddress(AddressInfo item){
		LogUtils.log(item.toString());
		Bundle b = new Bundle();
		b.putInt("address_status_key", 21);
		b.putSerializable("AddressManagerActivity_addr_key", item);
		NavigationUtils.startActivity(context, AddressAddActivity.class, b);
	}
	
	public void upgradeAddress(AddressInfo item) {
		// city must split on commas into exactly three parts or it is blanked before editing:
		// "a,b,c" is kept, "a,b" becomes "", and "a,b," also becomes "" because split drops
		// trailing empty strings.
		if (item.city.split(",").length != 3) {
			item.city = "";
		}
		LogUtils.log(item.toString());
		editAddress(item);
	}
}
