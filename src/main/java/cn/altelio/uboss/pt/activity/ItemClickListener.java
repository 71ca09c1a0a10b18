/*
 * Opens the web detail page for a tapped group-buy order, passing its tuan_id along with the order
 * itself.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.altelio.uboss.pt.bean.PtOrderDetail;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * PingTuanOrderListActivity: 点一个拼团订单打开它的拼团详情页 (列表的头尾行不是订单, 不处理)
 */
@NBSInstrumented
class ItemClickListener implements AdapterView.OnItemClickListener {
    final PingTuanOrderListActivity activity;

    ItemClickListener(PingTuanOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Going through the AdapterView rather than the order list lets the instanceof check skip
        // any position whose item is not an order, such as header or footer rows or a null item.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof PtOrderDetail) {
            PtOrderDetail order = (PtOrderDetail) item;
            PTWebActivity.startWithOrderDetail(activity, order.tuan_id, order);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
