/*
 * Serializable label made of name, id and number strings. RefundProductData uses it for its
 * problem degree and problem category choices. toString prints all three fields under its own
 * fixed prefix.
 */
package cn.altelio.uboss.refund.bean;

import java.io.Serializable;

/**
 * function:商品标签
 */
public class RefundProblemLabel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * "number":"",
     * "name":"登记",
     * "id":"1"
     */
    public String name;
    public String id;
    public String number;


    @Override
    public String toString() {
        return "RefundProductLabelBean{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", number='" + number + '\'' +
                '}';
    }
}
