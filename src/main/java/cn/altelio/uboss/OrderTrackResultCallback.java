/*
 * Handles the logistics request for the order tracking screen. A ret of 0 or -3 passes the data
 * and the ret itself to showTrackInfo, so it can branch on which one arrived; any other ret shows
 * the server message as a tip, and a null response is ignored.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.pt.bean.LogisticsInfo;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

class OrderTrackResultCallback implements ResultListener<ApiResponse<LogisticsInfo>> {
  final OrderTrackActivity activity;

  OrderTrackResultCallback(OrderTrackActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResponse<LogisticsInfo> apiResponse) {
    if (apiResponse != null) {
      int ret = apiResponse.ret;
      String msg = apiResponse.msg;
      LogUtils.log(String.format("ret=%s;meg=%s", ret, msg));
      if (ret == 0 || ret == -3) {
        activity.showTrackInfo(apiResponse.data, ret);
      } else {
        ToastUtils2.showTip(activity.context, msg);
      }
    }
  }
}
