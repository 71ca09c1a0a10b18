package cn.altelio.uboss.event;

/**
 * EventBus 传空事件
 *
 * @className EmptyModelA
 */
public class EmptyModelA {
}
