/*
 * Lists the user's coupons, redeems a typed code, and fetches where an unused coupon can be used.
 * Each server call starts here through ApiClient, with a callback object that is given this
 * activity. reloadCouponInfo reads couponDataResult and showBindDialog reads bindInfo, so those
 * fields must be set before either method runs. The list is requested once on creation and again
 * whenever resetAfterBind is called.
 */
package cn.altelio.uboss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.altelio.uboss.adapter.MyCouponAdapter;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CouponCashInfo;
import cn.altelio.uboss.model.CouponListInfo;
import cn.altelio.uboss.model.SkipInfo;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.AltelioTitleView;
import cn.altelio.uboss.views.CouponCodeDialog;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 我的抵用券: 券列表, 兑换码兑换, 点击未使用的券去使用
 */
@NBSInstrumented
public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

	private AltelioTitleView titleView;
	/**
	 * 兑换码输入框
	 */
	private EditText codeEdit;
	/**
	 * 兑换按钮
	 */
	private TextView changeTv;
	private ListView listView;
	/**
	 * 没有任何抵用券时显示
	 */
	private LinearLayout noCouponLine;
	MyCouponAdapter couponAdapter;

	/**
	 * 券列表
	 */
	ApiResponse<CouponListInfo> couponDataResult;
	/**
	 * Holds couponDataResult.data; reassigned on every reloadCouponInfo call.
	 */
	CouponListInfo couponData;

	/**
	 * 点击未使用的券后的跳转信息
	 */
	ApiResponse<SkipInfo> bindResultResponse;
	SkipInfo bindResult;

	/**
	 * 兑换码兑换结果
	 */
	ApiResponse<CouponCashInfo> bindInfoResult;
	/**
	 * Read by showBindDialog and handed to the dialog.
	 */
	CouponCashInfo bindInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_my_coupon);
		initView();
		initData();
		setListener();
		// The page-view tracking event fires after the views, first request and listeners are set
		// up.
		TrackingManager.reportEvent(TrackingConstants.PAGE_0048, TrackingConstants.PERSONAL_COUPON_PAGE);
	}

	@Override
	public void initView() {
		titleView = (AltelioTitleView) findViewById(R.id.my_coupon_title);
		titleView.setTitleMessage("我的抵用券");
		titleView.setBtnRightText("使用说明");
		titleView.showBtnRight();
		codeEdit = (EditText) findViewById(R.id.my_coupon_txet_edit);
		changeTv = (TextView) findViewById(R.id.my_coupon_txet_change_tv);
		listView = (ListView) findViewById(R.id.my_coupon_listview);
		noCouponLine = (LinearLayout) findViewById(R.id.my_coupon_no_ticket_desk);
		couponAdapter = new MyCouponAdapter(this);
		listView.setAdapter(couponAdapter);
	}

	@Override
	public void initData() {
		loadCouponList();
	}

	@Override
	public void setListener() {
		// The right title button, labelled "使用说明", gets its own listener; the redeem button is
		// handled by onClick below.
		titleView.setBtnRightOnClickListener(new CouponRuleClickListener2(this));
		changeTv.setOnClickListener(this);
		listView.setOnItemClickListener(new CouponItemClickListener2(this));
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.my_coupon_txet_change_tv:
				// The tracking event fires before the blank check, so it is recorded even when no
				// request follows.
				AnalyticsHelper.trackEvent(mContext, "我的抵用券点击->兑换");
				// A blank code is ignored.
				if (!TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
					// The code is trimmed before sending, so " AB12 " goes out as "AB12".
					// ActivityCodeCallback receives the reply.
					ApiClient.getInstance().getFavoriteList(mContext, codeEdit.getText().toString().trim(), new ActivityCodeCallback(this));
				}
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 请求券列表, 结果由 CouponListCallback2 交给 reloadCouponInfo
	 */
	public void loadCouponList() {
		// Each call starts a new request; nothing here stops overlapping requests.
		ApiClient.getInstance().getShopInfo(mContext, new CouponListCallback2(this));
	}

	/**
	 * 显示新的券列表; 没有券时显示提示
	 */
	public void reloadCouponInfo() {
		// Assumes couponDataResult and its data are non-null.
		couponData = couponDataResult.data;
		// A null list and an empty list both take the else branch and show the empty panel.
		if (couponData.coupon != null && couponData.coupon.size() > 0) {
			// The adapter is updated only for a non-empty list; in the empty case it keeps its old
			// rows, but the list view is hidden.
			couponAdapter.setCoupons(couponData.coupon);
			listView.setVisibility(View.VISIBLE);
			noCouponLine.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			noCouponLine.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 去使用一张未使用的券: 服务器返回去哪里用, 由 CouponCheckCallback 跳转
	 */
	public void bindCoupon(String couponId) {
		// An empty string goes as the second argument, next to couponId; CouponCheckCallback
		// handles the reply.
		ApiClient.getInstance().getPaymentStatus(mContext, "", couponId, new CouponCheckCallback(this));
	}

	/**
	 * 兑换成功的弹窗, 列出放入账户的券
	 */
	public void showBindDialog() {
		// The input is cleared first, so tapping redeem again with nothing typed sends no request.
		codeEdit.setText("");
		CouponCodeDialog bindDialog = new CouponCodeDialog(this, bindInfo, new CouponRetryListener(this));
		// A touch outside cancels the dialog, and a cancel also fires the cancel listener set
		// below.
		bindDialog.setCanceledOnTouchOutside(true);
		bindDialog.setOnCancelListener(new CouponCancelListener2(this));
		bindDialog.show();
	}

	/**
	 * 兑换弹窗关闭后, 重新请求券列表以显示新兑换的券
	 */
	public void resetAfterBind() {
		loadCouponList();
	}

	/**
	 * 回到首页的小时达频道
	 */
	public void gotoShopChannel() {
		// Switches the main screen to tab index 0.
		NavigationUtils.switchMainTab(mContext, 0);
	}
}
