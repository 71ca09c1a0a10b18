/*
 * Scroll listener for checkout that shows the address bar once the page scrolls past the address
 * label and a detailed location address exists, and hides it otherwise.
 */
package cn.altelio.uboss;

import android.view.View;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.ScrollListener;
import cn.altelio.uboss.views.MyScrollView;

class CheckoutScrollListener implements ScrollListener {
  final CheckoutActivity activity;

  CheckoutScrollListener(CheckoutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrollChanged(MyScrollView myScrollView, int x, int y, int oldX, int oldY) {
    // The threshold is recomputed on each scroll as measured plus laid-out height, e.g. 60 + 60
    // gives 120 px.
    activity.bottomAddressHeight = activity.mBottonAddress_tv.getMeasuredHeight() + activity.mBottonAddress_tv.getHeight();
    if (myScrollView.getScrollY() > activity.bottomAddressHeight && Global.getLocationData() != null && Global.getLocationData().detail_addr != null) {
      activity.setAddressVisible(View.VISIBLE);
    } else {
      activity.setAddressVisible(View.GONE);
    }
  }
}
