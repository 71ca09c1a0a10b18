/*
 * Drives one group-buy checkout: setParamsAndCheckout records the values needed later and sends
 * the request with this presenter as callback. onSuccess for tag 1033 stores the reply and posts
 * to CheckoutHandler, which either calls notifyCheckoutResult or shows an error dialog whose
 * button may call openAddressManager. response, checkoutData and fromDetail are package-visible so
 * those helper classes read and write them.
 */
package cn.altelio.uboss.pt.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.pt.activity.PinTuanCheckoutActivity;
import cn.altelio.uboss.pt.activity.PinTuanOpenGroupActivity;
import cn.altelio.uboss.pt.bean.CheckoutData;
import cn.altelio.uboss.pt.params.CheckoutRequest;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;

public class PtCheckoutPresenter extends BasePtPresenter implements ResultCallback {

    /**
     * Set only by CheckoutHandler after a successful reply; openCheckoutPage passes null before
     * that.
     */
    CheckoutData checkoutData;
    ApiResponse<CheckoutData> response;
    private Handler handler;

    // 为true时结果中回传checkout数据
    boolean fromDetail = false;

    private String tuanId = "";// 团id
    private String ptOrderType = "";// 拼团订单类型

    public PtCheckoutPresenter(Context context, Handler callback) {
        super(context, callback);
        handler = new CheckoutHandler(this);
    }

    public void submitCheckout(String noSunday, String regionId, String addrId, String cartType, String tuanId, String couponId, String ptOrderId, String goodsNumber, String user_credit) {
        CheckoutRequest params = new CheckoutRequest(context, requestQueue, this);
        params.requestCheckout(noSunday, regionId, addrId, cartType, tuanId, couponId, ptOrderId, goodsNumber, user_credit);
    }

    /**
     * Calling submitCheckout directly skips these fields, so openAddressManager and
     * notifyCheckoutResult would use earlier values.
     */
    public void setParamsAndCheckout(String noSunday, String regionId, String addrId, String cartType, String tuanId, String couponId, String ptOrderId, String goodsNumber, boolean fromDetail, String user_credit) {
        this.fromDetail = fromDetail;
        this.tuanId = tuanId;
        this.ptOrderType = cartType;
        this.submitCheckout(noSunday, regionId, addrId, cartType, tuanId, couponId, ptOrderId, goodsNumber, user_credit);
    }

    public void openCheckoutPage(String pt_order_id, String regionId, String orderFlag, int addrStatus) {
        PinTuanCheckoutActivity.start(context, regionId, pt_order_id, orderFlag, checkoutData, addrStatus);
    }

    final void openAddressManager() {
        Bundle bundle = new Bundle();
        bundle.putString("tuan_id", tuanId);
        // 6 is used for the checkout page and any other context; only PinTuanOpenGroupActivity
        // gets 7 plus the order type.
        int status = 6;
        if (!(context instanceof PinTuanCheckoutActivity)) {
            if (context instanceof PinTuanOpenGroupActivity) {
                status = 7;
                bundle.putString("pt_order_type", ptOrderType);
            }
        }

        bundle.putInt("address_status_key", status);
        NavigationUtils.startActivity(context, AddressManagerActivity.class, bundle);
    }

    /**
     * 通知拼团checkout结果
     */
    void notifyCheckoutResult(boolean isSingleOrPackBySingle) {
        Message msg = new Message();
        msg.what = 1033;
        // fromDetail callers get the CheckoutData itself; others get a Boolean, which
        // CheckoutHandler always sets to true.
        if (fromDetail) {
            msg.obj = checkoutData;
        } else {
            msg.obj = isSingleOrPackBySingle;
        }
        callback.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object response, int tag) {
        switch (tag) {
            case 1033:
                this.response = (ApiResponse<CheckoutData>) response;
                handler.sendEmptyMessage(1033);
                break;
            // Other tags are only logged; failures reach the empty inherited onError, so the
            // caller's Handler gets no message.
            default:
                LogUtils.log("网络数据请求成功处理,没有匹配的标签tag");
        }
    }
}
