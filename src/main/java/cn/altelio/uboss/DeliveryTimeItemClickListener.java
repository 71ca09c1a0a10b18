/*
 * Returns the delivery time picked in the right-hand list to the calling activity. It reports a
 * TalkingData event, then builds a result Intent with three extras: the current day group index,
 * the chosen time id and a display title. It then sets RESULT_OK and finishes the screen.
 */
package cn.altelio.uboss;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class DeliveryTimeItemClickListener implements AdapterView.OnItemClickListener {

    final TranslateTimeActivity activity;

    DeliveryTimeItemClickListener(TranslateTimeActivity translateTimeActivity) {
        this.activity = translateTimeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Row 0 and every other row are reported under two different event names.
        if (position == 0) {
            TCAgent.onEvent(activity.context, "1小时结算页点击->选择1小时配送时间");
        } else {
            TCAgent.onEvent(activity.context, "1小时结算页点击->选择预约配送时间");
        }
        Intent i = new Intent();
        i.putExtra("position_Id", activity.position);
        // activity.position is the day group last chosen in the left list by
        // TranslateTimeItemClickListener. Here position indexes a time within that group.
        String tmID = activity.deliveryTimes.get(activity.position).delivery_time_list.get(position).time;
        i.putExtra("delievey_time_Id", tmID);
        String title = activity.deliveryTimes.get(activity.position).delivery_time_list.get(position).title;
        String titleDay = activity.deliveryTimes.get(activity.position).day.trim();
        // For example, day 今天 with title 14:00 gives 14:00, while day 明天 gives 明天 14:00. The day
        // is trimmed first, so surrounding spaces still match.
        String result = "今天".equals(titleDay) ? title : titleDay + " " + title;
        i.putExtra("delievey_time_title", result);
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();


        NBSEventTraceEngine.onItemClickExit();
    }
}
