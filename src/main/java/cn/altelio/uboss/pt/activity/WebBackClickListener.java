/*
 * Title-bar listener for PTWebActivity that calls the activity's goBack when its button is
 * pressed.
 */
package cn.altelio.uboss.pt.activity;

import cn.altelio.uboss.views.AltelioTitleView;

class WebBackClickListener implements AltelioTitleView.TitleViewClickListener {
    final PTWebActivity activity;

    WebBackClickListener(PTWebActivity pTWebActivity) {
        activity = pTWebActivity;
    }

    @Override
    public void onClick(AltelioTitleView view) {
        activity.goBack();
    }
}
