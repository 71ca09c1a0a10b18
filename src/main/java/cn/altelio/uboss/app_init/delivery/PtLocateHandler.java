/*
 * Main-thread handler given to PtCheckoutPresenter; it reacts to message 1033 by opening the
 * checkout page or leaving the screen.
 */
package cn.altelio.uboss.app_init.delivery;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.altelio.uboss.utils.LogUtils;

class PtLocateHandler extends Handler {
    final PtOrderLocator owner;

    PtLocateHandler(PtOrderLocator owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 回调Ｐｔ的提交订单到结算页面的结果
            case 1033:
                LogUtils.log("isOk:" + msg.obj.toString());
                // The payload is compared by its string form, so a Boolean true and the string
                // "true" both count. On true with no presenter the activity stays open; any other
                // value just finishes it.
                if (TextUtils.equals(msg.obj.toString(), "true")) {
                    LogUtils.log("跳拼团结算页");
                    if (owner.ptManager != null) {
                        owner.ptManager.openCheckoutPage(owner.ptOrderType, owner.tuanId, owner.ptOrderId, owner.goodsNumber);
                        owner.activity.finish();
                    }
                } else {
                    LogUtils.log("回首页");
                    owner.activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
