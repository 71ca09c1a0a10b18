/*
 * Opens order tracking for a row's order. A tap records two analytics events, then starts
 * OrderTrackActivity with the order's id, status, image and type, using the adapter's context.
 * getView attaches it only for statuses that are not awaiting payment, payment confirming,
 * cancelled or payment expired.
 */
package cn.altelio.uboss.adapter;

import android.view.View;

import cn.altelio.uboss.OrderTrackActivity;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.model.OrderItem;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class OrderTrackClickListener implements View.OnClickListener {
        final OrderItem order;
        final OrderListAdapter adapter;

        OrderTrackClickListener(OrderListAdapter adapter, OrderItem order) {
            this.adapter = adapter;
            this.order = order;
        }

        @Override
        public void onClick(View v) {
            // Paired with the exit call at the end so the whole handler is bracketed for click
            // tracing.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            TCAgent.onEvent(adapter.context, "订单列表》订单跟踪");
            TrackingManager.reportEvent(TrackingConstants.PAGE_0021, TrackingConstants.ORDER_LIST_PAGE, TrackingConstants.DELIVERY_QUERY_BUTTON);
            OrderTrackActivity.start(adapter.context, order.order_id, order.status, order.image, order.order_type);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
