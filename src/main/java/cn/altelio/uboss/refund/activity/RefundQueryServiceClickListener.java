package cn.altelio.uboss.refund.activity;

import android.text.TextUtils;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.AltelioTitleView;

/**
 * Title-bar click handler on the refund query detail page that opens the online service page in a
 * web view.
 */
class RefundQueryServiceClickListener implements AltelioTitleView.TitleViewClickListener {
  final QueryRefundDetailActivity activity;

  RefundQueryServiceClickListener(QueryRefundDetailActivity queryRefundDetailActivity) {
    this.activity = queryRefundDetailActivity;
  }

  @Override
  public void onClick(AltelioTitleView v) {
    LogUtils.log("退款申请查询页面页联系客服");
    // Does nothing when Global.getAppConfig() returns null or its h5_online_service is
    // empty. The channel is appended as the sessionId query parameter.
    if (Global.getAppConfig() != null && !TextUtils.isEmpty(Global.getAppConfig().h5_online_service)) {
      PTWebActivity.startUrlPage(this.activity.context, Global.getAppConfig().h5_online_service + "?" + "sessionId" + "=" + Global.getSessionId(), "联系客服");
    }
  }
}
