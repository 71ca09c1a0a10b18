/*
 * Returns the tapped coupon to the caller. The CouponInfo at the tapped position in
 * activity.coupons supplies its id and cash amount, and the position itself is sent back as well.
 * The result is set to RESULT_OK and the activity finishes, all between NBS click-trace enter and
 * exit.
 */
package cn.altelio.uboss;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.altelio.uboss.model.CouponInfo;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * CheckOuDistCouponActivity: 选中一张优惠券后把 coupon_Id / cash_money / backCoupon_Position 交回结算页 (请求码 123)
 */
@NBSInstrumented
class DistCouponItemClickListener implements AdapterView.OnItemClickListener {
    final CheckOuDistCouponActivity activity;

    DistCouponItemClickListener(CheckOuDistCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // position indexes coupons directly, so the list shown must match that list's order.
        CouponInfo coupon = activity.coupons.get(position);
        Intent data = new Intent();
        data.putExtra("coupon_Id", coupon.id);
        data.putExtra("cash_money", coupon.cash);
        // The raw row index is sent; tapping the third row sends 2.
        data.putExtra("backCoupon_Position", position);
        activity.setResult(android.app.Activity.RESULT_OK, data);
        activity.finish();
        NBSEventTraceEngine.onItemClickExit();
    }
}
