/*
 * When the circle timer runs out, it resets the timer view whatever isRestart says, and it ignores
 * individual ticks.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.views.CirclePercentTimerView;

class FeedBackTimerListener implements CirclePercentTimerView.TimerListener {
    final FeedBackActivity activity;

    FeedBackTimerListener(FeedBackActivity w) {
        this.activity = w;
    }

    @Override
    public void onTick(long timerMillis) {
    }

    @Override
    public void onTimeUp(boolean isRestart) {
        this.activity.timerView.reset();
    }
}
