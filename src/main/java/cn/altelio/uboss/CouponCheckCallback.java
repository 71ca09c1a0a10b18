/*
 * Routes the user after the server checks a coupon, using the SkipInfo it returns. The response
 * and its data are stored on MyCouponActivity, and skip_type then picks the target: an hourly SKU
 * detail page, a PT web page, or main tab 0 or 1. A ret of 0 with no data does nothing. Any other
 * ret falls back to the shop channel, with a long toast first when ret is -3.
 */
package cn.altelio.uboss;

import android.content.Context;

import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.SkipInfo;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.pt.bean.PtOrderDetail;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;

class CouponCheckCallback implements ResultListener<ApiResponse<SkipInfo>> {
    final MyCouponActivity activity;

    CouponCheckCallback(MyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse<SkipInfo> response) {

        LogUtils.log("---COUPON_CHECK_TAG--" + response.toString());
        activity.bindResultResponse = response;
        if (activity.bindResultResponse != null) {
            if (activity.bindResultResponse.ret == 0) {
                if (activity.bindResultResponse.data != null) {
                    activity.bindResult = activity.bindResultResponse.data;
                    // The string constants are the receivers of equals, so a null skip_type falls
                    // through to the last branch and opens tab 1. Both detail branches report the
                    // same tracking event.
                    if ("sku_detail".equals(activity.bindResult.skip_type)) {
                        V3_HourSkuDetailActivity.start(activity.context,activity.bindResult.product_id);
                        TrackingManager.reportEvent(TrackingConstants.PAGE_0048, TrackingConstants.PERSONAL_COUPON_PAGE, TrackingConstants.PRODUCT_DETAIL_BUTTON);
                    } else if ("pt_detail".equals(activity.bindResult.skip_type)) {
                        // The explicit null order detail is cast to PtOrderDetail, which selects
                        // the overload that takes a Context and a PtOrderDetail.
                        PTWebActivity.startWithOrderDetail((Context) activity, activity.bindResult.product_id, (PtOrderDetail) null);
                        TrackingManager.reportEvent(TrackingConstants.PAGE_0048, TrackingConstants.PERSONAL_COUPON_PAGE, TrackingConstants.PRODUCT_DETAIL_BUTTON);
                    } else if ("sku_first".equals(activity.bindResult.skip_type)) {
                        NavigationUtils.switchMainTab(activity.context, 0);
                    } else {
                        NavigationUtils.switchMainTab(activity.context, 1);
                    }
                }
            } else if (activity.bindResultResponse.ret == -3) {
                ToastUtils2.showLongToast(activity.context, activity.bindResultResponse.msg);
                activity.gotoShopChannel();
            } else {
                activity.gotoShopChannel();
            }
        }
    }
}
