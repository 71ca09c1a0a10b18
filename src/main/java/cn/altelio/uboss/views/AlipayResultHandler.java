/*
 * Relays the Alipay helper's finish callback to the owning pay dialog, which posts its stored tag
 * to its handler so the calling screen can refresh.
 */
package cn.altelio.uboss.views;

import cn.altelio.uboss.alipay.AlipayHelper;
import cn.altelio.uboss.utils.LogUtils;

/**
 * 支付宝支付结果处理内部类
 */
class AlipayResultHandler implements AlipayHelper.PayCallback {

    final PayDeskDialog dialog;

    AlipayResultHandler(PayDeskDialog payDeskDialog) {
        dialog = payDeskDialog;
    }

    @Override
    public void onFinish() {
        LogUtils.log("支付宝帮助类，回调方法被调用\u2026\u2026\u2026\u2026\u2026\u2026\u2026\u2026");
        // The dialog's handler may be null; then completion is only logged.
        if (dialog.handler != null) {
            dialog.handler.sendEmptyMessage(dialog.handlerTag);
        }
    }

}
