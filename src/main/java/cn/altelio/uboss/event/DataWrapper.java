/*
 * EventBus event that carries one CartSettlement in its public wrapped field.
 */
package cn.altelio.uboss.event;

import cn.altelio.uboss.model.CartSettlement;

/**
 * EventBus 数据包装对象
 *
 * @className DataWrapper
 */
public class DataWrapper {
    public CartSettlement wrapped;

    public DataWrapper(CartSettlement des) {
        wrapped = des;
    }

}
