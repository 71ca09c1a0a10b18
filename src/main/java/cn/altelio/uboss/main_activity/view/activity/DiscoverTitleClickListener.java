/*
 * Title bar click handler for the discover detail screen that switches the app's main screen to
 * tab index 1, using the activity's context.
 */
package cn.altelio.uboss.main_activity.view.activity;

import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.AltelioTitleView;

class DiscoverTitleClickListener implements AltelioTitleView.TitleViewClickListener {
    final DiscoverDetailActivity activity;

    DiscoverTitleClickListener(DiscoverDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(AltelioTitleView altelioTitleView) {
        NavigationUtils.switchMainTab(this.activity.context, 1);
    }
}
