/*
 * Result callback for the checkout request of CheckoutActivity. It logs and tracks the ret and msg
 * pair, then on ret 0 with data stores checkoutData and posts message 1014 for CheckoutHandler; -3
 * opens phone binding, -7 opens the address page, and other codes show the server message.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.LogUtils;

class CheckoutCallback implements ResultListener<ApiResponse<OrderConfirmResponse>> {
  final CheckoutActivity activity;

  CheckoutCallback(CheckoutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResponse<OrderConfirmResponse> dto) {
    if (dto != null) {
      int ret = dto.ret;
      String msg = dto.msg;
      String resultMsg = String.format("ret=%s;meg=%s", ret, msg);
      LogUtils.log(resultMsg);
      AnalyticsHelper.trackEventWithLabel(activity.context, "一小时达checkout接口", resultMsg);
      // Success also needs a non-null handler; ret 0 without data or handler falls through to the
      // message dialog.
      if (ret == 0 && dto.data != null && activity.handler != null) {
        activity.checkoutData = dto.data;
        activity.handler.sendEmptyMessage(1014);
      } else if (ret == -3) {
        activity.openActivity(BandTelPhoneActivity2.class);
      } else if (ret == -7) {
        activity.openAddressPage();
      } else {
        activity.showMessageDialog(activity.context, msg, false);
      }
    }
  }
}
