/*
 * Title-bar handler on V2_RefundProductActivity that opens the online customer-service web page
 * from the app config in PTWebActivity.
 */
package cn.altelio.uboss.refund.activity;

import android.text.TextUtils;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.AltelioTitleView;

class RefundProductServiceClickListener implements AltelioTitleView.TitleViewClickListener {
  final V2_RefundProductActivity activity;

  RefundProductServiceClickListener(V2_RefundProductActivity v2_RefundProductActivity) {
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public void onClick(AltelioTitleView v) {
    LogUtils.log("退款申请单品详情页面页联系客服");
    // Nothing opens when Global.getAppConfig() is null or its h5_online_service is
    // empty.
    if (Global.getAppConfig() != null && !TextUtils.isEmpty(Global.getAppConfig().h5_online_service)) {
      // The URL is the configured base followed by ?sessionId= and the current session id, so a
      // base of B and a session of S give B?sessionId=S.
      PTWebActivity.startUrlPage(this.activity.context, Global.getAppConfig().h5_online_service + "?" + "sessionId" + "=" + Global.getSessionId(), "联系客服");
    }
  }
}
