/*
 * Runs the page's JavaScript share() in the activity's web view when the right side of the title
 * bar is tapped.
 */
package cn.altelio.uboss.main_activity.view.activity;

import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.AltelioTitleView;

class DiscoverShareClickListener implements AltelioTitleView.TitleViewClickListener {
    final boolean shareEnabled;
    final DiscoverDetailActivity activity;

    DiscoverShareClickListener(DiscoverDetailActivity activity, boolean z) {
        this.activity = activity;
        this.shareEnabled = z;
    }

    @Override
    public void onClick(AltelioTitleView altelioTitleView) {
        LogUtils.log("拼团商品详情页,标题栏右侧点击");
        // With shareEnabled false the script always runs; with it true, it runs only when
        // ToastUtils2.isAllowed() returns true.
        if (!this.shareEnabled || ToastUtils2.isAllowed()) {
            this.activity.webView.loadUrl("javascript:share()");
        }
    }
}
