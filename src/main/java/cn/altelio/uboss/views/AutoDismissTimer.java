/*
 * Countdown that dismisses its dialog when the whole duration has elapsed; onTick does nothing, so
 * the interval only sets how often the timer wakes.
 */
package cn.altelio.uboss.views;

import android.os.CountDownTimer;

class AutoDismissTimer extends CountDownTimer {
    final ConfirmAlertDialog dialog;

    AutoDismissTimer(ConfirmAlertDialog confirmAlertDialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = confirmAlertDialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
    }
}
