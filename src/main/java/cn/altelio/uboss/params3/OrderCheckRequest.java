/*
 * Builds the signed parameter map for an order check. buildParams first turns the cart into a JSON
 * array of selected items. It then signs BaseRequest.privateKey + appId + session with the shop,
 * address, optional coupon, error_list, cart text and rule id. A copy of the map without session
 * is logged, and the returned map keeps session.
 */
package cn.altelio.uboss.params3;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.model.CartItem;
import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.utils.LogUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class OrderCheckRequest extends BaseRequest {
	public OrderCheckRequest(Context context) {
		super(context);
	}

	/**
	 * Signs privateKey + appId + session + shopId + addr + optional couponId + error_list + cart +
	 * ruleId. delivery_id, coupon_version, flag, changeShop and changeType are sent but not
	 * signed.
	 */
	public Map<String, String> buildParams(String error_list, String shopId,
			String addr, String couponId, ArrayList<CartItem> cartItems,
			String delivery_id, String ruleId, String changeShop, String changeType) {
		// The cart text is computed once and used both in the signed string and as the cart field,
		// so both carry identical text.
		String cartItemsStr = serializeCart(cartItems);

		StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(BaseRequest.privateKey).append(BaseRequest.appId).append(BaseRequest.session)
                .append(shopId).append(addr);
		// One isEmpty test on couponId decides both the signed string and the map, so an empty
		// coupon is neither signed nor sent.
		if (!TextUtils.isEmpty(couponId)) {
			stringBuilder.append(couponId);
		}
		// error_list is signed here and sent under the key use_credit.
		stringBuilder.append(error_list).append(cartItemsStr).append(ruleId);

		Map<String, String> params = new HashMap<String, String>();

		params.put("app_id", BaseRequest.appId);
		params.put("session", BaseRequest.session);
		params.put("shop_id", shopId);
		params.put("addr_id", addr);
		if (!TextUtils.isEmpty(couponId)) {
			params.put("coupon_id", couponId);// 优惠券id；
		}
		params.put("use_credit", error_list);

		params.put("cart", cartItemsStr);
		params.put("rule_id", ruleId);
		String sign = sign(stringBuilder.toString());
		params.put("sign", sign);
		// Fields put after the sign are outside the signed string; coupon_version and flag are
		// fixed to "v6" and "3".
		params.put("delivery_id", delivery_id);
		params.put("coupon_version", "v6");
		params.put("flag", "3");
		params.put("changeShop", changeShop);
		params.put("changeType", changeType);
		// 日志中不输出session
		Map<String, String> logged = new HashMap<String, String>(params);
		logged.remove("session");
		LogUtils.log("-order_check--map---" + logged);

		return params;
	}

	/**
	 * Returns "" for a null list or when a JSONException is thrown. Otherwise it returns a JSON
	 * array of product_id and num objects, one for each item whose num2 is above zero. For items
	 * with num2 of 2, 0 and 1, the array holds two entries.
	 */
	private String serializeCart(List<CartItem> items) {
		if (items == null) {
			return "";
		}
		try {
			JSONArray jsonArray = new JSONArray();
			for (CartItem cartItem : items) {
				// 只有选中了的商品才要传给服务器端
				if (cartItem.num2 > 0) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("product_id", cartItem.product_id);
					jsonObject.put("num", cartItem.num2);
					jsonArray.put(jsonObject);
				}
			}
			// jsonArray is never null here, so the instanceof test is always true and the text
			// comes from NBSJSONArrayInstrumentation.toString. An empty or wholly unselected cart
			// yields an empty array, not "".
			return !(jsonArray instanceof JSONArray) ? jsonArray.toString()
					: NBSJSONArrayInstrumentation
							.toString((JSONArray) jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

}
