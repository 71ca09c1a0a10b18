/*
 * Shows the product on V2_FruitDetailActivity when message 1012 arrives on the handler's looper
 * thread; any other what value is ignored.
 */
package cn.altelio.uboss.activity;

import android.os.Handler;
import android.os.Message;

/**
 * V2_FruitDetailActivity: 1012 商品详情到达后在主线程显示
 */
class FruitDetailHandler extends Handler {
    final V2_FruitDetailActivity activity;

    FruitDetailHandler(V2_FruitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1012) {
            activity.showProduct();
        }
    }
}
