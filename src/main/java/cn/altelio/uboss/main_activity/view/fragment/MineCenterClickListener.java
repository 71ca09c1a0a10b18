package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.BannerRouter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MineCenterClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineCenterClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The URL is read from Global.getAppConfig() on each click, so it reflects
        // whatever that returns at click time.
        BannerRouter.openUrl(this.fragment.context, Global.getAppConfig().person_point_url);
        NBSEventTraceEngine.onClickEventExit();
    }
}
