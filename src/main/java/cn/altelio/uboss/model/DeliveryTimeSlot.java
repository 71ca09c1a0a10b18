/*
 * Serializable time slot with a display title and a time string, listed per DeliveryDay.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class DeliveryTimeSlot implements Serializable {
    private static final long serialVersionUID = 1L;
    public String title;
    public String time;

}
