/*
 * Reacts to the vertical slide between the SKU detail's two pages. Page 0 restores the title bar's
 * stored alpha and the product-detail caption. Page 1 makes the bar fully opaque, shows the
 * image-text caption and logs a tracking event. Both keep topFragment's current page in step, and
 * any other value changes nothing.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.verticalslideview.VerticalSlide;

/**
 * 竖直方向 滑动
 */
class SkuDetailPageListener implements VerticalSlide.OnPageChangeListener {
    final HourSkuDetailFragment fragment;

    SkuDetailPageListener(HourSkuDetailFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onPageChanged(int what) {
        if (what == 0) {
            LogUtils.d("到一个fragment");
            fragment.titile.setAlpha(fragment.titleAlpha);
            fragment.titileTv.setText("商品详情");
            fragment.topFragment.setCurrentPage(0);
        } else if (what == 1) {
            LogUtils.d("到二个fragment");
            fragment. titile.setAlpha(1.0F);
            fragment.titileTv.setText("图文详情");
            fragment.topFragment.setCurrentPage(1);
            fragment.trackEvent(TrackingConstants.GRAPHIC_DETAILS_BUTTON);
        }
    }
}
