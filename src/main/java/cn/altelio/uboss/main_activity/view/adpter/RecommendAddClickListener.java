/*
 * Add button in the recommended product list. When ToastUtils2.canProceed allows it, the product
 * is added through the adapter and a StringHolder holding RECOMMEND_ADD_BUTTON is posted on the
 * default EventBus.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.event.StringHolder;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
class RecommendAddClickListener implements View.OnClickListener {
    final V3_SkuDetailRecommedProductAdapter adapter;

    final CartGoodData product;

    RecommendAddClickListener(V3_SkuDetailRecommedProductAdapter adapter, CartGoodData product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When canProceed returns false, nothing is added and nothing is posted.
        if (ToastUtils2.canProceed(v.getContext())) {
            adapter.addProductToCart(product);
            // The post happens only after addProductToCart returns.
            EventBus.getDefault().post(new StringHolder(TrackingConstants.RECOMMEND_ADD_BUTTON));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
