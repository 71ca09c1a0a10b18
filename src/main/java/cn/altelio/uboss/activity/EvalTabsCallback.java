/*
 * When a valid tag list arrives, stores the response data on OrderEvaluateActivity, clears the
 * selected tags and the selected text, and redraws the tags from the new list.
 */
package cn.altelio.uboss.activity;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.EvalHintResponse;
import cn.altelio.uboss.utils.AppUtils;

import com.android.volley.VolleyError;

/**
 * OrderEvaluateActivity: 某星级可选的评价标签 (/app/v5/eval_tab_list) 返回后重画标签
 */
class EvalTabsCallback implements ResultCallback<EvalHintResponse> {
    final OrderEvaluateActivity activity;

    EvalTabsCallback(OrderEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EvalHintResponse result, int code) {
        // All four checks must pass. A non-null result that fails any of them shows the server's
        // msg; a null result shows nothing.
        if (result != null && result.ret == 0 && result.data != null && result.data.tab_list != null) {
            activity.evalHelper = result.data;
            // The selections are cleared before rendering, so no earlier choice carries into the
            // new list.
            activity.selectedTags.clear();
            activity.selectedTagText = "";
            activity.renderTags(result.data.tab_list);
        } else if (result != null) {
            AppUtils.showToast(activity, result.msg);
        }
    }

    @Override
    public void onError(VolleyError error, int code) {
        AppUtils.showToast(activity, "网络异常");
    }
}
