package cn.altelio.uboss.event;

/**
 * EventBus 用户信息变化事件
 *
 * @className UserInfoChangedEvent
 */
public class UserInfoChangedEvent {
}
