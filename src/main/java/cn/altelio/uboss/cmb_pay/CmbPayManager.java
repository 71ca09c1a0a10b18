/*
 * Starts a bank card payment and reports the outcome to one PayResultListener. startPay runs the
 * signing check by itself, and startPayWithOrder zips an order request with the same check through
 * SignZipper. In both cases an observer on the main thread either launches CMBPayActivity or
 * reports an error through notifyResult. The requesting flag blocks a second start. Registering on
 * EventBus lets the activity's PayResultEvent reach onEventMainThread.
 */
package cn.altelio.uboss.cmb_pay;

import android.content.Context;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.api.impl.PayApiImpl;
import cn.altelio.uboss.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CmbPayManager {
    Context context;
    protected EventBus eventBus;
    private PayApiImpl orderService;//服务提供者
    /**
     * Set by a start call and cleared by notifyResult or onEventMainThread; while it is set, both
     * start methods do nothing.
     */
    private boolean requesting  = false;
    String currentOrderId;
    /**
     * SignZipper writes this into ret when the signing check fails, so PayRequestObserver can tell
     * it apart from the order service's own codes.
     */
    public static final int SIGN_FAILED_CODE = -9999;
    String cmbPayUrl = "";
    String cmbSignUrl = "";
    private PayResultListener listener;
    public CmbPayManager(Context someContext){
        context = someContext;
        eventBus = EventBus.getDefault();
        orderService = new PayApiImpl();
        cmbPayUrl = Global.getAppConfig().cmbpay_url;
        cmbSignUrl = Global.getAppConfig().cmbsign_url;
    }

    public void setListener(PayResultListener listener) {
        this.listener = listener;
    }

    /**
     * 检查签约状态后打开招商支付页面
     */
    public void startPay(String orderId,String cmbOrderId,String due,String currentTime){
        if(!requesting){
            requesting = true;
            // Registration comes before the request so the activity's later PayResultEvent can
            // reach this manager, and it lasts until unregisterEventBus is called.
            registerEventBus();
            currentOrderId = orderId;
            orderService
                    .getPayConfig()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SignCheckObserver(this,orderId,currentTime,cmbOrderId,due));

        }

    }


    /**
     * 请求支付并检测签约状态，然后打开招商支付页面
     * @param request 请求参数
     */
    public void startPayWithOrder(PayOrderRequest request){
        if(!requesting){
            requesting = true;
            registerEventBus();
            currentOrderId = request.orderId;
           zipWithSignCheck(orderService
                    .requestPay(request.orderId, request.due, request.noteMsg, request.deliveryTime),
                        orderService
                    .getPayConfig())
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread()).subscribe(new PayRequestObserver(this,request));
        }
    }

    private Observable<PayResponseData> zipWithSignCheck(Observable<PayResponseData> payRequest,
                                                         Observable<SignCheckResponse> signCheck) {
        // zip pairs the first reply from each request and emits once both have answered; an error
        // from either one goes to PayRequestObserver.onError.
        return Observable.zip(payRequest, signCheck, new SignZipper(this));
    }


    void launchPayPage(PayPageData payPageData){
        if(payPageData!=null) {
            CMBPayActivity.launch(context, payPageData);
        }
    }


    @Subscribe
    public void onEventMainThread(PayResultEvent resultEvent){
        LogUtils.log("招商支付界面回调");
        requesting = false;
         // Only code 0 counts as paid. The activity's -1, any other code or a null event is
         // reported as -2.
         if(resultEvent!=null && resultEvent.resultCode==0){
            notifyResult(new CmbPayResult(0,"",currentOrderId));
        }else{
            notifyResult(new CmbPayResult(-2,"",currentOrderId));
        }
    }

    void notifyResult(CmbPayResult result){
        // Clearing the flag here lets a new payment start after any reported outcome, whether
        // success or error.
        requesting = false;
        if(listener!=null){
            listener.onPayResult(result);
        }
    }

    private void registerEventBus(){
        if(eventBus!=null && !eventBus.isRegistered(this)){
            eventBus.register(this);
        }
    }

    public void unregisterEventBus(){
        if(eventBus!=null && eventBus.isRegistered(this)){
            eventBus.unregister(this);
        }
    }
}
