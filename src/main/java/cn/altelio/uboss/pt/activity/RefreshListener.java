/*
 * Pull-down refresh handler for PTSecondCateListActivity. It logs the event and asks the activity
 * to reload its first page.
 */
package cn.altelio.uboss.pt.activity;

import cn.altelio.uboss.utils.LogUtils;

class RefreshListener implements com.aspsine.swipetoloadlayout.OnRefreshListener {
    final PTSecondCateListActivity activity;

    RefreshListener(PTSecondCateListActivity pTSecondCateListActivity) {
        activity = pTSecondCateListActivity;
    }

    @Override
    public void onRefresh() {
        LogUtils.log("onRefresh…………………………");
        activity.reloadFirstPage();
    }
}
