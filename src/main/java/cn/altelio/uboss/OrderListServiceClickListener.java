/*
 * Opens the online customer service page from the order list title bar. It reports a tracking
 * event, hides the customer service tip, then opens h5_online_service with only the session id
 * appended; unlike the detail and tracking screens, no orderCode is added.
 */
package cn.altelio.uboss;

import android.text.TextUtils;
import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.AltelioTitleView;

class OrderListServiceClickListener implements AltelioTitleView.TitleViewClickListener {
  final MyOrderListActivity activity;

  OrderListServiceClickListener(MyOrderListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(AltelioTitleView titleView) {
    TrackingManager.reportEvent(TrackingConstants.PAGE_0021, TrackingConstants.ORDER_LIST_PAGE,TrackingConstants.CUSTOMER_SERVICE_BUTTON);
    // The tip is hidden before the config check, so it disappears even when no page opens.
    activity. kefuTipsView.setVisibility(View.GONE);
    LogUtils.log("订单列表页联系客服");
    if (Global.getAppConfig() == null) {
      return;
    }
    String url = Global.getAppConfig().h5_online_service;
    // An empty URL opens nothing.
    if (!TextUtils.isEmpty(url)) {
      StringBuilder buffer = new StringBuilder();
      buffer.append(url).append("?sessionId=").append(Global.getSessionId());
      PTWebActivity.startUrlPage(activity.context, buffer.toString(), "联系客服");
    }
  }
}
