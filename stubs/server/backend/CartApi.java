// Part of the backend stand-in (see BackendServer): the shopping cart. Each user has a server cart (user "cart":
// product_id → count). get_cart prices the selected lines (totals, delivery fee, the gap to the minimum order and to
// free delivery, coupons, gifts), update_cart adds, takes away or removes, the recommendation calls suggest SKUs of
// the shop, and order_checkout checks the cart and answers the order confirmation (priced by CheckoutApi).
// Data: data/cart.json (fees per shop, gift rules); SKUs from catalogue.json (read only).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

class CartApi {

    private final BackendServer server;
    private final State state;

    CartApi(BackendServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.route("/app/v5/get_cart", this::getCart);
        server.route("/app/v5/update_cart", this::updateCart);
        server.route("/app/v5/cart_promote", this::promote);
        server.route("/app/v5/recommend_sku_list", this::recommendSkus);
        server.route("/app/v5/order_checkout", this::checkout);
    }

    /** The user's server cart, product_id → count, in the order the products were first added. */
    static JsonObject cartOf(JsonObject user) {
        if (!user.has("cart")) {
            user.add("cart", new JsonObject());
        }
        return user.getAsJsonObject("cart");
    }

    /** The product ids of {"product_id":[..]}; null when the text is not that. */
    private static List<String> ids(String json) {
        try {
            List<String> out = new ArrayList<>();
            JsonElement list = new JsonParser().parse(json).getAsJsonObject().get("product_id");
            if (list != null && list.isJsonArray()) {
                for (JsonElement id : list.getAsJsonArray()) {
                    out.add(id.getAsString());
                }
            }
            return out;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The cart with the selected lines priced (model.CartSettlement). */
    private Object getCart(Request r) {
        if (!server.signed(r, "app_id", "session", "cart", "shop_id", "coupon_id")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        List<String> selected = ids(r.get("cart"));
        JsonObject fees = CheckoutApi.fees(state, r.get("shop_id"));
        if (selected == null || fees == null) {
            return Reply.error(-5, "购物车商品无效，请刷新");
        }
        String base = server.baseUrl();
        JsonArray cart = new JsonArray();
        JsonArray lines = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : cartOf(user).entrySet()) {
            JsonObject sku = CheckoutApi.sku(state, entry.getKey());
            if (sku == null) {
                continue;
            }
            int count = entry.getValue().getAsInt();
            JsonObject item = CheckoutApi.appSku(sku, base);
            item.addProperty("goods_number", count);
            cart.add(item);
            if (selected.contains(entry.getKey()) && sku.get("num").getAsInt() > 0) {
                JsonObject line = new JsonObject();
                line.addProperty("product_id", entry.getKey());
                line.addProperty("num2", count);
                line.addProperty("price", CheckoutApi.text(CheckoutApi.money(sku, "vip_price").multiply(new BigDecimal(count))));
                lines.add(line);
            }
        }
        BigDecimal total = CheckoutApi.sum(lines);
        JsonObject data = new JsonObject();
        data.add("cart", cart);
        JsonObject coupon = CheckoutApi.coupons(user, lines, total, r.get("coupon_id"), data, "coupon_list", "un_coupon_list");
        BigDecimal disc = coupon == null ? BigDecimal.ZERO : CheckoutApi.money(coupon, "cash").min(total);
        BigDecimal actual = total.subtract(disc);
        BigDecimal deliverAmount = CheckoutApi.money(fees, "deliverAmount");
        BigDecimal freeDelivery = CheckoutApi.money(fees, "free_delivery");
        data.addProperty("coupon_id", coupon == null ? "" : coupon.get("id").getAsString());
        data.addProperty("coupon_name", coupon == null ? "" : CheckoutApi.string(coupon, "thresholdTitle"));
        data.addProperty("coupon_disc", CheckoutApi.text(disc));
        int usable = data.getAsJsonArray("coupon_list").size();
        if (coupon != null) {
            data.addProperty("coupon_msg", "已使用抵用券，立减¥" + CheckoutApi.text(disc));
            data.add("coupon_hl_msg", strings("¥" + CheckoutApi.text(disc)));
        } else if (usable > 0) {
            data.addProperty("coupon_msg", "您有" + usable + "张抵用券可用");
            data.add("coupon_hl_msg", strings(String.valueOf(usable)));
        } else {
            data.addProperty("coupon_msg", "暂无可用抵用券");
        }
        data.addProperty("total", CheckoutApi.text(total));
        data.addProperty("actual_due", CheckoutApi.text(actual));
        data.addProperty("totalAmount", CheckoutApi.text(actual));
        data.addProperty("deliverAmount", CheckoutApi.text(deliverAmount));
        data.addProperty("free_delive", CheckoutApi.text(deliverAmount.subtract(actual).max(BigDecimal.ZERO)));
        data.addProperty("delivery_fee", CheckoutApi.text(CheckoutApi.deliveryFee(fees, actual)));
        data.addProperty("freePostageDif", CheckoutApi.text(freeDelivery.subtract(actual).max(BigDecimal.ZERO)));
        data.addProperty("shop_type_img", CheckoutApi.abs(CheckoutApi.string(fees, "shop_type_img"), base));
        data.addProperty("addOnUrl", "");
        JsonArray gifts = new JsonArray();
        for (JsonElement element : state.data("cart").getAsJsonArray("gift_rules")) {
            JsonObject rule = element.getAsJsonObject();
            BigDecimal gap = CheckoutApi.money(rule, "threshold").subtract(actual);
            JsonObject gift = new JsonObject();
            gift.addProperty("ruleId", rule.get("rule_id").getAsString());
            gift.addProperty("pCode", rule.get("product_id").getAsString());
            gift.addProperty("title", rule.get("title").getAsString());
            gift.addProperty("tip", rule.get("tip").getAsString());
            gift.addProperty("num", rule.get("num").getAsString());
            gift.addProperty("img", CheckoutApi.abs(rule.get("img").getAsString(), base));
            gift.addProperty("isUse", gap.signum() <= 0 ? 1 : 0);
            gifts.add(gift);
            if (gap.signum() > 0) {
                data.addProperty("spTip", "再买¥" + CheckoutApi.text(gap) + "可获赠【" + rule.get("title").getAsString() + "】");
                data.add("spTipHl", strings("¥" + CheckoutApi.text(gap)));
            } else {
                data.addProperty("spTip", "已满" + CheckoutApi.text(CheckoutApi.money(rule, "threshold")) + "元，获赠【"
                        + rule.get("title").getAsString() + "】");
            }
        }
        if (total.signum() > 0) {
            data.add("spItems", gifts);
        }
        return Reply.ok(data);
    }

    private static JsonArray strings(String... values) {
        JsonArray out = new JsonArray();
        for (String value : values) {
            out.add(value);
        }
        return out;
    }

    /** type "update" with num "+1"/"-1" changes each product's count (0 takes it out); "remove" takes them out. */
    private Object updateCart(Request r) {
        if (!server.signed(r, "app_id", "session", "type", "sku_ids", "num")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        List<String> ids = ids(r.get("sku_ids"));
        if (ids == null || ids.isEmpty()) {
            return Reply.error(-5, "购物车商品无效，请刷新");
        }
        JsonObject cart = cartOf(user);
        if ("remove".equals(r.get("type"))) {
            for (String id : ids) {
                cart.remove(id);
            }
            return Reply.ok(null);
        }
        if (!"update".equals(r.get("type")) || !("+1".equals(r.get("num")) || "-1".equals(r.get("num")))) {
            return Reply.error(-1, "参数错误");
        }
        int step = "+1".equals(r.get("num")) ? 1 : -1;
        for (String id : ids) {
            JsonObject sku = CheckoutApi.sku(state, id);
            if (sku == null) {
                return Reply.error(-5, "商品不存在");
            }
            int count = (cart.has(id) ? cart.get(id).getAsInt() : 0) + step;
            int max = sku.has("max_can_buy") ? sku.get("max_can_buy").getAsInt() : 0;
            if (step > 0 && (count > sku.get("num").getAsInt() || (max > 0 && count > max))) {
                return Reply.error(-2, "【" + sku.get("title").getAsString() + "】库存不足或已达限购数量");
            }
            if (count <= 0) {
                cart.remove(id);
            } else {
                cart.addProperty(id, count);
            }
        }
        return Reply.ok(null);
    }

    /** Recommendations at cart_promote_url: in-stock SKUs of the categories in the cart first, then the rest. */
    private Object promote(Request r) {
        String appId = r.get("appId");
        if (!BackendServer.md5(state.keyOf(appId) + appId + r.get("products")).equals(r.get("sign"))) {
            return Reply.error(-1, "签名错误");
        }
        Set<String> inCart = new HashSet<>();
        Set<String> categories = new HashSet<>();
        for (String id : r.get("products").split(",")) {
            JsonObject sku = CheckoutApi.sku(state, id.trim());
            if (sku != null) {
                inCart.add(id.trim());
                categories.add(sku.get("category").getAsString());
            }
        }
        List<String> near = new ArrayList<>();
        List<String> other = new ArrayList<>();
        for (JsonElement element : state.data("catalogue").getAsJsonArray("skus")) {
            JsonObject sku = element.getAsJsonObject();
            String id = sku.get("product_id").getAsString();
            if (!inCart.contains(id) && sku.get("num").getAsInt() > 0) {
                (categories.contains(sku.get("category").getAsString()) ? near : other).add(id);
            }
        }
        near.addAll(other);
        int size = parse(r.get("pageSize"), 0);
        if (size <= 0) {
            size = state.data("cart").get("recommend_page_size").getAsInt();
        }
        int from = Math.max(0, parse(r.get("pageIndex"), 0)) * size;
        JsonObject data = new JsonObject();
        data.addProperty("pageIndex", parse(r.get("pageIndex"), 0));
        data.addProperty("pageSize", size);
        JsonArray products = new JsonArray();
        for (int i = from; i < Math.min(near.size(), from + size); i++) {
            products.add(near.get(i));
        }
        data.add("products", products);
        return Reply.ok(data);
    }

    private static int parse(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The SKUs of a JSON list of ids that the shop sells, as the app's CartGoodData. */
    private Object recommendSkus(Request r) {
        if (!server.signed(r, "app_id", "sku_list", "shop_id")) {
            return Reply.error(-1, "签名错误");
        }
        JsonArray out = new JsonArray();
        try {
            for (JsonElement id : new JsonParser().parse(r.get("sku_list")).getAsJsonArray()) {
                JsonObject sku = CheckoutApi.sku(state, id.getAsString());
                if (sku != null && CheckoutApi.inShop(state, sku, r.get("shop_id"))) {
                    out.add(CheckoutApi.appSku(sku, server.baseUrl()));
                }
            }
        } catch (RuntimeException e) {
            return Reply.error(-5, "商品列表无效");
        }
        return Reply.ok(out);
    }

    /** Submit checkout (and the confirm page's repricing): -3 no bound phone, else CheckoutApi's confirmation. */
    private Object checkout(Request r) {
        if (!server.signed(r, "app_id", "session", "shop_id", "addr_id", "coupon_id", "use_credit", "cart", "rule_id")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        if (!user.has("phone") || user.get("phone").getAsString().isEmpty()
                || (user.has("if_bind") && !user.get("if_bind").getAsBoolean())) {
            return Reply.error(-3, "请先绑定手机号");
        }
        return CheckoutApi.confirm(state, server.baseUrl(), user, r.get("shop_id"), r.get("addr_id"),
                r.get("coupon_id"), r.get("use_credit"), r.get("cart"), r.get("rule_id"));
    }
}
