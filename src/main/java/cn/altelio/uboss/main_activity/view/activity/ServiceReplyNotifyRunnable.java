/*
 * Shows a system notification about customer service replies for the main activity, opening
 * MyOrderListActivity when tapped. A count of 0 shows nothing.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.text.TextUtils;

import cn.altelio.uboss.MyOrderListActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.notice.NotificationHelper;

class ServiceReplyNotifyRunnable implements Runnable {
    final V4_MainActivity activity;
    final int count;
    final String content;

    ServiceReplyNotifyRunnable(V4_MainActivity v4_MainActivity, int i, String str) {
        this.activity = v4_MainActivity;
        this.count = i;
        this.content = str;
    }

    @Override
    public void run() {
        if (this.count != 0) {
            String str;
            // A single reply shows its content when present, or a generic prompt otherwise. Any
            // other non-zero count, for example 3, gives a message quoting that number.
            if (this.count == 1) {
                str = TextUtils.isEmpty(this.content) ? "您有一条客服回复，请点击查看" : "最新客服回复：" + this.content;
            } else {
                str = "您有" + this.count + "条客服回复，请点击查看";
            }
            NotificationHelper.from(this.activity.getApplicationContext()).showNotification(R.drawable.visitor, "小店助手", str, MyOrderListActivity.class);
        }
    }
}
