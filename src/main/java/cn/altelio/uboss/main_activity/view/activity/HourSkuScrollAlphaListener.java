/*
 * Fades in the hour SKU detail title bar as the scroll view moves. Once the bar is fully opaque,
 * it lets the activity pick the title tab that matches the scroll position. Nothing happens until
 * productDetail has loaded.
 */
package cn.altelio.uboss.main_activity.view.activity;

import cn.altelio.uboss.listener.ScrollListener;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.MyScrollView;

class HourSkuScrollAlphaListener implements ScrollListener {
    final V3_HourSkuDetailActivity activity;

    HourSkuScrollAlphaListener(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onScrollChanged(MyScrollView myScrollView, int x, int y, int oldx, int oldy) {
        if (this.activity.productDetail != null) {
            LogUtils.log("x: " + x + " y:" + y + " oldx: " + oldx + " oldy: " + oldy);
            // Title bar fades in between 300 and 600 pixels of scroll
            float f = (float) (y - 300);
            LogUtils.log("distance: " + f);
            // Example: y 450 gives f 150, which divided by 300 sets alpha 0.5. y 200 gives f -100
            // and alpha 0.
            if (f >= 0.0f && f <= 300.0f) {
                LogUtils.log("alpha的值: " + f);
                f /= 300.0f;
                LogUtils.log("alpha的值: " + f);
                this.activity.setTitleAlpha(f);
            } else if (f < 0.0f) {
                this.activity.setTitleAlpha(0.0f);
            } else if (f > 300.0f) {
                this.activity.setTitleAlpha(1.0f);
                // Tab syncing runs only past the fade range, and only while isClickAllowed returns
                // true.
                if (this.activity.isClickAllowed()) {
                    this.activity.updateTabByScroll();
                }
            }
        }
    }
}
