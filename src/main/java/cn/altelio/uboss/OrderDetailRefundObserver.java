/*
 * Receives the refund list response for the order detail screen and posts message 1061 so
 * OrderDetailHandler updates the views on the handler's thread. Only onNext does any work;
 * subscription, error and completion are ignored, so a failed request posts no message.
 */
package cn.altelio.uboss;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CartListResponse;

class OrderDetailRefundObserver implements Observer {
  final MyOrderDetailActivity activity;

  OrderDetailRefundObserver(MyOrderDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onSubscribe(@NonNull Disposable d) {

  }

  @Override public void onNext(@NonNull Object o) {
    onCartLoaded((ApiResponse<CartListResponse>) o);
  }

  @Override public void onError(@NonNull Throwable e) {

  }

  @Override public void onComplete() {

  }

  public void onCartLoaded(@NonNull ApiResponse<CartListResponse> apiResponse) {
    // Clearing first means a non-zero ret, null data or null cart leaves pendingItems empty and
    // the section hidden; on success the list is replaced by data.cart.
    activity.pendingItems.clear();
    if (apiResponse != null && apiResponse.ret == 0 && apiResponse.data != null) {
      CartListResponse data = apiResponse.data;
      if (data.cart != null) {
        activity.pendingItems = data.cart;
      }
    }
    activity.handler.sendEmptyMessage(1061);
  }
}
