/*
 * On a tap in the second-level category list, logs a fixed analytics event through TCAgent. It
 * then looks up the category at this listener's position and opens the category list screen with
 * that category's code and title.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.pt.activity.PTSecondCateListActivity;
import cn.altelio.uboss.pt.bean.CategoryItem;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
class GroupProductClickListener implements View.OnClickListener {
  final SecondCateListAdapter2 adapter;
  final int position;

  GroupProductClickListener(SecondCateListAdapter2 adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    TCAgent.onEvent(adapter.context, "点击拼团商品");
    // The category is read from the adapter's current list at click time, so the position must
    // still be a valid index when the tap arrives.
    CategoryItem item = adapter.categories.get(position);
    PTSecondCateListActivity.start(adapter.context, item.code,item.title);
    NBSEventTraceEngine.onClickEventExit();
  }
}
