/*
 * Response type of delivery settings: a search switch and icon, a cache timeout, tips, delivery
 * type and timing, and an image and a URL.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

public class DeliveryConfig extends ApiResponse<DeliveryConfig> implements Serializable {

    public int isOpenSearch;
    public int cacheTimeout;
    public String searchIcon;
    public String deliveryTips;
    public String deliveryType;
    public int deliveryAging;
    public String deliveryAgingImage;
    public String employersUrl;
}
