/*
 * Vertical order-tracking timeline. Each row shows a status message and a time, with a circle and
 * connector lines drawn between rows. Rows are filled from the item list in reverse, so the last
 * item in the list is drawn first. The first row gets a larger double circle in the subject color,
 * and the last row hides its bottom connector, which makes the line start and end at the outer
 * rows. setItems replaces the list and the caller must redraw.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.pt.bean.OrderTrackItem;
import cn.altelio.uboss.views.CircleView;

import java.util.ArrayList;
import java.util.List;

public class OrderTrackListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds the caller's list itself, not a copy.
	 */
	List<OrderTrackItem>  items = new ArrayList<OrderTrackItem>();
	public OrderTrackListAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * A null argument keeps the existing items. This method does not call notifyDataSetChanged.
	 */
	public void setItems(List<OrderTrackItem> items){
		if(items != null){
			this.items = items;
		}
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_order_track,null);
			// The ViewHolder constructor binds the views and stores itself as the tag, which the
			// recycle branch then reads back.
			holder = new ViewHolder(convertView);
		}else{
			holder = (ViewHolder) convertView.getTag();
		} 
		
		// Row 0 hides its top line so the timeline starts at its circle. Every property set in
		// this branch is reset in the other branch, so recycled rows do not keep the highlight.
		if (i == 0) {
			holder.circleView.setCircleRadius(8.5f);
			holder.circleView.setCircleAlpha(0.2);
			holder.circleView.setIsShowDoubleCircle(true);
			holder.line1.setVisibility(View.INVISIBLE);
			holder.line2.setVisibility(View.VISIBLE);
			holder.circleView.setCircleColor(context.getResources().getColor(R.color.subject_color));
			holder.msg1.setTextColor(context.getResources().getColor(R.color.subject_color));
			holder.msg2.setTextColor(context.getResources().getColor(R.color.subject_color));
		} else {
			holder.circleView.setCircleRadius(4.0f);
			holder.circleView.setCircleAlpha(1.0);
			holder.circleView.setIsShowDoubleCircle(false);
			holder.line1.setVisibility(View.VISIBLE);
			holder.circleView.setCircleColor(context.getResources().getColor(R.color.gray_text));
			holder.msg1.setTextColor(context.getResources().getColor(R.color.text_black_color));
			holder.msg2.setTextColor(context.getResources().getColor(R.color.text_black_color));
		}
		
		// With a single item, row 0 is also the last row, so both of its connector lines end up
		// hidden.
		if (i == items.size() - 1){
			holder.line2.setVisibility(View.INVISIBLE);
		} else {
			holder.line2.setVisibility(View.VISIBLE);
		}

		// items are shown in reverse order, newest first
		int j = items.size() - 1 - i;
		// For example, with 3 items row 0 shows item 2, row 1 shows item 1 and row 2 shows item 0.
		holder.msg1.setText(items.get(j).Status + "" + items.get(j).OperateMessage );
		holder.msg2.setText(items.get(j).OperateTime);
		
		
		return convertView;
	}
	
	class ViewHolder{
		@Bind(R.id.item_order_track_circle)
		CircleView circleView;
		@Bind(R.id.item_order_track_msg1)
		TextView msg1;
		@Bind(R.id.item_order_track_msg2)
		TextView msg2;
		@Bind(R.id.item_order_track_line1)
        View line1;
		@Bind(R.id.item_order_track_line2)
        View line2;
		
		/**
		 * Binds the annotated fields to the children of itemView and stores this holder as the
		 * view's tag for reuse.
		 */
		public ViewHolder(View itemView){
			ButterKnife.bind(this, itemView);
			itemView.setTag(this);
		}
	}
}
