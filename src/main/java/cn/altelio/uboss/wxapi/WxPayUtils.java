/*
 * Static WeChat Pay helpers that keep no state. One asks the package manager whether an app is
 * installed. Another flattens a one-level XML reply into a map with a pull parser. The last builds
 * deposit prepay parameters signed with the upper-cased MD5 of private key, app id, session, pay
 * type and deposit id.
 */
package cn.altelio.uboss.wxapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Xml;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;

import net.sourceforge.simcpux.MD5;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付工具: 客户端是否安装、预支付 xml 解析、充值预支付请求参数.
 */
public class WxPayUtils {

    /**
     * 是否安装了指定包名的应用(微信为 com.tencent.mm)
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed; only
            // that exception maps to false, and any other exception propagates.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 把 &lt;xml&gt;&lt;key&gt;value&lt;/key&gt;...&lt;/xml&gt; 解析成 key-value; 解析失败时返回已读到的部分
     */
    public static HashMap<String, String> parseXmlToMap(String xml) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(xml)) {
            return map;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Every start tag except the root "xml" becomes a key, and nextText reads its text
                // and moves to the end tag. Example: <xml><appid>a</appid><sign>s</sign></xml>
                // gives appid=a and sign=s. A repeated tag keeps its last value, and a nested
                // element makes nextText throw, which ends parsing with the keys read so far.
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    String name = parser.getName();
                    map.put(name, parser.nextText());
                }
                event = parser.next();
            }
        } catch (Exception e) {
            LogUtils.log("预支付信息解析失败：" + e.getMessage());
        }
        return map;
    }

    /**
     * 充值预支付的请求参数
     *
     * @param payType   支付方式 WXPAY、ALIPAY、CMBPAY
     * @param depositId 充值档位id
     */
    public static Map<String, String> buildDepositParams(Context context, String payType, String depositId) {
        String appId = AppSettings.getAppId(context);
        String session = Global.getSessionId();
        // The fields are joined with no separator in exactly this order, so the server must hash
        // the same concatenation; the lower-case hex from MD5 is upper-cased here.
        String sign = MD5.getMessageDigest((AppSettings.getPrivateKey(context) + appId + session + payType + depositId)
                .getBytes()).toUpperCase();
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("session", session);
        params.put("pay_type", payType);
        params.put("deposit_id", depositId);
        params.put("sign", sign);
        return params;
    }
}
