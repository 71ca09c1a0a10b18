/*
 * Item-click listener for the coupon list that records a tracking event and then selects the
 * tapped coupon, with NBS trace enter and exit calls around the work.
 */
package cn.altelio.uboss;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.model.CouponInfo;

@NBSInstrumented
class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final CheckoutCouponActivity activity;

    CouponItemClickListener(CheckoutCouponActivity w) {
        this.activity = w;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view,position,this);
        // Rows at or past couponCount are ignored; for example, with couponCount 3, position 3
        // runs only the trace calls.
        if (position < this.activity.couponCount) {
            if (this.activity.couponList == null) {
                // Exit is called before the early return so every enter call has a matching exit.
                NBSEventTraceEngine.onItemClickExit();
                return;
            }
            // The tracked index is 1-based, so position 0 is reported as "1".
            this.activity.trackCouponEvent(TrackingConstants.COUPON_SELECT_BUTTON, ((CouponInfo) this.activity.couponList.get(position)).id, ((CouponInfo) this.activity.couponList.get(position)).msg1, "" + (position + 1));
            this.activity.selectCoupon(position);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
