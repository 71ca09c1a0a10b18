package cn.altelio.uboss.event;

/**
 * EventBus 传空事件
 *
 * @className EmptyModelD
 */
public class EmptyModelD {
}
