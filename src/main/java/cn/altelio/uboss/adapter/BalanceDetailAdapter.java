/*
 * Fills the account-detail list on the balance screen. Each row shows a title, an amount, a second
 * title and a date from a BalanceDetailItem. The adapter reads the list passed to its constructor.
 * addItems appends to that same list, which is how further pages of entries are added.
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
import cn.altelio.uboss.model.BalanceDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户余额》账户明细》列表适配器
 */
public class BalanceDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The empty default is replaced by whatever list the constructor receives. If that is null,
     * getCount reports zero rows.
     */
    private List<BalanceDetailItem> items = new ArrayList<BalanceDetailItem>();
    private Context context;

    public BalanceDetailAdapter(Context context, List<BalanceDetailItem> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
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
        BalanceDetailViewHolder holder;
        if (convertView == null) {
            holder = new BalanceDetailViewHolder();
            convertView = inflater.inflate(R.layout.item_balance_detail_lv, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_balance_detail_name_tv);
            holder.moneyText = (TextView) convertView.findViewById(R.id.item_balance_detail_money_tv);
            holder.cardText = (TextView) convertView.findViewById(R.id.item_balance_detail_namecard_tv);
            holder.dateText = (TextView) convertView.findViewById(R.id.item_balance_detail_date_tv);
            convertView.setTag(holder);
        } else {
            holder = (BalanceDetailViewHolder) convertView.getTag();
        }

        // Each field is joined with an empty string to turn it into text for setText.
        holder.titleText.setText(items.get(position).getTitle() + "");
        holder.moneyText.setText(items.get(position).getSum() + "");
        holder.cardText.setText(items.get(position).getTitle2() + "");
        holder.dateText.setText(items.get(position).getDate() + "");

        // The amount color depends on its first character. A sum such as "-20.00" is drawn dark
        // gray (#333333), and anything else, such as "20.00", is drawn green (#53a000). Both
        // branches set a color, so a recycled row never keeps the previous row's color.
        if (items.get(position).getSum().startsWith("-")) {
            holder.moneyText.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.moneyText.setTextColor(Color.parseColor("#53a000"));
        }

        return convertView;
    }

    class BalanceDetailViewHolder {
        TextView titleText;
        TextView moneyText;
        TextView cardText;
        TextView dateText;
    }
    /**
     * A null list is ignored. Otherwise the entries are appended to the constructor's list, so the
     * caller's list grows as well. This method does not call notifyDataSetChanged.
     */
    public void addItems(List<BalanceDetailItem> list){
        if(list!=null){
            items.addAll(list);
        }

    }
}
