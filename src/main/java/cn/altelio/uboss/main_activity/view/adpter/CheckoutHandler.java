/*
 * Handler that turns a message with what 1033 carrying CheckoutData into a start of
 * PinTuanCheckoutActivity. It passes the adapter's categoryName, categoryId and clickPosition as
 * they are when the message is handled.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.os.Handler;
import android.os.Message;

import cn.altelio.uboss.pt.activity.PinTuanCheckoutActivity;
import cn.altelio.uboss.pt.bean.CheckoutData;

class CheckoutHandler extends Handler {
    final V2TuanItemSkusListAdapter adapter;

    CheckoutHandler(V2TuanItemSkusListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1033:
                // A null obj is ignored. An obj of another type would throw ClassCastException
                // here. Any other what value matches no case and does nothing.
                CheckoutData data = (CheckoutData) msg.obj;
                if (data != null) {
                    PinTuanCheckoutActivity.start(this.adapter.context,
                            adapter.categoryName, adapter.categoryId, "",
                            data, adapter.clickPosition);
                }
                break;
        }
    }

}
