package cn.altelio.uboss.pt.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.adapter.CouponAdapter;
import cn.altelio.uboss.entity.Coupon;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

/**
 * Shows the coupons passed in the intent and marks the one at the given position as selected.
 */
@SuppressLint("DefaultLocale")
public class PintTuanCheckOuDistCouponActivity extends BaseActivity {

	private ListView listView;
	private CouponAdapter couponAdapter;

	private int position = 0;

	ArrayList<Coupon> coupons = new ArrayList<Coupon>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkcoupon_layout);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		listView = (ListView) findViewById(R.id.coupon_listView);

		couponAdapter = new CouponAdapter(this);
		listView.setAdapter(couponAdapter);
	}

	@Override
	public void initData() {
		coupons.clear();
		coupons = (ArrayList<Coupon>) getIntent().getSerializableExtra(
				"checkCoupon_coupon_list");
		// Defaults to the first coupon when the extra is absent.
		position = getIntent().getIntExtra("checkCoupon_Position", 0);
		couponAdapter.setCoupons(coupons);
		couponAdapter.notifyDataSetChanged();
		couponAdapter.setSelectedPosition(position);
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new CouponItemClickListener(this));
	}

	@Override
	public void setHanMsg(Message message) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with TCAgent.onPause so that the analytics SDK records each time this screen is
		// visible.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

}
