/*
 * Drives the hour item list and the hour cart. loadFirstPage posts start and doing events, fetches
 * a category page on an IO thread and hands it on the main thread to HourItemSubscriber, which
 * posts the result events. The cart methods are gated by CooldownGate; they change stored cart
 * data through CartManager, announce the change on both the bus service and the default EventBus,
 * and update the local presenter.
 */
package cn.altelio.uboss.main_activity.bus.handler;

import android.os.Bundle;
import android.text.TextUtils;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.event.DataWrapper;
import cn.altelio.uboss.event.ResultInfo;
import cn.altelio.uboss.main_activity.CartPresenter;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.bus.event.HourCartEvent;
import cn.altelio.uboss.main_activity.bus.event.HourItemSkusEvent;
import cn.altelio.uboss.main_activity.bus.event.base.EventDataKeys;
import cn.altelio.uboss.main_activity.bus.service.BusService;
import cn.altelio.uboss.main_activity.cart.HourCartStore;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.CooldownGate;
import cn.altelio.uboss.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * handle hour item event
 */

public class HourItemHandler extends BaseHandler {

    private CartPresenter cartPresenter = new CartPresenter();

    public HourItemHandler(BusService service, ApiServices apiServices) {
        super(service, apiServices);
    }

    public void loadFirstPage(String province, String category, String page) {
        // A non-numeric page throws NumberFormatException before any event is posted; page "0"
        // makes the subscriber post the first-page success action.
        int pageIndex = Integer.valueOf(page);
        getService().post(new HourItemSkusEvent(HourItemSkusEvent.ACTION_GET_HOUR_ITEM_SKUS_DATA_START, category));
        getService().post(new HourItemSkusEvent(HourItemSkusEvent.ACTION_GET_HOUR_ITEM_SKUS_DATA_DOING, category));
        getCart().getCategoryApi().getCategoryProducts(province, category, page)
                .subscribeOn(Schedulers.io())
                .doOnError(buildErrorConsumer("/app/v6/sku_list_first"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HourItemSubscriber(this, category, pageIndex));
    }


    /**
     * 添加商品
     */
    public void addToCart(GiftItem item, int[] resultInfo, String cardType) {
        // Calls that CooldownGate rejects are dropped silently, with nothing posted.
        if (CooldownGate.tryStart()) {
            // Casts the GiftItem to CartGoodData, so the item passed in must be that subtype or a
            // ClassCastException follows.
            if (canAddToCart((CartGoodData) item)) {
                CartManager.addToCart(item);
                getService().post(new HourCartEvent(HourCartEvent.ACTION_HOUR_SHOPPING_CART_ADD_GOOD));
                EventBus.getDefault().post(new DataWrapper(null));
                cartPresenter.increaseItemLocal(item);
                // resultInfo must have at least two entries; indexes 0 and 1 go into the
                // ResultInfo posted with the card type.
                EventBus.getDefault().post(new ResultInfo(resultInfo[0], resultInfo[1], cardType));
            }
        }
    }

    public void reduceFromCart(GiftItem item) {
        if (CooldownGate.tryStart()) {
            CartManager.removeFromCart(item);
            getService().post(new HourCartEvent(HourCartEvent.ACTION_HOUR_SHOPPING_CART_REDUCE_GOOD));
            EventBus.getDefault().post(new DataWrapper(null));
            cartPresenter.decreaseItemLocal(item);
        }
    }

    public void updateSkuList(List<CartGoodData> data, String category) {
        Bundle bundle = new Bundle();
        // The list object must be Serializable at run time, or the cast throws ClassCastException.
        bundle.putSerializable(EventDataKeys.HOUR_ITEM_DATA, (Serializable) data);
        getService().post(new HourItemSkusEvent(HourItemSkusEvent.ACTION_UPDATE_HOUR_ITEM_SKUS_DATA_FOR_HOUR_CART_CHANGE, bundle, category));
    }

    private boolean canAddToCart(CartGoodData goodData) {
        // A limit of 0 means no limit; with a limit of 3 and 3 already in the cart, overMaxCanBuy
        // is true.
        int maxCanBuyNum = goodData.max_can_buy;
        LogUtils.debug("加车商品的限购限购数量： " + maxCanBuyNum);
        LogUtils.debug("商品购物车的数量： " + goodData.goods_number);
        // 判断是否有限购，并超过限购数量
        boolean overMaxCanBuy = maxCanBuyNum != 0 && goodData.goods_number >= maxCanBuyNum;
        // Blocks here only when a message is set, after posting it as a type-2 change event; over
        // the limit with no message falls through to the CartUtils check.
        if (overMaxCanBuy && !TextUtils.isEmpty(goodData.message)) {
            LogUtils.log("加车数量超过限购数量");
            // 出现限购提醒
            EventBus.getDefault().post(new HourCartStore.HourCartChangeEvent(2, goodData.message));

            return false;
        }
        // 当前加车商品是否属于限购范围
        return !CartUtils.isPurchaseLimited(goodData);

    }
}
