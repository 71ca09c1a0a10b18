/*
 * One day of delivery choices: a day label, a title and its time slots, listed in
 * OrderConfirmResponse.delivery_time.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;
import java.util.List;

public class DeliveryDay implements Serializable {

  private static final long serialVersionUID = 1L;

  public String day;
  public String delivery_time_title;
  public List<DeliveryTimeSlot> delivery_time_list;

}
