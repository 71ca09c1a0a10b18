// Part of the backend stand-in (see BackendServer): checkout and payment. The order confirmation (priced from the
// catalogue's SKUs, the user's coupons and balance, the shop's fees and the delivery times) is kept per user as its
// open checkout; paying it (Alipay, WeChat, CMB or balance) creates the order in state.orders, shaped like the app's
// model.OrderDetailResponse plus order_id, phone and items. Balance really pays from the user's balance; Alipay,
// WeChat and CMB leave the order unpaid until the app reports a paid Alipay result through order_pay.
// The pay calls place whichever checkout the user priced last ("last_checkout"): this one ("cart") or the
// group-buy one ("tuan", kept by TuanApi as "pt_checkout").
// Data: data/cart.json; SKUs from catalogue.json (read only).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

class CheckoutApi {

    static final String UNPAID = "待支付";
    static final String PAID = "待配送";

    private final BackendServer server;
    private final State state;

    CheckoutApi(BackendServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.route("/app/v5/alipay2", r -> pay(r, "支付宝支付", false));
        server.route("/app/v5/wxpay2", r -> pay(r, "微信支付", true));
        server.route("/app/v5/creditpay2", this::creditPay);
        server.route("/app/v5/cmb_pay_order", this::cmbPayOrder);
        server.route("/app/v5/cmb_sign_check", this::cmbSignCheck);
        server.route("/app/v3/order_pay", this::orderPay);
        server.route("/app/v5/first_order", this::firstOrder);
    }

    // ------------------------------------------------------------------------------------------------ pricing

