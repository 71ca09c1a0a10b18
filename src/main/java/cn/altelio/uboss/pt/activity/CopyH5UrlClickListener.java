/*
 * Click handler for a BugActivity view. It opens whatever text is in the h5url field at click time
 * through BannerRouter.openUrl, between the NBSEventTraceEngine enter and exit calls.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;

import cn.altelio.uboss.utils.BannerRouter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CopyH5UrlClickListener implements View.OnClickListener {
    final BugActivity activity;

    CopyH5UrlClickListener(BugActivity bugActivity) {
        activity = bugActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String url = activity.h5url.getText().toString();
        BannerRouter.openUrl(activity.context, url);
        NBSEventTraceEngine.onClickEventExit();
    }
}
