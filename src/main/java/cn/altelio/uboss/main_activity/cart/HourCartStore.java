/*
 * Keeps the one shared hour-ordering cart as an in-memory list of cart rows that mirrors what
 * CartManager returns, in time order. onAction reacts to HourCartEvent types by reloading that
 * list from the database or by choosing a progress code, then posts an HourCartChangeEvent
 * carrying a type code. Listeners read the new state back through the getters. Checkout reconciles
 * the list against the quantities the server confirmed. initSaveData restores category3 and
 * orderCheckoutData from a StoreSnapshot.
 */
package cn.altelio.uboss.main_activity.cart;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.bus.event.HourCartEvent;
import cn.altelio.uboss.main_activity.bus.event.base.NetworkEvent;
import cn.altelio.uboss.model.CartItem;
import cn.altelio.uboss.model.CartTotal;
import cn.altelio.uboss.model.IndexedTitle;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HourCartStore extends BaseStore {

    public static final int SHOPINGF_CART_CHANGE = 1;
    public static final int SHOPINGF_CART_CHANGE_SHOW_TOAST = 2;
    public static final int SHOPINGF_CART_CHANGE_SHOW_DIALOG = 3;
    public static final int SHOPINGF_CART_CHANGE_TO_CHECKOUT = 4;
    public static final int TO_NEXT_HUOR_TAG = 5;
    public static final int SHOPINGF_CART_CHANGE_TO_LOGIN = 6;
    public static final int SHOPINGF_CART_CHANGE_TO_BAND_PHONE = 7;
    public static final int SHOPINGF_CART_REFRESH_BY_DB = 8;


    /**
     * Created on the first getINSTANCE call. HourItemStore reads the current cart through this
     * instance.
     */
    public static HourCartStore INSTANCE = null;

    /**
     * Seeds the list from the database, so the first caller already sees the persisted cart.
     */
    private HourCartStore() {
        mCartGoodsList.addAll(CartManager.findAllOrderedByTime());
        mHourCartListAmountData = new CartTotal();
    }
    public static HourCartStore getINSTANCE() {
        if (INSTANCE == null) {
            INSTANCE = new HourCartStore();
        }
        return INSTANCE;
    }



    /**
     * 从保存的数据恢复
     */
    public void initSaveData(StoreSnapshot hourStore) {
        // A null snapshot leaves the current state untouched. Cart rows are reloaded from the
        // database because the snapshot holds only category3 and orderCheckoutData.
        if (hourStore != null) {
            category3.clear();
            LogUtils.log("hourStore.getCategory3().size():" + hourStore.getCategory3().size());
            category3.addAll(hourStore.getCategory3());
            //orderCheckoutData   确认点餐数据
            mCartGoodsList.clear();
            mCartGoodsList.addAll(CartManager.findAllOrderedByTime());
            orderCheckoutData = hourStore.getOrderCheckoutData();
        }
    }

    /**
     * setCategory3 replaces the reference, so the caller's list becomes this list. A later
     * initSaveData then clears and refills that same object in place.
     */
    private List<IndexedTitle> category3 = new ArrayList<IndexedTitle>();
    public void setCategory3(List<IndexedTitle> category3) {
        this.category3 = category3;
    }
    /**
     * 商品列表数据
     */
    private final List<CartGoodData> mCartGoodsList = new ArrayList<CartGoodData>();

    /**
     * 商品列表详情
     */
    private final CartTotal mHourCartListAmountData;


    /**
     * 确认点餐的数据
     */
    private OrderConfirmResponse orderCheckoutData;

    @Override
    public void onAction(NetworkEvent action) {
        // Only HourCartEvent is handled; every other event kind is dropped here.
        if (!(action instanceof HourCartEvent))
            return;
        HourCartEvent event = (HourCartEvent) action;
        String actionType = event.getType();
        // A switch on a String throws NullPointerException if the event type is null.
        switch (actionType) {

            // Add, reduce and refresh_db are handled the same way: the database is reloaded rather
            // than a delta being applied here, then SHOPINGF_CART_CHANGE is posted.
            case "action_hour_shopping_cart_add_good":
                refreshCartListByDb();
                changeEvent=new HourCartChangeEvent(SHOPINGF_CART_CHANGE);
                emitStoreChange();
                break;

            case "action_hour_shopping_cart_reduce_good":
                refreshCartListByDb();
                changeEvent=new HourCartChangeEvent(SHOPINGF_CART_CHANGE);
                emitStoreChange();
                break;

            case "action_hour_shopping_cart_refresh_db":
                refreshCartListByDb();
                changeEvent=new HourCartChangeEvent(SHOPINGF_CART_CHANGE);
                emitStoreChange();
                break;

            // Network start, error and complete only map to the show or close progress codes
            // defined in BaseStore; the cart is not touched.
            case "action_network_start":
                changeEvent=new HourCartChangeEvent(SHOW_PROGRESS_VIEW);
                emitStoreChange();
                break;

            case "action_network_error":
                changeEvent=new HourCartChangeEvent(CLOSE_PROGRESS_VIEW);
                emitStoreChange();
                break;

            case "action_network_complete":
                changeEvent=new HourCartChangeEvent(CLOSE_PROGRESS_VIEW);
                emitStoreChange();
                break;


            // Unknown types post nothing.
            default:
                break;
        }
    }


    @Override
    protected ChangeEvent getChangeEvent() {
        return changeEvent;
    }

    /**
     * Static nested event carrying a type code and an optional message. The one-argument
     * constructor leaves msg null.
     */
    public  static class HourCartChangeEvent implements ChangeEvent{
        private int type;
        private String msg;

        public HourCartChangeEvent(int type) {
            this.type = type;
        }

        public HourCartChangeEvent(int type, String msg) {
            this.type = type;
            this.msg = msg;
        }

        public int getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

    }


    public List<CartGoodData> getmCartGoodsList() {
        return mCartGoodsList;
    }

    public List<IndexedTitle> getCategory3() {
        return category3;
    }

    public CartTotal getmHourCartListAmountData() {
        return mHourCartListAmountData;
    }

    public OrderConfirmResponse getOrderCheckoutData() {
        return orderCheckoutData;
    }

    /**
     * 一键清空购物车
     */
    public void clearHourCart() {
        // Empties only the in-memory list; CartManager is not called, so a later refresh_db action
        // reloads whatever the database still holds.
        mCartGoodsList.clear();
        changeEvent = new HourCartChangeEvent(SHOPINGF_CART_CHANGE);
        emitStoreChange();
    }

    /**
     * 确认点餐之后返回的数据列表，与自己的购物车列表进行校验移除
     */
    public boolean checkoutHourCartForOtherActivity(OrderConfirmResponse orderCheckoutResponse) {
        boolean showDialogTag = checkoutHourCart(orderCheckoutResponse);
        // A change is posted even when the reconciliation altered nothing.
        changeEvent = new HourCartChangeEvent(SHOPINGF_CART_CHANGE);
        emitStoreChange();
        return showDialogTag;
    }

    /**
     * 确认点餐之后返回的数据列表，与自己的购物车列表进行校验移除
     */
    private boolean checkoutHourCart(OrderConfirmResponse orderCheckoutResponse) {
        boolean showDialogTag = false;
        // For each response item with num greater than num2, every cart row with the same
        // product_id gets goods_number set to num2, or is removed when num2 is 0 or less. For
        // example, num 5 with num2 2 sets the row to 2; num 3 with num2 0 removes it. Items where
        // num is not greater than num2 leave the cart as it is. Only the in-memory list changes.
        if (orderCheckoutResponse != null && orderCheckoutResponse.cart != null) {
            int cartGoodSize = orderCheckoutResponse.cart.size();

            for (int j = 0; j < cartGoodSize; j++) {
                CartItem cartItem = orderCheckoutResponse.cart.get(j);
                if (cartItem.num > cartItem.num2) {
                    // Walks backwards so that removing index i does not shift rows that are still
                    // to be visited.
                    for (int i = mCartGoodsList.size() - 1; i >= 0; i--) {
                        if (mCartGoodsList.get(i).product_id.equals(cartItem.product_id)) {
                            if (cartItem.num2 > 0) {
                                mCartGoodsList.get(i).goods_number = cartItem.num2;
                            } else {
                                mCartGoodsList.remove(i);
                            }
                        }
                    }
                    //和购物车的数据对比超出后显示弹窗
                    showDialogTag = true;
                }
            }
        }
        return showDialogTag;
    }

    /**
     * 刷新一小时点餐购物车
     */
    private void refreshCartListByDb() {
        List<CartGoodData> cartGoodsList = CartManager.findAllOrderedByTime();
        // A null result keeps the current list; an empty result clears it.
        if (cartGoodsList != null) {
            LogUtils.log("size():" + cartGoodsList.size());
            mCartGoodsList.clear();
            mCartGoodsList.addAll(cartGoodsList);
        }
    }
}
