/*
 * Item-click listener for the recharge amount list: it records a TalkingData event, stores the
 * tapped position as selectedIndex and redraws the cards from depositList with that selection.
 */
package cn.altelio.uboss;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class BalanceMoneyItemClickListener implements AdapterView.OnItemClickListener {
    final BalanceMoneyActivity activity;

    BalanceMoneyItemClickListener(BalanceMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        TCAgent.onEvent(activity.context, "账户余额页点击->选择礼品卡充值金额");
        // The stored index is the adapter position and is passed together with depositList, so the
        // two must line up.
        activity.selectedIndex = position;
        activity.adapter.updateCards(activity.depositList, activity.selectedIndex);
        NBSEventTraceEngine.onItemClickExit();
    }
}
