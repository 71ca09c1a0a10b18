package cn.altelio.uboss.event;

/**
 * EventBus 数据包装对象
 *
 * @className StringHolder
 */
public class StringHolder {
    /**
     * Public and mutable. The constructor stores the argument as given, including null.
     */
    public String value;

    public StringHolder(String des) {
        value = des;
    }

}
