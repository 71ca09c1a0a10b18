/*
 * Shows exchange-code coupons from a list passed in at construction. Each row is either a product
 * coupon, with its image and couponCash text, or a cash coupon, whose amount is split into integer
 * and fraction parts. A row counts as a product coupon when product_image is non-empty.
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

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.CouponItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import cn.altelio.uboss.utils.DecimalUtils;

/**
 * 优惠券兑换码适配器
 */

public class CouponCodeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * Kept by reference, not copied, so changes the caller makes to this list show up after
	 * notifyDataSetChanged.
	 */
	private ArrayList<CouponItem> coupons;

	public CouponCodeAdapter(Context context,ArrayList<CouponItem> coupons) {
		super();
		this.context = context;
		this.coupons=coupons;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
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
		CouponCodeViewHolder holder = null;
		// The holder looks up its views in its constructor and is stored as the tag for reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_coup_chage_code, null);
			holder = new CouponCodeViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CouponCodeViewHolder) convertView.getTag();
		}
		CouponItem couponItem = coupons.get(position);
		// The kind of row is chosen by whether a product image URL is present, not by any type
		// field.
		if(!TextUtils.isEmpty(couponItem.product_image)){//为商品兑换券
			holder.lineMoney.setVisibility(View.GONE);
			holder.imgIv.setVisibility(View.VISIBLE);
			holder.priceTv.setVisibility(View.VISIBLE);
			Glide.with(context).load(couponItem.product_image).into(holder.imgIv);
			holder.priceTv.setText(couponItem.couponCash);
		}else{
			// The cash texts are set only in this branch. In the product branch their container is
			// hidden, so old text left on a recycled row is not seen.
			holder.lineMoney.setVisibility(View.VISIBLE);
			holder.imgIv.setVisibility(View.GONE);
			holder.priceTv.setVisibility(View.GONE);
			holder.moneyTv.setText(DecimalUtils.getIntegerPart(couponItem.cash));
			holder.moneyBalanceTv.setText(DecimalUtils.getFractionPart(couponItem.cash));
		}
		// Both texts are set for every row, whatever the coupon kind.
		holder.msgTv.setText(couponItem.thresholdTitle);//优惠券说明
		holder.dateTv.setText(couponItem.validTime);//优惠券使用期限

		return convertView;
	}
	
	class CouponCodeViewHolder {
		LinearLayout lineMoney;
		TextView moneyTv;
		TextView moneyBalanceTv;
		ImageView imgIv;
		TextView priceTv;
		TextView msgTv;
		TextView dateTv;
		public CouponCodeViewHolder(View view) {
			lineMoney = (LinearLayout) view.findViewById(R.id.item_dialog_my_coupon_code_money_line);
			moneyTv = (TextView) view.findViewById(R.id.item_dialog_my_coupon_code_money_tv);
			moneyBalanceTv = (TextView) view.findViewById(R.id.item_dialog_my_coupon_code_money_balance_tv);
			imgIv = (ImageView) view.findViewById(R.id.item_dialog_my_coupon_code_img_iv);
			priceTv = (TextView) view.findViewById(R.id.item_dialog_my_coupon_code_price_tv);
			msgTv = (TextView) view.findViewById(R.id.item_dialog_my_coupon_code_msg_tv);
			dateTv = (TextView) view.findViewById(R.id.item_dialog_my_coupon_code_date_tv);
		}
	}
}
