/*
 * Bundle keys under which handlers and subscribers store list data in network events.
 */
package cn.altelio.uboss.main_activity.bus.event.base;

public class EventDataKeys {

    public static final String TUAN_ITEM_DATA = "tuan_item_data";

    public static final String HOUR_ITEM_DATA = "hour_item_data";

}
