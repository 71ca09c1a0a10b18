/*
 * Keeps the detail banner's page counter text in step with the banner, updating it once a page
 * change starts settling; scroll offsets are ignored and page selection is only traced.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuBannerPageListener implements ViewPager.OnPageChangeListener {
    final HourSkuDetailTopFragment fragment;

    HourSkuBannerPageListener(HourSkuDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager's settling state; getCurrentItem is 0-based, so the first page
        // shows "1".
        if (state == 2) {
            this.fragment.bannerIndex1.setText("" + (this.fragment.convenientBanner.getCurrentItem() + 1));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
