/*
 * Supplies the Tuan item banner with its page holders; each createHolder call returns a new
 * ImageBannerHolder.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.main_activity.view.viewholder.ImageBannerHolder;

class TuanBannerFactory implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    final TuanItemFragment fragment;

    TuanBannerFactory(TuanItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ImageBannerHolder createHolder() {
        return new ImageBannerHolder();
    }
}
