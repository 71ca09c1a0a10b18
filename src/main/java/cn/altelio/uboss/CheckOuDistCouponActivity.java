/*
 * Lets the user pick a discount coupon before checkout. It reads the order-confirm data and the
 * previously chosen index from the intent, fills a coupon adapter with the coupon list and marks
 * the chosen coupon by its id. Row clicks go to DistCouponItemClickListener.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import cn.altelio.uboss.adapter.CheckCouponAdapter;
import cn.altelio.uboss.model.CouponInfo;
import cn.altelio.uboss.model.OrderConfirmResponse;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 去结算前选择优惠券页面
 */
@SuppressLint("DefaultLocale")
public class CheckOuDistCouponActivity extends BaseActivity {
	private CheckCouponAdapter couponAdapter;
	private ListView couponListView;
	private OrderConfirmResponse couponData;
	private int selectedPosition = 0;
	ArrayList<CouponInfo> coupons = new ArrayList<CouponInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The city list layout is reused here; only its list view is used.
		setContentView(R.layout.address_city_layout);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		couponListView = (ListView) findViewById(R.id.city_list);
		couponAdapter = new CheckCouponAdapter(this);
		couponListView.setAdapter(couponAdapter);
	}

	@Override
	public void initData() {
		couponData = (OrderConfirmResponse) getIntent().
				getSerializableExtra("checkCar_discount_coupon");
		// Defaults to 0, the first coupon, when the index is not passed.
		selectedPosition = getIntent().getIntExtra("checkCoupon_Position", 0);
		coupons.clear();
		// Without data the list stays empty after the clear above, so the adapter gets a size of
		// 0.
		if (couponData !=null && couponData.coupon_list !=null) {
			coupons = couponData.coupon_list;
		}
		couponAdapter.setCouponList(coupons, coupons.size());
		couponAdapter.notifyDataSetChanged();
		// The adapter marks its selection by coupon id.
		if (selectedPosition < coupons.size()) {
			// Reached only when the index is below the coupon count; with 3 coupons, index 3
			// leaves nothing selected.
			couponAdapter.setSelectedId(coupons.get(selectedPosition).id);
		}
	}

	@Override
	public void setListener() {
		couponListView.setOnItemClickListener(new DistCouponItemClickListener(this));
	}

	public void setHanMsg(Message msg) {

	}

	protected void onResume() {
		super.onResume();
		// Reports page resume and pause to the TCAgent analytics SDK.
		TCAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

}
