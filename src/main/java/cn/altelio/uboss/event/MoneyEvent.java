package cn.altelio.uboss.event;

/**
 * EventBus 充值结果事件
 *
 * isFrom: 0 余额页(BalanceMoneyActivity), 1 个人中心(MineFragment)
 * message: 0 显示 message_str, 1 充值确认中, 其他 充值失败
 *
 * @className MoneyEvent
 */
public class MoneyEvent {

    public int isFrom;
    public int message;
    public String message_str;

    public MoneyEvent(int isFrom, int message, String message_str) {
        this.isFrom = isFrom;
        this.message = message;
        this.message_str = message_str;
    }

    @Override
    public String toString() {
        return "MoneyEvent{isFrom=" + isFrom + ", message=" + message + ", message_str=" + message_str + "}";
    }
}
