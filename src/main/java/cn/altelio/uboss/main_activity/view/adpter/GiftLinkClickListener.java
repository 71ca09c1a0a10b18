/*
 * Logs the gift link url, opens it in PTWebActivity with a fixed page title, and then reports a
 * FULLGIFT_NOTIFY_BUTTON checkout event whose id, title and position are all empty strings.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GiftLinkClickListener implements View.OnClickListener {
    final FragmentCartRecycleAdapter adapter;

    final String url;

    GiftLinkClickListener(FragmentCartRecycleAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        LogUtils.log("跳转进入赠品链接："+url);
        // The url stored at construction is passed on unchanged.
        PTWebActivity.startUrlPage(v.getContext(), url, "示例商城");
        adapter.reportCheckoutEvent(
                TrackingConstants.FULLGIFT_NOTIFY_BUTTON,
                "", "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
