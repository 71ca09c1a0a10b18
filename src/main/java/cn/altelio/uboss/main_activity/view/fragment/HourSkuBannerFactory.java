/*
 * Supplies the detail page banner with its page holders; each createHolder call returns a new
 * GlideBannerHolder instance.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.main_activity.view.viewholder.GlideBannerHolder;

class HourSkuBannerFactory implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    final HourSkuDetailTopFragment fragment;

    HourSkuBannerFactory(HourSkuDetailTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public GlideBannerHolder createHolder() {
        return new GlideBannerHolder();
    }
}
