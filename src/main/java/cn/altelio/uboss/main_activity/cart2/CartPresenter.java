/*
 * Drives the shopping cart screen. It reads cart rows from CartManager, copies them into one
 * CartPresenterData, and flattens that state into typed rows for a list adapter. Each change (add,
 * decrement, delete, selection toggles, bulk delete) writes to CartManager first, mirrors the
 * change into the main_activity CartPresenter store, then calls showItem to recompute flags and
 * ask the view to redraw. Checkout and recommendation requests run on the io scheduler and deliver
 * on the main thread to CheckoutSubscriber and RecommendSubscriber, which call back into view and
 * cartData.
 */
package cn.altelio.uboss.main_activity.cart2;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.CheckoutCouponActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.api.impl.CheckoutApiImpl;
import cn.altelio.uboss.main_activity.contract.ShoppingContract;
import cn.altelio.uboss.main_activity.cart.HourCartStore;
import cn.altelio.uboss.model.CartGoodPair;
import cn.altelio.uboss.model.CartItem;
import cn.altelio.uboss.model.CartSettlement;
import cn.altelio.uboss.model.CouponInfo;
import cn.altelio.uboss.model.GiveSkuItem;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.utils.CooldownGate;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartPresenter implements ShoppingContract.View2 {

    public static final int MODE_VIEW = 0;
    public static final int MODE_EDIT = 1;

    /**
     * Typed as ShoppingContract.Presenter but used as the screen callback; CheckoutSubscriber also
     * calls it directly to show messages.
     */
    final ShoppingContract.Presenter view;
    /**
     * The single state object for the screen; RecommendSubscriber writes recommendations into it
     * directly.
     */
    final CartPresenterData cartData;
    /**
     * Reused by getGoodsList, which returns this same instance, so a caller holding it sees it
     * rebuilt on the next call.
     */
    private final List<CartGoodPair> items;
    private cn.altelio.uboss.main_activity.CartPresenter cartStore;
    private CheckoutApiImpl productApi;
    /**
     * Holds any int passed to showCount, and getCartCount returns it unchanged.
     */
    private int mode = CartPresenter.MODE_VIEW;


    public CartPresenter(ShoppingContract.Presenter view) {
        this.view = view;

        cartData = new CartPresenterData();
        this.items = new ArrayList<>();
        cartStore = new cn.altelio.uboss.main_activity.CartPresenter();
        productApi = new CheckoutApiImpl();
    }

    @Override
    public void clearCart() {
        // Reloads rows from storage before view.loadCart, then showItem(null) recomputes the flags
        // and leaves the checkout totals as they were.
        cartData.setCartList(CartManager.findAllOrderedByTime());

        view.loadCart();

        showItem(null);
    }

    @Override
    public void showCount(int count) {
        mode = count;
    }

    @Override
    public int getCartCount() {
        return mode;
    }

    @Override
    public List<CartGoodPair> getGoodsList() {
        // Row types: 0 is one header, 1 is one row per cart good, 2 is one footer, and 3 is one
        // row per pair of recommended products.
        items.clear();
        // 添加购物车头部
        CartGoodPair pair = new CartGoodPair();
        pair.setType(0);
        items.add(pair);
        // 添加购物车数据
        for (CartGoodData cart : cartData.getCartList()) {
            pair = new CartGoodPair();
            pair.setType(1);
            pair.setCartGoodData1(cart);
            items.add(pair);
        }
        // 添加购物车脚部
        pair = new CartGoodPair();
        pair.setType(2);
        items.add(pair);
        // 添加购物车推荐数据，每行两个
        List<CartGoodData> recommendProducts = cartData.getRecommendProductList();
        int recommendProductSize = recommendProducts.size();
        // Rounds an odd count up to even so the loop still reaches a lone last item. With 5
        // recommendations, lengthTemp is 6 and i takes 0, 2 and 4, giving three rows; at i = 4 the
        // check 5 < 5 fails, so that row holds one product.
        int lengthTemp = recommendProductSize%2 >0 ? recommendProductSize+1 : recommendProductSize;
        for (int i = 0; i < lengthTemp; i+=2) {
            pair = new CartGoodPair();
            pair.setType(3);
            pair.setCartGoodData1(recommendProducts.get(i));
            if (i+1 < recommendProductSize) {
                pair.setCartGoodData2(recommendProducts.get(i+1));
            }

            items.add(pair);
        }
        return items;
    }

    @Override
    public void showItem(CartSettlement cartSettlement) {
        // Storage is the source of truth here: the list is re-read on every call and replaces
        // cartData's copy.
        List<CartGoodData> itemList = CartManager.findAllOrderedByTime();

        // 判断购物车商品是否全部选中
        boolean allSelected = isAllSelected(itemList);
        cartData.setSelectAll(allSelected);
        // 添加购物车列表的数据
        cartData.setCartList(itemList);

        // 添加结算数据
        if (null != cartSettlement) {
            cartData.setCartCheckoutData(cartSettlement);
        }

        // getSelectedItems reads cartData's list, so this must run after setCartList above.
        int selectItemCount = getSelectedItems().size();
        // When every cart item is returned by getSelectedItems, select-all is forced to false,
        // overriding the value computed above. An empty cart also hits this case, because 0 equals
        // 0.
        if (selectItemCount == itemList.size()) {
            cartData.setSelectAll(false);
        }

        // The flag is true when at least one item is returned by getSelectedItems.
        if (selectItemCount > 0) {
            cartData.setHasSellOutCartGoods(true);
        } else {
            cartData.setHasSellOutCartGoods(false);
        }

        // When ToastUtils2.isCartEnabled returns false, the cart and coupon lists are emptied
        // after the flags are set, so the view redraws with no cart rows.
        if (!ToastUtils2.isCartEnabled()) {
            cartData.clearData();
        }
        // view.clearCart is the redraw callback every state change ends with.
        view.clearCart();

    }

    @Override
    public CartPresenterData getRefreshHandler() {
        return cartData;
    }

    @Override
    public void addCartItem(CartGoodData item) {
        // When the gate refuses, the tap is dropped silently, with no message.
        if (!CooldownGate.tryStart())
            return;

        // Order: storage, then store, then rebuild, then an HourCartChangeEvent with code 8 for
        // other cart listeners.
        if (checkAddable(item)) {
            CartManager.addToCart(item);
            cartStore.increaseItem(item);
            showItem(null);
            EventBus.getDefault().post(new HourCartStore.HourCartChangeEvent(8));

        }
    }

    @Override
    public void removeCartItem(CartGoodData item) {
        // At quantity 1 or below the item goes to view.addItem instead of being decremented, and
        // the return comes before the cooldown gate, so this path is not throttled.
        if (item.getGoods_number() <= 1) {
            view.addItem(item);
            return;
        }

        if (!CooldownGate.tryStart())
            return;

        CartManager.removeFromCart(item);
        cartStore.decreaseItem(item);
        showItem(null);
        EventBus.getDefault().post(new HourCartStore.HourCartChangeEvent(8));
    }

    @Override
    public void updateCartItem(CartGoodData item) {
        // Deletes the whole row. The screen is rebuilt before the store is told, and the store
        // gets a one-element list of product ids.
        CartManager.delete(item);
        showItem(null);

        List<String> ids = new ArrayList<>();
        ids.add(item.product_id);
        cartStore.removeItems(ids);

        EventBus.getDefault().post(new HourCartStore.HourCartChangeEvent(8));
    }

    @Override
    public void saveCartItem(CartGoodData item) {
        // After flipping the selection, the store refreshes with the current coupon id so its
        // totals match the new selection.
        CartManager.toggleSelected(item);
        cartStore.refreshCartWithRemark(cartData.getCoupon_id());

        showItem(null);
    }

    @Override
    public void toggleSelectAll() {

        // Branches on the select-all flag cached by the last showItem, not on storage. Every row
        // is then set the same way and the whole list is written back.
        if (cartData.isSelectAll) {
            List<CartGoodData> datas = CartManager.findAllOrderedByTime();

            Iterator<CartGoodData> iterator = datas.iterator();
            while (iterator.hasNext()) {
                iterator.next().isSelected = false;
            }

            CartManager.updateList(datas);
        } else {
            List<CartGoodData> datas = CartManager.findAllOrderedByTime();

            Iterator<CartGoodData> iterator = datas.iterator();
            while (iterator.hasNext()) {
                iterator.next().isSelected = true;
            }

            CartManager.updateList(datas);
        }

        showItem(null);

        cartStore.refreshCartWithRemark(cartData.getCoupon_id());
    }

    @Override
    public void hideLoading() {
        // Deletes only the rows getSelectedItems returns; with none it does nothing. Unlike the
        // other changes, it posts no HourCartChangeEvent.
        List<CartGoodData> selectedItems = getSelectedItems();
        if (selectedItems != null && selectedItems.size() > 0) {
            List<String> ids = new ArrayList<>();
            for (CartGoodData cartItem : selectedItems) {
                ids.add(cartItem.product_id);
            }
            CartManager.deleteList(selectedItems);

            showItem(null);
            cartStore.removeItems(ids);

        }
    }

    @Override
    public void showContext(Context context) {
        String currentIdString = "";
        // A missing app config or location sends an empty string for that parameter.
        String currentDeliveryId = (Global.getAppConfig() == null ? "" : Global.getAppConfig().default_delivery_id);
        if (Global.getLocationData() != null) {
            currentIdString = Global.getLocationData().id;
        }
        String ruleId = "";
        // The last GiveSkuItem with use_flag 1 or 2 wins; with no such item, ruleId stays empty.
        for (GiveSkuItem item : cartData.give_sku_info) {
            if (item.use_flag == 1 || item.use_flag == 2) {
                ruleId = item.rule_id; 
            }
        }
        LogUtils.log("--购物车选中商品----" + getCartIdsJson());
        // getCartIdsJson queries CartManager.findSelected again, so the logged JSON and the
        // submitted JSON come from separate reads.
        productApi.submitCheckout(Global.getShopId(), currentIdString, cartData.getCoupon_id(), "1", getCartIdsJson(), currentDeliveryId, ruleId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CheckoutSubscriber(this, context));
    }

    @Override
    public void showDialog(Context context) {
        // The checkout data combines the cached coupon lists with the rows storage currently marks
        // as selected.
        CheckoutCouponActivity.startForCheckout(context, buildCheckoutData(), cartData.coupon_id, 123);
    }

    private void requestRecommend(List<String> ids) {
        // The result goes to RecommendSubscriber, which stores it in cartData and calls showItem.
        cartStore.fetchRecommend(ids, 0, 20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RecommendSubscriber(this));
    }


    private boolean  isAllSelected (List<CartGoodData> items) {
        boolean allSelected;
        if (items != null) {
            allSelected = true;
            for (CartGoodData data : items) {
                // Once any item fails both checks, allSelected stays false for the rest of the
                // loop.
                allSelected = (data.isSelected || CartUtils.isQuantityExhausted(data)) ? allSelected : false;
            }
        } else {
            allSelected = false;
        }

        return allSelected;
    }

    @Override
    public void refreshView() {
        // The promote URL only gates the request; the request itself is built from the product ids
        // of all stored cart rows.
        String promoteUrl = Global.getAppConfig().cart_promote_url;
        if (TextUtils.isEmpty(promoteUrl)) {
            LogUtils.log("请求推荐商品url为空");
        } else {
            List<CartGoodData> cartList = CartManager.findAllOrderedByTime();
            List<String> ids = new ArrayList<>();
            for (CartGoodData cart : cartList) {
                ids.add(cart.product_id);
            }
            requestRecommend(ids);
        }
    }

    private boolean checkAddable(CartGoodData item) {
        boolean isAllowAddCart = false;
        int max_can_buy = item.max_can_buy;
        LogUtils.debug("加车商品的限购限购数量： " + max_can_buy);
        LogUtils.debug("商品购物车的数量： " + item.goods_number);
        // A max_can_buy of 0 means no limit here. With max 3 and 3 already in the cart, the limit
        // is hit; if a message exists it goes to view.loadSkus and the add is refused.
        boolean isBeyondMaxCanBuy = max_can_buy != 0 && item.goods_number >= max_can_buy;
        if (isBeyondMaxCanBuy && !TextUtils.isEmpty(item.message)) {
            LogUtils.log("加车数量超过限购数量");
            view.loadSkus(item.message);
        } else if (!CartUtils.isPurchaseLimited(item)) {
            isAllowAddCart = true;
        }
        return isAllowAddCart;
    }

    private OrderConfirmResponse buildCheckoutData() {
        OrderConfirmResponse rsp = new OrderConfirmResponse();
        // These casts hold because CartPresenterData creates both coupon lists as ArrayList.
        rsp.coupon_list = (ArrayList<CouponInfo>) cartData.coupon_list;
        rsp.coupon_list2 = (ArrayList<CouponInfo>) cartData.un_coupon_list;

        if (cartData.give_sku_info != null) {
            for (int i = 0; i < cartData.give_sku_info.size(); i++) {
                // couponTip is copied once any gift entry has a nonzero use_flag; later matches
                // copy the same value again.
                if (cartData.give_sku_info.get(i).use_flag != 0) {
                    rsp.couponTip = cartData.couponTip;
                }
            }
        }
        List<CartItem> cartItems = new ArrayList<>();
        // Checkout lines come from the rows storage marks as selected, not from cartData's cached
        // list.
        List<CartGoodData> data = CartManager.findSelected();
        for (CartGoodData d : data) {
            cartItems.add(new CartItem(d.product_id, d.goods_number));
        }
        rsp.cart = (ArrayList<CartItem>) cartItems;

        return rsp;
    }

    private String getCartIdsJson() {
        return CartUtils.buildCartJson(CartManager.findSelected());
    }

    /**
     * Collects the cached rows for which CartUtils.isQuantityExhausted returns true, whatever
     * their isSelected flag.
     */
    private List<CartGoodData> getSelectedItems() {
        List<CartGoodData> goodData = new ArrayList<>();
        for (CartGoodData listItem : getRefreshHandler().getCartList()) {
            if (CartUtils.isQuantityExhausted(listItem)) {
                goodData.add(listItem);
            }

        }
        return goodData;
    }
}
