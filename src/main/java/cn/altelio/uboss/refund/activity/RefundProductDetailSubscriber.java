/*
 * Receives the product refund-detail response for V2_RefundProductActivity. On ret 0 it stores the
 * data in refundData and sends message 1057, on which RefundProductHandler calls bindRefundData.
 * refundData is set before the send so it is already in place when the handler runs. A stream
 * error shows a toast; a null response or a non-zero ret is dropped without notice.
 */
package cn.altelio.uboss.refund.activity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.refund.bean.RefundProductData;
import cn.altelio.uboss.utils.ToastUtils;

class RefundProductDetailSubscriber implements Observer {
  final V2_RefundProductActivity activity;

  RefundProductDetailSubscriber(V2_RefundProductActivity v2_RefundProductActivity) {
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public void onSubscribe(@NonNull Disposable d) {
  }

  @Override
  public void onNext(@NonNull Object t) {
    handleProductDetail((ApiResponse) t);
  }

  @Override
  public void onError(@NonNull Throwable e) {
    ToastUtils.showToast("数据请求失败");
  }

  @Override
  public void onComplete() {
  }

  public void handleProductDetail(@NonNull ApiResponse<RefundProductData> response) {
    if (response != null && response.ret == 0) {
      this.activity.refundData = response.data;
      this.activity.handler.sendEmptyMessage(1057);
    }
  }
}
