/*
 * Opens the cart screen from the hour SKU detail page, but only when the current shop info allows
 * buying. Otherwise it shows a toast saying the current address cannot buy.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.view.View;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuCartClickListener implements View.OnClickListener {
    final V3_HourSkuDetailActivity activity;

    HourSkuCartClickListener(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Passes when no shop info is stored yet, or when the shop has shop_1h or shop_24h set. A
        // shop with both false takes the toast branch.
        if (Global.getShopInfo() == null || (Global.getShopInfo().shop_1h || Global.getShopInfo().shop_24h)) {
            if (ToastUtils2.checkAllowed(this.activity.context)) {
                NavigationUtils.startActivity(this.activity.context, CartActivity.class);
                this.activity.trackEvent(TrackingConstants.CART_BUTTON, TrackingConstants.CLICK_EVENT);
            }
        } else {
            ToastUtils2.showToast(this.activity.context, "当前地址不可购买");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
