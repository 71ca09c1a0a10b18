/*
 * Lists the cart items on the checkout screen. Each row shows name, quantity and price, plus an
 * optional second line for a gift or a discount and a badge for first-order items. The adapter
 * reads the list handed to its constructor. updateGoods empties and refills that same list and
 * then redraws.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.CartItem;

import java.util.ArrayList;
import java.util.List;

public class CheckoutGoodsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The empty default is replaced by the constructor's list. A null list makes getCount report
     * zero.
     */
    private List<CartItem> goods = new ArrayList<CartItem>();
    private Context context;

    public CheckoutGoodsAdapter(Context context, List<CartItem> goods) {
        super();
        this.context = context;
        this.goods = goods;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckoutViewHolder holder;
        if (convertView == null) {
            holder = new CheckoutViewHolder();
            convertView = inflater.inflate(R.layout.item_checkout_listview, null);
            holder.goodNameText = (TextView) convertView.findViewById(R.id.item_checkout_goodname_tv);
            holder.newUserImage = (ImageView) convertView.findViewById(R.id.item_checkout_new_user_iv);
            holder.goodNumberText = (TextView) convertView.findViewById(R.id.item_checkout_goodnumber_tv);
            holder.goodPriceText = (TextView) convertView.findViewById(R.id.item_checkout_goodprice_tv);
            holder.presentLine = (LinearLayout) convertView.findViewById(R.id.item_checkout_present_line);
            holder.presentImage = (ImageView) convertView.findViewById(R.id.item_checkout_present_zeng_img_iv);
            holder.presentNameText = (TextView) convertView.findViewById(R.id.item_checkout_present_goodname_tv);
            holder.presentNumberText = (TextView) convertView.findViewById(R.id.item_checkout_present_goodnumber_tv);
            holder.presentPriceText = (TextView) convertView.findViewById(R.id.item_checkout_present_goodprice_tv);
            convertView.setTag(holder);
        } else {
            holder = (CheckoutViewHolder) convertView.getTag();
        }

        holder.goodNameText.setText(goods.get(position).title + "");
        holder.goodNumberText.setText("x" + goods.get(position).quantity);
        holder.goodPriceText.setText(goods.get(position).price + "");

        // The gift line is first filled with gift defaults: the item's own title, the gift count
        // numyy and no price. The discount branch below overrides them.
        holder.presentNameText.setText(goods.get(position).title);
        holder.presentNumberText.setText("x" + goods.get(position).numyy);
        holder.presentPriceText.setText("");

        // Cases: numyy and promNum both zero or less hides the line. numyy 2 with promNum 0 shows
        // the gift icon with "x2" and no price. promNum 1 shows the discount icon, promName, "x1"
        // and ¥ followed by promAmount. When both counts are positive, the discount wins.
        if (goods.get(position).numyy <= 0 && goods.get(position).promNum <= 0) { // 没有赠品
            holder.presentLine.setVisibility(View.GONE);
        } else {
            holder.presentLine.setVisibility(View.VISIBLE);
            holder.presentImage.setImageResource(R.drawable.item_checkout_present_zeng_img);

            if (goods.get(position).promNum > 0) {
                holder.presentImage.setImageResource(R.drawable.item_checkout_present_discount_img);
                holder.presentNameText.setText(goods.get(position).promName);
                holder.presentNumberText.setText("x" + goods.get(position).promNum);
                holder.presentPriceText.setText("¥" + goods.get(position).promAmount);
            }else{
                holder.presentPriceText.setText("");
            }
        }

        // Only the exact string "1" shows the new-user badge. Calling equals on the literal makes
        // a null first_order count as not a first order.
        if ("1".equals(goods.get(position).first_order)) {
            holder.newUserImage.setVisibility(View.VISIBLE);
        } else {
            holder.newUserImage.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Clears the list before adding, so the list passed to the constructor is emptied and refilled
     * in place.
     */
    public void updateGoods(List<CartItem> goods) {
        this.goods.clear();
        this.goods.addAll(goods);
        this.notifyDataSetChanged();
    }

    class CheckoutViewHolder {
        TextView goodNameText;
        ImageView newUserImage;
        TextView goodNumberText;
        TextView goodPriceText;
        LinearLayout presentLine;
        ImageView presentImage;
        TextView presentNameText;
        TextView presentNumberText;
        TextView presentPriceText;
    }
}
