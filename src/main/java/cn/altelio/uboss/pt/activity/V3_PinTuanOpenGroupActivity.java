/*
 * Shows the state of one group-buy order and lets the viewer invite friends or join it. onCreate
 * binds views, reads the order IDs from the intent, requests the order detail and then wires click
 * listeners. The request reports back through onDataResult, which stores the detail and posts to
 * handler; handler then calls updateView to fill in the status, countdown, avatar grid and member
 * list. The invite button either opens a share dialog or sends a join request. A successful join
 * shows a confirmation dialog, and confirming it opens the submit-order screen with the join
 * result.
 */
package cn.altelio.uboss.pt.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.altelio.uboss.AddressManagerActivity;
import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.MyOrderListActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.callback.ResponseListener;
import cn.altelio.uboss.config.AppState;
import cn.altelio.uboss.entity.ApiResponse;
import cn.altelio.uboss.pt.adapter.PtMemberAdapter;
import cn.altelio.uboss.pt.detail.PtJoinRequest;
import cn.altelio.uboss.pt.detail.PtOrderDetailRequest;
import cn.altelio.uboss.pt.model.PinTuanOrderDetail;
import cn.altelio.uboss.pt.model.PtJoinResult;
import cn.altelio.uboss.pt.model.PtMember;
import cn.altelio.uboss.pt.views.CircleImageView;
import cn.altelio.uboss.pt.views.PT_Rule_View;
import cn.altelio.uboss.utils.CountdownTimer;
import cn.altelio.uboss.utils.ImageLoader;
import cn.altelio.uboss.utils.Logger;
import cn.altelio.uboss.utils.Navigator;
import cn.altelio.uboss.utils.ToastUtils;
import cn.altelio.uboss.utils.ViewUtils;
import cn.altelio.uboss.views.ConfirmDialog;
import cn.altelio.uboss.views.ShareDialog;

