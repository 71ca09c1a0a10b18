/*
 * Handles the signing check that CmbPayManager.startPay runs by itself. It holds the order details
 * given to startPay. When ret is 0 it combines them with the returned sign number and user id into
 * PayPageData and opens the pay page. A nonzero ret or a stream error is reported as -3.
 */
package cn.altelio.uboss.cmb_pay;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class SignCheckObserver implements Observer {
    final CmbPayManager manager;
    final String orderId,currentTime,cmbOrderId,due;

    SignCheckObserver(CmbPayManager theManager, String orderId, String currentTime, String cmbOrderId, String due) {
        this.manager = theManager;
        this.orderId = orderId;
        this.currentTime = currentTime;
        this.cmbOrderId = cmbOrderId;
        this.due = due;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(Object value) {
         handleSignResult((SignCheckResponse) value);
    }

    @Override
    public void onError(Throwable e) {
        manager.notifyResult(new CmbPayResult(-3,"",orderId));
    }

    @Override
    public void onComplete() {

    }

    public void handleSignResult(SignCheckResponse response){
        if (response.ret == 0) {
            PayPageData payPageData = new PayPageData(currentTime, cmbOrderId, due, manager.cmbSignUrl, manager.cmbPayUrl,"", response.sign_num, response.sign_num, orderId, response.user_id);
            manager.launchPayPage(payPageData);
        }else{
            manager.notifyResult(new CmbPayResult(-3,"",orderId));
        }
    }
}
