/*
 * Renders at most three CouponPopupItem entries as rows of item_home_mycoupon_list. For each
 * coupon type it shows either a cash amount split across two text views, a discount figure with
 * trailing zeros trimmed, or a plain text value. Every row then gets the coupon name and the days
 * left. The constructor copies the given list into the adapter's own list, so later changes to the
 * caller's list are not seen.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.CouponPopupItem;
import cn.altelio.uboss.utils.DecimalUtils;

import java.util.ArrayList;

@Deprecated
public class CouponAdapter extends BaseAdapter {
	
	Context context;
	/**
	 * Adapter-owned copy filled by the constructor; getCount and getView read only this list.
	 */
	ArrayList<CouponPopupItem> coupons = new ArrayList<CouponPopupItem>();
	LayoutInflater inflater;
	
	public CouponAdapter(Context context, ArrayList<CouponPopupItem> coupons) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		
		this.coupons.clear();
		this.coupons.addAll(coupons);
	}
	
	@Override
	public int getCount() {
		// Rows are capped at three: five coupons give 3, two give 2.
		int count = 3;
		if (coupons == null) {
			count = 0;
		}else if (coupons.size()<=3) {
			count = coupons.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponViewHolder holder;
		if (convertView == null) {
			holder = new CouponViewHolder();
			convertView = inflater.inflate(R.layout.item_home_mycoupon_list, null);
			
			holder.moneyLine = (LinearLayout) convertView.findViewById(R.id.item_home_mycoupon_list_money_line);
			holder.moneyTv = (TextView) convertView.findViewById(R.id.item_home_mycoupon_list_money_tv);
			holder.moneyBalanceTv = (TextView) convertView.findViewById(R.id.item_home_mycoupon_list_money_bal_tv);
			
			holder.discountLine = (LinearLayout) convertView.findViewById(R.id.item_home_mycoupon_list_discount_line);
			holder.discountTv1 = (TextView) convertView.findViewById(R.id.item_home_mycoupon_list_discount_tv1);
			holder.discountTv2 = (TextView) convertView.findViewById(R.id.item_home_mycoupon_list_discount_tv2);
			
			holder.couponNameTv = (TextView) convertView.findViewById(R.id.item_home_mycoupon_list_name_tv);
			holder.validDayTv = (TextView) convertView.findViewById(R.id.item_home_mycoupon_list_date_tv);
			
			holder.useLine = (LinearLayout) convertView.findViewById(R.id.item_home_mycoupon_list_touse_line);
			
			convertView.setTag(holder);
 		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}
		
		// Each branch sets the visibility of both the money and discount lines because a recycled
		// row may still show the other layout.
		if("cash".equals(coupons.get(position).coupon_type)) {
			holder.moneyLine.setVisibility(View.VISIBLE);
			holder.discountLine.setVisibility(View.GONE);
			holder.moneyTv.setText(DecimalUtils.getIntegerPart(coupons.get(position).cash));
			holder.moneyBalanceTv.setText(DecimalUtils.getFractionPart(coupons.get(position).cash));
		}else if ("discount".equals(coupons.get(position).coupon_type)) {
			holder.moneyLine.setVisibility(View.GONE);
			holder.discountLine.setVisibility(View.VISIBLE);
			holder.discountTv1.setVisibility(View.VISIBLE);
			// Trailing zeros are trimmed from the discount text: "9.0" and "9.00" both give "9",
			// and "8.50" loses its last character to give "8.5". The ".0" test does not catch
			// "9.00", since that string ends in "00".
			if(coupons.get(position).cash2.endsWith(".0")){
				holder.discountTv1.setText(coupons.get(position).cash2.replaceAll("\\.0$", ""));
			}else if(coupons.get(position).cash2.endsWith(".00")){
				holder.discountTv1.setText(coupons.get(position).cash2.replaceAll("\\.00$", ""));
			}else if(coupons.get(position).cash2.endsWith("0")){
				holder.discountTv1.setText(coupons.get(position).cash2.substring(0, coupons.get(position).cash2.length()-1));
			}else {
				holder.discountTv1.setText(coupons.get(position).cash2);
			}
			
			holder.discountTv2.setVisibility(View.VISIBLE);
		} else {
			holder.moneyLine.setVisibility(View.GONE);
			holder.discountLine.setVisibility(View.VISIBLE);
			holder.discountTv1.setVisibility(View.GONE);
			holder.discountTv2.setText(coupons.get(position).cash2);
		}
		
		
		holder.couponNameTv.setText(coupons.get(position).msg+ "");
		// A valid_day of "0" shows the expires-today text; any other value is placed in HTML so
		// the day count renders in #ff820a.
		if ("0".equals(coupons.get(position).valid_day)) {
			holder.validDayTv.setText("今天到期");
		}else{
			holder.validDayTv.setText(Html.fromHtml("还剩<font color='#ff820a'>"+coupons.get(position).valid_day +"</b></font>天"));
		}
		
		return convertView;
	}

	class CouponViewHolder {
		
		private LinearLayout moneyLine;
		private TextView moneyTv;
		private TextView moneyBalanceTv;
		
		private LinearLayout discountLine;
		private TextView discountTv1;
		private TextView discountTv2;
		
		private TextView couponNameTv;
		private TextView validDayTv;
		
		private LinearLayout useLine;
	}
}
