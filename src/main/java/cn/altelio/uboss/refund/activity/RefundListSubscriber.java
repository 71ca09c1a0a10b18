/*
 * Receives the refund-list API response for RefundListActivity. On ret 0 it stores the data in
 * refundDetail and then sends message 1056 to the activity's handler, which fills the list. The
 * data has to be stored before the send because the handler reads refundDetail. A stream error
 * shows a toast, while a non-zero ret is only logged.
 */
package cn.altelio.uboss.refund.activity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.refund.bean.RefundListData;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils;

class RefundListSubscriber implements Observer {
  final RefundListActivity activity;

  RefundListSubscriber(RefundListActivity refundListActivity) {
    this.activity = refundListActivity;
  }

  @Override
  public void onSubscribe(@NonNull Disposable d) {
  }

  @Override
  public void onNext(@NonNull Object t) {
    loadRefundList((ApiResponse) t);
  }

  @Override
  public void onError(@NonNull Throwable e) {
    ToastUtils.showToast("请求数据失败");
  }

  @Override
  public void onComplete() {
  }

  public void loadRefundList(@NonNull ApiResponse<RefundListData> response) {
    LogUtils.log("---refundlist-" + response.toString());
    if (response.ret == 0) {
      this.activity.refundDetail = response.data;
      this.activity.handler.sendEmptyMessage(1056);
    }
  }
}
