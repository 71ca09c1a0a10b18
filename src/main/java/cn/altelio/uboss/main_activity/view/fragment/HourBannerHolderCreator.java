/*
 * Supplies the hourly page's banner carousel with view holders, returning a new ImageBannerHolder
 * on every createHolder call.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.main_activity.view.viewholder.ImageBannerHolder;

class HourBannerHolderCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {

    final HourItemFragment fragment;

    HourBannerHolderCreator(HourItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ImageBannerHolder createHolder() {
        return new ImageBannerHolder();
    }
}
