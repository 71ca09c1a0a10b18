/*
 * Adapter that lays group members out five to a row as avatars with optional role labels. getCount
 * turns the member count into rows and, as a side effect, stores rowCount and hasPartialRow.
 * getView reads those two fields to hide the unused slots of a short last row, so it relies on
 * getCount having run after the latest setItems. setLimitRows caps the reported rows at two, and
 * setShowDot swaps one fixed avatar for a dot image.
 */
package cn.altelio.uboss.pt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.pt.bean.PtPosition;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.views.CircleImageView2;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class PeopleGroupAdapter extends BaseAdapter {
	private List<PtPosition> items = new ArrayList<>();
	/**
	 * Rows needed for all items, rounded up; written only by getCount.
	 */
	private int rowCount = 0;
	/**
	 * True when the item count is not a multiple of five, so the last row has empty slots.
	 */
	private boolean hasPartialRow = false;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * When true, getCount reports at most two rows, while rowCount keeps the full value.
	 */
	private boolean limitRows = false;
	/**
	 * Read only in getView; when set, the avatar at item index 47 is replaced by the dot image.
	 */
	private boolean showDot = false;

	//屏幕的宽度
	private int screenWidth;
	public PeopleGroupAdapter(Context context, int ScreenWidth) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		screenWidth = ScreenWidth;
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		}
		// Example: 12 items give 12 % 5 = 2, so hasPartialRow is true and rowCount is 12/5 + 1 =
		// 3. With limitRows on, 2 is returned while rowCount stays 3.
		if ((items.size() % 5) == 0) {
			rowCount = items.size() / 5;
			hasPartialRow = false;
		} else {
			hasPartialRow = true;
			rowCount = (items.size() / 5) + 1;
		}
		if (limitRows == true && rowCount > 2) {
			return 2;
		}
		return rowCount;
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
	public View getView(int i, View view, ViewGroup viewGroup) {
		GroupViewHolder holder;
		if (view == null) {
			holder = new GroupViewHolder();
			view = inflater.inflate(R.layout.item_pt_people_all, null);
			holder.slot0Layout = (RelativeLayout) view.findViewById(R.id.item_gridview_pt_people_all_rel0);
			holder.slot0Avatar = (CircleImageView2) view.findViewById(R.id.item_gridview_pt_people_all_iv0);
			holder.slot0Label = (TextView) view.findViewById(R.id.item_gridview_pt_people_all_label_tv0);
			holder.slot1Layout = (RelativeLayout) view.findViewById(R.id.item_gridview_pt_people_all_rel1);
			holder.slot1Avatar = (CircleImageView2) view.findViewById(R.id.item_gridview_pt_people_all_iv1);
			holder.slot1Label = (TextView) view.findViewById(R.id.item_gridview_pt_people_all_label_tv1);
			holder.slot2Layout = (RelativeLayout) view.findViewById(R.id.item_gridview_pt_people_all_rel2);
			holder.slot2Avatar = (CircleImageView2) view.findViewById(R.id.item_gridview_pt_people_all_iv2);
			holder.slot2Dot = (ImageView) view.findViewById(R.id.item_gridview_pt_people_all_dian_iv2);
			holder.slot2Label = (TextView) view.findViewById(R.id.item_gridview_pt_people_all_label_tv2);
			holder.slot3Layout = (RelativeLayout) view.findViewById(R.id.item_gridview_pt_people_all_rel3);
			holder.slot3Avatar = (CircleImageView2) view.findViewById(R.id.item_gridview_pt_people_all_iv3);
			holder.slot3Label = (TextView) view.findViewById(R.id.item_gridview_pt_people_all_label_tv3);
			holder.slot4Layout = (RelativeLayout) view.findViewById(R.id.item_gridview_pt_people_all_rel4);
			holder.slot4Avatar = (CircleImageView2) view.findViewById(R.id.item_gridview_pt_people_all_iv4);
			holder.slot4Label = (TextView) view.findViewById(R.id.item_gridview_pt_people_all_label_tv4);

			//布置，计算每个格子的宽度，均等，共有5个格子
			holder.slot0Layout.setLayoutParams(new LinearLayout.LayoutParams((screenWidth-80) / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
			holder.slot1Layout.setLayoutParams(new LinearLayout.LayoutParams((screenWidth-80) / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
			holder.slot2Layout.setLayoutParams(new LinearLayout.LayoutParams((screenWidth-80) / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
			holder.slot3Layout.setLayoutParams(new LinearLayout.LayoutParams((screenWidth-80) / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
			holder.slot4Layout.setLayoutParams(new LinearLayout.LayoutParams((screenWidth-80) / 5, ViewGroup.LayoutParams.WRAP_CONTENT));

			view.setTag(holder);
		} else {
			holder = (GroupViewHolder) view.getTag();
		}
		// All five slots are shown first because a recycled row may have had its trailing slots
		// hidden while it was a previous last row.
		holder.slot0Layout.setVisibility(View.VISIBLE);
		holder.slot1Layout.setVisibility(View.VISIBLE);
		holder.slot2Layout.setVisibility(View.VISIBLE);
		holder.slot3Layout.setVisibility(View.VISIBLE);
		holder.slot4Layout.setVisibility(View.VISIBLE);
		// Row i covers item indexes i*5 through i*5+4, and index % 5 picks the slot. The loop
		// stops at the end of the list, and the partial-row step below hides the slots it did not
		// fill.
		for (int index=i*5; index<(i+1)*5; index++) {  //5:为一行，每行显示5个格子
			if (index >= items.size()) {
				break;
			}
			switch (index%5) {
			case 0:
				ImageLoaderUtil.displayImage(items.get(index).image, holder.slot0Avatar, R.drawable.pt_default_group_name_img);
				// Only slots 0 and 1 can show a role label: "LEADER" gets 团长 on a red background,
				// "SCEOND" gets 捧场王 on a yellow one. Any other value hides the label but keeps its
				// space.
				if ("LEADER".equals(items.get(index).position)) {
					holder.slot0Label.setText("团长");
					holder.slot0Label.setBackgroundResource(R.drawable.share_radius_rectangle_circle_red2);
					holder.slot0Label.setVisibility(View.VISIBLE);
				} else if ("SCEOND".equals(items.get(index).position)) {
					holder.slot0Label.setText("捧场王");
					holder.slot0Label.setBackgroundResource(R.drawable.share_radius_rectangle_circle_banyellow2);
					holder.slot0Label.setVisibility(View.VISIBLE);
				} else {
					holder.slot0Label.setVisibility(View.INVISIBLE);
				}
				break;
			case 1:
				ImageLoaderUtil.displayImage(items.get(index).image, holder.slot1Avatar, R.drawable.pt_default_group_name_img);
				if ("LEADER".equals(items.get(index).position)) {
					holder.slot1Label.setText("团长");
					holder.slot1Label.setBackgroundResource(R.drawable.share_radius_rectangle_circle_red2);
					holder.slot1Label.setVisibility(View.VISIBLE);
				} else if ("SCEOND".equals(items.get(index).position)) {
					holder.slot1Label.setText("捧场王");
					holder.slot1Label.setBackgroundResource(R.drawable.share_radius_rectangle_circle_banyellow2);
					holder.slot1Label.setVisibility(View.VISIBLE);
				} else {
					holder.slot1Label.setVisibility(View.INVISIBLE);
				}
				break;
			case 2:
				// The dot is hidden and the avatar shown first so that a recycled row does not
				// keep the dot from index 47.
				holder.slot2Dot.setVisibility(View.GONE);
				holder.slot2Avatar.setVisibility(View.VISIBLE);
				ImageLoaderUtil.displayImage(items.get(index).image, holder.slot2Avatar, R.drawable.pt_default_group_name_img);

				holder.slot2Label.setVisibility(View.INVISIBLE);
				// 47 % 5 is 2, so that index always lands in slot 2, on row 9.
				if (index == 47 && showDot) {
					holder.slot2Avatar.setVisibility(View.INVISIBLE);
					holder.slot2Dot.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				ImageLoaderUtil.displayImage(items.get(index).image, holder.slot3Avatar, R.drawable.pt_default_group_name_img);
				// Slots 3 and 4 never show a label.
				holder.slot3Label.setVisibility(View.INVISIBLE);
				break;
			case 4:
				ImageLoaderUtil.displayImage(items.get(index).image, holder.slot4Avatar, R.drawable.pt_default_group_name_img);
				holder.slot4Label.setVisibility(View.INVISIBLE);
				break;
			}
		}
		//处理互动团头像的一个问题，到底显示不满一行的情况下隐藏后面的
		if (hasPartialRow) {
			// Applies only to the last row, and only when hasPartialRow is set, both as last
			// computed by getCount.
			if (i == rowCount - 1) {
				// The cases have no break, so each one hides its slot and every later slot. With
				// 12 items the remainder is 2, so slots 2, 3 and 4 become GONE and slots 0 and 1
				// stay.
				switch (items.size() % 5) {
				case 1:
					holder.slot1Layout.setVisibility(View.GONE);
				case 2:
					holder.slot2Layout.setVisibility(View.GONE);
				case 3:
					holder.slot3Layout.setVisibility(View.GONE);
				case 4:
					holder.slot4Layout.setVisibility(View.GONE);

				}
			}
		}
		return view;
	}
	
	public void setItems(List<PtPosition> items) {
		this.items.clear();
		// The argument is read with addAll, so it must be non-null.
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	public void setLimitRows(boolean istrue) {
		limitRows = istrue;
		// The refresh makes the list call getCount again, which applies the new cap.
		notifyDataSetChanged();
	}
	public void setShowDot(boolean istrue) {
		// No refresh here; the change appears on the next getView of the row holding index 47.
		showDot = istrue;
	}
	class GroupViewHolder {
		RelativeLayout slot0Layout;//每个格子的布局
		CircleImageView2 slot0Avatar;//格子的头像
		TextView slot0Label;

		RelativeLayout slot1Layout;
		CircleImageView2 slot1Avatar;
		TextView slot1Label;

		RelativeLayout slot2Layout;
		CircleImageView2 slot2Avatar;
		ImageView slot2Dot;
		TextView slot2Label;

		RelativeLayout slot3Layout;
		CircleImageView2 slot3Avatar;
		TextView slot3Label;

		RelativeLayout slot4Layout;
		CircleImageView2 slot4Avatar;
		TextView slot4Label;
	}
}
