/*
 * Shares the placard bitmap through shareImage with type 1, hides the placard view, notifies the
 * view's listener and posts SHARE_WECHAT_GROUP_BUTTON on EventBus as a tracking string.
 */
package cn.altelio.uboss.views;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.event.StringHolder;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
class ShareSkuPrimaryClickListener implements View.OnClickListener {
    final ShareSkuPlacardView view;

    ShareSkuPrimaryClickListener(ShareSkuPlacardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no bitmap the tap does nothing: the view stays visible and no event is posted.
        if (this.view.placardBitmap != null) {
            this.view.shareManager.shareImage(1, this.view.placardBitmap);
            // 8 is View.GONE.
            this.view.setVisibility(8);
            if (this.view.listener != null) {
                this.view.listener.onShare();
            }
            EventBus.getDefault().post(new StringHolder(TrackingConstants.SHARE_WECHAT_GROUP_BUTTON));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
