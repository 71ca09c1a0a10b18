/*
 * Opens the online customer service page from the order detail title bar after reporting a
 * tracking event. The page URL is the configured h5_online_service with the session id and this
 * order's code appended as query parameters.
 */
package cn.altelio.uboss;

import android.text.TextUtils;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.AltelioTitleView;

class OrderDetailServiceClickListener
    implements AltelioTitleView.TitleViewClickListener {
  final MyOrderDetailActivity activity;

  OrderDetailServiceClickListener(MyOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(AltelioTitleView titleView) {
    TrackingManager.reportEvent(TrackingConstants.PAGE_0022, TrackingConstants.ORDER_DETAIL_PAGE,TrackingConstants.CUSTOMER_SERVICE_BUTTON);
    LogUtils.log("订单详情页联系客服");
    // Without an app config nothing opens, though the tracking event has already been sent.
    if (Global.getAppConfig() == null) {
      return;
    }
    String url = Global.getAppConfig().h5_online_service;
    // An empty URL opens nothing. Example: base "x", session "s1" and order "42" give
    // "x?sessionId=s1&orderCode=42".
    if (!TextUtils.isEmpty(url)) {
      StringBuilder buffer = new StringBuilder();
      buffer.append(url).append("?sessionId=").append(Global.getSessionId())
          .append("&orderCode=").append(activity.orderId);
      PTWebActivity.startUrlPage(activity.context, buffer.toString(), "联系客服");
    }
  }
}
