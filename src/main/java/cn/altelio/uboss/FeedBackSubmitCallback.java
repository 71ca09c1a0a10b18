/*
 * Handles the feedback submit response. On ret 0 it finishes the screen held in context, logs the
 * result and shows a thank-you message; any other ret does nothing.
 */
package cn.altelio.uboss;

import android.app.Activity;

import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.EmptyApiResponse;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

class FeedBackSubmitCallback implements ResultListener<ApiResponse<EmptyApiResponse>> {
    final FeedBackActivity activity;

    FeedBackSubmitCallback(FeedBackActivity w) {
        this.activity = w;
    }

    @Override
    public void onResult(ApiResponse<EmptyApiResponse> ctResponse) {
        // Expects a non-null response, and context must be an Activity for the cast below.
        if (ctResponse.ret == 0) {
            ((Activity) this.activity.context).finish();
            LogUtils.log("反馈建议提交成功！");
            ToastUtils2.showMessage(this.activity.context, "提交成功，感谢您的建议");
        }
    }
}
