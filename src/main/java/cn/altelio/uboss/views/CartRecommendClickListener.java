/*
 * Passes a tap on a recommended product's add-to-cart control to the view's addCartClickListener,
 * but only when one is set and ToastUtils2.checkAvailable approves the view's context.
 */
package cn.altelio.uboss.views;

import android.view.View;

import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CartRecommendClickListener implements View.OnClickListener {

    final CartRecommendProductView view;

    CartRecommendClickListener(CartRecommendProductView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);//统计点击事件
        if(this.view.addCartClickListener != null){
            if(!ToastUtils2.checkAvailable(this.view.context)){
                // The early return must close the NBS trace opened on entry, as the normal path
                // does below.
                NBSEventTraceEngine.onClickEventExit();
                return ;
            }

            this.view.addCartClickListener.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
