/*
 * Callback through which CmbPayManager.notifyResult hands each reported payment outcome to the
 * caller.
 */
package cn.altelio.uboss.cmb_pay;

public interface PayResultListener {

    void onPayResult(CmbPayResult result);

}
