package cn.altelio.uboss;

import android.text.TextUtils;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.AltelioTitleView;

class CouponRuleClickListener2 implements AltelioTitleView.TitleViewClickListener {
    final MyCouponActivity activity;

    CouponRuleClickListener2(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(AltelioTitleView view) {
        //优惠券规则
        LogUtils.log("--coupon_rule_url--" + Global.getAppConfig().coupon_rule_url);
        // Opens the rule page only for a non-null, non-empty URL. getAppConfig() is
        // called again for each read.
        if(!TextUtils.isEmpty(Global.getAppConfig().coupon_rule_url)){
            PTWebActivity.startUrlPage(activity.context, Global.getAppConfig().coupon_rule_url,"");
        }
    }
}
