/*
 * Binds coupons for a picker list in which the first qualifiedCount entries are drawn as usable
 * and the rest are greyed out, with a label row shown on the first unusable entry. setCouponList
 * replaces the data and the qualified count, and setSelectedId sets which coupon id is marked as
 * chosen and redraws. While drawing a usable row whose id matches, getView stores that row's index
 * in selectedPosition, which getSelectedPosition then reports. setCouponList does not call
 * notifyDataSetChanged itself, so callers refresh the list after it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.model.CouponInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import cn.altelio.uboss.utils.DecimalUtils;
import cn.altelio.uboss.utils.LogUtils;

public class CheckCouponAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Owned by the adapter and never null; setCouponList copies the caller's entries into it, so
	 * later adds or removes on the caller's list do not change what is shown.
	 */
	private ArrayList<CouponInfo> coupons = new ArrayList<CouponInfo>();
	/**
	 * Compared with each usable row's id in getView. It must not be null, because getView calls
	 * equals on it for every usable row.
	 */
	private String selectedId="0";
	/**
	 * -1 means no usable row with the selected id has been bound since the last reset.
	 */
	private int selectedPosition=-1;
	/**
	 * Rows with index below this value are usable. For example, with 5 coupons and a value of 3,
	 * rows 0–2 are drawn in red and black, row 3 is grey and shows the top label, and row 4 is
	 * grey without the label.
	 */
	private int qualifiedCount=0;
	
	public CheckCouponAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}
	/**
	 * Clears selectedPosition so the next drawing pass can record it again from the newly matching
	 * row.
	 */
	public void setSelectedId(String id) {
		selectedId=id;
		selectedPosition=-1;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		// Indexes the list directly, so a position outside 0..getCount()-1 throws.
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every branch below sets each colour, visibility and background it touches, because a
	 * recycled row may last have shown a coupon in a different state.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckCouponViewHolder viewHolder = null;
		// The holder is built once per inflated row and stored as the view's tag, so recycled rows
		// skip the findViewById lookups.
		if (convertView == null) {
			viewHolder = new CheckCouponViewHolder();
			convertView = inflater.inflate(R.layout.item_check_coupon_list, null);

			viewHolder.topLabelRel = (RelativeLayout) convertView.findViewById(R.id.item_check_coupon_list_top_label_rel);
			viewHolder.bgTopRel = (RelativeLayout) convertView.findViewById(R.id.item_check_coupon_list_bg_top_rel);
			viewHolder.cashLine = (LinearLayout) convertView.findViewById(R.id.item_check_coupon_list_cash_line);
			viewHolder.dTv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_d);
			viewHolder.value1Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_value1);
			viewHolder.value2Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_value2);
			viewHolder.contant1Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_contant_1);
			viewHolder.contant3Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_contant_3);
			viewHolder.contant2Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_contant_2);
			viewHolder.hasBeenUsedIv = (ImageView) convertView.findViewById(R.id.item_check_coupon_list_hasbeenused);
			viewHolder.checkedIv = (ImageView) convertView.findViewById(R.id.item_check_coupon_list_checked_iv);
			viewHolder.promoteImgIv = (ImageView) convertView.findViewById(R.id.item_check_coupon_list_promote_img_iv);
			
			viewHolder.goodsDetailLine = (LinearLayout) convertView.findViewById(R.id.item_check_coupon_list_goods_detail_line);
			viewHolder.goodsImgIv = (ImageView) convertView.findViewById(R.id.item_check_coupon_list_goods_img_iv);
			viewHolder.goodsReduceTv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_goods_reduce_tv);
			viewHolder.contant4Tv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_contant_4);
			viewHolder.toGoodDetailTv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_togood_detail_tv);
			viewHolder.thresholdTv = (TextView) convertView.findViewById(R.id.item_check_coupon_list_threold_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CheckCouponViewHolder) convertView.getTag();
		}
		CouponInfo couponInfo = coupons.get(position);
		// This picker never shows the used or expired stamp, so it is hidden on every bind in case
		// the view had it shown before.
		viewHolder.hasBeenUsedIv.setVisibility(View.GONE);
		if(position < qualifiedCount){//符合条件
			viewHolder.topLabelRel.setVisibility(View.GONE);
			viewHolder.goodsImgIv.setImageAlpha(255);
			int red = context.getResources().getColor(R.color.red_color);
			int blackColor = context.getResources().getColor(R.color.text_black_color);
			viewHolder.dTv.setTextColor(red);
			viewHolder.value1Tv.setTextColor(red);
			viewHolder.value2Tv.setTextColor(red);
			viewHolder.goodsReduceTv.setTextColor(context.getResources().getColor(R.color.red_color));
			viewHolder.contant1Tv.setTextColor(blackColor);
			viewHolder.contant2Tv.setTextColor(blackColor);
			viewHolder.contant3Tv.setTextColor(blackColor);
			viewHolder.contant4Tv.setTextColor(blackColor);
			// Selection is checked only inside the usable branch, so a selected id that belongs to
			// a greyed row never shows the check mark.
			if(selectedId.equals(couponInfo.id)){//已选
				// When the coupon has detail text, the card is split into a top background and a
				// bottom strip that holds the text. Otherwise one full background is used and the
				// strip is hidden.
				if(!TextUtils.isEmpty(couponInfo.couponDetail)){
					viewHolder.thresholdTv.setText(couponInfo.couponDetail);
					viewHolder.thresholdTv.setVisibility(View.VISIBLE);
					viewHolder.bgTopRel.setBackgroundResource(R.drawable.check_coupon_list_bg_top_img);
					viewHolder.thresholdTv.setBackgroundResource(R.drawable.check_coupon_list_bg_botton_img);
				}else{
					viewHolder.thresholdTv.setVisibility(View.GONE);
					viewHolder.bgTopRel.setBackgroundResource(R.drawable.check_coupon_list_bg_img);
				}
				viewHolder.checkedIv.setVisibility(View.VISIBLE);
				// Recorded as a side effect of drawing. It only reflects rows the list has bound
				// since the last setCouponList or setSelectedId.
				selectedPosition=position;
			}else{//未选
				viewHolder.checkedIv.setVisibility(View.GONE);
				if(!TextUtils.isEmpty(couponInfo.couponDetail)){
					viewHolder.thresholdTv.setText(couponInfo.couponDetail);
					viewHolder.thresholdTv.setVisibility(View.VISIBLE);
					viewHolder.bgTopRel.setBackgroundResource(R.drawable.check_coupon_list_bg_top_default_img);
					viewHolder.thresholdTv.setBackgroundResource(R.drawable.check_coupon_list_bg_botton_default_img);
				}else{
					viewHolder.thresholdTv.setVisibility(View.GONE);
					viewHolder.bgTopRel.setBackgroundResource(R.drawable.check_coupon_list_bg_default_img);
				}
			}
		}else{
			// Only the first unusable row carries the label. If qualifiedCount is 0, row 0 gets
			// it; if qualifiedCount is at least the list size, no row does.
			if (position==qualifiedCount) {
				viewHolder.topLabelRel.setVisibility(View.VISIBLE);
			}else{
				viewHolder.topLabelRel.setVisibility(View.GONE);
			}
			// Greyed rows dim the goods image to 100 out of 255, while usable rows reset it to
			// fully opaque.
			viewHolder.goodsImgIv.setImageAlpha(100);
			int textGrayColor = context.getResources().getColor(R.color.gray_text3);
			viewHolder.dTv.setTextColor(textGrayColor);
			viewHolder.value1Tv.setTextColor(textGrayColor);
			viewHolder.value2Tv.setTextColor(textGrayColor);
			viewHolder.contant1Tv.setTextColor(textGrayColor);
			viewHolder.goodsReduceTv.setTextColor(textGrayColor);
			viewHolder.contant2Tv.setTextColor(textGrayColor);
			viewHolder.contant3Tv.setTextColor(textGrayColor);
			viewHolder.contant4Tv.setTextColor(textGrayColor);
			viewHolder.checkedIv.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(couponInfo.couponDetail)){
				viewHolder.thresholdTv.setText(couponInfo.couponDetail);
				viewHolder.thresholdTv.setVisibility(View.VISIBLE);
				viewHolder.bgTopRel.setBackgroundResource(R.drawable.check_coupon_list_bg_top_default_img);
				viewHolder.thresholdTv.setBackgroundResource(R.drawable.check_coupon_list_bg_botton_default_img);
			}else{
				viewHolder.thresholdTv.setVisibility(View.GONE);
				viewHolder.bgTopRel.setBackgroundResource(R.drawable.check_coupon_list_bg_default_img);
			}
		}
		// Goods coupons show the product image and the couponCash text in place of the amount.
		// Other types split cash into an integer part and a fraction part shown in two text views.
		// The goods-detail link stays hidden in both cases.
		if (couponInfo.type == 3) {//3 为商品券
			viewHolder.cashLine.setVisibility(View.GONE);
			viewHolder.goodsDetailLine.setVisibility(View.VISIBLE);
			Glide.with(context).load(couponInfo.productIcon).into(viewHolder.goodsImgIv);
			viewHolder.goodsReduceTv.setText(couponInfo.couponCash);
			viewHolder.goodsReduceTv.setVisibility(View.VISIBLE);
			viewHolder.toGoodDetailTv.setVisibility(View.GONE);
		} else {
			viewHolder.cashLine.setVisibility(View.VISIBLE);
			viewHolder.goodsDetailLine.setVisibility(View.GONE);
			viewHolder.value1Tv.setText(DecimalUtils.getIntegerPart(couponInfo.cash));
			viewHolder.value2Tv.setText(DecimalUtils.getFractionPart(couponInfo.cash));
			viewHolder.goodsReduceTv.setVisibility(View.GONE);
			viewHolder.toGoodDetailTv.setVisibility(View.GONE);
		}
		// The badge image depends on whether status is "unused". The badge view is hidden on rows
		// without the newcomer flag, so recycled rows do not keep it.
		if(couponInfo.isNewer == 1){//新人专享券
			viewHolder.promoteImgIv.setVisibility(View.VISIBLE);
			if("unused".equals(couponInfo.status)){
				viewHolder.promoteImgIv.setImageResource(R.drawable.coupon_list_promote_img_bg);
			}else{
				viewHolder.promoteImgIv.setImageResource(R.drawable.coupon_list_promote_img_no_bg);
			}
		}else{
			viewHolder.promoteImgIv.setVisibility(View.GONE);
		}
		// These four texts are set for every row, whatever its type or state.
		viewHolder.contant1Tv.setText(couponInfo.msg2);
		viewHolder.contant2Tv.setText(couponInfo.thresholdTitle);
		viewHolder.contant3Tv.setText(couponInfo.validTime);
		viewHolder.contant4Tv.setText(couponInfo.platOrderType);
		return convertView;
	}
	
	/**
	 * Gives a meaningful value only after the list has drawn the usable row that matches
	 * selectedId. Before that, or if no usable row matches, it returns -1.
	 */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * A null list is ignored completely, and the qualified count is left unchanged too. mQualfied
	 * is not checked against the list size.
	 */
	public void setCouponList(ArrayList<CouponInfo> mList,int mQualfied) {
		if(mList!=null){
			qualifiedCount=mQualfied;
			selectedPosition=-1;
			coupons.clear();
			coupons.addAll(mList);
			LogUtils.log("--mQualfied--"+qualifiedCount+"--mList.size()---"+coupons.size());
		}
	}
	
	class CheckCouponViewHolder {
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
	}
}
