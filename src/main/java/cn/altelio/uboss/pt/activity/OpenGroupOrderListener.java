/*
 * Button listener for a dialog on PinTuanOpenGroupActivity. It opens the order detail screen, then
 * closes the activity.
 */
package cn.altelio.uboss.pt.activity;

import android.text.TextUtils;

import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.views.ConfirmAlertDialog;

class OpenGroupOrderListener implements ConfirmAlertDialog.ButtonClickListener {
    final PinTuanOpenGroupActivity activity;

    OpenGroupOrderListener(PinTuanOpenGroupActivity pinTuanOpenGroupActivity) {
        activity = pinTuanOpenGroupActivity;
    }

    @Override
    public void onButtonClick(ConfirmAlertDialog dialog) {
        // The activity's own orderId is used only when openUiId is "1" and orderId is non-empty.
        // For example, openUiId "2", or "1" with an empty orderId, falls back to detail.order_id.
        String orderId = "1".equals(activity.openUiId) && !TextUtils.isEmpty(activity.orderId) ? activity.orderId : activity.detail.order_id;
        MyOrderDetailActivity.start(activity.context, orderId);
        activity.finish();
    }
}
