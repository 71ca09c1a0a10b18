/*
 * Shows a list of coupons passed in through the intent and marks the one at the given position as
 * selected. onCreate calls initView, initData and setListener in that order, because initData
 * fills the adapter that initView creates. setListener attaches an item click listener that is
 * given this activity. Resume and pause are reported to TCAgent.
 */
package cn.altelio.uboss.pt.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.adapter.CheckCouponAdapter;
import cn.altelio.uboss.model.CouponInfo;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class PintTuanCheckOuDistCouponActivity extends BaseActivity {

	private ListView listView;
	private CheckCouponAdapter couponAdapter;

	private int position = 0;

	ArrayList<CouponInfo> coupons = new ArrayList<CouponInfo>();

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

		couponAdapter = new CheckCouponAdapter(this);
		listView.setAdapter(couponAdapter);
	}

	@Override
	public void initData() {
		coupons.clear();
		// The extra replaces the list object, so coupons is null when the extra is absent, and the
		// count passed to the adapter is then 0.
		coupons = (ArrayList<CouponInfo>) getIntent().getSerializableExtra(
				"checkCoupon_coupon_list");
		// Defaults to 0; a position at or past the list size leaves nothing selected.
		position = getIntent().getIntExtra("checkCoupon_Position", 0);
		couponAdapter.setCouponList(coupons, coupons == null ? 0 : coupons.size());
		couponAdapter.notifyDataSetChanged();
		// The adapter marks its selection by coupon id.
		if (coupons != null && position < coupons.size()) {
			couponAdapter.setSelectedId(coupons.get(position).id);
		}
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new CouponItemClickListener(this));
	}

	public void setHanMsg(Message message) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

}
