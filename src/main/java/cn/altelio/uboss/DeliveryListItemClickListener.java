/*
 * Turns a tap on a delivery time row into the activity's result. The slot at the tapped position
 * in activity.deliveryList supplies the two extras, the result is set to RESULT_OK, and the
 * activity finishes. All of this runs inside the NBS click-trace enter/exit pair.
 */
package cn.altelio.uboss;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.altelio.uboss.model.DeliveryTimeSlot;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * CheckOutDeliveryTimeActivity: 选中一个配送时间后把 delivery_list_id / delivery_list_name 交回结算页 (请求码 124)
 */
@NBSInstrumented
class DeliveryListItemClickListener implements AdapterView.OnItemClickListener {
    final CheckOutDeliveryTimeActivity activity;

    DeliveryListItemClickListener(CheckOutDeliveryTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // position indexes deliveryList directly, so the rows on screen must stay in that list's
        // order.
        DeliveryTimeSlot slot = activity.deliveryList.get(position);
        Intent data = new Intent();
        // The id extra carries the slot's time value.
        data.putExtra("delivery_list_id", slot.time);
        data.putExtra("delivery_list_name", slot.title);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        NBSEventTraceEngine.onItemClickExit();
    }
}
