/*
 * Handles pull-to-refresh on the Tuan list by logging and then requesting the first page again for
 * the fragment's current categoryKey.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.utils.LogUtils;

class TuanRefreshListener implements com.aspsine.swipetoloadlayout.OnRefreshListener {
    final TuanItemFragment fragment;

    TuanRefreshListener(TuanItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        LogUtils.log("onRefresh" + "……" + "……" + "……" + "……" + "……");
        this.fragment.requestFirstPage(this.fragment.categoryKey);
    }
}
