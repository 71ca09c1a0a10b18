/*
 * Receives the result of submitting a refund application from V2_RefundProductActivity. On ret 0
 * with data it starts RefundResultActivity with that data and the activity's orderId. A non-zero
 * ret shows the server's msg in a dialog, and a stream error shows a fixed message asking the user
 * to resubmit.
 */
package cn.altelio.uboss.refund.activity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.refund.bean.RefundResultData;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;

class RefundSubmitSubscriber implements Observer {
  final V2_RefundProductActivity activity;

  RefundSubmitSubscriber(V2_RefundProductActivity v2_RefundProductActivity) {
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public void onSubscribe(@NonNull Disposable d) {
  }

  @Override
  public void onNext(@NonNull Object t) {
    handleRefundResult((ApiResponse) t);
  }

  @Override
  public void onError(@NonNull Throwable e) {
    LogUtils.log("" + e.getMessage());
    DialogUtils.showMessageDialog(this.activity.context, "退款申请失败，请重新提交", true);
  }

  @Override
  public void onComplete() {
  }

  public void handleRefundResult(@NonNull ApiResponse<RefundResultData> response) {
    LogUtils.log("----" + response.toString());
    if (response != null) {
      if (response.ret == 0) {
        // A successful response without data does nothing visible and leaves the user on the form.
        if (response.data != null) {
          RefundResultActivity.start(this.activity, response.data, this.activity.orderId);
        }
      } else {
        DialogUtils.showMessageDialog(this.activity.context, response.msg, true);
      }
    }
  }
}
