/*
 * Opens the tapped banner of the Tuan item fragment through BannerRouter and logs analytics for
 * it, using the entry at the same index in tuanStore.banner_list.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.model.BannerShareInfo;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.BannerRouter;
import cn.altelio.uboss.utils.LogUtils;

import com.tendcloud.tenddata.TCAgent;

class TuanBannerClickListener implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    final TuanItemFragment fragment;

    TuanBannerClickListener(TuanItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        TCAgent.onEvent(this.fragment.getActivity(), "首页-拼团->banner");
        LogUtils.log("拼团 banner 对应得banner点击：" + position);
        try {
            // A position outside banner_list, or a null list, throws here and is caught below, so
            // that click is only logged.
            BannerShareInfo bannerShareInfo = this.fragment.tuanStore.banner_list.get(position);
            BannerRouter.openBanner(this.fragment.getActivity(), bannerShareInfo);
            // For example, position 2 builds "1,21" and position 0 builds "1,01".
            String event_position = "1," + position + "1";
            this.fragment.trackEvent(event_position, bannerShareInfo.banner_img, bannerShareInfo.banner_img, TrackingConstants.BANNER, TrackingConstants.CLICK_EVENT);
        } catch (Exception e) {
            LogUtils.log("拼团banner点击url数组越界");
        }
    }
}
