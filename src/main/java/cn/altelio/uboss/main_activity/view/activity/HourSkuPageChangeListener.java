/*
 * Keeps the banner page counter on the hour SKU detail screen in step with the carousel, updating
 * the shown number when a swipe settles. Page selection only runs the NBS trace hooks.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HourSkuPageChangeListener implements ViewPager.OnPageChangeListener {
    final V3_HourSkuDetailActivity activity;

    HourSkuPageChangeListener(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        NBSEventTraceEngine.onPageSelectedEnter(i, this);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // 2 is the settling state: show the 1-based index of the current banner page
        if (i == 2) {
            // Example: current item 0 is shown as 1 and item 2 as 3. The trailing empty string
            // turns the sum into text for setText.
            this.activity.bannerIndex1.setText(this.activity.convenientBanner.getCurrentItem() + 1 + "");
        }
    }
}
