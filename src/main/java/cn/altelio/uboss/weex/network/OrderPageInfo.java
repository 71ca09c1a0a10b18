/*
 * Serializable holder for an order page's id, title, and its closed and tracking flags.
 */
package cn.altelio.uboss.weex.network;

import java.io.Serializable;

/**
 * 订单页面信息的实体
 */

public class OrderPageInfo implements Serializable {

    public String orderID;

    /**页面标题*/
    public String pageTitle;

    public boolean closed;

    public boolean isTrack;
}
