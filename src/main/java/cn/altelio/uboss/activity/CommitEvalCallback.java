/*
 * Handles the reply to the evaluation submit for OrderEvaluateActivity. On success the data is
 * stored on the activity, the thank-you page opens with the order id and that data, and the
 * evaluate page closes.
 */
package cn.altelio.uboss.activity;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.EvalActivityInfo;
import cn.altelio.uboss.utils.AppUtils;

import com.android.volley.VolleyError;

/**
 * OrderEvaluateActivity: 评价提交 (/app/v5/commit_eval) 成功后打开评价成功页并关闭本页
 */
class CommitEvalCallback implements ResultCallback<EvalActivityInfo> {
    final OrderEvaluateActivity activity;

    CommitEvalCallback(OrderEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EvalActivityInfo result, int code) {
        // Success needs ret 0 and non-null data. Any other non-null result shows the server's msg,
        // and a null result does nothing.
        if (result != null && result.ret == 0 && result.data != null) {
            activity.commitEvalData = result.data;
            ThankYouEvalActivity.launch(activity, activity.orderId, result.data);
            activity.finish();
        } else if (result != null) {
            AppUtils.showToast(activity, result.msg);
        }
    }

    @Override
    public void onError(VolleyError error, int code) {
        // Every transport error shows the same fixed toast.
        AppUtils.showToast(activity, "网络异常");
    }
}
