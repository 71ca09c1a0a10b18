/*
 * Static helpers over CartGoodData. They provide stock and purchase-limit checks that count gift
 * quantities from getGiftNum, and serialize cart rows into a JSON array of product_id and num
 * pairs.
 */
package cn.altelio.uboss.main_activity;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.altelio.uboss.db.CartGoodData;

@NBSInstrumented
public class CartUtils {

    /**
     * Returns true when another unit must not be added. Example with max_can_buy 0, goods_number
     * 3, getGiftNum(3)=1, getGiftNum(4)=1 and num 5: cartNum is 4, which is below 5, and
     * realNumPlusOne is 3+1=4, also below 5, so the result is false. With num 4, cartNum 4 >= 4
     * and the result is true.
     */
    public static boolean isPurchaseLimited(CartGoodData goodData) {
        int realNum = goodData.goods_number;
        int maxBuy = goodData.max_can_buy;
        int giftNum = goodData.getGiftNum(realNum);
        int storeNum = goodData.num;
        boolean cannotBuy = false;
        int cartNum = realNum + giftNum;
        boolean overstoreNum = cartNum >= storeNum;
        boolean storeOver = storeNum <= 0;

        if (maxBuy == 0) {
            // 没有购买限量
            cannotBuy = overstoreNum;
        } else {
            // 有购买限量
            cannotBuy = cartNum >= storeNum || realNum >= maxBuy;
        }

        int realNumPlusOne = realNum + goodData.getGiftNum(realNum + 1);

        boolean pureNumOver = (maxBuy == 0 && realNumPlusOne >= storeNum)
                || (maxBuy != 0 && realNumPlusOne >= storeNum);

        return cannotBuy || pureNumOver || storeOver;
    }

    /**
     * Returns "" for a null list or on JSONException. Rows with goods_number of 0 or less are left
     * out, so a list with no positive rows gives an empty array.
     */
    public static String buildCartJson(List<CartGoodData> cart_product_id) {
        if (cart_product_id == null)
            return "";
        try {
            JSONArray array = new JSONArray();
            for (CartGoodData id : cart_product_id) {
                if (id.goods_number > 0) {
                    JSONObject jsonobj = new JSONObject();
                    jsonobj.put("product_id", id.product_id);
                    jsonobj.put("num", id.goods_number);
                    array.put(jsonobj);
                }
            }
            return !(array instanceof JSONArray)?array.toString():NBSJSONArrayInstrumentation.toString(array);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * True when stock num is zero or below, or is smaller than one unit plus the gifts getGiftNum
     * gives for one unit. Example: num 1 with getGiftNum(1)=1 needs 2, so the product counts as
     * exhausted.
     */
    public static boolean isQuantityExhausted(CartGoodData goodData) {
        return goodData.num <= 0 || goodData.num < goodData.getGiftNum(1) + 1;
    }

}
