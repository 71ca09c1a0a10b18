/*
 * Binds the legacy left-hand category list, one row per IndexedTitle showing the first entry of
 * its title list, with the row at selectedPosition colored as selected.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.IndexedTitle;

import java.util.List;

/**
 * 旧一小时页左侧的分类列表: 每行是分类名 (title 的第一项), 选中的一行白底绿字
 */
public class CategoryAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<IndexedTitle> categories;
    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private int selectedPosition;

    public CategoryAdapter(Context context, List<IndexedTitle> categories) {
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
    }

    /**
     * Only stores the index; rows change color after the caller calls notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_category_legacy, parent, false);
        }
        TextView titleView = (TextView) convertView.findViewById(R.id.item_category_title);
        // Each category's title list must hold at least one entry, or get(0) throws.
        titleView.setText(categories.get(position).title.get(0));
        boolean selected = position == selectedPosition;
        // Both colors are set on every bind because rows are recycled; a row reused after being
        // selected would otherwise keep the white background and green text.
        titleView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#F5F5F5"));
        titleView.setTextColor(selected ? Color.parseColor("#4CAF50") : Color.parseColor("#333333"));
        return convertView;
    }
}
