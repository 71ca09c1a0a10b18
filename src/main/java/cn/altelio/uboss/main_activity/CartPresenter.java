/*
 * Keeps the shopping cart in step between the local CartManager store and the server repository.
 * Item changes go through updateCart, which maps a mode to an action and a quantity string, then
 * either reloads the cart afterwards (sync) or only reports the update. Each reload sends the ids
 * of the currently selected local items. Server cart lists are written back by syncCart, which
 * replaces the local rows while keeping each product's add time and selection. Results reach the
 * UI through EventBus events and toasts, and fetchRecommend chains promoted products into a SKU
 * lookup.
 */
package cn.altelio.uboss.main_activity;

import io.reactivex.Observable;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.event.DataWrapper;
import cn.altelio.uboss.main_activity.api.impl.CartApiImpl;
import cn.altelio.uboss.main_activity.cart.HourCartStore.HourCartChangeEvent;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CartGiftGoods;
import cn.altelio.uboss.model.CartSettlement;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartPresenter {
    /**
     * These are the modes updateCart understands; any other value leaves both the action and the
     * quantity string empty.
     */
    public static final int MODE_ADD = 1;
    public static final int MODE_SUBTRACT = 2;
    public static final int MODE_REMOVE = 3;

    /**
     * This remark is sent with getCart by refreshCart and by the reload after a synced update. It
     * is public and not final, so any code can change it for later requests.
     */
    public static String defaultRemark = "";
    /**
     * Helper classes in this package reach this repository through their presenter field.
     */
    CartApiImpl repository = new CartApiImpl();

    /**
     * increaseItem and decreaseItem send a one-item update and then reload the cart. The Local
     * variants send the same update without the reload and only report the outcome through
     * AddCartSubscriber.
     */
    public void increaseItem(CartGoodData item) {
        List<String> list = new ArrayList<>();
        list.add(item.product_id);
        updateCart(list, MODE_ADD, true);
    }

    public void decreaseItem(CartGoodData item) {
        List<String> list = new ArrayList<>();
        list.add(item.product_id);
        updateCart(list, MODE_SUBTRACT, true);
    }

    public void increaseItemLocal(CartGoodData item) {
        List<String> list = new ArrayList<>();
        list.add(item.product_id);
        updateCart(list, MODE_ADD, false);
    }

    public void decreaseItemLocal(CartGoodData item) {
        List<String> list = new ArrayList<>();
        list.add(item.product_id);
        updateCart(list, MODE_SUBTRACT, false);
    }

    /**
     * Removes every id in the list with one request, then reloads the cart.
     */
    public void removeItems(List<String> productIds) {
        updateCart(productIds, MODE_REMOVE, true);
    }

    /**
     * Example: MODE_SUBTRACT gives action "update" with productStr "-1", and MODE_REMOVE gives
     * "remove" with an empty productStr.
     */
    private void updateCart(List<String> productIds, int mode, boolean sync) {
        String action = "";
        String productStr = "";

        switch (mode) {
            case MODE_ADD:
                action = "update";
                productStr = "+1";
                break;
            case MODE_SUBTRACT:
                action = "update";
                productStr = "-1";
                break;
            case MODE_REMOVE:
                action = "remove";
                productStr = "";
                break;
        }

        // The synced path flatMaps the update into CartCheckoutMapper's getCart call, so
        // LegacyContract receives the reloaded cart settlement rather than the update response.
        // Requests run on the io scheduler and results arrive on the Android main thread.
        if (sync) {
            repository.updateCart(action, productIds, productStr)
                    .flatMap(new CartCheckoutMapper(this))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new LegacyContract(this));
        } else {
            // Without sync, only the update response reaches AddCartSubscriber, and local cart
            // rows are not touched on this path.
            repository.updateCart(action, productIds, productStr)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new AddCartSubscriber(this));
        }
    }
    /**
     * Wraps CheckoutSource, so each subscription sends the settlement's total to setShopAmount and
     * re-emits r when that call reports ret 0.
     */
    private Observable<ApiResponse<CartSettlement>> checkout(final ApiResponse<CartSettlement> r) {

        return Observable.create(new CheckoutSource(this, r));
    }

    /**
     * The reload happens only when ToastUtils2.canRequest() allows it; otherwise nothing is sent
     * and no callback fires. CartRefreshSubscriber syncs the cart but posts no DataWrapper.
     */
    public void refreshCart() {
        if (ToastUtils2.canRequest())
            repository.getCart(getCartProductIds(), Global.getShopId(), defaultRemark)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new CartRefreshSubscriber(this));
    }

    /**
     * This is the same reload with a caller-given remark. Results go to CartLoadConsumer and
     * errors to LoadErrorConsumer, and both post the cart events, even on failure.
     */
    public void refreshCartWithRemark(String remark) {
        if (ToastUtils2.canRequest())
            repository.getCart(getCartProductIds(), Global.getShopId(), remark)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            new CartLoadConsumer(this),
                            new LoadErrorConsumer(this));
    }

    /**
     * Collects the product ids of the rows CartManager reports as selected, in the order it
     * returns them. The list is empty when nothing is selected.
     */
    final List<String> getCartProductIds() {
        List<CartGoodData> cartGoods = CartManager.findSelected();
        List<String> cart_product_id = new ArrayList<>();
        for (CartGoodData cartGoodList : cartGoods) {
            cart_product_id.add(cartGoodList.product_id);
        }
        return cart_product_id;
    }

    /**
     * Posts HourCartChangeEvent(8) first and then a DataWrapper around data. The failure paths
     * pass null, so DataWrapper receivers must handle a null settlement.
     */
    void postCartEvents(CartSettlement data) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new HourCartChangeEvent(8));
        org.greenrobot.eventbus.EventBus.getDefault().post(new DataWrapper(data));
    }

    void syncCart(List<CartGiftGoods> productIdList) {
        // A null list leaves the local store untouched.
        if (productIdList != null) {
            LogUtils.log("获取后台购物车的数量：" + productIdList.size());
            // Selection is remembered before the store is cleared, keyed by product id; only
            // whether a key is present is checked, never the "1" value.
            List<CartGoodData> goodDatas = CartManager.findAllOrderedByTime();
            Map<String, String> productIds = new HashMap<>();
            for (CartGoodData goodData : goodDatas) {
                if (goodData.isSelected) {
                    productIds.put(goodData.product_id, "1");
                }
            }
            // The cleared list is reused to hold the server rows for insertion.
            goodDatas.clear();
            for (CartGiftGoods item : productIdList) {
                // A product that is already stored keeps the add time of its first stored row, and
                // a new product gets the current time.
                List<CartGoodData> goodData1 = CartManager.findByProductId(item.product_id);
                if (goodData1 != null && goodData1.size() > 0) {
                    item.addCartTime = goodData1.get(0).addCartTime;
                } else {
                    item.addCartTime = System.currentTimeMillis();
                }
                // A row is marked selected only if it was selected locally and
                // CartUtils.isQuantityExhausted is false. Example: a product selected locally but
                // with num 0 comes back unselected. Other rows keep the isSelected value they
                // arrived with.
                if (productIds.get(item.product_id) != null && !CartUtils.isQuantityExhausted(item)) {
                    item.isSelected = true;
                }
            }
            goodDatas.addAll(productIdList);
            // clearAll followed by insertList replaces the whole local cart, so local rows missing
            // from the server list are dropped.
            CartManager.clearAll();
            CartManager.insertList(goodDatas);
        }
    }

    void showToast(String msg) {
        ToastUtils2.showToast(MyApplication.getInstance(), msg);
    }

    /**
     * Returns the chain without subscribing or setting schedulers, so the caller must subscribe.
     * RecommendMapper turns the promote-product page into a SKU list request.
     */
    public Observable<ApiResponse<List<CartGoodData>>> fetchRecommend(List<String> ids, int page, int pageSize) {
        return repository.getPromoteProducts(ids, page, pageSize)
                .flatMap(new RecommendMapper(this));
    }

}
