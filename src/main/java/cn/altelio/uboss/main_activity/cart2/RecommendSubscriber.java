/*
 * Receives the recommended products requested by CartPresenter.requestRecommend. On ret 0 it
 * stores them in the presenter's data and rebuilds through showItem so that getGoodsList can add
 * the paired rows. Other codes and failures are only logged.
 */
package cn.altelio.uboss.main_activity.cart2;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.main_activity.api.ResultSubscriber;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.utils.LogUtils;

import java.util.List;

class RecommendSubscriber extends ResultSubscriber<ApiResponse<List<CartGoodData>>> {
  final CartPresenter presenter;

  RecommendSubscriber(CartPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  protected void onSuccess(ApiResponse<List<CartGoodData>> rsp) {
    int ret = rsp.ret;
    if (ret == 0) {
      // Null data clears the recommendations, because the setter clears the list before its null
      // check.
      presenter.cartData.setRecommendProductList(rsp.data);

      presenter.showItem(null);
    } else {
      LogUtils.log("请求推荐商品错误：ret=" + ret);
    }
  }

  @Override
  protected void onFailure(Throwable e) {
    LogUtils.log("请求推荐商品失败");
    LogUtils.log(e.toString());
  }
}
