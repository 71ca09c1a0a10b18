/*
 * Title-bar handler on RefundListActivity that opens the online customer-service web page from the
 * app config in PTWebActivity.
 */
package cn.altelio.uboss.refund.activity;

import android.text.TextUtils;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.AltelioTitleView;

class RefundListServiceClickListener implements AltelioTitleView.TitleViewClickListener {
  final RefundListActivity activity;

  RefundListServiceClickListener(RefundListActivity refundListActivity) {
    this.activity = refundListActivity;
  }

  @Override
  public void onClick(AltelioTitleView v) {
    LogUtils.log("退款申请页联系客服");
    // Skipped entirely when Global.getAppConfig() is null or has no h5_online_service.
    if (Global.getAppConfig() != null && !TextUtils.isEmpty(Global.getAppConfig().h5_online_service)) {
      // The session id is added as the only query parameter, so a base of B and a session of S
      // give B?sessionId=S; the config is read again on each click.
      PTWebActivity.startUrlPage(this.activity.context, Global.getAppConfig().h5_online_service + "?" + "sessionId" + "=" + Global.getSessionId(), "联系客服");
    }
  }
}
