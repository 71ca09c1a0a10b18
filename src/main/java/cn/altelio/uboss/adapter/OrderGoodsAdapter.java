/*
 * Binds the CartProduct entries of an order into rows of item_order_detail_goods_list: image,
 * title, unit price, counts, a gift or promotion line, and group-buy links. What each row shows
 * depends on the product's buy_type and promotion fields and on adapter state set through
 * setOrderInfo and setPinTuanInfo. Rows get an HourSkuClickListener, and in group-buy mode a
 * PinTuanDetailClickListener. Both listeners read this adapter's package-private fields when
 * clicked. setGoods and the two setters do not refresh the view, so they should run before the
 * list is shown or be followed by notifyDataSetChanged.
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
import cn.altelio.uboss.model.CartProduct;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	/**
	 * Adapter-owned list; setGoods replaces its contents, and HourSkuClickListener reads it by
	 * position.
	 */
	List<CartProduct> goods = new ArrayList<CartProduct>();
	
	Context context;
	
	private boolean pinTuanMode = false;
	/**
	 * Read by PinTuanDetailClickListener when its link is tapped; while it is null the link does
	 * nothing.
	 */
	String pinTuanOrderId;
	/**
	 * Compared against "TUAN", "SINGLE", "HOUR", "NEXT_DAY" and "ONEKEY" in getView, and by
	 * HourSkuClickListener at click time.
	 */
	String orderType = "";
	/**
	 * Text placed in toPtTv of every row.
	 */
	private String rightText = "";
	
	public OrderGoodsAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	public void setPinTuanInfo(boolean pinTuanMode, String pinTuanOrderId){
		this.pinTuanMode = pinTuanMode;
		this.pinTuanOrderId = pinTuanOrderId;
	}
	
	public void setOrderInfo(String orderType, String rightText){
		this.orderType = orderType;
		this.rightText = rightText;
	}

	@Override
	public int getCount() {
		return goods==null? 0 : goods.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		if(convertView == null){
			
			convertView = inflater.inflate(R.layout.item_order_detail_goods_list, null);
			 
			holder = new GoodsViewHolder(convertView);
			
		}else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// An empty list, or a layout without the image view, returns the row without binding it.
		if(goods == null || goods.size() == 0 || holder.goodsImage == null){
			return convertView;
		}
		String url = goods.get(position).image;
		LogUtils.log("--goodsList.get(position).image---"+url);
		ImageLoaderUtil.displayImage(url, holder.goodsImage, R.drawable.default_goods_img_pintuan_detail);
		
		holder.goodsTitle.setText(goods.get(position).title);
		holder.giftGoodTv.setText(""+goods.get(position).sub_title);
		holder.giftGoodNumTv.setText("×"+goods.get(position).num2);
		//价格计算为平均值
		if (TextUtils.isEmpty(goods.get(position).single_price)) {
			holder.priceTv.setText("" + unitPrice(goods.get(position).price, "" + goods.get(position).num2));
		} else {
			if (Double.valueOf(goods.get(position).single_price)>0) {
				holder.priceTv.setText("" + goods.get(position).single_price);
			} else {
				holder.priceTv.setText("" + unitPrice(goods.get(position).price, "" + goods.get(position).num2));
			}
		}
		
		holder.numTv.setText("×"+goods.get(position).num2);
		holder.toPtTv.setText(rightText);
		// price2Tv, on the second price line, gets the same value by the same rule.
		if (TextUtils.isEmpty(goods.get(position).single_price)) {
			holder.price2Tv.setText("" + unitPrice(goods.get(position).price, "" + goods.get(position).num2));
		} else {
			if (Double.valueOf(goods.get(position).single_price)>0) {
				holder.price2Tv.setText("" + goods.get(position).single_price);
			} else {
				holder.price2Tv.setText("" + unitPrice(goods.get(position).price, "" + goods.get(position).num2));
			}
		}
		
		// num2Tv and the three gift views are reset on every bind because the promotion branch
		// below may overwrite them and rows are recycled.
		holder.num2Tv.setText("×"+goods.get(position).num2);
		
		holder.giftName.setText(goods.get(position).title);
		holder.giftPriceTv.setText("");
		holder.giftNumTv.setText("×"+goods.get(position).numyy);
		
		// buy_type "2" rows show only the gift goods line and hide every price, group-buy and
		// promotion line.
		if (goods.get(position).buy_type != null && "2".equals(goods.get(position).buy_type)) {
			//团购赠品商品
			LogUtils.log("--buy_type--2--"+goods.get(position).buy_type);
			holder.giftGoodLine.setVisibility(View.VISIBLE);
			holder.priceLine2.setVisibility(View.GONE);
			holder.priceLine.setVisibility(View.GONE);
			holder.tuanSizeLayout.setVisibility(View.GONE);
			holder.giftLine.setVisibility(View.GONE);
		} else {
			//正常
			LogUtils.log("--buy_type--1--"+goods.get(position).buy_type);
			holder.giftGoodLine.setVisibility(View.GONE);
			
			holder.priceLine2.setVisibility(View.VISIBLE);
			holder.priceLine.setVisibility(View.VISIBLE);
			holder.tuanSizeLayout.setVisibility(View.VISIBLE);
			
			LogUtils.log("--numyy----" + goods.get(position).numyy);
			LogUtils.log("--promNum----" + goods.get(position).prom_num);
			// The gift line starts with the gift icon. A prom_type 3 promotion with prom_num above
			// zero swaps in the discount icon and the promotion details, and num2Tv then shows
			// num2 minus prom_num, e.g. 5 and 2 give "×3".
			if (goods.get(position).numyy > 0 || goods.get(position).prom_num > 0) {
				holder.giftLine.setVisibility(View.VISIBLE);
				holder.giftIcon.setImageResource(R.drawable.item_checkout_present_zeng_img);
				if (goods.get(position).prom_type == 3 && goods.get(position).prom_num>0) {
					holder.giftIcon.setImageResource(R.drawable.item_checkout_present_discount_img);
					holder.giftName.setText(goods.get(position).prom_name);
					holder.giftPriceTv.setText("¥"+goods.get(position).prom_amount);
					holder.giftNumTv.setText("×"+goods.get(position).prom_num);
					holder.num2Tv.setText("×"+ (goods.get(position).num2 - goods.get(position).prom_num));
				}
			}else {
				holder.giftLine.setVisibility(View.GONE);
			}
			
			// Order types outside these five leave toPtTv with whatever visibility the recycled
			// row last had.
			if ("TUAN".equals(orderType) || "SINGLE".equals(orderType)) {
				holder.toPtTv.setVisibility(View.VISIBLE);
			}else if ("HOUR".equals(orderType) || "NEXT_DAY".equals(orderType) || "ONEKEY".equals(orderType)){
				holder.toPtTv.setVisibility(View.INVISIBLE);
			}
			// This block runs after the visibility set above and overrides it: group-buy mode
			// shows the first price line and the group-buy box, otherwise the second price line
			// shows and both of those are hidden.
			if (pinTuanMode) {
				holder.priceLine2.setVisibility(View.GONE);
				holder.priceLine.setVisibility(View.VISIBLE);
				holder.tuanSizeLayout.setVisibility(View.VISIBLE);
				holder.toPtDetailTv.setVisibility(View.VISIBLE);
				holder.toPtDetailTv.setOnClickListener(new PinTuanDetailClickListener(this));
			} else {
				holder.priceLine2.setVisibility(View.VISIBLE);
				holder.priceLine.setVisibility(View.GONE);
				holder.tuanSizeLayout.setVisibility(View.GONE);
				holder.toPtDetailTv.setVisibility(View.INVISIBLE);
			}
			
		}
		
		
		// Each bind attaches a new listener with the row position; the listener acts only for HOUR
		// and NEXT_DAY orders.
		holder.goodsLayout.setOnClickListener(new HourSkuClickListener(this,position));
		
		return convertView;
	}
	
	class GoodsViewHolder {

		private LinearLayout goodsLayout;
		private ImageView goodsImage;
		private TextView goodsTitle;
		private LinearLayout priceLine;
		private TextView priceTv;
		private TextView numTv;
		
		private LinearLayout priceLine2;
		private TextView price2Tv;
		private TextView num2Tv;
		
		private LinearLayout giftLine;	
		private ImageView giftIcon;
		private TextView giftName;
		private TextView giftPriceTv;
		private TextView giftNumTv;
		
		private RelativeLayout tuanSizeLayout;
		private TextView toPtDetailTv;
		private TextView toPtTv;
		
		private LinearLayout giftGoodLine;
		private TextView giftGoodTv;
		private TextView giftGoodNumTv;
		
		public GoodsViewHolder(View convertView) {
			goodsLayout = (LinearLayout) convertView.findViewById(R.id.item_order_detail_goods_list);
			goodsImage = (ImageView) convertView.findViewById(R.id.item_order_detail_goods_list_image);
			goodsTitle = (TextView) convertView.findViewById(R.id.item_order_detail_goods_list_title);
			
			priceLine = (LinearLayout) convertView.findViewById(R.id.item_order_detail_goods_list_price_line);
			priceTv = (TextView) convertView.findViewById(R.id.item_order_detail_goods_list_price);
			numTv = (TextView) convertView.findViewById(R.id.item_order_detail_goods_list_num);
			
			priceLine2 = (LinearLayout) convertView.findViewById(R.id.item_order_detail_goods_list_price_line2);
			price2Tv = (TextView) convertView.findViewById(R.id.item_order_detail_goods_list_price2);
			num2Tv = (TextView) convertView.findViewById(R.id.item_order_detail_goods_list_num2);
			
			giftLine = (LinearLayout) convertView.findViewById(R.id.item_order_detail_zeng_line);
			giftIcon = (ImageView) convertView.findViewById(R.id.item_order_detail_zeng_promote_iv);
			giftName = (TextView) convertView.findViewById(R.id.item_order_detail_zeng_goods_name);
			giftPriceTv = (TextView) convertView.findViewById(R.id.item_order_detail_zeng_goods_price_tv);
			giftNumTv = (TextView) convertView.findViewById(R.id.item_order_detail_zeng_num);
			
			tuanSizeLayout = (RelativeLayout) convertView.findViewById(R.id.item_order_detail_goods_list_tuan_size_rel);
			toPtDetailTv = (TextView) convertView.findViewById(R.id.item_order_detail_goods_list_to_pt_detail);
			toPtTv = (TextView) convertView.findViewById(R.id.item_order_detail_goods_list_to_pt_tv);
			
			giftGoodLine = (LinearLayout) convertView.findViewById(R.id.item_order_detail_goods_list_zenggood_line);
			giftGoodTv = (TextView) convertView.findViewById(R.id.item_order_detail_goods_list_zenggood_tv);
			giftGoodNumTv = (TextView) convertView.findViewById(R.id.item_order_detail_goods_list_zenggoos_num_tv);
			
			convertView.setTag(this);
		}
	}

	/**
	 * A null list leaves the adapter empty; the given list is copied, so later changes to it are
	 * not seen.
	 */
	public void setGoods(List<CartProduct> goodsList) {
		goods.clear();
		if (goodsList != null) {
			goods.addAll(goodsList);
		}
	}
	
	/**
	 * Both strings are parsed as floats, divided and passed to ToastUtils2.formatPrice; count is
	 * the caller's num2 turned into a string.
	 */
	private String unitPrice(String total, String count){
		return ToastUtils2.formatPrice(Float.valueOf(total)/Float.valueOf(count));
	}
}
