/*
 * EventBus event holding one nullable Boolean; the no-argument constructor leaves flag null until
 * setFlag is called.
 */
package cn.altelio.uboss.event;

/**
 * EventBus 布尔值事件
 *
 * @className BooleanHolder
 */
public class BooleanHolder {

    public Boolean flag;

    public BooleanHolder() {
    }

    public BooleanHolder(Boolean flag) {
        this.flag = flag;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}
