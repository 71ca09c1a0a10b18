/*
 * When the button is tapped, passes the text in the fragment's msgInput field to loadGroupCode as
 * it stands, untrimmed, so empty input arrives as an empty string.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;

/**
 * PinTuanFragment 开团消息下的参团码按钮: 按输入的参团码查询拼团
 */
class MsgButtonClickListener implements View.OnClickListener {
    final PinTuanFragment fragment;

    MsgButtonClickListener(PinTuanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadGroupCode(fragment.msgInput.getText().toString());
    }
}
