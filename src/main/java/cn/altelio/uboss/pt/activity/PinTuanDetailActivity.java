/*
 * Shows a group-buy product detail screen and lets the user open or join a group, buy alone,
 * invite friends or browse more groups. onCreate binds the views, reads the group id, open type
 * and optional order from the intent, and fires a detail request with this activity as its
 * callback. onSuccess for request id 1032 stores the response and, when it carries data, posts
 * message 1032 to the handler, which calls fillViews to fill the texts, banner and bottom buttons.
 * The buy buttons set the static buyType before checkAndBuy, which checks login and address and
 * then submits a checkout through PtCheckoutPresenter.
 */
package cn.altelio.uboss.pt.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.ViewUtils;
import cn.altelio.uboss.pt.bean.PinTuanDetail;
import cn.altelio.uboss.pt.bean.PtOrderDetail;
import cn.altelio.uboss.pt.presenter.PtCheckoutPresenter;
import cn.altelio.uboss.pt.detail.PinTuanDetailRequest;
import cn.altelio.uboss.pt.views.PT_Rule_View;
import cn.altelio.uboss.views.BannerCycleView;
import cn.altelio.uboss.views.ShareDialog;
import cn.altelio.uboss.views.AltelioTitleView;

import com.android.volley.VolleyError;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

/**
 * 
 * @Description: 拼团商品详情界面(拼团(开团或参团),单独购买,邀请好友)
 */
@SuppressLint({ "DefaultLocale", "HandlerLeak", "CutPasteId" })
public class PinTuanDetailActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {

	// Set in onSuccess and read by fillViews, which relies on data being non-null; onSuccess
	// checks that before posting the message.
	private ApiResponse<PinTuanDetail> response;
	private String token, tuanId, tuanCode, orderId;
	// Comes from the "open_type" extra with default 0; only the value 1 makes the bottom bar
	// depend on the passed order's status.
	private int openType;
	// Optional order from the "Pt_OrderDetailData" extra; it supplies orderId for the detail
	// request and the content for showShareDialog.
	private PtOrderDetail orderDetail;
	private AltelioTitleView titleView;
	// 商品信息
	private BannerCycleView banner;
	private TextView titleText, descText, marketPriceText, soldText, tipText;
	private ImageView saleOutImage;
	private LinearLayout openStateLayout;
	private LinearLayout openTuanLayout;
	private TextView tuanPriceText, tuanSizeText;
	private LinearLayout singleBuyLayout;
	private TextView priceText;
	private LinearLayout inviteLayout;
	private TextView unitPriceText;
	private LinearLayout moreTuanLayout;
	// 规则View
	private PT_Rule_View ruleView;
	// Banner
	private ArrayList<String> imageUrls = new ArrayList<>();

