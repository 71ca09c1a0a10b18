/*
 * Handler for BalancePayView's credit payment success, with a single handled message. It reads the
 * order id from creditResponse, records the order with AdTracker, and clears the hour cart when
 * the id starts with "n". It then opens V2_PaySuccessActivity and finishes the view's context,
 * which is cast to Activity.
 */
package cn.altelio.uboss.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.altelio.uboss.activity.V2_PaySuccessActivity;
import cn.altelio.uboss.main_activity.cart.HourCartStore;
import cn.altelio.uboss.utils.analytics.AdTracker;

class PaySuccessHandler extends Handler{
    final BalancePayView manager;
    PaySuccessHandler(BalancePayView ours){
        manager  = ours;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1025:
                String orderId = manager.creditResponse.order_id;
                AdTracker.trackOrder(manager.context, orderId, manager.thirdParam, manager.firstParam, manager.secondParam);
                // The isEmpty check means substring(0, 1) only runs on a non-null id with at least
                // one character.
                if (!TextUtils.isEmpty(orderId)) {
                    if (orderId.substring(0, 1).equals("n")) {// 清空秒送购物车
                        HourCartStore.getINSTANCE().clearHourCart();
                    }
                }
                V2_PaySuccessActivity.launch(manager.context, orderId, "", "CREDIT", "");//跳转支付成功页面
                ((Activity) manager.context).finish();
                break;
        }
    }
}
