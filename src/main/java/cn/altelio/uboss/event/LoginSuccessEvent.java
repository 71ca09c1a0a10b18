package cn.altelio.uboss.event;

/**
 * EventBus 登录成功事件
 *
 * @className LoginSuccessEvent
 */
public class LoginSuccessEvent {
}
