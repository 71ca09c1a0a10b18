/*
 * Treats the web view's page-start callback as payment success by setting the activity's
 * paySuccess flag, so the next back press reports 0.
 */
package cn.altelio.uboss.cmb_pay;

import android.webkit.WebView;

import cn.altelio.uboss.utils.LogUtils;

class PaySuccessCallback implements CmbWebViewClient.OnPageStartListener {
    final CMBPayActivity activity;
    PaySuccessCallback(CMBPayActivity theActivity){
        activity = theActivity;
    }
    @Override
    public void onPageStart(WebView view) {
        LogUtils.log("支付成功");
        activity.paySuccess = true;
    }
}
