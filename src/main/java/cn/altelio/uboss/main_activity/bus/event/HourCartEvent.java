/*
 * Cart-change event posted on the bus service; it carries only an action string, with three
 * constants for adding, reducing and refreshing the hour cart from stored data.
 */
package cn.altelio.uboss.main_activity.bus.event;

import cn.altelio.uboss.main_activity.bus.event.base.NetworkEvent;

public class HourCartEvent extends NetworkEvent {

    public static final String ACTION_HOUR_SHOPPING_CART_ADD_GOOD = "action_hour_shopping_cart_add_good";

    public static final String ACTION_HOUR_SHOPPING_CART_REDUCE_GOOD = "action_hour_shopping_cart_reduce_good";

    public static final String ACTION_HOUR_SHOPPING_CART_REFRESH_BY_DB = "action_hour_shopping_cart_refresh_db";


    public HourCartEvent(String action) {
        super(action);
    }
}
