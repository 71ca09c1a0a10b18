/*
 * Hides the customer service tip on any touch of the view it is attached to; returning false lets
 * the view handle the touch as usual.
 */
package cn.altelio.uboss;

import android.view.MotionEvent;
import android.view.View;

class OrderListTouchListener implements View.OnTouchListener {
  final MyOrderListActivity activity;

  OrderListTouchListener(MyOrderListActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    activity. kefuTipsView.setVisibility(View.GONE);
    return false;
  }
}
