/*
 * Runs when the flatMap subscribes for one shop response: a failed shop response becomes an error,
 * a response without a shop id passes through unchanged, and otherwise a delivery lookup for that
 * shop starts and ShopDeliveryObserver emits the enriched response.
 */
package cn.altelio.uboss.pt.params;

import android.text.TextUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import cn.altelio.uboss.api.ResponseMapper;
import cn.altelio.uboss.api.ServiceFactory;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.DeliveryConfig;
import cn.altelio.uboss.model.ShopInfoResponse;

import java.util.HashMap;
import java.util.Map;

class ShopDeliverySource implements ObservableOnSubscribe<ApiResponse<ShopInfoResponse>> {
    final LocationShopRequest owner;
    final ApiResponse response;

    ShopDeliverySource(LocationShopRequest owner, ApiResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<ApiResponse<ShopInfoResponse>> e) throws Exception {

        // A non-zero ret fails the stream here, which the retry in LocationShopRequest can re-run.
        if (response.ret == 0) {
            // 动态判断配送方式
            String shop_code = ((ShopInfoResponse) response.data).shop_id;
            // No shop id means no delivery lookup; shopDeliveryData stays as received.
            if (TextUtils.isEmpty(shop_code)) {
                e.onNext(response);
            } else {
                Map<String, String> deliveryParams = new HashMap<String, String>();
                deliveryParams.put("shop_code", shop_code);

                // The reply is observed on the main thread before being forwarded to the emitter.
                ServiceFactory.getInstance().postShopDelivery(deliveryParams)
                        .map(new ResponseMapper<DeliveryConfig>())
                        .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ShopDeliveryObserver(this, e));
            }
        } else {
            e.onError(new Throwable("postShopDelivery接口错误 ret:" + response.ret));
        }
    }
}
