package cn.altelio.uboss.event;

/**
 * EventBus 传空事件
 *
 * @className EmptyModelC
 */
public class EmptyModelC {
}
