/*
 * Sends shares to WeChat through its open SDK. The constructor creates and registers an IWXAPI,
 * and each share method wraps a WXMediaMessage in a SendMessageToWX.Req and passes it to sendReq.
 * shareImage sends a bitmap as an image, and shareWebpageRes sends a link with a thumbnail decoded
 * from a resource ID. shareWebpage sends a link with thumbnail bytes from
 * CacheUtils.bitmapToBytes. Every request gets a transaction string from createTransactionId; a
 * scene of 2 selects WXSceneTimeline and any other value selects WXSceneSession.
 */
package cn.altelio.uboss.utils.analytics;

import android.content.Context;
import android.graphics.Bitmap;

import cn.altelio.uboss.utils.CacheUtils;
import cn.altelio.uboss.utils.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WX 分享
 */
@NBSInstrumented
public class WxShare {
    /**
     * Created once per instance and used by every share call; the Context is also kept for
     * decoding resources in shareWebpageRes.
     */
    private IWXAPI api;
    private Context context;


    /**
     * Values for the scene argument; shareImage and shareWebpageRes compare against the literals 1
     * and 2, which match these.
     */
    public static final int SCENE_SESSION = 1;
    public static final int SCENE_TIMELINE = 2;


    public WxShare(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    public void shareImage(int scene, Bitmap bitmap) {
        LogUtils.log("-bitmap--" + bitmap.getByteCount());
        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        LogUtils.log("-thumbBmp--" + Bitmap.createScaledBitmap(bitmap, 200, 300, true).getByteCount());

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("img");
        req.message = msg;

        if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        api.sendReq(req);
    }


    public void shareWebpageRes(int scene, String webpageUrl, String title, String description, int resourceId) {
        // A null URL, title or description returns without sending anything.
        if (webpageUrl == null || title == null || description == null) return;

        WXWebpageObject textObj = new WXWebpageObject();
        textObj.webpageUrl = webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.mediaObject = textObj;
        msg.title = title;
        msg.description = description;

        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resourceId);

        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("text");
        req.message = msg;

        if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        api.sendReq(req);
    }

    public void shareWebpage(int scene, String webpageUrl, String title, String description, Bitmap bitmap) {
        // Unlike shareWebpageRes, this logs the reason before returning early.
        if (webpageUrl == null || title == null || description == null) {
            LogUtils.log("url==null||title==null||description==null");
            return;
        }

        WXWebpageObject textObj = new WXWebpageObject();
        LogUtils.log("textObj.webpageUrl: " + webpageUrl);
        textObj.webpageUrl = webpageUrl;

        WXMediaMessage msg = new WXMediaMessage(textObj);
        msg.title = title;
        msg.description = description;

        // The flag true is passed through to CacheUtils.bitmapToBytes, and the result is attached
        // as raw thumbnail bytes instead of through setThumbImage.
        msg.thumbData = CacheUtils.bitmapToBytes(bitmap,
                true);

        LogUtils.log("bitmaptest");

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("webpage");
        req.message = msg;

        if (scene == SCENE_SESSION) {
            LogUtils.log("req.scene = SendMessageToWX.Req.WXSceneSession;");
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (scene == SCENE_TIMELINE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        LogUtils.log("api.sendReq(req)");
        api.sendReq(req);
    }

    /**
     * With type "img" the result is "img" followed by the current epoch milliseconds; a null type
     * yields the milliseconds alone.
     */
    private String createTransactionId(String type) {
        if (type == null) return String.valueOf(System.currentTimeMillis());

        return type + System.currentTimeMillis();
    }
}
