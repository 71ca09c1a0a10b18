/*
 * Takes the zipped order-and-sign reply from CmbPayManager.startPayWithOrder and decides the next
 * step. When ret is 0 it builds PayPageData, opens the pay page and records the order with
 * AdTracker. Known error codes and stream errors become CmbPayResult values that are passed to the
 * manager's notifyResult.
 */
package cn.altelio.uboss.cmb_pay;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.utils.analytics.AdTracker;
import cn.altelio.uboss.utils.LogUtils;

class PayRequestObserver implements Observer {
    final CmbPayManager manager;
    final PayOrderRequest request;
    PayRequestObserver(CmbPayManager theManager,PayOrderRequest request){
        manager = theManager;
        this.request = request;
    }
    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(Object value) {
        // The cast holds because SignZipper always returns a PayResponseData.
        handlePayResponse((PayResponseData)value);
    }

    @Override
    public void onError(Throwable e) {
        manager.notifyResult(new CmbPayResult(-3,"",manager.currentOrderId));
    }

    @Override
    public void onComplete() {

    }

    public void handlePayResponse(PayResponseData response){
        if (response != null) {
            int ret = response.ret;
            String msg = response.msg;
            LogUtils.log(String.format("ret=%s;meg=%s",ret,msg));
            // This is set before ret is checked, so every later result, including one that arrives
            // as a PayResultEvent, carries the server's order id.
            manager.currentOrderId = response.order_id;
            if (ret == 0) {
                String sign_no = response.sign_no;
                String due = request.due;
                PayPageData payPageData = new PayPageData(response.date_time,response.cmb_order_id,due,manager.cmbSignUrl,manager.cmbPayUrl,"",sign_no,sign_no,manager.currentOrderId,response.userId);
                manager.launchPayPage(payPageData);
                AdTracker.trackOrder(manager.context,manager.currentOrderId,request.orderType,due,request.creditData);
            } else {
                // -8, -9, -99 and -100 report -1 with the server message. -6, -7 and -10 report -1
                // with the extra true flag. SIGN_FAILED_CODE reports -3. Any other nonzero code
                // matches none of the three checks.
                if(ret ==-8 || ret ==-9 || ret ==-99 || ret ==-100){
                    manager.notifyResult(new CmbPayResult(-1,msg,manager.currentOrderId));
                }
                if ( ret ==-6 || ret ==-7 || ret ==-10){
                    manager.notifyResult(new CmbPayResult(-1,msg,manager.currentOrderId,true));
                }
                if (ret ==CmbPayManager.SIGN_FAILED_CODE){
                    manager.notifyResult(new CmbPayResult(-3,"",manager.currentOrderId));
                }
            }
        }
    }
}
