/*
 * Supplies view holders to the banner carousel on the hour SKU detail screen. createHolder
 * delegates to createBannerHolder, which returns a new GlideBannerHolder on each call.
 */
package cn.altelio.uboss.main_activity.view.activity;

import cn.altelio.uboss.main_activity.view.viewholder.GlideBannerHolder;

class HourSkuBannerHolderFactory implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    final V3_HourSkuDetailActivity activity;

    HourSkuBannerHolderFactory(V3_HourSkuDetailActivity v3_HourSkuDetailActivity) {
        this.activity = v3_HourSkuDetailActivity;
    }

    @Override
    public Object createHolder() {
        return createBannerHolder();
    }

    public GlideBannerHolder createBannerHolder() {
        return new GlideBannerHolder();
    }
}
