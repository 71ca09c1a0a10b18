/*
 * Logs the dismissal and closes the feedback screen whenever its dialog is dismissed, whatever the
 * cause.
 */
package cn.altelio.uboss;

import android.content.DialogInterface;
import android.util.Log;

class FeedBackDismissListener implements DialogInterface.OnDismissListener {
    final FeedBackActivity activity;

    FeedBackDismissListener(FeedBackActivity feedBackActivity) {
        this.activity = feedBackActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.i("FeedBackActivity", "dialog dismiss");
        this.activity.finish();
    }
}
