/*
 * Handles taps in the secondary index grid by jumping to the chosen section. The list is scrolled
 * to the tab's header item, the matching tlMain2 tab is selected and stored in tabIndex and
 * position, and the tab strip is scrolled to it without the flag that the tab click handler
 * passes.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.main_activity.view.adpter.SubIndexAdapter;
import cn.altelio.uboss.utils.LogUtils;

class SubIndexItemClickListener implements SubIndexAdapter.OnItemClickListener {
    final HourItemFragment fragment;

    SubIndexItemClickListener(HourItemFragment hourItemFragment) {
        fragment = hourItemFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Grid positions with no header entry in tabPositions are ignored.
        if (fragment.tabPositions.size() > 0 && fragment.tabPositions.size() > position) {
            LogUtils.log("二级栏位索引网格点击：" + position);
            fragment.scrollToItem(((Integer) fragment.tabPositions.get(position)).intValue());
            fragment.tlMain2.getTabAt(position).select();
            fragment.tabIndex = position;
            fragment.position = ((Integer) fragment.tabPositions.get(position)).intValue();
            fragment.scrollToTab(position, false);
        }
    }
}
