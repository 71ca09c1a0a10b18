/*
 * Click handler for the hourly page's notice view: when the fragment holds notice data with a
 * non-empty URL, it records a terms-button click and opens that URL through BannerRouter;
 * otherwise the tap does nothing beyond tracing.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.text.TextUtils;
import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.BannerRouter;
import cn.altelio.uboss.utils.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InformClickListener implements View.OnClickListener {
    final HourItemFragment fragment;

    InformClickListener(HourItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole body, so the instrumentation sees every
        // click, including those with no URL.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (null != fragment.informData && !TextUtils.isEmpty(fragment.informData.inform_url)) {
            fragment.trackExposure("", "", "", TrackingConstants.TERMS_BUTTON, TrackingConstants.CLICK_EVENT);
            BannerRouter.openUrl(fragment.getActivity(), fragment.informData.inform_url);
            LogUtils.d("--------" + fragment.informData.inform_url);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
