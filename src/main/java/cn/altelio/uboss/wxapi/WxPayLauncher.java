/*
 * Builds a WeChat PayReq from a map of prepay fields and hands it to the WeChat SDK. The map's app
 * id is used both to create the API object and to register it, anew on each call, so the context
 * is the only state carried between calls.
 */
package cn.altelio.uboss.wxapi;

import android.content.Context;

import cn.altelio.uboss.utils.LogUtils;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 用服务端返回的预支付参数调起微信支付.
 */
public class WxPayLauncher {

    private final Context context;

    public WxPayLauncher(Context context) {
        this.context = context;
    }

    /**
     * @param prepay appid, partnerid, prepayid, package, noncestr, timestamp, sign
     * @return 是否调起了微信(未安装时为 false)
     */
    public boolean sendPayRequest(Map<String, String> prepay) {
        // A missing key leaves the matching request field null; the map key "package" fills
        // packageValue.
        String appId = prepay.get("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = prepay.get("partnerid");
        req.prepayId = prepay.get("prepayid");
        req.packageValue = prepay.get("package");
        req.nonceStr = prepay.get("noncestr");
        req.timeStamp = prepay.get("timestamp");
        req.sign = prepay.get("sign");
        boolean sent = api.sendReq(req);
        LogUtils.log("调起微信支付：" + sent);
        return sent;
    }
}
