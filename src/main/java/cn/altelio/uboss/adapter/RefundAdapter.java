/*
 * Shows return and refund records as list rows with an image, title, type name, amount and
 * creation time. setItems copies records into an internal list and notifies observers, so the list
 * redraws at once. Rows recycle their views through a holder kept in the view tag. The amount row
 * is visible only for records whose title equals one fixed literal.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.model.ReturnRecord;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RefundAdapter extends BaseAdapter {

    /**
     * Assigned only here and afterwards just cleared and refilled, so getCount's null check never
     * sees null.
     */
    private List<ReturnRecord> items = new ArrayList<ReturnRecord>();
    private Context context;
    private LayoutInflater inflater;

    public RefundAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RefundViewHolder holder;
        if (convertView == null) {
            holder = new RefundViewHolder();
            convertView = inflater.inflate(R.layout.item_order_detail_refund, null);
            holder.image = (ImageView) convertView.findViewById(R.id.item_order_detail_refund_image_iv);
            holder.moneyLine = (LinearLayout) convertView.findViewById(R.id.item_order_detail_refund_money_line);
            holder.moneyText = (TextView) convertView.findViewById(R.id.item_order_detail_refund_money_tv);
            holder.numText = (TextView) convertView.findViewById(R.id.item_order_detail_refund_num_tv);
            holder.statusText = (TextView) convertView.findViewById(R.id.item_order_detail_refund_status_tv);
            holder.dateText = (TextView) convertView.findViewById(R.id.item_order_detail_refund_date_tv);
            convertView.setTag(holder);
        } else {
            holder = (RefundViewHolder) convertView.getTag();
        }
        try{
            // Loaded with the application instance rather than the row's context. Any exception
            // while loading is printed, and the rest of the row is still bound.
            Glide.with(MyApplication.getInstance()).load(items.get(position).images).into(holder.image);
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.numText.setText(items.get(position).title);
        holder.statusText.setText(items.get(position).chgTypeName);
        // The amount gets a yuan suffix by concatenation; for example, 12.5 becomes "12.5元".
        holder.moneyText.setText(items.get(position).returnAmount+"元");
        holder.dateText.setText(items.get(position).createTime);
        // TextUtils.equals is true for two nulls and false when only one side is null. Only a
        // title equal to the literal shows the amount row; other rows hide it, which also resets
        // visibility left over from a recycled row.
        if (TextUtils.equals("\u9000\u6b3e",items.get(position).title)){
            holder.moneyLine.setVisibility(View.VISIBLE);
			holder.numText.setTextColor(context.getResources().getColor(R.color.whiter_color));
        }else{
            holder.moneyLine.setVisibility(View.GONE);
            holder.numText.setTextColor(context.getResources().getColor(R.color.whiter_color));
        }
        return convertView;
    }

    /**
     * Replaces the contents rather than the list object, then notifies so the list redraws.
     * returnRecords must be non-null for addAll.
     */
    public void setItems(ArrayList<ReturnRecord> returnRecords) {
        items.clear();
        items.addAll(returnRecords);
        notifyDataSetChanged();
    }

    /**
     * getView can still reach the private fields because the holder is an inner class.
     */
    class RefundViewHolder{
        private ImageView image;
        private LinearLayout moneyLine;
        private TextView moneyText;
        private TextView numText;
        private TextView statusText;
        private TextView dateText;
    }
}
