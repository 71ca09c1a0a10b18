/*
 * Forwards a click on the message avatar to the fragment's openTuanDetail, holding the fragment
 * and keeping no state of its own.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;

/**
 * PinTuanFragment 开团消息的头像: 打开消息推荐的团
 */
class AvatarClickListener implements View.OnClickListener {
    final PinTuanFragment fragment;

    AvatarClickListener(PinTuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openTuanDetail();
    }
}
