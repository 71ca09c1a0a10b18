/*
 * Listener for the right button in the title bar of PTWebActivity. If share was set at
 * construction and ToastUtils2.canShare() returns false, the click does nothing. With bannerInfo,
 * it tracks an analytics event and opens the native share dialog with the banner url, both share
 * titles and the image.
 */
package cn.altelio.uboss.pt.activity;

import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.AltelioTitleView;

class WebShareClickListener implements AltelioTitleView.TitleViewClickListener {
    final PTWebActivity activity;
    final boolean share;

    WebShareClickListener(PTWebActivity pTWebActivity, boolean z) {
        activity = pTWebActivity;
        share = z;
    }

    @Override
    public void onClick(AltelioTitleView titleView) {
        LogUtils.log("拼团商品详情页,标题栏右侧点击");
        if (share && !ToastUtils2.canShare()) {
        } else if (null == activity.bannerInfo) {
            // With no bannerInfo, sharing is left to the page by calling its share() JavaScript
            // function.
            activity.jsWebView.loadUrl("javascript:share()");
        } else {
            AnalyticsHelper.trackEvent(activity.context, "banner内页点击" + "->" + "分享");
            DialogUtils.showShareDialog(activity.context, activity.bannerInfo.banner_url, activity.bannerInfo.share_title, activity.bannerInfo.share_title2, activity.bannerInfo.share_img);
        }
    }
}
