/*
 * Handler for the balance history screen: message 1028, sent after the history request succeeds,
 * appends activity.historyList to the adapter, refreshes the list and updates the empty view.
 */
package cn.altelio.uboss;

import android.os.Handler;
import android.os.Message;

class BalanceDetailHandler extends Handler {
    final BalanceDetailActivity activity;

    BalanceDetailHandler(BalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1028:
                // A null list means nothing was stored, so the adapter and empty view stay as they
                // are.
                if (activity.historyList != null) {
                    activity.historyAdapter.addItems(activity.historyList);
                    activity.historyAdapter.notifyDataSetChanged();
                    activity.updateEmptyView();
                }
                break;
        }
    }
}
