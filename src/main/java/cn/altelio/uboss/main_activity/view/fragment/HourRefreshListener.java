/*
 * Pull-to-refresh callback for the hourly page: each refresh gesture logs a line and asks the
 * fragment to request its page again for its current category.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.utils.LogUtils;

/**
 * 下拉刷新数据
 */
class HourRefreshListener implements com.aspsine.swipetoloadlayout.OnRefreshListener {

    final HourItemFragment fragment;

    HourRefreshListener(HourItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        LogUtils.d("onRefresh\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
        fragment. requestPage( fragment.category);
    }
}
