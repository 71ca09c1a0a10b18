/*
 * Builds signed request parameter maps for two refund calls: one with an order and a product id,
 * the other with a full refund application. Both methods read the shared static private key, app
 * id and session from BaseRequest. Each joins them with its own fields in a fixed order and passes
 * that string to the inherited sign. The result goes under "sign" beside the plain fields, and the
 * private key is signed but never put in the map. The apply builder joins the image list before
 * signing, so the signed images value and the sent one are the same string.
 */
package cn.altelio.uboss.refund.request;

import android.content.Context;

import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RefundApplyRequest extends BaseRequest {

    public RefundApplyRequest(Context ctx) {
        super(ctx);
    }

    /**
     * The signature covers privateKey, appId, session, order id and product id in that order, so
     * reordering the concatenation changes the sign value.
     */
    public Map<String, String> buildProductParams(String order, String product) {
        // 获取信息
        ToastUtils2.prepare();

        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;

        String session = BaseRequest.session;

        // 需要的数据
        String orderID = order;
        String productID = product;

        // 生成签名
        String sign = sign(privateKey + appId + session + orderID + productID);
        // 组装参数
        Map<String, String> params = new HashMap<>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        params.put("order_id", orderID);
        params.put("product_id", productID);
        params.put("sign", sign);

        return params;
    }

    /**
     * The signed string is privateKey, appId, session, then code, num, problemnum, problemtype,
     * amount, the joined images and type in that order. The order code is sent under the key "id",
     * not order_id.
     */
    public Map<String, String> buildApplyParams(String code, String num, String problemnum,
                                                String problemtype, String amount, ArrayList<String> images, String type) {
        // 获取信息
        String imagestr = loadImages(images);


        ToastUtils2.prepare();

        String privateKey = BaseRequest.privateKey;
        String appId = BaseRequest.appId;

        String session = BaseRequest.session;

        // 需要的数据
        String orderCode = code;
        String returnNum = num;
        String problemNum = problemnum;
        String problemType = problemtype;
        String applyAmount = amount;
        String applyImages = imagestr;
        String applyType = type;

        // 生成签名
        String sign = sign(privateKey + appId + session +orderCode + returnNum +
        problemNum + problemType +applyAmount +applyImages + applyType );

        // 组装参数
        Map<String, String> params = new HashMap<>();
        params.put("app_id", BaseRequest.appId);
        params.put("session", BaseRequest.session);
        params.put("id", orderCode);
        params.put("num", returnNum);
        params.put("problemNum", problemNum);
        params.put("problemType", problemType);
        params.put("amount", applyAmount);
        params.put("images", applyImages);
        params.put("type", applyType);
        params.put("sign", sign);

        return params;
    }


    // 将图片列表用逗号拼接成字符串
    private String loadImages(ArrayList<String> list) {
        // For ["a.jpg", "b.jpg"] this yields "a.jpg,b.jpg" with no spaces. An empty list yields an
        // empty string, and a null list throws at list.size().
        String images = "";

        for (int i = 0; i < list.size(); i++) {
            // The separator goes only before entries after the first, so the result has no leading
            // or trailing comma.
            if(i != 0) {
                images += ",";
            }
            images += list.get(i);
        }
        return images;
    }
}
