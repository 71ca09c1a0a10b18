/*
 * Receives the order list request's result for MyOrderListActivity. Every callback except
 * onSubscribe ends the list view's refresh and load-more states, so both stop on success, error or
 * completion. A good response is stored on the activity, and rendering is handed to
 * OrderListHandler through message 1015.
 */
package cn.altelio.uboss;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.OrderListResponse;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

class OrderListObserver implements Observer {
  final MyOrderListActivity activity;

  OrderListObserver(MyOrderListActivity activity) {
    this.activity = activity;
  }

  @Override public void onSubscribe(@NonNull Disposable d) {

  }

  @Override public void onNext(Object o) {
    onOrderLoaded((ApiResponse<OrderListResponse>) o);
  }

  @Override public void onError(Throwable e) {
    activity.listView.onRefreshComplete();
    activity.listView.onLoadMoreComplete();
  }

  @Override public void onComplete() {
    activity.listView.onRefreshComplete();
    activity.listView.onLoadMoreComplete();
  }

  public void onOrderLoaded(ApiResponse<OrderListResponse> apiResponse) {
    activity.listView.onRefreshComplete();
    activity.listView.onLoadMoreComplete();
    if (apiResponse != null) {
      int ret = apiResponse.ret;
      String msg = apiResponse.msg;
      LogUtils.log(String.format("ret=%s;meg=%s", ret, msg));
      // A non-zero ret or null data keeps the previous orderListResponse and shows nothing beyond
      // the log line.
      if (ret == 0 && apiResponse.data != null) {
        activity.orderListResponse = apiResponse.data;

        if (activity.orderListResponse != null) {
          activity.handler.sendEmptyMessage(1015);
        } else {
          ToastUtils2.showToast(activity.context, "数据获取为空");
        }
      }
    }
  }
}
