/*
 * EventBus event that CMBPayActivity posts on exit: 0 means paid, and -1 means it left unpaid.
 */
package cn.altelio.uboss.cmb_pay;

public class PayResultEvent {

    public int resultCode = 0;

    public PayResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }
}
