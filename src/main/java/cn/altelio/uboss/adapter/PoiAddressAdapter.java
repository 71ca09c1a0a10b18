/*
 * Lists map points of interest as name and address rows built from PoiItem titles and snippets. An
 * optional header mode gives row 0 a separate, top-styled layout. The list can come from the
 * constructor or from setPoiItems later. Until a list is set, getCount reports zero rows.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class PoiAddressAdapter extends BaseAdapter {


    private Context context;

    /**
     * Caller-supplied and kept by reference. It stays null when the one-argument constructor is
     * used.
     */
    private List<PoiItem> poiItems;

    public PoiAddressAdapter(Context context) {
        this.context = context;
    }

    public PoiAddressAdapter(Context context, List<PoiItem> poiItems) {
        this.context = context;
        this.poiItems = poiItems;
    }

    /**
     * Read only in getView. Changing it takes effect the next time rows are bound.
     */
    private boolean showHeader = false;

    /**
     * 设置首位显示高德地图的POI，默认为false
     */
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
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
        PoiViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_address_relate, null);
            holder = new PoiViewHolder(convertView);
        } else {
            holder = (PoiViewHolder) convertView.getTag();
        }
        // Row 0 uses the top layout only in header mode, and every other row uses the normal one.
        // Both layouts are toggled on every bind because a view built for row 0 can be reused for
        // a later row.
        if (position == 0 && showHeader) {
            holder.topNameLayout.setVisibility(View.VISIBLE);
            holder.nameLayout.setVisibility(View.GONE);
            holder.topNameText.setText(poiItems.get(position).getTitle());
            holder.topAddressText.setText(poiItems.get(position).getSnippet());
        } else {
            holder.topNameLayout.setVisibility(View.GONE);
            holder.nameLayout.setVisibility(View.VISIBLE);
            holder.nameText.setText(poiItems.get(position).getTitle());
            holder.addressText.setText(poiItems.get(position).getSnippet());
        }

        return convertView;
    }

    /**
     * Stores the caller's list itself rather than a copy. Calling notifyDataSetChanged is left to
     * the caller.
     */
    public void setPoiItems(List<PoiItem> poiItems) {
        this.poiItems = poiItems;

    }

    /**
     * Holds both the header and the normal views of one row layout, since each row contains both
     * sets and getView shows only one of them.
     */
    class PoiViewHolder {

        TextView topNameText;
        TextView topAddressText;
        RelativeLayout topNameLayout;
        RelativeLayout nameLayout;
        TextView nameText;
        TextView addressText;

        public PoiViewHolder(View view) {
            nameLayout = (RelativeLayout) view.findViewById(R.id.item_address_relate_name_rel);
            nameText = (TextView) view.findViewById(R.id.item_address_relate_name);
            addressText = (TextView) view.findViewById(R.id.item_address_relate_address);

            topNameLayout = (RelativeLayout) view.findViewById(R.id.item_address_relate_name_rel_top);
            topNameText = (TextView) view.findViewById(R.id.item_address_relate_name_top);
            topAddressText = (TextView) view.findViewById(R.id.item_address_relate_address_top);
            view.setTag(this);
        }
    }
}
