/*
 * Click handler set by bindShareButton for SHARE orders: it opens the share dialog with the order
 * detail's url2, titles, share image and timeline flag, the same arguments the receipt flow passes
 * from an OrderShareResponse.
 */
package cn.altelio.uboss.utils.analytics;

import android.content.Context;
import android.view.View;

import cn.altelio.uboss.model.OrderDetailResponse;
import cn.altelio.uboss.utils.DialogUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ShareLinkClickListener implements View.OnClickListener {

	final Context context;
	/**
	 * Expected to be non-null; bindShareButton returns early on a null response.
	 */
	final OrderDetailResponse orderDetail;

	ShareLinkClickListener(Context context, OrderDetailResponse response) {
		this.context = context;
		this.orderDetail = response;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		DialogUtils.showShareDialog(context, orderDetail.url2, orderDetail.title, orderDetail.title2, orderDetail.share_image, orderDetail.share_timeline);
		NBSEventTraceEngine.onClickEventExit();
	}

}