import com.android.volley.VolleyError;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the anonymous Handler subclass assigned to handler, which holds an
 * implicit reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class V3_PinTuanOpenGroupActivity extends BaseActivity implements
		View.OnClickListener, ResponseListener {
	/**
	 * Intent extra keys read in initData; the value under ORDER_ID_KEY is read only when the
	 * open-ui extra equals "1".
	 */
	public static final String ORDER_ID_KEY = "order_id_str";
	public static final String REGION_ID_KEY = "region_id_str";
	public static final String PT_ORDER_ID_KEY = "pt_order_id_str";
	public static final String PT_OPEN_UI_ID_KEY = "pt_open_ui_id_str";

	/**
	 * Stays "" unless openUiId is "1"; here it is only written to the log.
	 */
	String orderId = "";// 订单ID
	private String ptOrderId = "";// 拼团订单ID
	/**
	 * Compared with "1" in initData, onClick and onKeyDown to decide whether the order ID is read
	 * and whether leaving also opens PingTuanOrderListActivity.
	 */
	String openUiId = "";

	/**
	 * Starts as an empty instance so the click handlers can read its fields before any response
	 * arrives; onDataResult replaces it with the response data.
	 */
	PinTuanOrderDetail detail = new PinTuanOrderDetail();
	/**
	 * Holds the display width in pixels, set in initView; createAvatarRow and createAvatarItem
	 * size the avatar views from it.
	 */
	private int highlightColor;
	private LayoutInflater inflater;
	/**
	 * True until showOpenResult marks the group as finished; updateView passes it to
	 * memberAdapter.setData.
	 */
	boolean isOpening = true;
	private ListView memberList;
	private PtMemberAdapter memberAdapter;
	private TextView hourText, minuteText, secondText;
	private CountdownTimer countdownTimer;
	/**
	 * Joined members followed by placeholder entries for the missing people; showMembers rebuilds
	 * it, and createAvatarRow and createAvatarItem read it by index.
	 */
	private List<PtMember> members = new ArrayList<PtMember>();
	/**
	 * ARGB colour that updateView applies to the shortfall count in the message text.
	 */
	private int highlightColorValue = 0xffff9601;// 高亮区域字体颜色值
	private ImageView bannerImage;
	private Button moreGroupButton, inviteButton, toHomeButton;
	private TextView statusDetailText, titleText, typeText, dueText,
			messageText, timeUsedText, failedHintText;
	private TextView myOrderText, myGroupText;
	private ImageView backImage, resultImage, productImage, statusImage;
	private RelativeLayout groupDetailLayout;
	private ScrollView scrollView;
	private LinearLayout avatarContainer, progressLayout;
	private PT_Rule_View ruleView;
	/**
	 * Kept as fields because OkJoinListener reads joinResponse.data later, when the user confirms
	 * the join dialog.
	 */
	private ApiResponse<PinTuanOrderDetail> detailResponse;
	private ApiResponse<PtJoinResult> joinResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be bound before loadOrderDetail, because its callback writes to them;
		// initData must run before it, because the request needs ptOrderId.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_v3_pintuan_opengroup);
		initView();
		initData();
		loadOrderDetail();
		setListener();

	}

	@Override
	public void initView() {
		// The screen width in pixels, used for avatar sizing.
		highlightColor = getWindowManager().getDefaultDisplay().getWidth();
		inflater = LayoutInflater.from(this);
		bannerImage = (ImageView) findViewById(R.id.iv_pingtuan_adoptgroup_banner);
		backImage = (ImageView) findViewById(R.id.iv_pintuan_adoptgroup_header_back);
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		resultImage = (ImageView) findViewById(R.id.iv_pintuan_adoptgroup_result);
		statusDetailText = (TextView) findViewById(R.id.tv_pintuan_adoptgroup_status_detail);
		groupDetailLayout = (RelativeLayout) findViewById(R.id.rl_pintuan_opengroup_group_detail);
		productImage = (ImageView) findViewById(R.id.iv_group_info_product);
		titleText = (TextView) findViewById(R.id.tv_v3_pintuan_group_info_product_title);
		typeText = (TextView) findViewById(R.id.tv_v3_pintuan_group_info_group_type);
		dueText = (TextView) findViewById(R.id.tv_v3_pintuan_group_info_due);
		statusImage = (ImageView) findViewById(R.id.iv_v3_pintuan_group_info_status);
		avatarContainer = (LinearLayout) findViewById(R.id.ll_v3_pintuan_group_info_avatar_container);
		messageText = (TextView) findViewById(R.id.tv_v3_pintuan_group_info_message);
		progressLayout = (LinearLayout) findViewById(R.id.ll_v3_pintuan_group_info_progress_layout);
		timeUsedText = (TextView) findViewById(R.id.tv_v3_pintuan_group_info_time_used);
		failedHintText = (TextView) findViewById(R.id.tv_v3_pintuan_group_info_hint_text);
		hourText = (TextView) findViewById(R.id.tv_v3_pintuan_group_info_hour);
		minuteText = (TextView) findViewById(R.id.tv_v3_pintuan_group_info_minute);
		secondText = (TextView) findViewById(R.id.tv_v3_pintuan_group_info_second);
		memberList = (ListView) findViewById(R.id.lv_v3_pintuan_group_member);
		moreGroupButton = (Button) findViewById(R.id.btn_v3_pintuan_more_group);
		inviteButton = (Button) findViewById(R.id.btn_v3_pintuan_invite);
		toHomeButton = (Button) findViewById(R.id.btn_v3_pintuan_to_home);
		// Button layout for a group that is still open; showOpenResult swaps these for the home
		// button once the group is finished.
		moreGroupButton.setVisibility(View.VISIBLE);
		inviteButton.setVisibility(View.VISIBLE);
		toHomeButton.setVisibility(View.GONE);

		ruleView = (PT_Rule_View) findViewById(R.id.rule_pintuan_adoptgroup_view);
		// Rule progress step 3 while the group is open; showOpenResult advances it to 4.
		ruleView.set_pt_rule_progress(3);
		myOrderText = (TextView) findViewById(R.id.tv_pintuan_adoptgroup_footer_order);
		myGroupText = (TextView) findViewById(R.id.tv_pintuan_adoptgroup_footer_group);
		memberAdapter = new PtMemberAdapter(this);
		memberList.setAdapter(memberAdapter);
		ViewUtils.fixListViewHeight(memberList);
		scrollView.scrollTo(0, 0);
		scrollView.smoothScrollTo(0, 0);
		statusDetailText.setFocusable(true);
		statusDetailText.setFocusableInTouchMode(true);
		statusDetailText.requestFocus();
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getString returns null when a key is absent; loadOrderDetail treats a null
			// ptOrderId as empty and sends no request.
			ptOrderId = bundle.getString(PT_ORDER_ID_KEY);
			openUiId = bundle.getString(PT_OPEN_UI_ID_KEY);

			if ("1".equals(openUiId)) {
				orderId = bundle.getString(ORDER_ID_KEY);
			}
			Log.d("vivi", "--pt_order_id---" + ptOrderId);
			Log.d("vivi", "---pt_open_ui_id--" + openUiId);
			Log.d("vivi", "------order_id------" + orderId);
		}

	}

	/**
	 * Called from onCreate, onRestart and the refresh button of the paying dialog. It sends
	 * nothing when ptOrderId is null or empty, and the result arrives through onDataResult.
	 */
	public void loadOrderDetail() {
		if (!TextUtils.isEmpty(ptOrderId)) {
			PtOrderDetailRequest request = new PtOrderDetailRequest(context,
					this.requestQueue, this);
			request.load(ptOrderId);
		}
	}

	@Override
	public void setListener() {
		backImage.setOnClickListener(this);
		groupDetailLayout.setOnClickListener(this);
		moreGroupButton.setOnClickListener(this);
		inviteButton.setOnClickListener(this);
		toHomeButton.setOnClickListener(this);
		myOrderText.setOnClickListener(this);
		myGroupText.setOnClickListener(this);
	}

	@Override
	public void setHanMsg(Message msg) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_pintuan_adoptgroup_header_back: // 返回
			// With open-ui "1", going back first opens the group order list and then finishes this
			// page; otherwise it only finishes.
			if ("1".equals(openUiId)) {
				Navigator.open(context, PingTuanOrderListActivity.class);
			}
			finish();
			break;
		// 商品详情
		case R.id.rl_pintuan_opengroup_group_detail:
			TCAgent.onEvent(context, "点击拼团活动到商品详情");
			openProductDetail();
			break;
		// 更多拼团
		case R.id.btn_v3_pintuan_more_group:
			TCAgent.onEvent(context, "点击拼团活动到更多拼团");
			Navigator.openMainTab(context, 1);
			break;
		// 邀请好友/我要参团
		case R.id.btn_v3_pintuan_invite:
			// Members get the share dialog. A non-member joins only when an address with an ID is
			// selected and the current region equals the group's region; every other case goes to
			// the address manager first.
			if (detail.if_in_member) {// 成员邀请好友
				TCAgent.onEvent(context, "点击拼团活动邀请好友");
				showShareDialog();
			} else {
				if (AppState.address != null && AppState.address.id != null) {
					// If detail.region_id is null, equals returns false and the user is sent to
					// the address manager.
					if (AppState.regionData.region_id != null
							&& AppState.regionData.region_id.equals(detail.region_id)) {
						TCAgent.onEvent(context, "点击拼团活动我要参团");
						joinGroup();
					} else {
						openAddressManager();
					}
				} else {
					openAddressManager();
				}
			}
			break;
		case R.id.btn_v3_pintuan_to_home:
			Navigator.openMainTab(context, 1);
			break;
		case R.id.tv_pintuan_adoptgroup_footer_order:// 我的订单
			TCAgent.onEvent(context, "点击拼团活动到我的订单");
			Navigator.open(context, MyOrderListActivity.class);
			break;
		case R.id.tv_pintuan_adoptgroup_footer_group:// 我的拼团
			TCAgent.onEvent(context, "点击拼团活动到我的拼团");
			// With open-ui "1" this starts the order list and keeps this page alive; otherwise it
			// finishes, returning to the previous screen.
			if ("1".equals(openUiId)) {
				Intent intent = new Intent(context, PingTuanOrderListActivity.class);
				startActivity(intent);
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the join request with the current region and address ID, the group's order type, tuan
	 * ID and pt order ID, plus an empty string; the reply arrives in onDataResult under status
	 * 1033.
	 */
	public void joinGroup() {
		if (AppState.regionData == null && AppState.address == null) {
			Logger.log("regionData或addr为空");
		} else {
			PtJoinRequest request = new PtJoinRequest(this.context, this.requestQueue, this);
			request.join(AppState.regionData.region_id, AppState.address.id, detail.pt_order_type,
					detail.tuan_id, "", detail.pt_order_id);
		}
	}

	/**
	 * 参团时跳转到地址管理选择地址
	 */
	public void openAddressManager() {
		// Copies the group's region, order type, tuan ID and order ID into AppState and sets
		// fromPinTuan before opening the address screen with status key 7. When this page
		// restarts, onRestart reloads the detail.
		Bundle bundle = new Bundle();
		bundle.putInt("address_status_key", 7);
		AppState.ptRegionId = detail.region_id;
		AppState.fromPinTuan = true;
		AppState.ptOrderType = detail.pt_order_type;
		AppState.ptTuanId = detail.tuan_id;
		AppState.ptOrderId = detail.pt_order_id;
		openActivity(AddressManagerActivity.class, bundle);
	}

	/**
	 * 进入商品详情
	 */
	private void openProductDetail() {
		// Opens the product page only when tuan_id is known, passing the whole detail object as an
		// extra, so PinTuanOrderDetail must be Serializable or Parcelable.
		if (detail != null && detail.tuan_id != null) {
			Intent intent = new Intent(context, V2_PinTuanDetailActivity.class);
			intent.putExtra("tuan_id", detail.tuan_id);
			intent.putExtra("Pt_OrderDetailData", detail);
			intent.putExtra("open_type", 1);
			startActivity(intent);
		}
	}

	/**
	 * 显示分享好友dialog
	 */
	private void showShareDialog() {
		Logger.log("----url----" + detail.wx_share_url);
		Logger.log("-----share_title---" + detail.share_title);

		Logger.log("-----share_content---" + detail.share_content);

		Logger.log("----image----" + AppState.getImageBaseUrl() + detail.share_image);
		Logger.log("---shareimage---" + AppState.getImageBaseUrl() + detail.share_image);
		ShareDialog shareDialog = new ShareDialog(context, 2);
		// Stays "" when share_image is null, because Java string concatenation would otherwise
		// append the text "null" to the base URL.
		String imageUrl = "";
		if (detail.share_image != null) {
			imageUrl = AppState.getImageBaseUrl() + detail.share_image;
		}
		shareDialog.setShareContent(detail.wx_share_url, detail.share_title,
				detail.share_content, imageUrl);
		shareDialog.setSecondShareContent(detail.share_title2, detail.share_content2);

		shareDialog.show();
	}

	/**
	 * 显示拼团结果
	 * 
	 * @param flag
	 *            是否拼团成功
	 * @param str
	 *            开团用时
	 * @param is_member
	 *            是否为团成员
	 */
	public void showOpenResult(boolean flag, String str, boolean is_member) {
		// Marks the group finished. flag chooses the success or failure panel, and is_member
		// changes only the success message. Both branches hide the countdown area and replace the
		// invite and more-group buttons with the home button.
		isOpening = false;
		ruleView.set_pt_rule_progress(4);
		if (flag) {// 拼团成功
			if (is_member) {
				messageText.setText("感谢小伙伴们鼎力相助！");
			} else {
				messageText.setText("来晚一步下次继续努力哦！");
			}
			statusImage.setVisibility(View.VISIBLE);
			statusImage.setImageResource(R.drawable.v3_pt_success_bg);
			resultImage.setVisibility(View.VISIBLE);
			// The time used is shown only for a successful group.
			showTimeUsed(str);
			progressLayout.setVisibility(View.GONE);
			timeUsedText.setVisibility(View.VISIBLE);
			failedHintText.setVisibility(View.GONE);
		} else {// 拼团失败
			messageText.setText("下次继续努力，恩！");
			statusImage.setVisibility(View.VISIBLE);
			statusImage.setImageResource(R.drawable.v3_pt_fail_bg);
			progressLayout.setVisibility(View.GONE);
			timeUsedText.setVisibility(View.GONE);
			failedHintText.setVisibility(View.VISIBLE);
		}
		moreGroupButton.setVisibility(View.GONE);
		inviteButton.setVisibility(View.GONE);
		toHomeButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示开团用时
	 * 
	 * @param str
	 *            用时（秒）
	 */
	private void showTimeUsed(String str) {
		// Takes seconds as a string and drops any fractional part. For example, "3725.6" becomes
		// 3725, so hour = 1 and minute = 125 / 60 = 2; leftover seconds are not shown.
		try {
			String timeString = "";
			if (str.contains(".")) {
				int pos = str.indexOf(".");
				timeString = str.substring(0, pos);
			} else {
				timeString = str;
			}
			long second = Long.parseLong(timeString);
			long hour = second / 3600;
			long minute = (second - hour * 3600) / 60;
			timeUsedText.setText("共用" + hour + "小时" + minute + "分钟成团");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets the views to the open-group defaults and then branches on detail.status. Finished
	 * statuses go through showOpenResult, so isOpening is already false when memberAdapter.setData
	 * is called further down.
	 */
	public void updateView() {
		if (detail != null) {
			bannerImage.setVisibility(View.GONE);
			progressLayout.setVisibility(View.VISIBLE);
			timeUsedText.setVisibility(View.GONE);
			failedHintText.setVisibility(View.GONE);
			if (detail.if_in_member) {
				inviteButton.setText("呼唤小伙伴参团");
			} else {
				inviteButton.setText("我要参团");
			}
			resultImage.setVisibility(View.GONE);
			// FAIL1 and FAIL3 render the same failure panel. A status outside the listed ones only
			// hides the status image and keeps the countdown area.
			if ("FAIL1".equals(detail.status)) {// 拼团失败
				showOpenResult(false, detail.time_used, detail.if_in_member);
			} else if ("FAIL3".equals(detail.status)) {
				showOpenResult(false, detail.time_used, detail.if_in_member);
			} else if ("SUCC".equals(detail.status)) {// 拼团成功
				showOpenResult(true, detail.time_used, detail.if_in_member);
			} else if ("OPEN".equals(detail.status)) {// 开团
				statusImage.setVisibility(View.INVISIBLE);
				if (detail.if_in_member) {
					messageText.setText("还差" + detail.need + "人,快呼唤更多小朋友参团吧！");
				} else {
					messageText.setText("还差" + detail.need + "人,下一个会是你么？");
				}
				// The message starts with two fixed characters, so the span begins at index 2 and
				// covers the digits of need: need 3 colours [2,3), need 12 colours [2,4).
				SpannableStringBuilder ssDecription = new SpannableStringBuilder(
						messageText.getText().toString());
				ssDecription.setSpan(new ForegroundColorSpan(
						highlightColorValue), 2,
						("" + detail.need).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				messageText.setText(ssDecription);
			} else if ("WAIT".equals(detail.status)) {// 待支付
				statusImage.setVisibility(View.INVISIBLE);
				if (detail.if_in_member) { // 成员
					messageText.setText("还差" + detail.need + "人，快呼唤更多小朋友参团吧！");
				} else {// 看客
					messageText.setText("还差" + detail.need + "人，下一个会是你么？");
				}
				SpannableStringBuilder ssDecription = new SpannableStringBuilder(
						messageText.getText().toString());
				ssDecription.setSpan(new ForegroundColorSpan(
						highlightColorValue), 2,
						("" + detail.need).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				messageText.setText(ssDecription);
			} else {
				statusImage.setVisibility(View.GONE);
			}
			statusDetailText.setText("" + detail.status_detail);
			String pimgurl = AppState.getImageBaseUrl() + detail.image;
			Logger.log("---image---" + pimgurl);
			ImageLoader.load(pimgurl, productImage, R.drawable.load_image);
			titleText.setText(detail.title1);

			typeText.setText(detail.type);

			dueText.setText(detail.due);
			// The countdown is started for every status, including finished ones.
			startCountdown(detail.time_remain);
			// The avatar grid and the list adapter receive the same members and shortfall; the
			// list height is fixed again after the new data is set.
			showMembers(detail.position, detail.need);
			memberAdapter.setData(detail.position, detail.need, isOpening);
			ViewUtils.fixListViewHeight(memberList);
			// A member viewing an unpaid order gets the paying dialog. Its refresh reloads the
			// detail, which shows the dialog again for as long as the status stays WAIT.
			if ("WAIT".equals(detail.status) && detail.if_in_member) { // 待支付
				showPayingDialog(V3_PinTuanOpenGroupActivity.this);
			}
		}
	}

	/**
	 * Removes children from the last index down, so each index is still valid when it is removed.
	 */
	private void clearAvatars() {
		int num = avatarContainer.getChildCount();
		for (int i = num -1 ; i >= 0; i--) {
			avatarContainer.removeViewAt(i);
		}
	}

	/**
	 * 显示已成功参团的小伙伴头像和没有成功参团的占位空图
	 * 
	 * @param list
	 *            已参团成员
	 * @param need
	 *            还差人数
	 */
	private void showMembers(List<PtMember> list, int need) {
		// Clearing first keeps repeated updateView calls from stacking old avatars or members.
		clearAvatars();
		members.clear();
		members.addAll(list);
		// The loop appends need placeholder members whose fields are "default"; a need of 0 or
		// less adds none.
		if (!"0".equals(need)) {
			for (int i = 0; i < need; i++) {
				PtMember member = new PtMember();
				member.image = "default";
				member.time = "default";
				member.position = "default";
				members.add(member);
			}
		}
		// Rounds up to whole rows of five: 7 members gives 7 % 5 = 2, so rows = 7 / 5 + 1 = 2.
		int rows = 0;
		if (members.size() % 5 == 0) {
			rows = members.size() / 5;
		} else {
			rows = members.size() / 5 + 1;
		}
		for (int i = 0; i < rows; i++) {
			View row = createAvatarRow(i);
			avatarContainer.addView(row);
		}
	}

	private View createAvatarRow(int position) {
		// Each row is 85 px narrower than the screen; on a 1080 px display that is 995 px.
		View rowView = inflater.inflate(R.layout.activity_v3_pintuan_group_info_avatar_layoutrow, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(highlightColor - 85,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rowView.setLayoutParams(params);
		LinearLayout rowLayout = (LinearLayout) rowView
				.findViewById(R.id.ll_pintuan_group_info_avatar_row);
		// Row n holds members 5n to 5n+4 and stops early at the end of the list, so row 1 of 7
		// members holds indices 5 and 6.
		for (int i = position * 5; i < (position + 1) * 5; i++) {
			if (i >= members.size()) {
				break;
			}
			View avatarView = createAvatarItem(i);
			rowLayout.addView(avatarView);
		}
		return rowView;
	}

	private View createAvatarItem(int position) {
		View itemView = inflater.inflate(R.layout.activity_v3_pintuan_group_info_avatar_layout, null);
		// Five items share the screen width minus 80 px: on a 1080 px display each item is (1080 -
		// 80) / 5 = 200 px wide.
		int width = (highlightColor - 80 ) / 5;
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT);
		itemView.setLayoutParams(params);
		CircleImageView avatarImageView = (CircleImageView) itemView
				.findViewById(R.id.iv_pintuan_group_info_avatar_image);
		TextView avatarStateTextView = (TextView) itemView
				.findViewById(R.id.tv_pintuan_group_info_avatar_state);
		// Placeholder entries pass the string "default" as their image URL, with default_photo as
		// the loader's fallback drawable.
		ImageLoader.load(members.get(position).image, avatarImageView,R.drawable.default_photo);
		// LEADER and "SCEOND" get a role label. Other entries use INVISIBLE rather than GONE, so
		// the label keeps its space and the avatars stay aligned.
		if ("LEADER".equals(members.get(position).position)) {// 团长
			avatarStateTextView.setText("团长");
			avatarStateTextView.setBackgroundResource(R.drawable.head_bg_leader);
			avatarStateTextView.setVisibility(View.VISIBLE);
		} else if ("SCEOND".equals(members.get(position).position)) {// 捧场王
			avatarStateTextView.setText("捧场王");
			avatarStateTextView.setBackgroundResource(R.drawable.head_bg_king);
			avatarStateTextView.setVisibility(View.VISIBLE);
		} else {
			avatarStateTextView.setVisibility(View.INVISIBLE);
		}
		return itemView;
	}

	/**
	 * 待支付弹窗
	 * 
	 * @param context
	 *            弹窗所在的上下文
	 */
	public void showPayingDialog(Context context) {
		// Not cancelable, so the user must pick a button: the ok listener reloads the detail and
		// the cancel listener finishes the page.
		ConfirmDialog conformDialog = new ConfirmDialog(context, 1);
		conformDialog.setTitleText("掌柜提示");
		conformDialog.setMessageText("掌柜正在确认付款中，请刷新查看结果");
		conformDialog.setCancelable(false);
		conformDialog.setLeftButtonText("返回");
		conformDialog.setRightButtonText("刷新");
		conformDialog.setOkListener(new OkListener());
		conformDialog.setCancelListener(new CancleListener());
		conformDialog.show();
	}

	/**
	 * 刷新时重新请求服务器
	 */
	private class OkListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The reload returns through onDataResult and updateView, so the page re-renders, or
			// the dialog appears again if the order is still unpaid.
			loadOrderDetail(); // 请求服务器
		}
	}

	/**
	 * 返回时关闭当前页面
	 */
	private class CancleListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}

	/**
	 * 开始倒计时
	 * 
	 * @param time
	 *            剩余时间（秒）
	 */
	public void startCountdown(String time) {
		// Converts whole seconds to milliseconds for a one-second tick; for example, "90.5"
		// becomes 90 and a 90000 ms countdown. Any earlier timer is cancelled so two timers never
		// write to the same TextViews.
		long second = 0l;
		String timeString = "";
		if (time.contains(".")) {
			int pos = time.indexOf(".");
			timeString = time.substring(0, pos);
		} else {
			timeString = time;
		}
		try {
			second = Long.parseLong(timeString) * 1000;
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
			countdownTimer = new CountdownTimer(second, 1000, hourText,
					minuteText, secondText);
			countdownTimer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDataResult(Object obj, int status) {
		// A null result is ignored. status selects which response type obj is cast to.
		if (obj != null) {
			switch (status) {
			case 1035:
				Log.d("vivi", "---PT_ORDER_DETAIL_URL---" + obj.toString());
				detailResponse = (ApiResponse<PinTuanOrderDetail>) obj;
				if (detailResponse != null) {
					if (detailResponse.ret == 0) {
						if (detailResponse.data != null) {
							// Rendering goes through handler, which was created with this activity
							// and so handles messages on the main thread's looper.
							detail = detailResponse.data;
							handler.sendEmptyMessage(1035);
						}
					} else {
						Logger.log(detailResponse.msg);
						// A non-zero ret for the detail request also shows the paying dialog,
						// whose refresh can retry the request.
						showPayingDialog(context);
					}
				} else {
					Logger.log("订单异常请稍后再试");
				}
				break;
			case 1033:
				// Kept in a field for OkJoinListener, which builds the submit-order intent from
				// joinResponse.data.
				joinResponse = (ApiResponse<PtJoinResult>) obj;
				if (joinResponse != null) {
					if (joinResponse.ret == 0) {
						if (joinResponse.data != null) {
							handler.sendEmptyMessage(1033);
						}
					} else if (joinResponse.ret == -7) {// 跳到地址管理
						openAddressManager();
					} else if (joinResponse.ret == -99
							|| joinResponse.ret == -8 || joinResponse.ret == -9) {
						showErrorDialog(joinResponse.msg);
					} else {
						ToastUtils.showError(context, joinResponse.ret, joinResponse.msg);
					}
				}
				break;
			default:
				Logger.log("网络数据请求成功处理,没有匹配的标签tag");
				break;
			}
		}

	}

	/**
	 * 显示错误提示弹窗
	 */
	public void showErrorDialog(String hint) {
		// Single-button dialog; its ok listener finishes this activity.
		ConfirmDialog conformDialog = new ConfirmDialog(this);
		conformDialog.setTitleText("掌柜提示");
		conformDialog.setMessageText(hint);
		conformDialog.setOkListener(new ConformListener());
		conformDialog.show();
	}

	private class ConformListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}

	@Override
	public void onRequestError(VolleyError error, int status) {
		// Every request error is handled the same way, whatever its status: the loading dialog is
		// dismissed and a network-error toast is shown.
		Logger.log("网络数据请求失败处理,没有匹配的标签tag");
		dismissLoadingDialog();
		ViewUtils.showToast(context, getString(R.string.error_network));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer updates views after the activity is destroyed.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key follows the same rule as the header back image, opening the order list
		// first when open-ui is "1".
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ("1".equals(openUiId)) {
				Navigator.open(context, PingTuanOrderListActivity.class);
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the detail whenever the user returns to this page, for example from the
		// address or submit-order screens.
		loadOrderDetail();
	}

	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// The message codes match the onDataResult status codes: 1035 renders the detail, and
			// 1033 asks for confirmation before opening the submit-order screen.
			switch (msg.what) {
			case 1035:
				updateView();
				break;
			case 1033:
				showPinTuanDialog(context, "有好友拼团中，快找好友参与吧！确定要加入新的拼团吗？");
				break;
			default:
				break;
			}

		};
	};

	/**
	 * 发起拼团、参与拼团前确认提示
	 * 
	 * @param context
	 *            弹窗所在的上下文
	 * @param hint
	 *            提示语
	 */
	public void showPinTuanDialog(Context context, String hint) {
		// Not cancelable. The ok listener opens the submit-order screen, and the cancel listener
		// does nothing.
		ConfirmDialog dialog = new ConfirmDialog(context, 1);
		dialog.setTitleText("掌柜提示");
		dialog.setMessageText(hint);
		dialog.setLeftButtonText("确定");
		dialog.setRightButtonText("取消");
		dialog.setCancelable(false);
		dialog.setOkListener(new OkJoinListener());
		dialog.setCancelListener(new CancleJoinListener());
		dialog.show();
	}

	private class OkJoinListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Passes the join result, the pt order ID and the sub-items. proid goes in as pId when
			// singsku is SINGLE and as mealId otherwise, with joinType 2.
			Intent intent = new Intent(V3_PinTuanOpenGroupActivity.this,
					V2_PinTuanSubmitOrderActivity.class);
			intent.putExtra("join_group_bean", joinResponse.data);
			intent.putExtra("orderNum", detail.pt_order_id);
			if ("SINGLE".equals(detail.singsku)) {// 单品模式
				intent.putExtra("pId", detail.proid);
			} else { // 套餐模式
				intent.putExtra("mealId", detail.proid);
			}
			intent.putExtra("SetMenuList", detail.sub_items);
			intent.putExtra("joinType", 2);
			startActivity(intent);
		}

	}

	private class CancleJoinListener implements View.OnClickListener {

		/**
		 * Left empty, so declining leaves the page as it is.
		 */
		@Override
		public void onClick(View v) {
		}
	}
}
