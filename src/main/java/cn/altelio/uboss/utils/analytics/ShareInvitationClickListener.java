/*
 * Click handler set by OrderOperator.bindShareButton for H5SHARE orders: it copies the order
 * detail's links and titles into a ShareWebViewData and opens InvitationCodeActivity with it,
 * between NBSEventTraceEngine enter and exit calls.
 */
package cn.altelio.uboss.utils.analytics;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.altelio.uboss.InvitationCodeActivity;
import cn.altelio.uboss.model.OrderDetailResponse;
import cn.altelio.uboss.model.ShareWebViewData;
import cn.altelio.uboss.utils.NavigationUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ShareInvitationClickListener implements View.OnClickListener {

	/**
	 * Expected to be non-null; bindShareButton checks for null before it creates this listener.
	 */
	final OrderDetailResponse orderDetail;
	final Context context;

	ShareInvitationClickListener(OrderDetailResponse response, Context context) {
		this.orderDetail = response;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// Tags this share as red_package_share; the receipt flow in OrderOperator sets
		// give_coupon_share instead.
		ShareWebViewData webViewData = new ShareWebViewData(
				"red_package_share",// 标识类型
				orderDetail.url1,// H5页面地址
				orderDetail.detail,
				orderDetail.url2,// H5链接
				orderDetail.title,
				orderDetail.title2,
				"",
				"U掌柜",
				orderDetail.share_timeline);

		Bundle bundle = new Bundle();
		// Same bundle key as OrderOperator.handleReceiptResult, so both flows hand their data to
		// the activity in the same way.
		bundle.putSerializable("invitation_code_activity_intent_key", webViewData);
		NavigationUtils.startActivity(context, InvitationCodeActivity.class, bundle);
		NBSEventTraceEngine.onClickEventExit();
	}

}
