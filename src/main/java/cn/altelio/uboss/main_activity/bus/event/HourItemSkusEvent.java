/*
 * Event for each stage of an hour SKU list load, posted by the hour item handler and subscriber;
 * it pairs a stage action (start, doing, success, first-page success, error, complete) with the
 * category the list was requested for, so listeners can tell lists apart.
 */
package cn.altelio.uboss.main_activity.bus.event;

import android.os.Bundle;

import cn.altelio.uboss.main_activity.bus.event.base.NetworkEvent;

public class HourItemSkusEvent extends NetworkEvent {

    public static final String ACTION_GET_HOUR_ITEM_SKUS_DATA_START = "action_get_hour_item_skus_data_start";

    public static final String ACTION_GET_HOUR_ITEM_SKUS_DATA_SUCCESS = "action_get_hour_item_skus_data_success";

    /**
     * Posted instead of the plain success action when the requested page index is 0.
     */
    public static final String ACTION_GET_HOUR_ITEM_SKUS_DATA_SUCCESS_FIRST = "action_get_hour_item_skus_data_success_first";

    public static final String ACTION_GET_HOUR_ITEM_SKUS_DATA_ERROR = "action_get_hour_item_skus_data_error";

    public static final String ACTION_GET_HOUR_ITEM_SKUS_DATA_DOING = "action_get_hour_item_skus_data_ding";

    public static final String ACTION_GET_HOUR_ITEM_SKUS_DATA_OVER = "action_get_hour_item_skus_data_over";

    public static final String ACTION_GET_HOUR_ITEM_SKUS_DATA_COMPLETE = "action_get_hour_item_skus_data_complete";

    /**
     * Posted with a bundle holding the cart-updated list under the hour item data key.
     */
    public static final String ACTION_UPDATE_HOUR_ITEM_SKUS_DATA_FOR_HOUR_CART_CHANGE = "action_update_hour_item_skus_data_for_hour_cart_change";

    private String category;

    public HourItemSkusEvent(String action, String category) {
        super(action);
        this.category = category;
    }

    public HourItemSkusEvent(String action, Bundle bundle, String category) {
        super(action, bundle);
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
