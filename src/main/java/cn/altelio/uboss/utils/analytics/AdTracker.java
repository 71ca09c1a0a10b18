/*
 * Reports order events to the TalkingData ad-conversion tracker (TalkingDataAppCpa), keyed by the
 * phone number read from AppSettings. trackOrder reports a placed order only when the order ID
 * starts with "n" and the order type is "HOUR" or "1h". trackFirstOrder reports a paid order only
 * when OrderPayInfo marks it as the first one. Both convert yuan strings to integer fen and tag
 * the currency "CNY". A malformed amount is caught and printed, so nothing is reported.
 */
package cn.altelio.uboss.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.model.OrderPayInfo;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;

import com.tendcloud.appcpa.Order;
import com.tendcloud.appcpa.TalkingDataAppCpa;

/**
 * 广告反馈设置
 * 
 *         <p/>
 *         首次购买
 */
public class AdTracker {

    public static void trackOrder(Context mContext,
                                  String order_id,
                                  String mOrder_type,
                                  String mPost_amt,
                                  String mRef_amt) {


        // The ID is checked for emptiness before substring(0, 1) is taken, so a null or empty ID
        // goes to the else branch.
        if (!TextUtils.isEmpty(order_id) && order_id.substring(0, 1).equals("n")) {
            LogUtils.log("AD Tracking一小时次日达订单");
            LogUtils.log("-----mOrder_type---------" + mOrder_type);
            LogUtils.log("-----order_id---------" + order_id);
            if ("HOUR".equals(mOrder_type) || "1h".equals(mOrder_type)) {
                LogUtils.log("AD Tracking 一小时订单");
                try {
                    // The amount is rounded to the nearest fen after scaling.
                    Order order = Order.createOrder(order_id, (int) Math.round((Double.parseDouble(mPost_amt) + Double.parseDouble(mRef_amt)) * 100), "CNY");
                    TalkingDataAppCpa.onPlaceOrder(AppSettings.getUserPhone(mContext), order);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            } else {
                LogUtils.log("AD Tracking 不是一小时订单");
            }
        } else {
            LogUtils.log("AD Tracking 拼团订单");
        }


    }





    /**
     * -----首单埋点----
     */
    public static void trackFirstOrder(Context mContext, OrderPayInfo bean) {

        int user_pay_money;
        LogUtils.log("--首单埋点talkDataFirstOrderData---" + bean);

        // A null bean is only logged and nothing is reported.
        if (bean != null) {
            if (bean.isFirstOrder == 1) { //当isFirstOrder==1时首单埋点
                try {
                    // An empty payAmount reports 0 fen; "9.99" becomes 999.0 after scaling and
                    // rounds to 999.
                    user_pay_money = !TextUtils.isEmpty(bean.payAmount) ? (int) Math.round(Double.parseDouble(bean.payAmount) * 100) : 0;
                    LogUtils.log("--user_pay_money--" + user_pay_money);
                    LogUtils.log("-----order_id---------" + bean.orderCode);
                    TalkingDataAppCpa.onOrderPaySucc(AppSettings.getUserPhone(mContext), bean.orderCode, user_pay_money, "CNY", bean.payType);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            } else {
                LogUtils.log("不是一小时首单");
            }
        }
    }

}
