package cn.altelio.uboss.activity;

import java.util.TimerTask;

/**
 * Runs once a second on the Timer thread of V3_LoginActivity and hands each tick to its handler,
 * which owns the button.
 */
class CountdownTask extends TimerTask {
    static final int MSG_COUNTDOWN = 1006;

    final V3_LoginActivity activity;

    CountdownTask(V3_LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(MSG_COUNTDOWN);
    }
}
