/*
 * Title-bar click that opens the app config's coupon rule URL in PTWebActivity, passing an empty
 * string as the third argument.
 */
package cn.altelio.uboss;

import android.text.TextUtils;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.views.AltelioTitleView;

class CouponRuleClickListener implements AltelioTitleView.TitleViewClickListener {
    final CheckoutCouponActivity activity;

    CouponRuleClickListener(CheckoutCouponActivity w) {
        this.activity = w;
    }

    @Override
    public void onClick(AltelioTitleView altelioTitleView) {
        // With a null or empty URL the click does nothing.
        if (!TextUtils.isEmpty(Global.getAppConfig().coupon_rule_url)) {
            PTWebActivity.startUrlPage(this.activity.context, Global.getAppConfig().coupon_rule_url, "");
        }
    }
}
