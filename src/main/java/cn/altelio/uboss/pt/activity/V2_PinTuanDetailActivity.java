/*
 * Shows a group-buy product page and lets the user open a group, buy alone or join an existing
 * group order. initData reads the product id, the open type and an optional group order from the
 * Intent, then requestDetail sends the region, product, address and order ids through
 * PinTuanDetailRequest. onSuccess stores the response and posts message 1032 to the handler, so
 * bindDetail fills the views and picks the bottom buttons on the main thread. Button clicks set
 * tuanType and go through startPurchase, which checks login and address before calling
 * PtCheckoutPresenter or opening the address manager. Pending purchase data is handed over through
 * static fields and Global, so it is still there after the address or login page returns.
 */
package cn.altelio.uboss.pt.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.adapter.PtOrderListAdapter;
import cn.altelio.uboss.pt.detail.PinTuanDetailRequest;
import cn.altelio.uboss.pt.presenter.PtCheckoutPresenter;
import cn.altelio.uboss.pt.bean.PinTuanDetail;
import cn.altelio.uboss.pt.bean.PinTuanDetailResponse;
import cn.altelio.uboss.pt.bean.PtOrderDetail;
import cn.altelio.uboss.pt.views.PT_Rule_View;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.ViewUtils;
import cn.altelio.uboss.views.BannerCycleView;
import cn.altelio.uboss.views.ShareDialog;
import cn.altelio.uboss.views.AltelioTitleView;

import com.android.volley.VolleyError;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

/**
 * 拼团商品详情及参团流程整合页面
 * 
 */
@SuppressLint({ "DefaultLocale", "HandlerLeak", "CutPasteId" })
public class V2_PinTuanDetailActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {

	private BannerCycleView bannerView;// 轮播图控件
	private AltelioTitleView titleView;// 标题控件
	private TextView sold_text;// 已售数量
	private TextView title_text, desc_text;// 商品名称，商品描述
	private TextView market_price_text;// 市场价
	private TextView unitPriceText;// 按钮购买/份

	// 拼团相关属性控件
	private LinearLayout open_group_layout, single_buy_layout;
	private TextView tuan_price_text, group_size_text, price_text;// 拼团价格，n人团文本，单人购买价格
	private TextView tipText;// 拼团提示文本

	private ListView orderListView;// 拼单列表
	private PtOrderListAdapter orderAdapter;
	private PtOrderDetail orderDetail;

	// Holds the latest response set in onSuccess; bindDetail and the order list click both read
	// it.
	PinTuanDetailResponse<PinTuanDetail> detailResponse;
	private ArrayList<String> bannerImages = new ArrayList<String>();// 轮播数据

	private String regionId, tuanId;// 商品参数数据
	// Static, so one value is shared by every instance of this activity; onClick sets it before
	// each purchase and openAddressManager copies it into Global.
	public static String tuanType;// 拼团类型：TUAN拼团，SINGLE单人购买
	// Set in bindDetail from detailResponse.data; onClick reads if_in_member from it to choose
	// between sharing and joining.
	public static PinTuanDetail pinTuanDetail;

