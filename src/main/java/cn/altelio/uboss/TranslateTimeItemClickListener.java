/*
 * Handles a tap in the left-hand day list of the delivery time screen. It stores the tapped index
 * as the activity's position and highlights that row. It then loads that day's time group into the
 * right-hand adapter and passes it the current selected time id.
 */
package cn.altelio.uboss;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cn.altelio.uboss.utils.LogUtils;

@NBSInstrumented
class TranslateTimeItemClickListener implements AdapterView.OnItemClickListener {

    final TranslateTimeActivity activity;

    TranslateTimeItemClickListener(TranslateTimeActivity translateTimeActivity) {
        this.activity = translateTimeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        LogUtils.log("-----点击了配送时间左边的类目-----" + position);
        // DeliveryTimeItemClickListener reads this position to pick the day group, so it must be
        // updated before a time row is tapped.
        activity.position = position;
        activity.leftAdapter.setSelectedPosition(position);
        activity.rightAdapter.setTimeGroup(activity.deliveryTimes.get(position));
        // This runs after setTimeGroup, so the selection is applied to the newly loaded group.
        activity.rightAdapter.setSelectedDate(activity.deliveryTimeId);

        NBSEventTraceEngine.onItemClickExit();
    }
}