    static BigDecimal money(JsonObject o, String name) {
        if (o == null || !o.has(name) || o.get(name).isJsonNull()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(o.get(name).getAsString().trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String string(JsonObject o, String name) {
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? "" : o.get(name).getAsString();
    }

    static String abs(String path, String base) {
        return path.startsWith("/") ? base + path : path;
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static JsonObject sku(State state, String productId) {
        for (JsonElement element : state.data("catalogue").getAsJsonArray("skus")) {
            if (element.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A SKU as the app reads it (db.CartGoodData): its fields with absolute image URLs. */
    static JsonObject appSku(JsonObject sku, String base) {
        JsonObject out = copy(sku);
        for (String name : new String[] {"image", "promote_img"}) {
            if (out.has(name)) {
                out.addProperty(name, abs(out.get(name).getAsString(), base));
            }
        }
        return out;
    }

    /** The shop's fees from cart.json, or null for a shop that doesn't exist. */
    static JsonObject fees(State state, String shopId) {
        JsonObject fees = state.data("cart").getAsJsonObject("fees");
        return fees.has(shopId) ? fees.getAsJsonObject(shopId) : null;
    }

    static BigDecimal deliveryFee(JsonObject fees, BigDecimal actual) {
        return actual.compareTo(money(fees, "free_delivery")) >= 0 ? BigDecimal.ZERO : money(fees, "delivery_fee");
    }

    /** True when the SKU's category is one of the shop's. */
    static boolean inShop(State state, JsonObject sku, String shopId) {
        for (JsonElement element : state.array("shops")) {
            JsonObject info = element.getAsJsonObject().getAsJsonObject("info");
            if (info.get("shop_id").getAsString().equals(shopId)) {
                for (JsonElement category : info.getAsJsonArray("category3")) {
                    if (category.getAsJsonObject().get("key").getAsString().equals(sku.get("category").getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The sum of the lines' "price" (each line's subtotal). */
    static BigDecimal sum(JsonArray lines) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement line : lines) {
            total = total.add(money(line.getAsJsonObject(), "price"));
        }
        return total;
    }

    /**
     * Sorts the user's coupons into usable and unusable lists (put into data under the given names) and returns the
     * usable one with the given id, or null. A coupon is usable when it is unused, not past its valid day, not a
     * group-buy coupon and its threshold is reached by the goods (by its own product's lines for a product coupon).
     */
    static JsonObject coupons(JsonObject user, JsonArray lines, BigDecimal total, String couponId, JsonObject data,
                              String usableName, String unusableName) {
        JsonArray usable = new JsonArray();
        JsonArray unusable = new JsonArray();
        JsonObject chosen = null;
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray coupons = user.has("coupons") ? user.getAsJsonArray("coupons") : new JsonArray();
        for (JsonElement element : coupons) {
            JsonObject coupon = element.getAsJsonObject();
            String status = string(coupon, "status");
            if (!("unused".equals(status) || "1".equals(status))
                    || (coupon.has("valid") && string(coupon, "valid").compareTo(today) < 0)) {
                continue;
            }
            if ("pt".equals(string(coupon, "coupon_type"))) {
                continue;
            }
            BigDecimal base = total;
            if (coupon.has("product_id")) {
                base = BigDecimal.ZERO;
                for (JsonElement line : lines) {
                    if (string(line.getAsJsonObject(), "product_id").equals(string(coupon, "product_id"))) {
                        base = base.add(money(line.getAsJsonObject(), "price"));
                    }
                }
            }
            if (base.signum() > 0 && base.compareTo(money(coupon, "threshold")) >= 0) {
                usable.add(copy(coupon));
                if (string(coupon, "id").equals(couponId)) {
                    chosen = coupon;
                }
            } else {
                unusable.add(copy(coupon));
            }
        }
        data.add(usableName, usable);
        data.add(unusableName, unusable);
        return chosen;
    }

    static JsonObject address(JsonObject user, String addrId) {
        if (user.has("addresses")) {
            for (JsonElement element : user.getAsJsonArray("addresses")) {
                if (string(element.getAsJsonObject(), "id").equals(addrId)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The order confirmation (model.OrderConfirmResponse) of a cart [{"product_id","num"}] in a shop, kept as the
     * user's open checkout. -5: the cart is empty or holds a product the shop doesn't sell; -100: all of it is sold
     * out; -7: the address isn't the user's. Lines beyond stock or the purchase limit are cut down (num2 < num).
     */
    static Reply confirm(State state, String base, JsonObject user, String shopId, String addrId, String couponId,
                         String useCredit, String cartJson, String ruleId) {
        JsonObject fees = fees(state, shopId);
        JsonArray wanted;
        try {
            wanted = new JsonParser().parse(cartJson).getAsJsonArray();
        } catch (RuntimeException e) {
            wanted = new JsonArray();
        }
        if (fees == null || wanted.size() == 0) {
            return Reply.error(-5, "购物车商品无效，请刷新");
        }
        JsonArray cart = new JsonArray();
        boolean cut = false;
        boolean any = false;
        for (JsonElement element : wanted) {
            JsonObject want = element.getAsJsonObject();
            JsonObject sku = sku(state, string(want, "product_id"));
            if (sku == null || !inShop(state, sku, shopId)) {
                return Reply.error(-5, "购物车商品无效，请刷新");
            }
            int num = want.get("num").getAsInt();
            int num2 = Math.min(num, Math.max(0, sku.get("num").getAsInt()));
            int max = sku.has("max_can_buy") ? sku.get("max_can_buy").getAsInt() : 0;
            if (max > 0) {
                num2 = Math.min(num2, max);
            }
            cut |= num2 < num;
            any |= num2 > 0;
            JsonObject line = new JsonObject();
            line.addProperty("product_id", string(sku, "product_id"));
            line.addProperty("title", string(sku, "title"));
            line.addProperty("num", num);
            line.addProperty("num2", num2);
            line.addProperty("quantity", num2);
            line.addProperty("price", text(money(sku, "vip_price").multiply(new BigDecimal(num2))));
            line.addProperty("first_order", "0");
            cart.add(line);
        }
        if (!any) {
            return Reply.error(-100, "您选的商品已售罄，请重新选择");
        }
        if (!addrId.isEmpty() && address(user, addrId) == null) {
            return Reply.error(-7, "收货地址不存在，请重新选择");
        }
        JsonObject data = new JsonObject();
        BigDecimal total = sum(cart);
        JsonObject coupon = coupons(user, cart, total, couponId, data, "coupon_list", "coupon_list2");
        BigDecimal disc = coupon == null ? BigDecimal.ZERO : money(coupon, "cash").min(total);
        BigDecimal actual = total.subtract(disc);
        BigDecimal fee = deliveryFee(fees, actual);
        BigDecimal payable = actual.add(fee);
        BigDecimal balance = money(user, "balance");
        BigDecimal credit = "1".equals(useCredit) ? balance.min(payable).max(BigDecimal.ZERO) : BigDecimal.ZERO;
        data.add("cart", cart);
        data.addProperty("alert_title", cut);
        data.addProperty("cart_title", cut ? "部分商品库存不足或超出限购，已为您调整数量" : "");
        data.addProperty("total", text(total));
        data.addProperty("coupon", coupon == null ? "" : string(coupon, "id"));
        data.addProperty("coupon_disc", text(disc));
        data.addProperty("couponTip", "");
        data.addProperty("first_disc", "0.00");
        data.addProperty("delivery_fee", text(fee));
        data.addProperty("actual_due", text(actual));
        data.addProperty("deliverAmount", text(money(fees, "deliverAmount")));
        data.addProperty("credit", text(balance));
        data.addProperty("use_credit", text(credit));
        data.addProperty("due", text(payable.subtract(credit)));
        data.addProperty("isAcc", 1);
        data.addProperty("isAccTip", 0);
        data.addProperty("addr_status", user.has("addresses") && user.getAsJsonArray("addresses").size() > 0 ? 1 : 0);
        data.add("delivery_time", state.data("cart").get("delivery_time"));
        data.addProperty("isHoldup", 0);
        data.add("note_label", state.data("cart").get("note_label"));
        data.addProperty("order_type", "");
        data.addProperty("alert", false);
        data.addProperty("give_alert", false);
        data.addProperty("ruleId", "");
        for (JsonElement element : state.data("cart").getAsJsonArray("gift_rules")) {
            JsonObject rule = element.getAsJsonObject();
            if (string(rule, "rule_id").equals(ruleId) && actual.compareTo(money(rule, "threshold")) >= 0) {
                JsonObject gift = new JsonObject();
                gift.addProperty("rule_id", ruleId);
                gift.addProperty("num2", string(rule, "num"));
                gift.addProperty("title", string(rule, "title"));
                gift.addProperty("sku_img", abs(string(rule, "img"), base));
                data.add("give_sku_info", gift);
                data.addProperty("ruleId", ruleId);
            }
        }
        JsonObject open = new JsonObject();
        open.addProperty("shop_id", shopId);
        open.addProperty("addr_id", addrId);
        open.addProperty("coupon_id", couponId);
        open.addProperty("use_credit", useCredit);
        open.addProperty("cart", cartJson);
        open.addProperty("rule_id", ruleId);
        open.add("confirm", data);
        user.add("checkout", open);
        user.addProperty("last_checkout", "cart");
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------------------------------------ paying

    private JsonObject order(JsonObject user, String orderId) {
        for (JsonElement element : state.orders) {
            JsonObject order = element.getAsJsonObject();
            if (string(order, "order_id").equals(orderId) && string(order, "phone").equals(string(user, "phone"))) {
                return order;
            }
        }
        return null;
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Places the user's open checkout as an order: prices it again (stock, coupons and balance may have changed)
     * and refuses when the amount the app pays differs. The balance part is paid now; the order is paid when
     * nothing is left to pay. Returns the order or the refusal.
     */
    private Object placeOrder(JsonObject user, BigDecimal paying, String note, String deliveryTime) {
        if ("tuan".equals(string(user, "last_checkout"))) {
            return placeTuanOrder(user, paying, note);
        }
        JsonObject open = user.has("checkout") ? user.getAsJsonObject("checkout") : null;
        if (open == null) {
            return Reply.error(-100, "订单已失效，请返回购物车重新结算");
        }
        JsonObject before = open.getAsJsonObject("confirm");
        Reply again = confirm(state, server.baseUrl(), user, string(open, "shop_id"), string(open, "addr_id"),
                string(open, "coupon_id"), string(open, "use_credit"), string(open, "cart"), string(open, "rule_id"));
        if (again.ret != 0) {
            return again;
        }
        JsonObject now = (JsonObject) again.data;
        if (money(now, "use_credit").compareTo(money(before, "use_credit")) < 0) {
            return Reply.error(-2, "余额不足，请选择其他支付方式");
        }
        if (!now.get("cart").equals(before.get("cart")) || money(now, "due").compareTo(money(before, "due")) != 0
                || paying == null || paying.compareTo(money(now, "due")) != 0) {
            return Reply.error(-100, "订单信息有变化，请重新结算");
        }
        JsonObject addr = address(user, string(open, "addr_id"));
        if (addr == null) {
            return Reply.error(-7, "请选择收货地址");
        }
        String orderId = "n" + state.newOrderId();
        BigDecimal credit = money(now, "use_credit");
        BigDecimal due = money(now, "due");
        if (credit.signum() > 0) {
            spend(user, credit, orderId);
        }
        if (!string(now, "coupon").isEmpty()) {
            for (JsonElement element : user.getAsJsonArray("coupons")) {
                if (string(element.getAsJsonObject(), "id").equals(string(now, "coupon"))) {
                    element.getAsJsonObject().addProperty("status", "used");
                }
            }
        }
        JsonObject cart = CartApi.cartOf(user);
        JsonArray items = new JsonArray();
        JsonArray products = new JsonArray();
        for (JsonElement element : now.getAsJsonArray("cart")) {
            JsonObject line = element.getAsJsonObject();
            cart.remove(string(line, "product_id"));
            if (line.get("num2").getAsInt() <= 0) {
                continue;
            }
            JsonObject sku = sku(state, string(line, "product_id"));
            JsonObject item = new JsonObject();
            item.addProperty("product_id", string(line, "product_id"));
            item.addProperty("title", string(line, "title"));
            item.addProperty("num", line.get("num2").getAsInt());
            item.addProperty("price", string(sku, "vip_price"));
            items.add(item);
            JsonObject product = new JsonObject();
            product.addProperty("product_id", string(line, "product_id"));
            product.addProperty("title", string(line, "title"));
            product.addProperty("sub_title", string(sku, "spec"));
            product.addProperty("image", abs(string(sku, "image"), server.baseUrl()));
            product.addProperty("num2", line.get("num2").getAsInt());
            product.addProperty("price", string(sku, "vip_price"));
            product.addProperty("single_price", string(sku, "vip_price"));
            products.add(product);
        }
        JsonObject order = newOrder(user, orderId, items, products, addr, due, credit, note);
        order.addProperty("shop_id", string(open, "shop_id"));
        order.addProperty("total", string(now, "total"));
        order.addProperty("coupon", string(now, "coupon"));
        order.addProperty("coupon_disc", string(now, "coupon_disc"));
        order.addProperty("first_disc", string(now, "first_disc"));
        order.addProperty("delivery_fee", string(now, "delivery_fee"));
        order.addProperty("delivery_time", deliveryTitle(deliveryTime));
        order.addProperty("order_type", string(now, "order_type"));
        // The order detail shows the delivery time for the types it knows: a next-day shop's or an hour shop's.
        JsonObject shop = CatalogueApi.shop(state, string(open, "shop_id"));
        order.addProperty("order_type2", shop != null && shop.get("shop_24h").getAsBoolean() ? "NEXT_DAY" : "HOUR");
        if (now.has("give_sku_info")) {
            order.add("give_sku_info", now.get("give_sku_info"));
        }
        state.orders.add(order);
        user.remove("checkout");
        return order;
    }

    /**
     * Places the user's priced group-buy checkout ("pt_checkout", see TuanApi) as an order: TUAN joins the
     * group (or opens a new one), the item's stock goes down, the balance part is paid and the coupon used.
     */
    private Object placeTuanOrder(JsonObject user, BigDecimal paying, String note) {
        JsonObject open = user.has("pt_checkout") ? user.getAsJsonObject("pt_checkout") : null;
        if (open == null) {
            return Reply.error(-100, "订单已失效，请返回重新结算");
        }
        TuanApi tuanApi = new TuanApi(server);
        JsonObject item = tuanApi.item(string(open, "tuan_id"));
        if (item == null) {
            return Reply.error(-99, "该拼团活动已结束");
        }
        int num = open.get("num").getAsInt();
        if (item.get("inventory").getAsInt() < num) {
            return Reply.error(-8, "商品已抢光了");
        }
        BigDecimal credit = money(open, "use_credit");
        BigDecimal due = money(open, "due");
        if (money(user, "balance").compareTo(credit) < 0) {
            return Reply.error(-2, "余额不足，请选择其他支付方式");
        }
        if (paying == null || paying.compareTo(due) != 0) {
            return Reply.error(-100, "订单信息有变化，请重新结算");
        }
        JsonObject addr = address(user, string(open, "addr_id"));
        if (addr == null) {
            return Reply.error(-7, "请选择收货地址");
        }
        String type = string(open, "cart_type");
        boolean tuan = "TUAN".equals(type);
        JsonObject group = tuan ? tuanApi.join(user, item, string(open, "pt_order_id")) : null;
        if (tuan && group == null) {
            return Reply.error(-99, "该团已结束，去看看其他拼团吧");
        }
        String orderId = "p" + state.newOrderId();
        item.addProperty("inventory", item.get("inventory").getAsInt() - num);
        if (credit.signum() > 0) {
            spend(user, credit, orderId);
        }
        String couponId = string(open, "coupon_id");
        if (!couponId.isEmpty()) {
            for (JsonElement element : user.getAsJsonArray("coupons")) {
                if (string(element.getAsJsonObject(), "id").equals(couponId)) {
                    element.getAsJsonObject().addProperty("status", "used");
                }
            }
        }
        JsonArray images = item.getAsJsonArray("image");
        String unit = tuan || !item.has("price") ? string(item, "tuan_price") : string(item, "price");
        JsonArray items = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("product_id", string(item, "product_id"));
        line.addProperty("title", string(item, "title"));
        line.addProperty("num", num);
        line.addProperty("price", unit);
        items.add(line);
        JsonObject product = new JsonObject();
        product.addProperty("product_id", string(item, "product_id"));
        product.addProperty("title", string(item, "title"));
        product.addProperty("sub_title", string(item, "title2"));
        product.addProperty("image", images.get(0).getAsString().replace("{base}", server.baseUrl()));
        product.addProperty("num2", num);
        product.addProperty("price", unit);
        product.addProperty("single_price", unit);
        JsonArray products = new JsonArray();
        products.add(product);
        JsonObject order = newOrder(user, orderId, items, products, addr, due, credit, note);
        order.addProperty("total", string(open, "total"));
        order.addProperty("coupon", couponId);
        order.addProperty("coupon_disc", text(money(open, "total").subtract(credit).subtract(due)));
        order.addProperty("first_disc", "0.00");
        order.addProperty("delivery_fee", "0.00");
        order.addProperty("delivery_time", "");
        order.addProperty("order_type", type);
        order.addProperty("order_type2", type);
        order.addProperty("pt_order_id", group == null ? "" : string(group, "pt_order_id"));
        order.addProperty("tuan_id", string(item, "tuan_id"));
        order.addProperty("tuan_type", tuan ? item.get("tuan_size").getAsInt() + "人团" : "单人购买");
        order.addProperty("tuan_image", images.get(images.size() > 1 ? 1 : 0).getAsString().replace("{base}", server.baseUrl()));
        state.orders.add(order);
        user.remove("pt_checkout");
        return order;
    }

    /** An order's fields that hour and group-buy orders share; the caller adds its own. */
    private JsonObject newOrder(JsonObject user, String orderId, JsonArray items, JsonArray products, JsonObject addr,
            BigDecimal due, BigDecimal credit, String note) {
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("phone", string(user, "phone"));
        order.add("items", items);
        order.addProperty("status", due.signum() > 0 ? UNPAID : PAID);
        order.addProperty("order_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("created_tick", System.currentTimeMillis());
        order.addProperty("coupon_flag", "0");
        order.addProperty("use_credit", text(credit));
        order.addProperty("credit", text(credit));
        order.addProperty("due", text(due.add(credit)));
        order.addProperty("due3", text(due));
        order.addProperty("note", note);
        order.addProperty("deadline", String.valueOf(state.data("cart").get("pay_deadline_seconds").getAsInt()));
        order.addProperty("if_count_down", due.signum() > 0);
        order.addProperty("pay_type", due.signum() > 0 ? "" : "余额支付");
        order.add("cart", products);
        JsonObject delivery = new JsonObject();
        delivery.addProperty("contact", string(addr, "name"));
        delivery.addProperty("contact_tel", string(addr, "tel"));
        delivery.addProperty("address", string(addr, "detail_addr").isEmpty() ? string(addr, "addr") : string(addr, "detail_addr"));
        order.add("delivery", delivery);
        order.addProperty("show_btn", due.signum() > 0 ? 1 : 0);
        order.addProperty("show_phone", 0);
        order.addProperty("show_confirm", 0);
        order.addProperty("integral_num", "0");
        return order;
    }

    private String deliveryTitle(String time) {
        for (JsonElement day : state.data("cart").getAsJsonArray("delivery_time")) {
            for (JsonElement slot : day.getAsJsonObject().getAsJsonArray("delivery_time_list")) {
                if (string(slot.getAsJsonObject(), "time").equals(time)) {
                    return string(day.getAsJsonObject(), "day") + " " + string(slot.getAsJsonObject(), "title");
                }
            }
        }
        return "";
    }

    /** Takes money from the balance, with a line in the balance history when the user has one. */
    private static void spend(JsonObject user, BigDecimal amount, String orderId) {
        user.addProperty("balance", text(money(user, "balance").subtract(amount)));
        if (user.has("credit_history")) {
            JsonObject line = new JsonObject();
            line.addProperty("title", "余额支付");
            line.addProperty("sum", "-" + text(amount));
            line.addProperty("title2", "订单" + orderId);
            line.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            user.getAsJsonArray("credit_history").add(line);
        }
    }

    private static void markPaid(JsonObject order, String payType) {
        order.addProperty("status", PAID);
        order.addProperty("pay_type", payType);
        order.addProperty("due3", "0.00");
        order.addProperty("if_count_down", false);
        order.addProperty("show_btn", 0);
    }

    /** An existing unpaid order of the user that the amount pays, or the refusal. */
    private Object payable(JsonObject user, String orderId, BigDecimal paying) {
        JsonObject order = order(user, orderId);
        if (order == null) {
            return Reply.error(-9, "订单不存在");
        }
        if (!UNPAID.equals(string(order, "status"))) {
            return Reply.error(-8, "订单" + string(order, "status") + "，无需支付");
        }
        if (paying == null || paying.compareTo(money(order, "due3")) != 0) {
            return Reply.error(-100, "支付金额有误，请刷新订单");
        }
        return order;
    }

    /** The order an Alipay/WeChat/CMB payment is for: a new one from the open checkout, or an unpaid one. */
    private Object orderToPay(JsonObject user, Request r, BigDecimal paying) {
        return r.get("order_id").isEmpty()
                ? placeOrder(user, paying, r.get("note"), r.get("delivery_time"))
                : payable(user, r.get("order_id"), paying);
    }

    /** /app/v5/alipay2 and /app/v5/wxpay2 (total in fen): the order to pay; the app then asks the pay client. */
    private Object pay(Request r, String payType, boolean fen) {
        if (!server.signed(r, "app_id", "session", "order_id", "total", "note", "delivery_time")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        BigDecimal paying = amount(r.get("total"));
        if (fen && paying != null) {
            paying = paying.movePointLeft(2);
        }
        Object order = orderToPay(user, r, paying);
        if (order instanceof Reply) {
            return order;
        }
        String orderId = string((JsonObject) order, "order_id");
        if (!fen) {
            return new Reply(0, "", null).with("order_id", orderId);
        }
        // The prepay XML is built here from fixed appid and partnerid values, a prepayid made from
        // the order id, and a sign that is an MD5 of the order id and total. With WeChat Pay, the
        // prepayid instead comes from WeChat's unified order call, and the app-side sign is
        // computed over the payment parameters with the merchant key.
        String prepay = "<xml><appid>wx0000000000000000</appid><partnerid>1000000001</partnerid><prepayid>wx"
                + orderId + "</prepayid><package>Sign=WXPay</package><noncestr>" + Long.toHexString(System.nanoTime())
                + "</noncestr><timestamp>" + System.currentTimeMillis() / 1000 + "</timestamp><sign>"
                + BackendServer.md5(orderId + r.get("total")) + "</sign></xml>";
        return Reply.ok(prepay).with("order_id", orderId);
    }

    /** /app/v5/creditpay2: pays a new order (or an unpaid one) wholly from the balance. */
    private Object creditPay(Request r) {
        if (!server.signed(r, "app_id", "session", "order_id", "total", "note", "delivery_time")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        BigDecimal paying = amount(r.get("total"));
        if (r.get("order_id").isEmpty()) {
            JsonObject open = user.has("checkout") ? user.getAsJsonObject("checkout").getAsJsonObject("confirm") : null;
            if ("tuan".equals(string(user, "last_checkout"))) {
                open = user.has("pt_checkout") ? user.getAsJsonObject("pt_checkout") : null;
            }
            if (open != null && money(open, "due").signum() > 0) {
                return Reply.error(-2, "余额不足，请选择其他支付方式");
            }
            Object order = placeOrder(user, paying, r.get("note"), r.get("delivery_time"));
            return order instanceof Reply ? order : new Reply(0, "", null).with("order_id", string((JsonObject) order, "order_id"));
        }
        Object order = payable(user, r.get("order_id"), paying);
        if (order instanceof Reply) {
            return order;
        }
        JsonObject unpaid = (JsonObject) order;
        BigDecimal due = money(unpaid, "due3");
        if (money(user, "balance").compareTo(due) < 0) {
            return Reply.error(-2, "余额不足，请选择其他支付方式");
        }
        spend(user, due, string(unpaid, "order_id"));
        unpaid.addProperty("use_credit", text(money(unpaid, "use_credit").add(due)));
        unpaid.addProperty("credit", text(money(unpaid, "credit").add(due)));
        markPaid(unpaid, "余额支付");
        return new Reply(0, "", null).with("order_id", string(unpaid, "order_id"));
    }

    /** CMB order (model PayResponseData at the top level): the order and its bank order number. */
    private Object cmbPayOrder(Request r) {
        if (!server.signed(r, "app_id", "session", "order_id", "total", "note", "delivery_time")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        Object order = orderToPay(user, r, amount(r.get("total")));
        if (order instanceof Reply) {
            return order;
        }
        String orderId = string((JsonObject) order, "order_id");
        return new Reply(0, "", null).with("order_id", orderId)
                .with("cmb_order_id", String.format("%010d", Math.abs(orderId.hashCode())))
                .with("date_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
    }

    /** CMB sign check (model SignCheckResponse at the top level). */
    private Object cmbSignCheck(Request r) {
        if (!server.signed(r, "app_id", "session")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        return new Reply(0, "", null).with("sign_num", string(state.data("cart"), "cmb_sign_num"))
                .with("user_id", string(user, "user_id"));
    }

    /**
     * The payment result page's confirmation (model.OrderPayResponse). A paid Alipay result (resultStatus 9000)
     * pays the order; otherwise the order must already be paid.
     */
    private Object orderPay(Request r) {
        if (!server.signed(r, "app_id", "session", "order_id", "pay_type", "data")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        JsonObject order = order(user, r.get("order_id"));
        if (order == null) {
            return Reply.error(-9, "订单不存在");
        }
        if (UNPAID.equals(string(order, "status")) && "ALIPAY".equals(r.get("pay_type"))
                && r.get("data").contains("resultStatus={9000}")) {
            markPaid(order, "支付宝支付");
        }
        if (UNPAID.equals(string(order, "status"))) {
            return Reply.error(-1, "支付结果确认中，请稍后在订单详情查看");
        }
        JsonObject data = new JsonObject();
        data.addProperty("order_id", string(order, "order_id"));
        data.addProperty("due", string(order, "due"));
        data.addProperty("status", string(order, "status"));
        data.addProperty("pay_type", string(order, "pay_type"));
        data.addProperty("order_type", string(order, "order_type"));
        data.addProperty("order_type2", string(order, "order_type2"));
        return Reply.ok(data);
    }

    /** /app/v5/first_order?order_id=: whether the order is the user's first paid order (model.OrderPayInfo). */
    private Object firstOrder(Request r) {
        JsonObject found = null;
        int paid = 0;
        for (JsonElement element : state.orders) {
            if (string(element.getAsJsonObject(), "order_id").equals(r.get("order_id"))) {
                found = element.getAsJsonObject();
            }
        }
        if (found == null) {
            return Reply.error(-9, "订单不存在");
        }
        for (JsonElement element : state.orders) {
            JsonObject order = element.getAsJsonObject();
            if (string(order, "phone").equals(string(found, "phone")) && !UNPAID.equals(string(order, "status"))) {
                paid++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("isFirstOrder", paid == 1 ? 1 : 0);
        data.addProperty("orderCode", string(found, "order_id"));
        data.addProperty("payAmount", string(found, "due"));
        data.addProperty("payType", string(found, "pay_type"));
        return Reply.ok(data);
    }
}
