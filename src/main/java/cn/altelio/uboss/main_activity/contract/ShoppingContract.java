/*
 * Contract between the shopping cart presenter and its view: the presenter loads, edits and clears
 * the cart for an attached view, and the view renders counts, items and settlement and exposes its
 * current goods list.
 */
package cn.altelio.uboss.main_activity.contract;

import android.content.Context;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.main_activity.cart2.CartPresenterData;
import cn.altelio.uboss.model.CartGoodPair;
import cn.altelio.uboss.model.CartSettlement;

import java.util.List;

public class ShoppingContract {

    public interface Presenter {

        void loadCart();

        void addItem(CartGoodData item);

        void attachView(View2 view);

        /**
         * Removal is keyed by a product GUID string, while adding takes a whole CartGoodData.
         */
        void removeSku(String productGuid);

        void loadSkus(String skuGuids);

        void clearCart();
    }

    public interface View2 {

        void hideLoading();

        void showContext(Context context);

        int getCartCount();

        void showCount(int count);

        void removeCartItem(CartGoodData cartGoodData);

        void addCartItem(CartGoodData cartGoodData);


        void updateCartItem(CartGoodData cartGoodData);

        void saveCartItem(CartGoodData cartGoodData);

        void clearCart();

        void refreshView();

        /**
         * Returns CartPresenterData rather than any bus handler type.
         */
        CartPresenterData getRefreshHandler();

        void toggleSelectAll();

        void showItem(CartSettlement cartSettlement);

        void showDialog(Context context);

        List<CartGoodPair> getGoodsList();
    }
}
