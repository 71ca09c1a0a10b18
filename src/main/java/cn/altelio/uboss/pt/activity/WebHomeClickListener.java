/*
 * Title-bar listener for PTWebActivity that switches the app's main screen to tab index 1 through
 * NavigationUtils, using the activity's context.
 */
package cn.altelio.uboss.pt.activity;

import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.AltelioTitleView;

class WebHomeClickListener implements AltelioTitleView.TitleViewClickListener {
    final PTWebActivity activity;

    WebHomeClickListener(PTWebActivity pTWebActivity) {
        activity = pTWebActivity;
    }

    @Override
    public void onClick(AltelioTitleView view) {
        NavigationUtils.switchMainTab(activity.context, 1);
    }
}
