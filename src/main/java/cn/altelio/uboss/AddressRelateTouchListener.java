/*
 * Touch listener that hides the search field's soft keyboard on each ACTION_DOWN on the attached
 * view.
 */
package cn.altelio.uboss;

import android.view.MotionEvent;
import android.view.View;

import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.LogUtils;

class AddressRelateTouchListener implements View.OnTouchListener {
    final AddressRelateActivity activity;

    AddressRelateTouchListener(AddressRelateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            LogUtils.log("点击down动作");
            DisplayUtils.hideSoftInput(activity.searchEdit, activity);
        }
        // Returning false leaves the touch unconsumed, so scrolling and clicks on the view still
        // work.
        return false;
    }
}
