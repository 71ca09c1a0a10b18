package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.main_activity.view.viewholder.GlideBannerHolder;

/**
 * Each call returns a new GlideBannerHolder, so holders are never shared here.
 */
class HourSkuBannerFactory implements com.bigkoo.convenientbanner.a.a_2 {
    final HourSkuDetailTopFragment fragment;

    HourSkuBannerFactory(HourSkuDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object b() {
        return createHolder();
    }

    public GlideBannerHolder createHolder() {
        return new GlideBannerHolder();
    }
}
