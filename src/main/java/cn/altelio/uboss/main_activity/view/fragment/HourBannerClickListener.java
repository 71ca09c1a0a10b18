/*
 * Handles taps on the hourly page's banner carousel: it sends an analytics event, looks up the
 * tapped banner in the fragment's store by position, opens it through BannerRouter and records a
 * click with a 1-based position string.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import cn.altelio.uboss.model.BannerShareInfo;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.BannerRouter;
import cn.altelio.uboss.utils.LogUtils;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.tendcloud.tenddata.TCAgent;

/**
 * 轮播图事件点击
 */
class HourBannerClickListener implements OnItemClickListener {
    final HourItemFragment fragment;

    HourBannerClickListener(HourItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        TCAgent.onEvent(fragment.getActivity(), "首页-1小时->banner");
        LogUtils.d("banner 对应得banner点击：" + position);
        try {
            BannerShareInfo bannerShareInfo = fragment.store.bannerList.get(position);
            BannerRouter.openBanner(fragment.getActivity(), bannerShareInfo);

            // Row then 1-based slot, so a tap on index 0 gives "1,1".
            String position1 = "1," + (position + 1);
            fragment.trackExposure(position1, bannerShareInfo.banner_id, bannerShareInfo.banner_url, TrackingConstants.BANNER, TrackingConstants.CLICK_EVENT);
        } catch (Exception exception) {
            // Any exception, such as an index past the end of bannerList, is logged and the tap is
            // dropped.
            LogUtils.d("一小时banner点击url数组越界");
        }
    }
}
