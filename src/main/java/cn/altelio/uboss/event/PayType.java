/*
 * EventBus event carrying a payment type code string. CODE_FIRST, CODE_SECOND and CODE_THIRD are
 * the named codes, but the constructor and setter accept any string.
 */
package cn.altelio.uboss.event;

/**
 * EventBus 数据包装对象
 *
 */
public class PayType {

    public static final String CODE_FIRST = "001";
    public static final String CODE_SECOND = "002";
    public static final String CODE_THIRD = "005";
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public PayType(String value) {
        this.value = value;

    }
}
