package cn.altelio.uboss.event;

/**
 * EventBus 传空事件
 *
 * @className EmptyModelB
 */
public class EmptyModelB {
}
