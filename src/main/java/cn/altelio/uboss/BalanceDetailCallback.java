/*
 * Network callback for the balance history list: on ret 0 it stores the returned items in
 * activity.historyList and posts message 1028, which BalanceDetailHandler handles by adding them
 * to the adapter.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.BalanceDetailItem;

import java.util.ArrayList;

class BalanceDetailCallback implements ResultListener<ApiResponse<ArrayList<BalanceDetailItem>>> {
    final BalanceDetailActivity activity;

    BalanceDetailCallback(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse<ArrayList<BalanceDetailItem>> result) {
        // Any non-zero ret leaves historyList unchanged and sends no message.
        if (result.ret == 0) {
            activity.historyList = result.data;
            activity.uiHandler.sendEmptyMessage(1028);
        }
    }
}
