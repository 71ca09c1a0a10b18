/*
 * Order button for a row of the tuan list. It first passes a click-interval check and a
 * ToastUtils2 gate, then skips sold-out rows. For the rest, it loads data for the row's tuan_id
 * with a type derived from pt_type and reports a click tagged "2" with a label that depends on
 * that type.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.pt.bean.PtTuanItem;
import cn.altelio.uboss.utils.ClickThrottle;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Class: 拼团下单点击事件
 */
@NBSInstrumented
class PtOrderClickListener implements View.OnClickListener {
    final V2TuanItemSkusListAdapter adapter;

    final int position;

    PtOrderClickListener(V2TuanItemSkusListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both checks must pass. Because && short-circuits, canProceed is never called when the
        // interval check fails.
        if (ClickThrottle.isIntervalPassed() &&
                ToastUtils2.canProceed(this.adapter.context)) {
            //防重复点击

            PtTuanItem pintuan = adapter.items.get(position);
            // A sold-out row returns early with no load and no report. The trace exit call is made
            // here as well, so each enter is matched by one exit.
            if (pintuan.sale_out) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            String pintuanType = pintuan.pt_type;//拼团类型：ONEKEY(一键购买)，TUAN(多人拼团)
            // Any pt_type other than "TUAN", null included, keeps BUY_BUTTON. The ONEKEY branch
            // sets the same value again.
            String mTrackLabel = TrackingConstants.BUY_BUTTON;
            if ("ONEKEY".equals(pintuanType)) {
                mTrackLabel = TrackingConstants.BUY_BUTTON;
            } else if ("TUAN".equals(pintuanType)) {
                mTrackLabel = TrackingConstants.PEOPLE_BUY_BUTTON;
            }

            // "ONEKEY" is sent as "SINGLE". Every other value, null included, is passed through
            // unchanged, so "TUAN" stays "TUAN".
            if ("ONEKEY".equals(pintuanType)) {
                adapter.loadPintuanData("SINGLE", pintuan.tuan_id, "", 1);
            } else {
                adapter.loadPintuanData(pintuan.pt_type, pintuan.tuan_id, "", 1);
            }
            
            V2TuanItemSkusListAdapter.trackClick(this.adapter, position,
                    TrackingConstants.CLICK_EVENT, mTrackLabel, "2");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
