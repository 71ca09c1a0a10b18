/*
 * Shows the user's own coupons with the same row layout the picker uses, styling each row by its
 * status string. "used", "expired" and "invalid" rows are greyed and stamped with a matching
 * image, and "unused" rows are drawn in red and black. Goods coupons (type 3) show the product
 * image, and their detail link is visible only when the coupon is unused. setCoupons copies the
 * new list into the adapter's own list and refreshes.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.CouponData;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import cn.altelio.uboss.utils.DecimalUtils;

public class MyCouponAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Never null. setCoupons replaces its contents instead of swapping the reference.
	 */
	private List<CouponData> coupons = new ArrayList<CouponData>();// 优惠券列表

	public MyCouponAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers cannot read rows back through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyCouponViewHolder holder = null;
		// The holder constructor stores itself as the view's tag, which the else branch reads
		// back.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_check_coupon_list,
					null);
			holder = new MyCouponViewHolder(convertView);
		} else {
			holder = (MyCouponViewHolder) convertView.getTag();
		}
		CouponData couponData = coupons.get(position);
		// The picker's label and check mark have no use here, so they are hidden on every bind.
		// The default backgrounds set here are replaced further down, depending on the detail
		// text.
		holder.topLabelRel.setVisibility(View.GONE);
		holder.checkedIv.setVisibility(View.GONE);
		holder.bgTopRel.setBackgroundResource(R.drawable.check_coupon_list_bg_top_default_img);
		holder.thresholdTv.setBackgroundResource(R.drawable.check_coupon_list_bg_botton_default_img);
		// Exactly one status branch runs. For any other status none of these views are changed, so
		// a recycled row keeps the colours and stamp it last had.
		if ("used".equals(couponData.status)) {
			holder.hasBeenUsedIv.setImageResource(R.drawable.coupons_has_been_used);
			holder.hasBeenUsedIv.setVisibility(View.VISIBLE);
			holder.goodsImgIv.setImageAlpha(100);
			int textGrayColor = context.getResources().getColor(R.color.gray_text3);
			holder.value1Tv.setTextColor(textGrayColor);
			holder.value2Tv.setTextColor(textGrayColor);
			holder.contant1Tv.setTextColor(textGrayColor);
			holder.contant3Tv.setTextColor(textGrayColor);
			holder.goodsReduceTv.setTextColor(textGrayColor);
			holder.contant2Tv.setTextColor(textGrayColor);
			holder.dTv.setTextColor(textGrayColor);
			holder.contant4Tv.setTextColor(textGrayColor);
			// Unlike the picker, this adapter also colours the detail text by status.
			holder.thresholdTv.setTextColor(textGrayColor);
		} else if ("expired".equals(couponData.status)) {
			holder.hasBeenUsedIv.setImageResource(R.drawable.coupons_has_been_expired);
			holder.hasBeenUsedIv.setVisibility(View.VISIBLE);
			holder.goodsImgIv.setImageAlpha(100);
			int textGrayColor = context.getResources().getColor(R.color.gray_text3);
			holder.value1Tv.setTextColor(textGrayColor);
			holder.value2Tv.setTextColor(textGrayColor);
			holder.contant1Tv.setTextColor(textGrayColor);
			holder.contant3Tv.setTextColor(textGrayColor);
			holder.goodsReduceTv.setTextColor(textGrayColor);
			holder.contant2Tv.setTextColor(textGrayColor);
			holder.dTv.setTextColor(textGrayColor);
			holder.contant4Tv.setTextColor(textGrayColor);
			holder.thresholdTv.setTextColor(textGrayColor);
		} else if ("unused".equals(couponData.status)) {
			holder.hasBeenUsedIv.setVisibility(View.GONE);
			holder.goodsImgIv.setImageAlpha(255);
			int red = context.getResources().getColor(R.color.red_color);
			int blackColor = context.getResources().getColor(R.color.text_black_color);
			holder.dTv.setTextColor(red);
			holder.value1Tv.setTextColor(red);
			holder.value2Tv.setTextColor(red);
			holder.contant1Tv.setTextColor(blackColor);
			// The goods amount is red like the cash amount, so both coupon kinds look alike when
			// unused.
			holder.goodsReduceTv.setTextColor(context.getResources().getColor(R.color.red_color));
			holder.contant2Tv.setTextColor(blackColor);
			holder.contant3Tv.setTextColor(blackColor);
			holder.contant4Tv.setTextColor(blackColor);
			holder.thresholdTv.setTextColor(blackColor);
		} else if ("invalid".equals(couponData.status)) {
			holder.hasBeenUsedIv.setImageResource(R.drawable.coupons_has_been_invalid);
			holder.hasBeenUsedIv.setVisibility(View.VISIBLE);
			holder.goodsImgIv.setImageAlpha(100);
			int textGrayColor = context.getResources().getColor(R.color.gray_text3);
			holder.value1Tv.setTextColor(textGrayColor);
			holder.value2Tv.setTextColor(textGrayColor);
			holder.contant1Tv.setTextColor(textGrayColor);
			holder.contant3Tv.setTextColor(textGrayColor);
			holder.goodsReduceTv.setTextColor(textGrayColor);
			holder.contant2Tv.setTextColor(textGrayColor);
			holder.dTv.setTextColor(textGrayColor);
			holder.contant4Tv.setTextColor(textGrayColor);
			// Invalid coupons grey everything except the detail text, which is shown in red.
			holder.thresholdTv.setTextColor(context.getResources().getColor(R.color.red_color));
		}
		
		// Goods coupons show the product image and the couponCash text in place of the integer and
		// fraction amount views.
		if (couponData.type == 3) {// 3 为商品券
			holder.cashLine.setVisibility(View.GONE);
			holder.goodsDetailLine.setVisibility(View.VISIBLE);
			Glide.with(context).load(couponData.productIcon).into(holder.goodsImgIv);
			holder.goodsReduceTv.setText(couponData.couponCash);
			holder.goodsReduceTv.setVisibility(View.VISIBLE);
			holder.toGoodDetailTv.setText(couponData.productSkipTitle);//到商品详情
			// The link text is always set but shown only for unused coupons.
			if("unused".equals(couponData.status)){
				holder.toGoodDetailTv.setVisibility(View.VISIBLE);
			}else{
				holder.toGoodDetailTv.setVisibility(View.GONE);
			}
		} else {
			holder.cashLine.setVisibility(View.VISIBLE);
			holder.goodsDetailLine.setVisibility(View.GONE);
			// The cash amount is split into its integer and fraction parts and shown in two text
			// views.
			holder.value1Tv.setText(DecimalUtils.getIntegerPart(couponData.cash));
			holder.value2Tv.setText(DecimalUtils.getFractionPart(couponData.cash));
			holder.goodsReduceTv.setVisibility(View.GONE);
			holder.toGoodDetailTv.setVisibility(View.GONE);
		}
		// The newcomer badge uses a different image depending on whether the coupon is unused.
		if (couponData.isNewer == 1) {// 新人专享券
			holder.promoteImgIv.setVisibility(View.VISIBLE);
			if ("unused".equals(couponData.status)) {
				holder.promoteImgIv.setImageResource(R.drawable.coupon_list_promote_img_bg);
			} else {
				holder.promoteImgIv.setImageResource(R.drawable.coupon_list_promote_img_no_bg);
			}
		} else {
			holder.promoteImgIv.setVisibility(View.GONE);
		}
		holder.contant1Tv.setText(couponData.msg2);
		holder.contant2Tv.setText(couponData.thresholdTitle);
		holder.contant3Tv.setText(couponData.validTime);
		holder.contant4Tv.setText(couponData.platOrderType);
		// With detail text, the card uses a top background plus a bottom strip that holds the
		// text. Without it, one full background is used.
		if(!TextUtils.isEmpty(couponData.couponDetail)){
			holder.thresholdTv.setText(couponData.couponDetail);
			holder.thresholdTv.setVisibility(View.VISIBLE);
			holder.bgTopRel.setBackgroundResource(R.drawable.check_coupon_list_bg_top_default_img);
			holder.thresholdTv.setBackgroundResource(R.drawable.check_coupon_list_bg_botton_default_img);
		}else{
			holder.thresholdTv.setVisibility(View.GONE);
			holder.bgTopRel.setBackgroundResource(R.drawable.check_coupon_list_bg_default_img);
		}
		return convertView;
	}

	/**
	 * mList must not be null, since ArrayList.addAll throws on a null collection. The entries are
	 * copied, then the list redraws.
	 */
	public void setCoupons(List<CouponData> mList) {
		coupons.clear();
		coupons.addAll(mList);
		this.notifyDataSetChanged();
	}

	class MyCouponViewHolder {
		private RelativeLayout topLabelRel;
		private RelativeLayout bgTopRel;
		private LinearLayout cashLine;
		private TextView dTv;
		private TextView value1Tv;
		private TextView value2Tv;
		private TextView contant1Tv;
		private TextView contant2Tv;
		private TextView contant3Tv;
		private ImageView hasBeenUsedIv;
		private ImageView checkedIv;
		private ImageView promoteImgIv;

		private LinearLayout goodsDetailLine;
		private ImageView goodsImgIv;
		private TextView goodsReduceTv;
		private TextView contant4Tv;
		private TextView toGoodDetailTv;
		private TextView thresholdTv;
		public MyCouponViewHolder(View convertView) {
			topLabelRel = (RelativeLayout) convertView.findViewById(R.id.item_check_coupon_list_top_label_rel);
			bgTopRel = (RelativeLayout) convertView.findViewById(R.id.item_check_coupon_list_bg_top_rel);
			cashLine = (LinearLayout) convertView.findViewById(R.id.item_check_coupon_list_cash_line);
			dTv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_d);
			value1Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_value1);
			value2Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_value2);
			contant1Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_contant_1);
			contant2Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_contant_2);
			contant3Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_contant_3);
			hasBeenUsedIv = (ImageView) convertView.findViewById(R.id.item_check_coupon_list_hasbeenused);
			checkedIv = (ImageView) convertView.findViewById(R.id.item_check_coupon_list_checked_iv);
			promoteImgIv = (ImageView) convertView.findViewById(R.id.item_check_coupon_list_promote_img_iv);
			goodsDetailLine = (LinearLayout) convertView.findViewById(R.id.item_check_coupon_list_goods_detail_line);
			goodsImgIv = (ImageView) convertView.findViewById(R.id.item_check_coupon_list_goods_img_iv);
			goodsReduceTv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_goods_reduce_tv);
			contant4Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_contant_4);
			toGoodDetailTv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_togood_detail_tv);
			thresholdTv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_threold_tv);
			// Storing the holder as the tag lets getView get it back from recycled rows.
			convertView.setTag(this);
		}
	}
}
