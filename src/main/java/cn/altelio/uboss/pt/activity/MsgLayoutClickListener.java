/*
 * Forwards a click on the message title area to openTuanDetail, the same call the avatar listener
 * makes.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;

/**
 * PinTuanFragment 开团消息的标题区域: 打开消息推荐的团
 */
class MsgLayoutClickListener implements View.OnClickListener {
    final PinTuanFragment fragment;

    MsgLayoutClickListener(PinTuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openTuanDetail();
    }
}
