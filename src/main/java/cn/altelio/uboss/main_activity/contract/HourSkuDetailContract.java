/*
 * Deprecated contract pairing a product detail presenter with its view: the presenter loads and
 * holds the product, adds it or another cart item to the cart and shares it, while the view shows
 * loading, empty, toast and share-poster states.
 */
package cn.altelio.uboss.main_activity.contract;

import android.graphics.Bitmap;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.model.ProductDetailInfo;

@Deprecated
public class HourSkuDetailContract {

    public interface HourSkuDetailPresenter {

        void loadDetail();

        void setGoods(ProductDetailInfo productDetailInfo);

        ProductDetailInfo getGoods();

        void addCurrentGoods();

        void addCartItem(CartGoodData cartGoodData);

        void share();
    }

    public interface HourSkuDetailView {

        void setPresenter(HourSkuDetailPresenter presenter);

        void onDataUpdated();

        void setProductId(String product_id);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void hideEmpty();

        void showToast(String message);

        void showSharePlacard(Bitmap qrCode);
    }
}
