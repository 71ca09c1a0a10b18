/*
 * Handles the product detail response for the hour SKU detail screen. With ret 0, the detail is
 * given the quantity already in the local cart, stored in the activity's productDetail and drawn
 * by refreshPage. Errors and other ret codes show emptyView instead. The loading dialog is
 * dismissed in both cases.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import io.reactivex.Observer;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ProductDetailInfo;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;

import java.util.List;

class HourSkuDetailObserver implements Observer {
    final V3_HourSkuDetailActivity activity;

    HourSkuDetailObserver(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.log(e.toString());
        DialogUtils.dismiss();
        this.activity.emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public void onNext(Object object) {
        handleSkuDetail((ApiResponse) object);
    }

    public void handleSkuDetail(ApiResponse<ProductDetailInfo> apiResponse) {
        LogUtils.log("---V2SkuDetailData--" + apiResponse);
        DialogUtils.dismiss();
        if (apiResponse.ret == 0) {
            // Only the first cart entry's goods number counts, and a null or empty result leaves
            // it at 0. Example: one entry holding 3 sets goods_number to 3.
            List findByProductId = CartManager.findByProductId(this.activity.productId);
            int i = 0;
            if (!(findByProductId == null || findByProductId.size() <= 0)) {
                i = ((CartGoodData) findByProductId.get(0)).getGoods_number();
            }
            if (apiResponse.data != null) {
                ((ProductDetailInfo) apiResponse.data).setGoods_number(i);
                this.activity.productDetail = (ProductDetailInfo) apiResponse.data;
                this.activity.refreshPage();
            }
            // This runs even when data is null, and productDetail then keeps any earlier value.
            this.activity.emptyView.setVisibility(View.GONE);
            return;
        }
        this.activity.emptyView.setVisibility(View.VISIBLE);
    }
}
