/*
 * Handles taps on a row's evaluation text by starting WeexNetworkActivity for the bound order id.
 * getView attaches it on every bind, for both the evaluate and view-evaluation labels and while
 * the text is hidden.
 */
package cn.altelio.uboss.adapter;

import android.view.View;

import cn.altelio.uboss.model.OrderItem;
import cn.altelio.uboss.weex.WeexNetworkActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WeexOrderClickListener implements View.OnClickListener {
        final OrderItem order;
        final OrderListAdapter adapter;

        WeexOrderClickListener(OrderListAdapter adapter, OrderItem order) {
            this.adapter = adapter;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            WeexNetworkActivity.startForOrder(adapter.context, order.order_id);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
