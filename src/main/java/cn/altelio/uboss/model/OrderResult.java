/*
 * Order placement result with its own ret, msg, order_id and an untyped data field, declared apart
 * from ApiResponse.
 */
package cn.altelio.uboss.model;

import java.io.Serializable;

/**
 * 下单结果返回类
 */
public class OrderResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public int ret;

    public String msg;

    public String order_id;

    public Object data;

}
