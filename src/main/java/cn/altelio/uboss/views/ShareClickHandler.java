/*
 * Decides what tapping the share image does, using the response held by its ShareImageTarget: "H5"
 * opens h5_skip_url in PTWebActivity, "HB" goes to dispatchShare, and any other type, including
 * null, does nothing.
 */
package cn.altelio.uboss.views;

import cn.altelio.uboss.pt.activity.PTWebActivity;

/**
 * 当用户点击分享时，具体的分享操作
 */

class ShareClickHandler implements OrderPayShareDialog.ShareListener {

    final ShareImageTarget target;

    ShareClickHandler(ShareImageTarget target) {
        this.target = target;
    }

    @Override
    public void onShare() {
        String alert_share_type = this.target.shareData.alert_share_type;
        if ("H5".equals(alert_share_type)) {
            PTWebActivity.startUrlPage(this.target.context, this.target.shareData.h5_skip_url, "");
        } else if ("HB".equals(alert_share_type)) {
            OrderPayShareDialog.dispatchShare(this.target.context, this.target.shareData);
        }
    }
}