	// 参团相关控件
	private ImageView soldOutImage;
	private LinearLayout orderLayout, joinLayout, joinGroupLayout,
			moreGroupLayout;
	private TextView joinText;
	private PT_Rule_View ruleView;// 拼团规则视图
	// Only the value 1 makes updateActionState look at the passed order's status; a missing extra
	// gives 0.
	private int openType;// 判断是否是分享或跳转至详情需要参团
	// Empty means no specific group order. It is filled from the passed order, replaced when a
	// list row is tapped and cleared by showBuyState, and it is sent with both the detail request
	// and the checkout.
	String orderId = "";// 拼团参数
	private String addressId;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_pintuan_detail_activity);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		titleView = (AltelioTitleView) findViewById(R.id.pintuan_detail_title);
		titleView.setTitleMessage("拼团商品详情");

		// 商品图片
		bannerView = (BannerCycleView) findViewById(R.id.pintuan_detail_banner_view);
		// Keeps an 8:5 width-to-height ratio: a 1080 pixel wide screen gives 1080 * 5 / 8 = 675
		// pixels, and multiplying first means only the final fraction is dropped.
		int bannerHeight = AppUtils.getScreenWidth(context) * 5 / 8;
		bannerView.getLayoutParams().height = bannerHeight;
		// The list is still empty here; bindDetail refills this same list and calls setImages
		// again once data arrives.
		bannerView.setImages(bannerImages, bannerListener);
		soldOutImage = (ImageView) findViewById(R.id.pt_detail_sale_out_icon);

		// 商品信息
		title_text = (TextView) findViewById(R.id.pintuan_detail_title_text);
		desc_text = (TextView) findViewById(R.id.pintuan_detail_desc_text);
		market_price_text = (TextView) findViewById(R.id.pintuan_price_text);
		sold_text = (TextView) findViewById(R.id.pintuan_sold_text);
		tipText = (TextView) findViewById(R.id.pintuan_detail_tips_view);

		// 拼团按钮：开团、单独购买、拼团动作菜单、邀请好友、更多拼团
		joinLayout = (LinearLayout) findViewById(R.id.pt_detail_join_view);
		open_group_layout = (LinearLayout) findViewById(R.id.pt_start_group_layout);//开团
		tuan_price_text = (TextView) findViewById(R.id.pt_new_price_text);//拼团价
		group_size_text = (TextView) findViewById(R.id.pt_group_size_text);//n人团提示
		price_text = (TextView) findViewById(R.id.pt_price_text);//单人购买价格
		single_buy_layout = (LinearLayout) findViewById(R.id.pt_single_buy_layout);//单独购买
		joinGroupLayout = (LinearLayout) findViewById(R.id.pt_detail_join_group_layout);//拼团菜单组件区域
		unitPriceText = (TextView) findViewById(R.id.pt_unit_price_text);//多人团显示分量的拼团价
		moreGroupLayout = (LinearLayout) findViewById(R.id.oos_more_pt_btn);//更多拼团
		ruleView = (PT_Rule_View) findViewById(R.id.pt_rule_view);//拼团规则视图
		// Stage 1 is the starting state; showJoinState moves it to stage 3 for a join.
		ruleView.set_pt_rule_progress(1);//显示流程第一阶段拼团
		joinText = (TextView) findViewById(R.id.pt_join_invite_btn);//拼团文本

		// 订单列表
		orderLayout = (LinearLayout) findViewById(R.id.pt_joined_users_layout);
		orderListView = (ListView) findViewById(R.id.pintuan_order_list);
		orderAdapter = new PtOrderListAdapter(context);
		orderListView.setAdapter(orderAdapter);
		orderListView.setDividerHeight(0);
	}

	@Override
	public void initData() {
		// 获取城市id,获取商品id
		regionId = Global.getRegionId();
		tuanId = getIntent().getStringExtra("tuan_id");

		// 判断是否是分享或跳转参团,值为1时参团,默认为0
		openType = getIntent().getIntExtra("open_type", 0);
		// Null when the page opens without a group order; bindDetail and updateActionState both
		// branch on that.
		orderDetail = (PtOrderDetail) getIntent().getSerializableExtra(
				"Pt_OrderDetailData");
		if (orderDetail != null) {
			orderId = orderDetail.pt_order_id;
		}
		requestDetail();
	}

	private void requestDetail() {
		// An address id is sent only when a group order is targeted; otherwise addressId keeps its
		// last value, which is null before the first such request.
		if (!TextUtils.isEmpty(orderId)) {
			addressId = Global.getLocationData() != null ? Global.getLocationData().id : "";
		}
		// 请求拼团详情数据
		new PinTuanDetailRequest(context, requestQueue, this).request(regionId,
				tuanId,addressId, orderId);
	}

	@Override
	public void setListener() {
		open_group_layout.setOnClickListener(this);
		single_buy_layout.setOnClickListener(this);
		joinGroupLayout.setOnClickListener(this);
		moreGroupLayout.setOnClickListener(this);
		orderListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a row targets that group order and reloads the detail, so the whole page
				// is bound again for it; the position indexes the same pt_orders list the adapter
				// received in showOrderList.
				orderId = detailResponse.pt_orders.get(position).pt_order_id;
				requestDetail();
			}
		});
	}

	public void setHanMsg(Message message) {
	}

	// Message 1032 is posted from onSuccess once data is present; bindDetail runs here on the
	// main thread.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1032:// 获取商品详情成功
				bindDetail();
				break;
			default:
				break;
			}
		}
	};

	// Loads each banner URL with the group-buy default image as placeholder; taps on banner items
	// do nothing.
	private BannerCycleView.BannerListener bannerListener = new BannerCycleView.BannerListener() {
		@Override
		public void loadImage(String url, ImageView imageView) {
			ImageLoaderUtil.displayImage(url, imageView, R.drawable.default_goods_img_pintuan);
		}

		@Override
		public void onItemClick(int position, View view) {
		}
	};

	// 轮播图数据，刷新轮播视图UI并更新商品信息UI
	public void bindDetail() {		
		pinTuanDetail = detailResponse.data;

		// banner轮播图
		String url = Global.getImageUrlPrefix();
		bannerImages.clear();
		// 跳过前3张图片
		for(int i = 3 ;i<pinTuanDetail.image.size();i++){
			bannerImages.add(url+pinTuanDetail.image.get(i));
		}
		bannerView.setImages(bannerImages, bannerListener);

		// 显示开团、单独购买或是拼团菜单
		updateActionState(pinTuanDetail);
		// 商品标题相关信息
		title_text.setText(pinTuanDetail.title);// 标题
		desc_text.setText(pinTuanDetail.desc);// 描述
		market_price_text.setText("市场价：" + pinTuanDetail.ref_price);// 市场价

		// 拼团提示
		int member = pinTuanDetail.tuan_size - 1;
		tipText .setText("支付拼团并邀请" + member + "人参团，人数不够自动退款，详见下方拼团玩法");
		// 拼团人数
		group_size_text.setText(pinTuanDetail.tuan_size + "人团 >");
		// 设置已售数量
		sold_text.setText(pinTuanDetail.volume + "已售");
		// 设置单人购买文本
		price_text.setText(pinTuanDetail.price);
		// 拼团价
		tuan_price_text.setText(pinTuanDetail.tuan_price);
		unitPriceText.setText("￥" + pinTuanDetail.tuan_price + "/件");

		boolean hasPintuanRecord = false;// 是否有拼团记录
		if (detailResponse.pt_orders != null
				&& detailResponse.pt_orders.size() > 0) {
			hasPintuanRecord = true;
		}

		// With no passed order the list shows whenever records exist; with a passed order in OPEN
		// or WAIT status it stays hidden whatever the records, and any other status falls back to
		// the record check.
		if (orderDetail == null) {// 没有拼团订单数据时的判断逻辑
			if (hasPintuanRecord) {// 若有拼团记录则显示拼团列表
				showOrderList();
			} else {
				orderLayout.setVisibility(View.GONE);
			}
		} else {// 带有拼团订单数据打开时的判断逻辑
			String orderStatus = orderDetail.status;
			if ("OPEN".equals(orderStatus) || "WAIT".equals(orderStatus)) {
				orderLayout.setVisibility(View.GONE);
			} else {
				if (hasPintuanRecord) {
					showOrderList();
				} else {
					orderLayout.setVisibility(View.GONE);
				}
			}
		}

		// Runs last, so a sold-out or expired product hides the list even after showOrderList made
		// it visible.
		if (pinTuanDetail.sale_out || pinTuanDetail.expired) {// 过期和售罄逻辑
			orderLayout.setVisibility(View.GONE);
		}
	}

	private void showOrderList() {
		orderAdapter.setData(detailResponse.pt_orders);
		// Called after setData so it works on the new rows.
		ViewUtils.setListViewHeight(orderListView);
		orderLayout.setVisibility(View.VISIBLE);
	}

	// 更新商品详情底部拼团、开团等按钮状态
	private void updateActionState(PinTuanDetail pinTuanDetail) {
		// 跳转参团判断逻辑
		if (openType == 1) {// 对应分享，参团
			// If openType is 1 but no order was passed, only a toast and a log entry appear and
			// neither button state is applied, so the buttons keep their layout state.
			if (orderDetail != null) {// 是否为空判断
				String status = orderDetail.status;
				if (!("OPEN".equals(status) || "WAIT".equals(status))) {
					showBuyState(pinTuanDetail);// 非开团或等待状态显示单人购买状态
				} else {
					showJoinState(pinTuanDetail);// 参团数据显示参团状态
				}
			} else {
				ToastUtils2.show(context, "数据获取失败");
				LogUtils.log("pt_OrderDetailData数据获取失败");
			}
		} else {// 不需要参团，正常打开
			showBuyState(pinTuanDetail);
		}
	}

	// 显示参团状态和按钮
	private void showJoinState(PinTuanDetail pinTuanDetail) {
		soldOutImage.setVisibility(View.GONE);

		// 按钮显示
		joinLayout.setVisibility(View.GONE);
		joinGroupLayout.setVisibility(View.VISIBLE);

		// 已参团或未参团逻辑显示
		if (!pinTuanDetail.if_in_member) {
			joinText.setText("我要参团");
		}
		ruleView.set_pt_rule_progress(3);// 显示拼团规则为参团阶段

		if (pinTuanDetail.sale_out) {// 售罄判断逻辑
			soldOutImage.setVisibility(View.VISIBLE);
		}
	}

	// 显示单独购买状态和按钮
	private void showBuyState(PinTuanDetail pinTuanDetail) {
		// Sold-out or expired disables both purchase buttons and offers the more-groups button
		// instead.
		if (pinTuanDetail.sale_out || pinTuanDetail.expired) {// 过期或者售罄状态
			soldOutImage.setVisibility(View.VISIBLE);
			// 按钮显示
			moreGroupLayout.setVisibility(View.VISIBLE);// 显示更多参团按钮
			open_group_layout.setClickable(false);
			open_group_layout
					.setBackgroundResource(R.drawable.product_sale_out_shape);
			single_buy_layout.setClickable(false);
			single_buy_layout
					.setBackgroundResource(R.drawable.product_sale_out_shape);
		} else {// 不过期或者售罄状态正常显示
			soldOutImage.setVisibility(View.GONE);
			// 按钮显示
			moreGroupLayout.setVisibility(View.GONE);
			open_group_layout.setClickable(true);
			open_group_layout.setBackgroundResource(R.drawable.pt_start_group_shape);
			single_buy_layout.setClickable(true);
			single_buy_layout.setBackgroundResource(R.drawable.pt_single_buy_shape);
			// Clearing the order id makes the next purchase from these buttons open a new group
			// rather than join the one targeted before.
			orderId = "";
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pt_start_group_layout:// n人团
			TCAgent.onEvent(context, "n人团开团");
			tuanType = "TUAN";
			startPurchase();
			break;
		case R.id.pt_single_buy_layout:// 购买
			TCAgent.onEvent(context, "单人购");
			tuanType = "SINGLE";
			startPurchase();
			break;
		case R.id.pt_detail_join_group_layout:
			// Members get the share dialog; non-members join only when an order id is set and the
			// order's region matches the current region.
			if (pinTuanDetail.if_in_member) {
				TCAgent.onEvent(context, "拼团商品详情-邀请好友");
				showShareDialog();
			} else {
				TCAgent.onEvent(context, "拼团商品详情-我要参团");
				if (TextUtils.isEmpty(orderId)) {
					LogUtils.log("我要参团pt_order_id为空");
				} else {
					if (regionId.equals(orderDetail.region_id)) {
						tuanType = "TUAN";
						// The order id is kept in Global before the request, so it stays
						// available after this call.
						Global.pendingOrderId = orderId;
						startPurchase();
					} else {
						// On a region mismatch the group's region goes into Global with
						// regionChanged set, and the user is sent to the address page instead of
						// checking out.
						LogUtils.log("地址栏地址与该团region ID不匹配region_id=" + regionId
								+ "团=" + orderDetail.region_id);
						Global.targetRegionId = orderDetail.region_id;
						Global.regionChanged = true;
						openAddressManager(5);
					}
				}
			}
			break;
		case R.id.oos_more_pt_btn:
			TCAgent.onEvent(context, "拼团商品详情-更多拼团");
			NavigationUtils.switchMainTab(context, 1);
			break;
		default:
			break;
		}
	}

	// 跳转参团接口方法
	public void startPurchase() {
		// Checkout needs a logged-in user and a location with a non-empty addr while addressState
		// is not 1; every other logged-in case opens the address manager with status 5, and a
		// logged-out user goes to the login page.
		boolean addressNeedsUpdate = true;
		if (ToastUtils2.isLoggedIn()) {
			// addressNeedsUpdate stays true when no address is set or addressState is 1.
			if (Global.getLocationData() != null && Global.addressState != 1) {
				addressNeedsUpdate = false;
			}
			// 判断是否需要设置地址
			if ((Global.getLocationData() != null && TextUtils.isEmpty(Global.getLocationData().addr))
					|| addressNeedsUpdate) {
				openAddressManager(5);
			} else {
				// The presenter reports back through this activity's handler; tuanType picks group
				// or single purchase, and orderId, empty for a new group, names the group to join.
				new PtCheckoutPresenter(context, handler).submitCheckout("", regionId,
						Global.getLocationData().id, tuanType, tuanId, "", orderId, "1", "1");
			}
		} else {
			startActivity(new Intent(context, V3_LoginActivity.class));
		}
	}

	// 打开地址管理页面
	private void openAddressManager(int address_status) {
		TCAgent.onEvent(context, "点击首页顶部的地址修改");
		// Group type and id go into Global so they are still there when the address page
		// returns.
		Global.pendingTuanType = tuanType;
		Global.pendingTuanId = tuanId;// tuanId传递
		Bundle bundle = new Bundle();
		bundle.putInt("address_status_key", address_status);
		openActivity(AddressManagerActivity.class, bundle);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		// The banner cycles only while the page is visible; onPause stops it and onDestroy stops
		// it again.
		bannerView.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		bannerView.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoading();
		bannerView.stop();
	}

	@Override
	public void onSuccess(Object response, int operation) {
		switch (operation) {
		case 1032:// 拼团详情数据返回
			// The message is sent before ret is checked, so a negative ret that still carries data
			// both binds the page and shows msg as a toast.
			detailResponse = (PinTuanDetailResponse<PinTuanDetail>) response;
			if (detailResponse != null) {
				int ret = detailResponse.ret;
				LogUtils.log("拼团商品详情ret:" + detailResponse.ret);
				if (detailResponse.data != null) {
					handler.sendEmptyMessage(1032);
				}
				if (ret < 0) {
					LogUtils.log("拼团商品详情:" + detailResponse.msg);
					ToastUtils2.show(context, detailResponse.msg);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(VolleyError error, int operation) {
		// Every request failure, whatever its operation, logs, hides the loading indicator and
		// shows the network error string.
		LogUtils.log("商品详情数据返回异常");
		dismissLoading();
		ViewUtils.showToast(context, getString(R.string.timeout_based_net_error_net));
	}

	private void showShareDialog() {
		ShareDialog dialog = new ShareDialog(context, 2);
		// Share content comes from the passed order, and its image path gets the same global
		// prefix the banner images use.
		dialog.setShareContentWithImage(orderDetail.wx_share_url, orderDetail.share_title,
				orderDetail.share_content, Global.getImageUrlPrefix()
						+ orderDetail.image);
		dialog.show();
	}

}
