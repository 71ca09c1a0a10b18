/*
 * Static wrappers around the Ntalker chat SDK. startChat2 opens a customer-service chat with page
 * and goods details, and uploadTrack reports an order page visit as a trail action. Both fill an
 * SDK parameter object, call the shared Ntalker instance, and log success when it returns 0 or the
 * error code otherwise. Both build the order page address by appending an id to the same fixed
 * order-detail address.
 */
package cn.altelio.uboss.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.altelio.uboss.utils.LogUtils;
import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.coreapi.TrailActionBody;
import cn.xiaoneng.uiapi.Ntalker;

public class XiaonengHelper {
    //发起对话
    public static void startChat2(Context context, String startPageTitle, String startPageUrl, String goods_id) {
        // Only the application context is passed on, so the SDK gets no reference to the caller's
        // context.
        Context mContext = context.getApplicationContext();
        ChatParamsBody chatParamsBody = new ChatParamsBody();
        chatParamsBody.startPageTitle = startPageTitle;
        // A non-empty goods_id takes priority: the start URL becomes the order-detail address with
        // goods_id as orderCode, and startPageUrl is ignored. The given URL is used only when
        // goods_id is null or empty.
        if (!TextUtils.isEmpty(goods_id)) {
            LogUtils.log("--startPageUrl--https://portal.grocer.example/web/cs_order_detail.do?orderCode=" + goods_id);
            chatParamsBody.startPageUrl = "https://portal.grocer.example/web/cs_order_detail.do?orderCode=" + goods_id;
        } else {
            LogUtils.log("--startPageUrl--" + startPageUrl);
            chatParamsBody.startPageUrl = startPageUrl;
        }
        chatParamsBody.matchstr = "http://www.grocer.example";
        chatParamsBody.erpParam = "";
        chatParamsBody.itemparams.appgoodsinfo_type = 0;
        chatParamsBody.itemparams.clientgoodsinfo_type = 0;
        chatParamsBody.itemparams.clicktoshow_type = 0;
        chatParamsBody.itemparams.itemparam = "";
        // goods_id is passed through even when it is null or empty.
        chatParamsBody.itemparams.goods_id = goods_id;
        int flag = Ntalker.getInstance().startChat(mContext,
                "YOUR_NTALKER_SETTING_ID",
                "ShopDesk",
                "",
                "",
                chatParamsBody);
        // Only a return value of 0 counts as success; any other value is logged as the error code.
        if (flag == 0) {
            Log.e("startAction", "打开聊天成功");
        } else {
            Log.e("startAction", "打开聊天失败，错误码:" + flag);
        }
    }

    //上传轨迹
    public static void uploadTrack(String pageTitle, String order_id, String due, String descStr) {
        LogUtils.log("---xiaoniuxiaonengguiji--");
        LogUtils.log("---pageTitle--" + pageTitle);
        LogUtils.log("---order_id--" + order_id);
        LogUtils.log("---due--" + due);
        LogUtils.log("---descStr--" + descStr);
        TrailActionBody trailActionBody = new TrailActionBody();

        trailActionBody.ttl = pageTitle;//页面标题
        // The page URL always uses order_id, even when descStr replaces it as the order id below.
        trailActionBody.url = "https://portal.grocer.example/web/cs_order_detail.do?orderCode=" + order_id;//页面的url
        trailActionBody.sellerid = "";
        trailActionBody.ref = "";
        // orderid takes descStr when descStr is non-empty, and falls back to order_id only
        // otherwise.
        if (TextUtils.isEmpty(descStr)){
            trailActionBody.orderid = order_id;//订单id
        }else {
            trailActionBody.orderid = descStr;
        }
        trailActionBody.orderprice = due;//订单价格
        // These two values are the same for every upload.
        trailActionBody.isvip = 1;//是否为vip用户
        trailActionBody.userlevel = 5;//用户等级
        trailActionBody.ntalkerparam = "";
        int flag = Ntalker.getInstance().startAction(trailActionBody);
        // Both outcomes are logged with Log.e under the startAction tag, the same tag startChat2
        // uses.
        if (flag == 0) {
            Log.e("startAction", "上传轨迹成功");
        } else {
            Log.e("startAction", "上传轨迹失败，错误码:" + flag);
        }
    }
}
