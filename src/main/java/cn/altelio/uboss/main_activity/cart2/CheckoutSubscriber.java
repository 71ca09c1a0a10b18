/*
 * Handles the reply to the checkout request sent by CartPresenter.showContext. It maps the
 * response ret code to opening the checkout screen, opening the phone-binding screen, or showing a
 * message through the presenter's view. A transport failure only shows a toast.
 */
package cn.altelio.uboss.main_activity.cart2;

import android.content.Context;

import cn.altelio.uboss.BandTelPhoneActivity2;
import cn.altelio.uboss.CheckoutActivity;
import cn.altelio.uboss.main_activity.api.ResultSubscriber;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;

class CheckoutSubscriber extends ResultSubscriber<ApiResponse<OrderConfirmResponse>> {
  final CartPresenter presenter;
  /**
   * Used to start activities and show the toast, so it is held until the request finishes.
   */
  final Context context;

  CheckoutSubscriber(CartPresenter presenter, Context context) {
    this.presenter = presenter;
    this.context = context;
  }

  @Override
  protected void onSuccess(ApiResponse<OrderConfirmResponse> rsp) {
    int ret = rsp.ret;
    String msg = rsp.msg;
    LogUtils.log(String.format("ret=%s;meg=%s", ret, msg));
    // 请求接口成功
    if (ret == 0) {
      CheckoutActivity.start(context, rsp.data);
    }
    else if (ret == -3) {
      NavigationUtils.startActivity(context, BandTelPhoneActivity2.class);
    }
    else if (ret == -100) {
      presenter.view.removeSku(msg);
    }
    else if (ret == -5) {
      presenter.view.loadSkus("购物车商品无效，请刷新");
    }
    // 其他错误
    else {
      presenter.view.loadSkus(msg);
    }
  }

  @Override
  protected void onFailure(Throwable e) {
    // 请求错误
    ToastUtils2.show(context, "商品校验失败，请重试");
  }
}
