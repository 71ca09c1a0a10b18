/*
 * Listener for share actions from the share placard view of the hour SKU detail screen. Its
 * onShare callback does nothing.
 */
package cn.altelio.uboss.main_activity.view.activity;

import cn.altelio.uboss.views.ShareSkuPlacardView;

class HourSkuPlacardListener implements ShareSkuPlacardView.ShareSkuPlacardViewListener {
    final V3_HourSkuDetailActivity activity;

    HourSkuPlacardListener(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onShare() {
    }
}
