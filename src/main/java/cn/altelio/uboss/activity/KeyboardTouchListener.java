/*
 * Hides the soft keyboard on every touch of the view it is set on, returning false so the touch is
 * not consumed and still reaches that view.
 */
package cn.altelio.uboss.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * OrderEvaluateActivity: 点在页面空白处时收起软键盘, 事件不拦截
 */
class KeyboardTouchListener implements View.OnTouchListener {
    final OrderEvaluateActivity activity;

    KeyboardTouchListener(OrderEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        return false;
    }
}
