/*
 * Appends the label at tagIndex to the order note when its tag is clicked, separating it from
 * existing text with one space, and logs a TalkingData event.
 */
package cn.altelio.uboss;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class OrderNoteTagClickListener implements View.OnClickListener {
  final OrderNoteActivity activity;
  final int tagIndex;

  OrderNoteTagClickListener(OrderNoteActivity activity, int tagIndex) {
    this.activity = activity;
    this.tagIndex = tagIndex;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    TCAgent.onEvent(activity.context, "1小时订单备注页点击->选择不同标签");
    activity.message = activity.mEditText.getText().toString();
    if (!TextUtils.isEmpty(activity.message)) {
      activity.message += " ";
    }
    activity.message += activity.labels.get(tagIndex);
    activity.mEditText.setText(activity.message);

    // The cursor goes to the end but is capped at 50, the limit OrderNoteTextWatcher shows; e.g.
    // "abc" plus tag "fast" gives "abc fast" with the cursor at 8.
    if (activity.message.length() > 50)
      activity.mEditText.setSelection(50);
    else
      activity.mEditText.setSelection(activity.message.length());
    NBSEventTraceEngine.onClickEventExit();
  }
}
