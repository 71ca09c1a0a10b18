/*
 * Event for each stage of a tuan SKU list load, posted by the tuan item handler, subscriber and
 * error consumer; it pairs a stage action with the category the list was requested for.
 */
package cn.altelio.uboss.main_activity.bus.event;

import android.os.Bundle;

import cn.altelio.uboss.main_activity.bus.event.base.NetworkEvent;

public class TuanItemSkusEvent extends NetworkEvent {

    public static final String ACTION_GET_TUAN_ITEM_SKUS_DATA_START = "action_get_tuan_item_skus_data_start";

    public static final String ACTION_GET_TUAN_ITEM_SKUS_DATA_SUCCESS = "action_get_tuan_item_skus_data_success";

    /**
     * Used for page 1, not 0 as in the hour event, because the tuan subscriber compares its page
     * with 1.
     */
    public static final String ACTION_GET_TUAN_ITEM_SKUS_DATA_SUCCESS_FIRST = "action_get_tuan_item_skus_data_success_first";

    public static final String ACTION_GET_TUAN_ITEM_SKUS_DATA_ERROR = "action_get_tuan_item_skus_data_error";

    public static final String ACTION_GET_TUAN_ITEM_SKUS_DATA_COMPLETE = "action_get_tuan_item_skus_data_complete";

    public static final String ACTION_GET_TUAN_ITEM_SKUS_DATA_DOING = "action_get_tuan_item_skus_data_ding";

    private String category;

    public TuanItemSkusEvent(String action, String category) {
        super(action);
        this.category = category;
    }

    /**
     * On success the bundle carries the response data under the tuan item data key.
     */
    public TuanItemSkusEvent(String action, Bundle bundle, String category) {
        super(action, bundle);
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
