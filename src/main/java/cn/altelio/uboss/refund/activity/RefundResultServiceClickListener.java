/*
 * Title-bar handler on RefundResultActivity that opens the online customer-service page from the
 * app config in PTWebActivity, with the current session id added as the sessionId query parameter.
 */
package cn.altelio.uboss.refund.activity;

import android.text.TextUtils;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.AltelioTitleView;

class RefundResultServiceClickListener implements AltelioTitleView.TitleViewClickListener {
  final RefundResultActivity activity;

  RefundResultServiceClickListener(RefundResultActivity refundResultActivity) {
    this.activity = refundResultActivity;
  }

  @Override
  public void onClick(AltelioTitleView v) {
    LogUtils.log("退款申请提交成功页面页联系客服");
    // Nothing happens when Global.getAppConfig() is null or its h5_online_service is
    // empty.
    if (Global.getAppConfig() != null && !TextUtils.isEmpty(Global.getAppConfig().h5_online_service)) {
      // With a base of B and a session of S the opened URL is B?sessionId=S; the config is read
      // again on every click.
      PTWebActivity.startUrlPage(this.activity.context, Global.getAppConfig().h5_online_service + "?" + "sessionId" + "=" + Global.getSessionId(), "联系客服");
    }
  }
}
