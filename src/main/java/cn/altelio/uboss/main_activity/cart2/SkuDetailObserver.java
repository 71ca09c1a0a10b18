/*
 * Handles the product detail response for ProductDetailPresenter. On ret 0 it copies the locally
 * stored cart quantity for the product onto the fetched detail, swaps that into the presenter and
 * refreshes the view. Any other ret, or an error, shows the empty state.
 */
package cn.altelio.uboss.main_activity.cart2;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ProductDetailInfo;
import cn.altelio.uboss.utils.LogUtils;

import java.util.List;

class SkuDetailObserver implements Observer<ApiResponse> {

    final ProductDetailPresenter presenter;


    SkuDetailObserver(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(ApiResponse apiResponse) {
        handleSkuDetail(apiResponse);
    }

    @Override
    public void onError(Throwable t) {
        LogUtils.debug(t.toString());
        presenter.view.hideLoading();
        presenter.view.showEmpty();
    }

    @Override
    public void onComplete() {

    }

    /**
     * The observer receives a raw ApiResponse, so data is read here as ProductDetailInfo without a
     * type check.
     */
    public void handleSkuDetail(ApiResponse<ProductDetailInfo> 结果) {
        LogUtils.debug("---V2SkuDetailData---" + 结果.ret);
        LogUtils.debug("---V2SkuDetailData--" + 结果);
        presenter.view.hideLoading();
        if (0 == 结果.ret) {
            // Uses the product id of the goods the presenter already holds, so getGoods() must be
            // non-null. If the first cart row has 3, the fresh detail shows 3; with no row it
            // shows 0.
            List<CartGoodData> dataList = CartManager.findByProductId(presenter.getGoods().product_id);
            int number = 0;
            if (dataList != null && dataList.size() > 0) {
                number = dataList.get(0).getGoods_number();
            }
            // With null data the old goods stay, but the view is still refreshed.
            if (结果.data != null) {
                结果.data.setGoods_number(number);
                presenter.setGoods(结果.data);
            }

            presenter.view.hideEmpty();
            presenter.view.onDataUpdated();
        } else {
            presenter.view.showEmpty();
        }
    }

}
