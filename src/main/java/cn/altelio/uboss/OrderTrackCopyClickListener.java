/*
 * Copies the shipment's tracking number to the system clipboard and shows a success toast, with
 * the NBS trace calls around the work. The LogisticsInfo is captured at construction, so the
 * number copied is the one current when the listener was built.
 */
package cn.altelio.uboss;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.altelio.uboss.pt.bean.LogisticsInfo;
import cn.altelio.uboss.utils.ToastUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderTrackCopyClickListener implements View.OnClickListener {
  final OrderTrackActivity activity;
  final LogisticsInfo trackInfo;

  OrderTrackCopyClickListener(OrderTrackActivity activity, LogisticsInfo trackInfo) {
    this.activity = activity;
    this.trackInfo = trackInfo;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    ClipboardManager cm =
        (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    // The label "text" only describes the clip; a paste yields the number shown: tracking_num, or
    // the order id when there is none.
    ClipData clip = ClipData.newPlainText("text", TextUtils.isEmpty(trackInfo.tracking_num) ? activity.orderId : trackInfo.tracking_num);
    // This replaces whatever the clipboard held, and the toast shows whether the copied text came
    // from tracking_num or orderId.
    cm.setPrimaryClip(clip);
    ToastUtils.showToast("复制成功");
    NBSEventTraceEngine.onClickEventExit();
  }
}
