/*
 * EventBus string event; the no-argument constructor leaves value null.
 */
package cn.altelio.uboss.event;

/**
 * EventBus 字符串事件
 */
public class TextHolder {


    public TextHolder() {
    }

    public TextHolder(String value) {
        this.value = value;
    }

    public String value;
}
