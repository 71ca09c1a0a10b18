/*
 * Touch feedback for the submit button: a press shows the active background, and a release keeps
 * it only if the trimmed text is non-empty.
 */
package cn.altelio.uboss;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class FeedBackTouchListener implements View.OnTouchListener {
    final FeedBackActivity activity;

    FeedBackTouchListener(FeedBackActivity w) {
        this.activity = w;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. Moves and cancels leave the
        // background as it is, so a cancelled press keeps the active look.
        switch (action) {
            case 0:
                this.activity.commitButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.selector_main_button_buy_img));
                break;
            case 1:
                if (!TextUtils.isEmpty(this.activity.opinionEdit.getText().toString().trim())) {
                    Log.i("FeedBackActivity", "输入框是否为空:" + TextUtils.isEmpty(this.activity.opinionEdit.getText().toString().trim()));
                    this.activity.commitButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.selector_main_button_buy_img));
                    break;
                }
                this.activity.commitButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.radius_rectangle_feedback_contant_bg));
                break;
        }
        // Returning false leaves the event unconsumed, so the button's normal click handling still
        // runs.
        return false;
    }
}
