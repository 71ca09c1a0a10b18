/*
 * Title-bar click handler for DiscoverDetailActivity. It logs the click and switches the app to
 * main tab 0 through NavigationUtils, using the activity's context.
 */
package cn.altelio.uboss.main_activity.view.activity;

import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.AltelioTitleView;

class HomeTitleListener implements AltelioTitleView.TitleViewClickListener {

    final DiscoverDetailActivity activity;

    HomeTitleListener(DiscoverDetailActivity discoverDetailActivity) {
        this.activity = discoverDetailActivity;
    }

    @Override
    public void onClick(AltelioTitleView titleView) {
        LogUtils.info("---回首页-所有的发现详情页----");
        NavigationUtils.switchMainTab(this.activity.context, 0);
    }
}