	// Static, so it is shared by every instance and outlives this screen; each run of fillViews
	// overwrites it.
	public static PinTuanDetail detail;
	// Static and set just before checkAndBuy: "TUAN" from the group button, "SINGLE" from the
	// single-buy button; it is passed on to submitCheckout.
	public static String buyType;			// 购买类型（单独购买、开团、参团）

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pt_detail);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		titleView = (AltelioTitleView) findViewById(R.id.pt_detail_title);
		titleView.setTitleMessage("拼团商品详情");

		banner = (BannerCycleView) findViewById(R.id.pt_detail_photobar);
		// Keeps the banner at 5/8 of the screen width; e.g. a 1080 px wide screen gives 1080 * 5 /
		// 8 = 675 px.
		int bannerHeight = AppUtils.getScreenWidth(context) * 5 / 8;
		banner.getLayoutParams().height = bannerHeight;
		// Bound here with the still empty list; fillViews binds it again after adding URLs.
		banner.setImages(imageUrls, bannerListener);

		saleOutImage = (ImageView) findViewById(R.id.iv_no_stock);
		titleText = (TextView) findViewById(R.id.pt_detail_title_txt);
		descText = (TextView) findViewById(R.id.pt_detail_desc_txt);
		marketPriceText = (TextView) findViewById(R.id.pt_detail_market_price_price_txt);
		soldText = (TextView) findViewById(R.id.pt_detail_sold_desc_txt);
		tipText = (TextView) findViewById(R.id.pt_detail_tip_txt);
		openStateLayout = (LinearLayout) findViewById(R.id.pt_detail_open_state_linear);
		openTuanLayout = (LinearLayout) findViewById(R.id.pt_detail_open_tuan_linear);
		tuanPriceText = (TextView) findViewById(R.id.pt_detail_tuan_price_txt);
		tuanSizeText = (TextView) findViewById(R.id.pt_detail_tuan_size_txt);
		singleBuyLayout = (LinearLayout) findViewById(R.id.pt_detail_pt_buy_linear);
		priceText = (TextView) findViewById(R.id.pt_detail_price_price_txt);
		inviteLayout = (LinearLayout) findViewById(R.id.pt_detail_invite_friend_linear);
		unitPriceText = (TextView) findViewById(R.id.pt_detail_unit_price_txt);
		moreTuanLayout = (LinearLayout) findViewById(R.id.pt_detail_more_tuan_linear);

		ruleView = (PT_Rule_View) findViewById(R.id.pt_rule_view);
		// The rule progress starts at step 1; showOpenState moves it to step 3.
		ruleView.set_pt_rule_progress(1);
	}

	@Override
	public void initData() {
		token = ViewUtils.getUserToken();
		tuanId = getIntent().getStringExtra("tuan_id");
		openType = getIntent().getIntExtra("open_type", 0);
		orderDetail = (PtOrderDetail) getIntent().getSerializableExtra(
				"Pt_OrderDetailData");
		if (orderDetail != null) {
			orderId = orderDetail.order_id;
		}
		// orderId stays null when no order was passed, so the request then carries only the region
		// and group id.
		requestDetail();
	}

	private void requestDetail() {
		new PinTuanDetailRequest(context, requestQueue, this).request(Global.getRegionId(),tuanId,null,orderId);		// 拼团详情
	}

	@Override
	public void setListener() {
		openTuanLayout.setOnClickListener(this);	// 开团或参团（分别）
		singleBuyLayout.setOnClickListener(this);	// 单独购买
		inviteLayout.setOnClickListener(this);	  	// 邀请好友
		moreTuanLayout.setOnClickListener(this);  	// 更多拼团
	}
	
	public void setHanMsg(Message msg) {}

	public void fillViews() {
		// Runs on the main thread through the handler, after onSuccess has confirmed that
		// response.data is non-null.
		detail = response.data;

		String imgHost = Global.getImageBaseUrl();
		// 填充Banner数据
		int size = detail.image.size();
		// Starts at index 3, so a list of four or fewer images adds at most one URL; each entry is
		// prefixed with the image host.
		for (int i = 3; i < size; i++) {
			imageUrls.add(imgHost + detail.image.get(i));
		}
		banner.setImages(imageUrls, bannerListener);
		// 根据订单状态更新底部按钮
		updateByOrderStatus(detail);
		// 展示商品信息
		titleText.setText(detail.title);				   // 商品标题
		descText.setText(detail.desc);	       		   	   // 商品描述
		marketPriceText.setText("市场价：" + detail.ref_price);// 市场价
		// The group size includes the buyer, so the tip asks for one fewer; e.g. tuan_size 3 gives
		// "invite 2".
		int ckDesc = detail.tuan_size - 1;
		tipText.setText("支付拼团并邀请" + ckDesc + "人参团，人数不够自动退款，详见下方拼团玩法");
		tuanSizeText.setText(detail.tuan_size + "人团 >");
		soldText.setText(detail.volume + "已售");
		priceText.setText(detail.price);
		tuanPriceText.setText(detail.tuan_price);
		unitPriceText.setText("￥" + detail.tuan_price + "/件");
	}

	/**
	 * 根据订单状态更新底部条
	 */
	private void updateByOrderStatus(PinTuanDetail detail) {
		// Only with open_type 1 is the order status consulted: status OPEN shows the in-progress
		// state, any other status the normal buttons. If open_type is 1 but no order came in, only
		// a toast and a log follow and the buttons keep their layout defaults.
		if (openType == 1) {
			if (orderDetail != null) {
				// 根据订单状态分别处理
				if ("OPEN".equals(orderDetail.status)) {
					showOpenState(detail);
				} else {
					updateButtons(detail);
				}
			} else {
				ToastUtils2.show(context, "数据获取失败");
				LogUtils.log("pt_OrderDetailData数据获取失败");
			}

		} else {
			// 通常更新按钮
			updateButtons(detail);
		}
	}

	/**
	 * 显示拼团中状态
	 */
	private void showOpenState(PinTuanDetail detail) {
		// Hides the sold-out mark and the open/buy bar and shows the invite button instead; the
		// mark comes back only when the product is sold out.
		saleOutImage.setVisibility(View.GONE);
		openStateLayout.setVisibility(View.GONE);
		inviteLayout.setVisibility(View.VISIBLE);
		ruleView.set_pt_rule_progress(3);
		// 已售完
		if (detail.sale_out) {
			saleOutImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新按钮和View
	 */
	private void updateButtons(PinTuanDetail detail) {
		// 可以购买
		if (!detail.sale_out && !detail.expired) {
			// Both flags must be false to allow buying; then both buttons are clickable with live
			// backgrounds and the "more groups" entry is hidden.
			saleOutImage.setVisibility(View.GONE);
			moreTuanLayout.setVisibility(View.GONE);
			openTuanLayout.setClickable(true);
			openTuanLayout.setBackgroundResource(R.drawable.selector_btn_green);
			singleBuyLayout.setClickable(true);
			singleBuyLayout.setBackgroundResource(R.drawable.selector_btn_gray);
		} else {
			// 售完过期
			saleOutImage.setVisibility(View.VISIBLE);
			// Sold out or expired: both buttons become unclickable with the disabled green
			// background, and the "more groups" entry is shown instead.
			moreTuanLayout.setVisibility(View.VISIBLE);
			openTuanLayout.setClickable(false);
			openTuanLayout.setBackgroundResource(R.drawable.disable_btn_green);
			singleBuyLayout.setClickable(false);
			singleBuyLayout.setBackgroundResource(R.drawable.disable_btn_green);
		}
	}

	// Banner监听
	private BannerCycleView.BannerListener bannerListener = new BannerCycleView.BannerListener() {
		@Override
		public void loadImage(String url, ImageView imageView) {
			// The default group-buy image serves as the placeholder for each banner image.
			ImageLoaderUtil.displayImage(url, imageView, R.drawable.default_goods_img_pintuan);
		}

		@Override
		public void onItemClick(int position, View view) {
			// Banner taps only log; no page is opened.
			LogUtils.log("此Banner没有跳转的链接");
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pt_detail_open_tuan_linear: // 开团或参团(分别)
			TCAgent.onEvent(context, "n人团开团");
			buyType = "TUAN";
			checkAndBuy();
			break;
		case R.id.pt_detail_more_tuan_linear:
			TCAgent.onEvent(context, "拼团商品详情-更多拼团");
			// Switches the main screen to tab index 1.
			NavigationUtils.switchMainTab(context, 1);
			break;
		case R.id.pt_detail_invite_friend_linear:
			TCAgent.onEvent(context, "拼团商品详情-邀请好友");
			showShareDialog();
			break;
		case R.id.pt_detail_pt_buy_linear:		  	 //单独购买
			TCAgent.onEvent(context, "单人购");
			buyType = "SINGLE";
			checkAndBuy();
			break;
		}
	}

	public void checkAndBuy() {
		// When not logged in, the login page opens and nothing is submitted; the tap has to be
		// repeated after login.
		if (!ToastUtils2.isLoggedIn()) {
			startActivity(new Intent(context, V3_LoginActivity.class));
		} else {
			boolean isHome = false;
			// addressState 1 is treated like a missing address and forces the address page.
			if (Global.getLocationData() != null && Global.addressState == 1) {
				isHome = true;
			}
			// The address page opens with status 5 when there is no location, its address text is
			// empty, or addressState is 1; otherwise checkout gets the location id, buyType and
			// tuanId, with the remaining arguments fixed.
			if (Global.getLocationData() == null || TextUtils.isEmpty(Global.getLocationData().addr) || isHome) {
				openAddressPage(5);
			} else {
				new PtCheckoutPresenter(context, handler).submitCheckout("", Global.getRegionId(), Global.getLocationData().id, buyType, tuanId, "", "", "1", "1");
			}
		}
	}
	/**
	 * 打开地址界面
	 */
	private void openAddressPage(int addressStatus) {
		TCAgent.onEvent(context, "点击首页顶部的地址修改");
		// Logged-out users go to the login page instead of address management.
		if (ToastUtils2.isLoggedIn()) {
			Bundle bundle = new Bundle();
			// The status value reaches AddressManagerActivity under "address_status_key";
			// checkAndBuy passes 5.
			bundle.putInt("address_status_key", addressStatus);
			openActivity(AddressManagerActivity.class, bundle);
		} else {
			openActivity(V3_LoginActivity.class);
		}
	}

	// Shared by onSuccess and PtCheckoutPresenter; only message 1032 leads to fillViews, other
	// messages get just the base handling.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 1032 is the same id onSuccess uses for the detail request.
			if (msg.what == 1032) {
				fillViews();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		// The banner cycles only while the screen is visible: it starts here and stops in onPause
		// and again in onDestroy.
		banner.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		banner.stop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes any loading indicator still open when the activity is destroyed.
		dismissLoading();
		banner.stop();
	}

	/**
	 * 请求结果返回
	 */
	@Override
	public void onSuccess(Object response, int requestId) {
		switch (requestId) {
		case 1032:		      // 拼团详情
			// The cast assumes that request id 1032 delivers an ApiResponse<PinTuanDetail>.
			this.response = (ApiResponse<PinTuanDetail>) response;
			if (this.response != null) {
				int ret = this.response.ret;
				LogUtils.log("拼团商品详情ret:" + this.response.ret);
				if (this.response.data != null) {
					// The views are filled through the handler rather than directly, so fillViews
					// runs on the main thread.
					handler.sendEmptyMessage(1032);
				}
				/** 商品详情有异常 */
				if (ret < 0) {
					LogUtils.log("拼团商品详情:" + this.response.msg);
					ToastUtils2.show(context, this.response.msg);
				}
			}
			break;
		}
	}
	
	/**
	 * 商品详情请求数据,返回异常
	 */
	@Override
	public void onError(VolleyError error, int requestId) {
		// Handles every request id the same way: log, hide loading, show the connection error
		// string.
		LogUtils.log("商品详情数据返回异常");
		dismissLoading();
		ViewUtils.showMessage(context, getString(R.string.connect_server_error));
	}
	
	/** 
	 * 显示分享sharedialog
	 */
	private void showShareDialog() {
		// Shares the URL, title, text and image of the order passed in the intent, not of the
		// fetched detail; the image path is prefixed with the image host.
		ShareDialog dialog = new ShareDialog(context, 2);
		dialog.setShareContentWithImage(orderDetail.wx_share_url, orderDetail.share_title,
				orderDetail.share_content,
				Global.getImageBaseUrl() + orderDetail.image);
		dialog.show();
	}

}
