/*
 * Turns the detail page's vertical scroll position into a progress value from 0 to 1 and passes it
 * to the fragment's scrollListener, if one is set.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.verticalslideview.VerticalScrollView;

class HourSkuScrollListener implements VerticalScrollView.ScrollViewListener {
    final HourSkuDetailTopFragment fragment;

    HourSkuScrollListener(HourSkuDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(VerticalScrollView scrollView, int x, int y, int oldX, int oldY) {
        LogUtils.log("x: " + x + " y:" + y + " oldx: " + oldX + " oldy: " + oldY);
        // Scroll offsets 300..600 map to a title alpha of 0..1
        float distance = (float) (y - 300);
        LogUtils.log("distance: " + distance);
        // For example, y = 450 gives distance 150 and alpha 0.5; y = 200 gives distance -100 and
        // progress 0; y = 700 gives distance 400 and progress 1.
        if (distance >= 0.0f && distance <= 300.0f) {
            LogUtils.log("alpha的值: " + distance);
            float alpha = distance / 300.0f;
            LogUtils.log("alpha的值: " + alpha);
            // Every branch checks scrollListener for null, so scrolling before a listener is set
            // only writes log lines.
            if (this.fragment.scrollListener != null) {
                this.fragment.scrollListener.onProgress(alpha);
            }
        } else if (distance < 0.0f) {
            if (this.fragment.scrollListener != null) {
                this.fragment.scrollListener.onProgress(0.0f);
            }
        } else if (distance > 300.0f && this.fragment.scrollListener != null) {
            this.fragment.scrollListener.onProgress(1.0f);
        }
    }
}
