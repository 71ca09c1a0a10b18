/*
 * Drives order actions for an order-detail screen and reports back through the supplied Handler.
 * loadOrderDetail, requestCancel and confirmReceipt each call ApiClient with a callback object
 * that writes into this instance's package-private fields (detailResponse, orderDetail,
 * receiptResponse) and then calls back into it. The cancel and receipt flows first store orderId,
 * which later steps read: CancelCallback reloads that order, ReceiptDialogListener confirms it,
 * and refreshAfterReceipt reloads it. Each detail result ends in sendDetailMessage, which posts
 * orderDetail to the handler.
 */
package cn.altelio.uboss.utils.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.altelio.uboss.InvitationCodeActivity;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.OrderDetailResponse;
import cn.altelio.uboss.model.OrderListResponse;
import cn.altelio.uboss.model.OrderShareResponse;
import cn.altelio.uboss.model.ShareWebViewData;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.CanMoveImageView;

import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("HandlerLeak")
public class OrderOperator {

	/**
	 * Written by both DetailCallback and CancelCallback, so it holds whichever reply arrived last.
	 */
	ApiResponse<OrderDetailResponse> detailResponse;
	/**
	 * Updated only on a detail reply with ret 0; a failed reply keeps the earlier value.
	 */
	OrderDetailResponse orderDetail;
	ApiResponse<OrderShareResponse> receiptResponse;
	/**
	 * Set by cancelOrder and showConfirmDialog, not by loadOrderDetail.
	 */
	String orderId;
	public static final String TYPE_SHARE = "SHARE";
	public static final String TYPE_H5_SHARE = "H5SHARE";
	public static final String TYPE_BLANK = "BLANK";
	Context context;
	private Handler handler;
	/**
	 * Set only through confirmReceiptOrder; a direct showConfirmDialog call keeps the last value,
	 * which is false at first.
	 */
	private boolean skipRefresh;

	public OrderOperator(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 加载订单详情
	 */
	public void loadOrderDetail(String order_id) {
		LogUtils.log("order_id=" + order_id);
		// A null or empty id returns before any request, so no callback runs and no detail message
		// is sent.
		if (TextUtils.isEmpty(order_id)) {
			LogUtils.log("订单详情接口order_id=null");
			return;
		}
		// An exception thrown while issuing the request is printed and dropped, and the caller
		// gets no signal.
		try {
			ApiClient.getInstance().getProductDetail(context, order_id, new DetailCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 取消订单请求
	 */
	private void requestCancel(String order_id) {
		LogUtils.log("order_id=" + order_id);
		if (TextUtils.isEmpty(order_id)) {
			LogUtils.log("取消订单接口order_id=null");
			return;
		}
		try {
			ApiClient.getInstance().getCategoryProducts(context, order_id, new CancelCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 确认收货
	 */
	public void confirmReceipt(String order_id) {
		LogUtils.log("order_id=" + order_id);
		if (TextUtils.isEmpty(order_id)) {
			LogUtils.log("确认收货订单接口order_id=null");
			return;
		}
		try {
			ApiClient.getInstance().getBrandProducts(context, order_id, new ReceiptCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void refreshAfterReceipt() {
		if (!skipRefresh) {
			loadOrderDetail(orderId);
		}
		// Posted even when the reload is skipped, so EventBus subscribers to OrderListResponse are
		// told after every receipt result that reaches this method.
		EventBus.getDefault().post(new OrderListResponse());
	}

	public void cancelOrder(String order_id) {
		if (TextUtils.isEmpty(order_id)) {
			LogUtils.log("order_id=null或空字符串");
			return;
		}
		this.orderId = order_id;
		requestCancel(orderId);
	}

	public void confirmReceiptOrder(String order_id, boolean skipRefresh) {
		this.skipRefresh = skipRefresh;
		showConfirmDialog(order_id);
	}

	public void showConfirmDialog(String order_id) {
		if (TextUtils.isEmpty(order_id)) {
			LogUtils.log("order_id=null或空字符串");
			return;
		}
		this.orderId = order_id;
		// The listener reads orderId when the button is clicked, so a later call that changes
		// orderId before the click redirects the confirmation to that order.
		DialogUtils.showConfirmDialog(context, null, "是否确认收货", false, new ReceiptDialogListener(this));
	}

	final void sendDetailMessage() {
		Message msg = new Message();
		// The receiver must handle code 1016; obj may be null.
		msg.what = 1016;
		msg.obj = orderDetail;
		handler.sendMessage(msg);
	}

	public static void bindShareButton(Context context, OrderDetailResponse response, CanMoveImageView shareBtn) {
		if (response == null || shareBtn == null) {
			LogUtils.log("订单详情显示红包存在null参数");
			return;
		}
		// A share value other than H5SHARE or SHARE leaves the button's current click listener in
		// place.
		if (TextUtils.equals(TYPE_H5_SHARE, response.share)) {
			shareBtn.setOnClickListener(new ShareInvitationClickListener(response, context));
		} else if (TextUtils.equals(TYPE_SHARE, response.share)) {
			shareBtn.setOnClickListener(new ShareLinkClickListener(context, response));
		}
	}

	void handleReceiptResult(OrderShareResponse orderShareResponse) {
		if (orderShareResponse != null) {
			// Other share types, or a null response, show nothing.
			if (TextUtils.equals(TYPE_H5_SHARE, orderShareResponse.share)) {
				TCAgent.onEvent(context, "确认收货——H5页面");
				ShareWebViewData webViewData = new ShareWebViewData();
				webViewData.img = orderShareResponse.img;
				webViewData.url = orderShareResponse.url1;
				webViewData.detail = "";
				webViewData.url2 = orderShareResponse.url2;
				webViewData.title = orderShareResponse.title;
				webViewData.title2 = orderShareResponse.title2;
				webViewData.activity_title = "U掌柜";
				webViewData.activity_to_flag = "give_coupon_share";
				webViewData.share_timeline = orderShareResponse.share_timeline;
				webViewData.share_image = orderShareResponse.share_image;
				Bundle bundle = new Bundle();
				bundle.putSerializable("invitation_code_activity_intent_key", webViewData);
				NavigationUtils.startActivity(context, InvitationCodeActivity.class, bundle);
			} else if (TextUtils.equals(TYPE_SHARE, orderShareResponse.share)) {
				TCAgent.onEvent(context, "确认收货——发红包");
				DialogUtils.showShareDialog(context, orderShareResponse.url2, orderShareResponse.title, orderShareResponse.title2, orderShareResponse.share_image, orderShareResponse.share_timeline);
			}
		}
	}

}
