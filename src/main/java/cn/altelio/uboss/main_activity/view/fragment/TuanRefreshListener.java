package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.utils.LogUtils;

/**
 * On a refresh, this requests data again for the fragment's current categoryKey.
 */
class TuanRefreshListener implements com.aspsine.swipetoloadlayout.c_2 {
    final TuanItemFragment fragment;

    TuanRefreshListener(TuanItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        LogUtils.log("onRefresh" + "……" + "……" + "……" + "……" + "……");
        this.fragment.requestData(this.fragment.categoryKey);
    }
}
