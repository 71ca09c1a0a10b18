/*
 * Fills OrderEvaluateActivity's read-only evaluation view from an EvalInfo reply. A reply with ret
 * 0 and data is stored in activity.evalInfo and shown, a non-zero ret shows the server's msg as a
 * toast, and a network failure shows a fixed toast whatever the request code.
 */
package cn.altelio.uboss.activity;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.EvalInfo;
import cn.altelio.uboss.utils.AppUtils;

import com.android.volley.VolleyError;

/**
 * OrderEvaluateActivity: 已有评价 (/app/v5/get_evaluate) 返回后填写只读的评价内容
 */
class EvaluateCallback implements ResultCallback<EvalInfo> {
    final OrderEvaluateActivity activity;

    EvaluateCallback(OrderEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EvalInfo result, int code) {
        if (result != null && result.ret == 0 && result.data != null) {
            activity.evalInfo = result.data;
            // The star count gets the 星 suffix, so star_num 4 shows "4星"; a null result falls
            // through both branches and shows nothing.
            activity.getStarText.setText(result.data.star_num + "星");
            activity.getDateText.setText(result.data.eval_date);
            activity.getContentText.setText(result.data.eval_content);
            if (result.data.tab_list != null) {
                activity.showSelectedTags(result.data.tab_list);
            }
        } else if (result != null) {
            AppUtils.showToast(activity, result.msg);
        }
    }

    @Override
    public void onError(VolleyError error, int code) {
        AppUtils.showToast(activity, "网络异常");
    }
}
