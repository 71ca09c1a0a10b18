/*
 * Toggles one tag key in OrderEvaluateActivity's selected set on each click and redraws the tags
 * of evalHelper's tab_list, between the click-trace enter and exit calls.
 */
package cn.altelio.uboss.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * OrderEvaluateActivity: 点标签切换选中状态, 然后按当前星级的标签重画
 */
@NBSInstrumented
class TagClickListener implements View.OnClickListener {
    final OrderEvaluateActivity activity;
    final String key;

    TagClickListener(OrderEvaluateActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A second click on the same tag removes it again, so each key is either in selectedTags
        // or out of it.
        if (activity.isTagSelected(key)) {
            activity.selectedTags.remove(key);
        } else {
            activity.selectedTags.add(key);
        }
        // renderTags rebuilds the joined text from the selected tags
        activity.selectedTagText = "";
        activity.renderTags(activity.evalHelper.tab_list);
        NBSEventTraceEngine.onClickEventExit();
    }
}
