/*
 * Dialog button listener for a BalancePayView payment error. For codes -8, -9, -99 and -100 it
 * sends the view's callback2 handler an empty message whose what is requestTag. For other codes a
 * click does nothing.
 */
package cn.altelio.uboss.pay;

import cn.altelio.uboss.views.ConfirmAlertDialog;

class PayErrorCallback implements ConfirmAlertDialog.ButtonClickListener {
    final BalancePayView manager;
    final int errorCode;
    PayErrorCallback(BalancePayView ours,int code){
        manager = ours;errorCode = code;
    }
    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {

        if(errorCode == -8 || errorCode == -9 || errorCode ==-99 || errorCode ==-100){
            manager.callback2.sendEmptyMessage(manager.requestTag);
        }
        if (errorCode == -6 ) {
        }
        if (errorCode == -7 ){
        }
        if (errorCode == -10 ){

        }
    }
}
