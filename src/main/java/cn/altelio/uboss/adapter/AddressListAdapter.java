/*
 * Shows the user's saved addresses in a list view, one inflated row per address, and routes a tap
 * on a row's edit area to the edit screen. getView binds each row and attaches an
 * AddressEditClickListener that calls back into openAddressEdit or upgradeAddress. The adapter
 * keeps the list reference it is given, so replaceData and the caller share the same list object.
 * setLimited caps the visible rows at three and redraws right away.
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

public class AddressListAdapter extends BaseAdapter {

    Context context;
    /**
     * The caller's list itself, not a copy. replaceData clears and refills this same object.
     */
    List<AddressInfo> addresses;

    /**
     * When true, getCount reports at most three rows, so only the first three addresses are ever
     * bound.
     */
    private boolean limited = false;

    public AddressListAdapter(Context context, List<AddressInfo> addresses) {
        super();

        this.context = context;
        this.addresses = addresses;

    }

    /**
     * Set once data arrives through replaceData and never reset here.
     */
    private boolean listLoaded;

    /**
     * Empties the shared list and then appends every element of relatedPoi. No change notification
     * is sent from this method.
     */
    public void replaceData(ArrayList<AddressInfo> relatedPoi) {
        listLoaded = true;
        addresses.clear();
        addresses.addAll(relatedPoi);
    }

    @Override
    public int getCount() {
        if (addresses == null) {
            return 0;
        }
        if (limited) {
            // With 5 addresses the count is 3; with 2 addresses it stays 2.
            return addresses.size() > 3 ? 3 : addresses.size();
        } else {
            return addresses.size();
        }
    }

    /**
     * 地址列表限制留显示3行
     */
    public void setLimited(boolean limit) {
        limited = limit;
        this.notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder = null;
        if (convertView == null) {
            // View.inflate with a null parent creates the row, and the holder constructor stores
            // itself as the view's tag, which the recycle branch below reads back.
            convertView = View.inflate(context, R.layout.item_manager_address_lv, null);
            holder = new AddressViewHolder(convertView);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }

        AddressInfo item = addresses.get(position);

        holder.telephoneText.setText(item.tel);

        // The label strip is hidden when addr_type is empty, and also when
        // PoiFilterUtils.lookupAddress maps it to empty text. Only a non-empty lookup result is
        // shown.
        if (TextUtils.isEmpty(item.addr_type)) {
            holder.addrLabelLine.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(PoiFilterUtils.lookupAddress(item.addr_type))) {
                holder.addrLabelLine.setVisibility(View.GONE);
            } else {
                holder.addrLabelLine.setVisibility(View.VISIBLE);
                holder.addrLabelText.setText(PoiFilterUtils.lookupAddress(item.addr_type));
            }
        }

        // A null name or detail address is shown as empty text, so a recycled row does not keep
        // the previous address's text.
        try {
            // Spaces are stripped before display, so "Room 1 2" is shown as "Room12".
            holder.nameText.setText(item.name == null ? "" : item.name.replace(" ", ""));
            holder.detailText.setText(item.detail_addr == null ? "" : item.detail_addr.replace(" ", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (item.isChecked()) {
            holder.checkedView.setVisibility(View.VISIBLE);
        } else {
            holder.checkedView.setVisibility(View.INVISIBLE);
        }

        if (listLoaded) {
            if (item.isChecked()) {
                holder.checkedView.setVisibility(View.VISIBLE);
            } else {
                holder.checkedView.setVisibility(View.INVISIBLE);
            }
        }

        // A listener is attached on every bind rather than only at inflate time, because a reused
        // view would otherwise report the position it was first built for.
        holder.editLayout.setOnClickListener(new AddressEditClickListener(this, position));

        // Old-format addresses show the upgrade badge instead of the edit icon, which matches the
        // branch taken in AddressEditClickListener.
        if (item.if_old2) {
            holder.editImage.setVisibility(View.GONE);
            holder.updateImage.setVisibility(View.VISIBLE);
        } else {
            holder.editImage.setVisibility(View.VISIBLE);
            holder.updateImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Opens AddressAddActivity through NavigationUtils with a Bundle. The Bundle carries status
     * code 21 under address_status_key and the serialized address under
     * AddressManagerActivity_addr_key.
     */
    final void openAddressEdit(AddressInfo item) {
        LogUtils.log(item.toString());
        Bundle bundle = new Bundle();
        bundle.putInt("address_status_key", 21);
        bundle.putSerializable("AddressManagerActivity_addr_key", item);
        NavigationUtils.startActivity(context, AddressAddActivity.class, bundle);
    }

    public void upgradeAddress(AddressInfo item) {
        // A city string that does not split into exactly three comma-separated parts is cleared
        // before editing. For example, "A,B,C" is kept and "A,B" becomes empty. String.split drops
        // trailing empty parts, so "A,B," also counts as two parts and is cleared.
        if (item.city.split(",").length != 3) {
            item.city = "";
        }
        LogUtils.log(item.toString());

        openAddressEdit(item);
    }

    /**
     * Caches the row's child views so that findViewById runs only once per inflated row.
     */
    class AddressViewHolder {
        TextView nameText;
        TextView telephoneText;
        LinearLayout addrLabelLine;
        TextView addrLabelText;
        TextView detailText;
        View checkedView;
        LinearLayout updateImage;
        ImageView editImage;
        RelativeLayout editLayout;

        public AddressViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.item_manager_address_lv_name_tv);
            telephoneText = (TextView) view.findViewById(R.id.item_manager_address_lv_telephone_tv);
            addrLabelLine = (LinearLayout) view.findViewById(R.id.item_manager_address_lv_addrlabel_line);
            addrLabelText = (TextView) view.findViewById(R.id.item_manager_address_lv_addrlabel_tv);
            detailText = (TextView) view.findViewById(R.id.item_manager_address_lv_addressdetail_tv);
            checkedView = view.findViewById(R.id.item_manager_address_checked);
            editLayout = (RelativeLayout) view.findViewById(R.id.item_manager_address_edit);
            editImage = (ImageView) view.findViewById(R.id.item_manager_address_lv_edit_img);
            updateImage = (LinearLayout) view.findViewById(R.id.item_manager_address_lv_update_img);
            view.setTag(this);
        }
    }
}
