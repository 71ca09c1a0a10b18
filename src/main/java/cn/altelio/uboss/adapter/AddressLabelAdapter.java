/*
 * Grid adapter for address labels, where each item is a map whose first entry gives the label's
 * key and its display text. The label matching selectedKey is drawn highlighted and every other
 * label is drawn gray. When no key is selected, the first label is highlighted as the default.
 * Calling setSelectedKey stores the new key and redraws, so the caller moves the highlight without
 * rebuilding the adapter.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.altelio.uboss.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 添加和修改收货地址时，标签样式动态生成
 */
public class AddressLabelAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Each map is read only through its first entry, so an entry beyond the first is ignored. An
	 * empty map would make getView throw when it calls next().
	 */
	private ArrayList<Map<String, String>> items;
	private LayoutInflater inflater;
	/** 选中标签的key**/
	private String selectedKey = "";
	
	public AddressLabelAdapter(Context context,ArrayList<Map<String, String>> items,String selectedKey){
		this.context = context;
		this.items = items;
		this.selectedKey = selectedKey;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	/**
	 * Replacing the key triggers notifyDataSetChanged, so every visible label recomputes its style
	 * against the new key.
	 */
	public void setSelectedKey(String selectedKey){
		this.selectedKey = selectedKey;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Recycled rows reuse the ViewHolder stored as the view's tag, which avoids repeating
		// findViewById.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_addr_labels_layout, null);
			holder.label = (TextView) convertView.findViewById(R.id.item_addr_labels_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		String  key = items.get(position).entrySet().iterator().next().getKey();
		
		holder.label.setText(items.get(position).entrySet().iterator().next().getValue());

		// A null or empty selectedKey falls back to position 0. For example, with selectedKey ""
		// and three labels, row 0 is highlighted and rows 1 and 2 are gray.
		if(TextUtils.isEmpty(selectedKey)){
			if(position == 0){
				holder.label.setBackgroundResource(R.drawable.selector_main_button_buy_img4);
				holder.label.setTextColor(context.getResources().getColor(R.color.whiter_color));
			}else{
				holder.label.setBackgroundResource(R.drawable.selector_gray_center_write_img);
				holder.label.setTextColor(context.getResources().getColor(R.color.gray_text));
			}
		}else{
			// TextUtils.equals compares null-safely, so a label with a null key never matches a
			// non-empty selectedKey.
			if(TextUtils.equals(key,selectedKey)){
				holder.label.setBackgroundResource(R.drawable.selector_main_button_buy_img4);
				holder.label.setTextColor(context.getResources().getColor(R.color.whiter_color));
			}else{
				holder.label.setBackgroundResource(R.drawable.selector_gray_center_write_img);
				holder.label.setTextColor(context.getResources().getColor(R.color.gray_text));
			}
		}
		
		return convertView;
	}
	
	class ViewHolder{
		TextView label;
	} 
}
