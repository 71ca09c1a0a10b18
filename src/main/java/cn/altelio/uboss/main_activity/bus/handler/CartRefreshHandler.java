/*
 * Handler whose only job is to ask cart views to redraw.
 */
package cn.altelio.uboss.main_activity.bus.handler;

import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.bus.event.HourCartEvent;
import cn.altelio.uboss.main_activity.bus.service.BusService;

/**
 * refresh cart view
 */

public class CartRefreshHandler extends BaseHandler {

    public CartRefreshHandler(BusService service, ApiServices apiServices) {
        super(service, apiServices);
    }

    /**
     * 触发更新购物车界面
     */
    public void refreshCart() {
        // Posts an action-only cart event with the refresh-by-DB action; it carries no bundle, so
        // no cart data travels with it.
        getService().post(new HourCartEvent(HourCartEvent.ACTION_HOUR_SHOPPING_CART_REFRESH_BY_DB));
    }
}
