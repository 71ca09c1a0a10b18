/*
 * Confirms receipt of one order when its row's confirm button is tapped. It logs an analytics
 * event, then asks an OrderOperator built from the adapter's context to confirm receipt of the
 * bound order's id. getView attaches it only when show_confirm is 1.
 */
package cn.altelio.uboss.adapter;

import android.view.View;

import cn.altelio.uboss.model.OrderItem;
import cn.altelio.uboss.utils.analytics.OrderOperator;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class ConfirmReceiptClickListener implements View.OnClickListener {
        final OrderItem order;
        final OrderListAdapter adapter;

        ConfirmReceiptClickListener(OrderListAdapter adapter, OrderItem order) {
            this.adapter = adapter;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            TCAgent.onEvent(adapter.context, "订单列表》确认收货");

            // The second constructor argument is null, and a new operator is built on every tap.
            OrderOperator orderOp = new OrderOperator(adapter.context, null);
            orderOp.confirmReceiptOrder(order.order_id, true);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
