package cn.altelio.uboss.main_activity.contract;

import android.graphics.Bitmap;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.model.ProductDetailInfo;

/**
 * Deprecated. Here the view receives its presenter through attachPresenter, the reverse of
 * ShoppingContract, where the presenter receives the view.
 */
@Deprecated
public class HourSkuDetailContract {

    public interface HourSkuDetailPresenter {

        void loadDetail();

        void refresh();

        void clearView();

        void addToCart(CartGoodData cartGoodData);

        void updateDetail(ProductDetailInfo productDetailInfo);

        ProductDetailInfo getDetail();
    }

    public interface HourSkuDetailView {

        void attachPresenter(HourSkuDetailPresenter presenter);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void showContent();

        void showMessage(String code);

        void showName(String product_name);

        void showImage(Bitmap data);

        void dismiss();
    }
}
