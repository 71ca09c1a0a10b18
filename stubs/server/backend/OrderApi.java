// Part of the backend stand-in (see BackendServer): orders and refunds over state.orders. Each order is shaped like
// model.OrderDetailResponse plus "order_id", "phone" (owner), "items" (the SKUs bought, each with "num") and "status";
// the buttons, the pay countdown and the refund entry are worked out from the status when an order is read.
// Refunds live on their order ("refunds"); uploaded refund images are kept in memory and served under /upload/.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class OrderApi {

    private final BackendServer server;
    private final State state;
    private final JsonObject data;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private int nextRefund = 1;

    OrderApi(BackendServer server) {
        this.server = server;
        this.state = server.state;
        this.data = state.data("orders");
    }

    void register() {
        server.route("/app/v5/order_list", this::list);
        server.route("/app/v5/order_detail", this::detail);
        server.route("/app/v5/order_cancel", this::cancel);
        server.route("/app/v5/order_confirm", this::confirm);
        server.route("/app/v5/order_track", this::track);
        server.route("/app/v5/refund_list", this::refundList);
        server.route("/app/v5/refund_sku", this::refundSku);
        server.route("/self/selfUpload/upload2.do", this::upload);
        server.route("/self/selfRefund/save.do", this::refundSave);
        server.route("/self/selfChg/chg.do", this::refundProgress);
        server.route("/self/selfChg/get.do", this::refundRecords);
        server.route("/upload/", r -> uploads.getOrDefault(r.path.substring(r.path.lastIndexOf('/') + 1), new byte[0]));
    }

    // ---- orders ----

    /** A page of the user's orders, newest first, as order-list rows. */
    private Object list(Request r) {
        if (!server.signed(r, "app_id", "session", "page_index", "page_size")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "请重新登录");
        }
        int index = Integer.parseInt(r.get("page_index"));
        int size = Integer.parseInt(r.get("page_size"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : state.orders) {
            JsonObject order = e.getAsJsonObject();
            if (user.get("phone").getAsString().equals(str(order, "phone"))) {
                mine.add(0, order);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = index * size; i < Math.min(mine.size(), (index + 1) * size); i++) {
            rows.add(row(view(mine.get(i))));
        }
        JsonObject out = new JsonObject();
        out.add("order_list", rows);
        out.addProperty("credit", str(user, "balance"));
        out.addProperty("page_index", index);
        out.addProperty("page_size", size);
        out.addProperty("total", mine.size());
        out.addProperty("alert_eval_flag", false);
        out.addProperty("promote_eval_flag", false);
        return Reply.ok(out);
    }

    private Object detail(Request r) {
        return withOrder(r, order -> Reply.ok(view(order)));
    }

    /** Cancels an unpaid order and puts its goods back in stock. */
    private Object cancel(Request r) {
        return withOrder(r, order -> {
            view(order);
            if (!status("unpaid").equals(str(order, "status"))) {
                return Reply.error(-1, "订单当前状态不能取消");
            }
            order.addProperty("status", status("cancelled"));
            stamp(order, status("cancelled"));
            for (JsonElement e : items(order)) {
                JsonObject sku = sku(str(e.getAsJsonObject(), "product_id"));
                if (sku != null) {
                    sku.addProperty("num", sku.get("num").getAsInt() + e.getAsJsonObject().get("num").getAsInt());
                }
            }
            return Reply.ok(view(order));
        });
    }

    /** Confirms receipt of an order on its way; it is then complete and open to refunds. */
    private Object confirm(Request r) {
        return withOrder(r, order -> {
            if (!status("delivering").equals(str(order, "status"))) {
                return Reply.error(-1, "订单当前状态不能确认收货");
            }
            order.addProperty("status", status("received"));
            stamp(order, status("received"));
            JsonObject share = new JsonObject();
            share.addProperty("order_id", str(order, "order_id"));
            share.addProperty("share", "BLANK");
            return Reply.ok(share);
        });
    }

    /** The progress lines of a paid order, oldest first; an order never paid has none. Own delivery has no waybill. */
    private Object track(Request r) {
        return withOrder(r, order -> {
            String current = str(view(order), "status");
            if (current.equals(status("unpaid")) || current.equals(status("cancelled"))
                    || current.equals(status("expired"))) {
                return new Reply(-3, "暂无物流信息", new JsonObject());
            }
            JsonObject track = data.getAsJsonObject("track");
            JsonArray lines = new JsonArray();
            String time = str(order, "order_time");
            for (JsonElement e : track.getAsJsonArray("lines")) {
                JsonObject stage = e.getAsJsonObject();
                time = time(order, str(stage, "status"), time);
                lines.add(line(str(stage, "status"), time, str(stage, "message")));
                if (str(stage, "status").equals(current)) {
                    break;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("company_name", str(track, "company_name"));
            out.addProperty("tracking_num", "");
            out.addProperty("logistics_flag", false);
            out.add("list_data", lines);
            return Reply.ok(out);
        });
    }

    // ---- refunds ----

    /** The goods of a received order; a product with nothing left to refund only shows an alert. */
    private Object refundList(Request r) {
        return withOrder(r, order -> {
            if (!status("received").equals(str(view(order), "status"))) {
                return Reply.error(-1, "订单签收后才能申请退款");
            }
            JsonObject refund = data.getAsJsonObject("refund");
            JsonArray cart = new JsonArray();
            for (JsonElement e : items(order)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("product_id", str(item, "product_id"));
                row.addProperty("title", str(item, "title"));
                row.addProperty("image", url(str(item, "image")));
                boolean left = refundable(order, item) > 0;
                row.addProperty("is_custom_service", left ? 0 : 1);
                row.addProperty("alert", left ? "" : str(refund, "done_alert"));
                cart.add(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("order_id", str(order, "order_id"));
            out.addProperty("message", str(refund, "message"));
            out.add("cart", cart);
            return Reply.ok(out);
        });
    }

    /** One product's refund form: how many can still be refunded, at what price, and the labels. */
    private Object refundSku(Request r) {
        if (!server.signed(r, "app_id", "session", "order_id", "product_id")) {
            return Reply.error(-1, "签名错误");
        }
        return ownOrder(r, order -> {
            JsonObject item = item(order, r.get("product_id"));
            if (item == null) {
                return Reply.error(-1, "订单中没有该商品");
            }
            JsonObject refund = data.getAsJsonObject("refund");
            int left = refundable(order, item);
            double price = Double.parseDouble(str(item, "price"));
            JsonObject out = new JsonObject();
            out.addProperty("productId", str(item, "product_id"));
            out.addProperty("productName", str(item, "title"));
            out.addProperty("productImages", url(str(item, "image")));
            out.addProperty("refundNum", left);
            out.addProperty("productPayAmount", money(price));
            out.addProperty("refundMaxpayAmount", money(price * left));
            out.addProperty("type", str(refund, "rule"));
            out.add("problem_degree", copy(refund.getAsJsonArray("degrees")));
            out.add("problem_category", copy(refund.getAsJsonArray("categories")));
            return Reply.ok(out);
        });
    }

    /** Keeps the Base64 images sent as file0..fileN and answers their URLs. */
    private Object upload(Request r) {
        if (state.user(r.get("session")) == null) {
            return Reply.error(-4, "请重新登录");
        }
        JsonArray urls = new JsonArray();
        for (int i = 0; r.params.containsKey("file" + i); i++) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(r.get("file" + i));
            } catch (IllegalArgumentException e) {
                return Reply.error(-1, "图片格式错误");
            }
            String name = "R" + BackendServer.md5(r.get("file" + i)).substring(0, 12) + ".png";
            uploads.put(name, bytes);
            urls.add(server.baseUrl() + "/upload/" + name);
        }
        if (urls.size() == 0) {
            return Reply.error(-1, "请选择图片");
        }
        JsonObject out = new JsonObject();
        out.add("imgUrl", urls);
        return Reply.ok(out);
    }

    /**
     * A refund of num pieces of product id, from the user's newest received order that still has that many to refund.
     * The amount must be the unit price × num × the degree's percentage; small amounts go back to the balance at once.
     */
    private Object refundSave(Request r) {
        if (!server.signed(r, "app_id", "session", "id", "num", "problemNum", "problemType", "amount", "images", "type")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "请重新登录");
        }
        JsonObject refund = data.getAsJsonObject("refund");
        JsonObject degree = label(refund.getAsJsonArray("degrees"), "name", r.get("problemNum"));
        JsonObject category = label(refund.getAsJsonArray("categories"), "id", r.get("problemType"));
        int num;
        double amount;
        try {
            num = Integer.parseInt(r.get("num"));
            amount = Double.parseDouble(r.get("amount"));
        } catch (NumberFormatException e) {
            return Reply.error(-1, "退款数量或金额有误");
        }
        if (degree == null || category == null || num < 1) {
            return Reply.error(-1, "请选择问题程度和问题类型");
        }
        if (r.get("images").isEmpty()) {
            return Reply.error(-1, "请上传问题商品图片");
        }
        JsonObject order = null;
        JsonObject item = null;
        for (JsonElement e : state.orders) {
            JsonObject o = e.getAsJsonObject();
            JsonObject it = item(o, r.get("id"));
            if (user.get("phone").getAsString().equals(str(o, "phone")) && it != null
                    && status("received").equals(str(view(o), "status")) && refundable(o, it) >= num) {
                order = o;
                item = it;
            }
        }
        if (order == null) {
            return Reply.error(-1, "没有可退款的商品");
        }
        double due = Double.parseDouble(str(item, "price")) * num * Double.parseDouble(str(degree, "number")) / 100;
        if (Math.abs(due - amount) >= 0.01) {
            return Reply.error(-1, "退款金额有误");
        }
        boolean approved = amount <= Double.parseDouble(str(refund, "auto_approve_max"));
        JsonObject outcome = refund.getAsJsonObject(approved ? "approved" : "applied");
        String now = now();
        JsonObject record = new JsonObject();
        record.addProperty("returnCode", "T" + (nextRefund++));
        record.addProperty("product_id", str(item, "product_id"));
        record.addProperty("title", str(item, "title"));
        record.addProperty("returnNum", String.valueOf(num));
        record.addProperty("returnAmount", money(amount));
        record.addProperty("problem", str(degree, "name") + "/" + str(category, "name"));
        record.addProperty("images", r.get("images"));
        record.addProperty("createTime", now);
        record.addProperty("chgTypeName", str(outcome, "type_name"));
        JsonArray chg = new JsonArray();
        chg.add(change(str(refund.getAsJsonObject("applied"), "chg"), now));
        if (approved) {
            chg.add(change(str(outcome, "chg"), now));
            user.addProperty("balance", money(Double.parseDouble(str(user, "balance")) + amount));
        }
        record.add("returnChg", chg);
        if (!order.has("refunds")) {
            order.add("refunds", new JsonArray());
        }
        order.getAsJsonArray("refunds").add(record);
        JsonObject out = new JsonObject();
        out.addProperty("state", approved ? "1" : "0");
        out.addProperty("stateMsg", str(outcome, "msg"));
        out.addProperty("explain", str(outcome, "explain"));
        out.addProperty("mobile", str(state.object("settings"), "service_tel"));
        return Reply.ok(out);
    }

    /** One refund with its images and its timeline. */
    private Object refundProgress(Request r) {
        if (!server.signed(r, "app_id", "session", "orderCode", "returnCode")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "请重新登录");
        }
        JsonObject order = find(r.get("orderCode"));
        if (order == null || !user.get("phone").getAsString().equals(str(order, "phone"))) {
            return Reply.error(-1, "订单不存在");
        }
        for (JsonElement e : refunds(order)) {
            JsonObject record = e.getAsJsonObject();
            if (str(record, "returnCode").equals(r.get("returnCode"))) {
                JsonObject out = new JsonObject();
                for (String name : new String[] {"title", "chgTypeName", "createTime", "returnAmount", "returnNum",
                        "returnCode"}) {
                    out.addProperty(name, str(record, name));
                }
                JsonArray images = new JsonArray();
                String[] urls = str(record, "images").split(",");
                for (int i = 0; i < urls.length; i++) {
                    JsonObject image = new JsonObject();
                    image.addProperty("num", String.valueOf(i + 1));
                    image.addProperty("imgaes", urls[i]);
                    images.add(image);
                }
                out.add("images", images);
                JsonArray chg = new JsonArray();
                JsonArray all = record.getAsJsonArray("returnChg");
                for (int i = all.size() - 1; i >= 0; i--) {
                    chg.add(copy(all.get(i)));
                }
                out.add("returnChg", chg);
                return Reply.ok(out);
            }
        }
        return Reply.error(-1, "退款记录不存在");
    }

    /** The refunds of an order, as the order detail's after-sales rows. */
    private Object refundRecords(Request r) {
        return withOrder(r, order -> {
            JsonArray cart = new JsonArray();
            for (JsonElement e : refunds(order)) {
                JsonObject record = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String name : new String[] {"createTime", "returnAmount", "returnCode", "returnNum", "chgTypeName",
                        "images", "title"}) {
                    row.addProperty(name, str(record, name));
                }
                cart.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("cart", cart);
            return Reply.ok(out);
        });
    }

    // ---- helpers ----

    private interface OrderHandler {
        Object handle(JsonObject order);
    }

    /** Checks sign and session of an order_id request and runs the handler on the user's own order. */
    private Object withOrder(Request r, OrderHandler handler) {
        if (!server.signed(r, "app_id", "session", "order_id")) {
            return Reply.error(-1, "签名错误");
        }
        return ownOrder(r, handler);
    }

    /** Runs the handler on the session user's order order_id. */
    private Object ownOrder(Request r, OrderHandler handler) {
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "请重新登录");
        }
        JsonObject order = find(r.get("order_id"));
        if (order == null || !user.get("phone").getAsString().equals(str(order, "phone"))) {
            return Reply.error(-1, "订单不存在");
        }
        return handler.handle(order);
    }

    private JsonObject find(String orderId) {
        for (JsonElement e : state.orders) {
            if (orderId.equals(str(e.getAsJsonObject(), "order_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The order as the app reads it: an unpaid order past its pay time expires here; the buttons, the countdown and
     * the refund entry follow the status; amounts the app parses default to 0.
     */
    private JsonObject view(JsonObject order) {
        String status = str(order, "status");
        long placed = placed(order);
        long left = placed + data.get("pay_minutes").getAsLong() * 60000 - System.currentTimeMillis();
        if (status.equals(status("unpaid")) && placed > 0 && left <= 0) {
            status = status("expired");
            order.addProperty("status", status);
            stamp(order, status);
        }
        JsonObject out = copy(order).getAsJsonObject();
        out.remove("phone");
        out.remove("items");
        out.remove("refunds");
        out.remove("times");
        for (String name : new String[] {"total", "due", "due3", "use_credit", "credit", "delivery_fee", "first_disc",
                "coupon_disc"}) {
            if (str(out, name).isEmpty()) {
                out.addProperty(name, "0.00");
            }
        }
        if (str(out, "integral_num").isEmpty()) {
            out.addProperty("integral_num", "0");
        }
        if (!out.has("cart")) {
            JsonArray cart = new JsonArray();
            for (JsonElement e : items(order)) {
                JsonObject item = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("product_id", str(item, "product_id"));
                row.addProperty("title", str(item, "title"));
                row.addProperty("image", url(str(item, "image")));
                row.addProperty("price", money(Double.parseDouble(str(item, "price")) * item.get("num").getAsInt()));
                row.addProperty("single_price", str(item, "price"));
                row.addProperty("num2", item.get("num").getAsInt());
                cart.add(row);
            }
            out.add("cart", cart);
        }
        boolean unpaid = status.equals(status("unpaid"));
        boolean paid = status.equals(status("paid"));
        out.addProperty("deadline", String.valueOf(unpaid ? Math.max(0, left / 1000) : 0));
        out.addProperty("show_btn", unpaid || paid ? 1 : 0);
        out.addProperty("show_phone", paid ? 1 : 0);
        out.addProperty("show_msg", unpaid ? str(data, "cancel_msg") : paid ? str(data, "cancel_by_phone_msg") : "");
        out.addProperty("show_confirm", status.equals(status("delivering")) ? 1 : 0);
        boolean refundable = false;
        if (status.equals(status("received"))) {
            for (JsonElement e : items(order)) {
                refundable |= refundable(order, e.getAsJsonObject()) > 0;
            }
        }
        out.addProperty("refund_flag", refundable);
        return out;
    }

    /** An order-list row of an order view. */
    private JsonObject row(JsonObject view) {
        JsonObject row = new JsonObject();
        for (String name : new String[] {"order_id", "order_time", "status", "due", "due3", "order_type", "order_type2",
                "coupon_flag"}) {
            row.addProperty(name, str(view, name));
        }
        JsonArray images = new JsonArray();
        int count = 0;
        for (JsonElement e : view.getAsJsonArray("cart")) {
            images.add(url(str(e.getAsJsonObject(), "image")));
            count += e.getAsJsonObject().get("num2").getAsInt();
        }
        row.add("image_list", images);
        row.addProperty("image", images.size() > 0 ? images.get(0).getAsString() : "");
        row.addProperty("count", String.valueOf(count));
        row.addProperty("show_confirm", view.get("show_confirm").getAsInt());
        row.addProperty("give_coupon", 0);
        row.addProperty("refund_flag", view.get("refund_flag").getAsBoolean());
        row.addProperty("track_flag", !view.get("status").getAsString().equals(status("unpaid")));
        row.addProperty("if_count_down", false);
        return row;
    }

    private String status(String key) {
        return data.getAsJsonObject("status").get(key).getAsString();
    }

    private JsonArray items(JsonObject order) {
        return order.has("items") ? order.getAsJsonArray("items") : new JsonArray();
    }

    private JsonArray refunds(JsonObject order) {
        return order.has("refunds") ? order.getAsJsonArray("refunds") : new JsonArray();
    }

    private JsonObject item(JsonObject order, String productId) {
        for (JsonElement e : items(order)) {
            if (productId.equals(str(e.getAsJsonObject(), "product_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Pieces of an item not refunded yet. */
    private int refundable(JsonObject order, JsonObject item) {
        int left = item.get("num").getAsInt();
        for (JsonElement e : refunds(order)) {
            if (str(item, "product_id").equals(str(e.getAsJsonObject(), "product_id"))) {
                left -= Integer.parseInt(str(e.getAsJsonObject(), "returnNum"));
            }
        }
        return left;
    }

    private JsonObject sku(String productId) {
        for (JsonElement e : state.data("catalogue").getAsJsonArray("skus")) {
            if (productId.equals(str(e.getAsJsonObject(), "product_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject label(JsonArray labels, String field, String value) {
        for (JsonElement e : labels) {
            if (value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** When the order was placed (its order_time), or 0 when unknown. */
    private static long placed(JsonObject order) {
        try {
            return format().parse(str(order, "order_time")).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** When the order reached a status: the time stamped on that change, else the time of the step before. */
    private static String time(JsonObject order, String status, String before) {
        JsonObject times = order.has("times") ? order.getAsJsonObject("times") : new JsonObject();
        return times.has(status) ? times.get(status).getAsString() : before;
    }

    private static void stamp(JsonObject order, String status) {
        if (!order.has("times")) {
            order.add("times", new JsonObject());
        }
        order.getAsJsonObject("times").addProperty(status, now());
    }

    private static JsonObject line(String status, String time, String message) {
        JsonObject line = new JsonObject();
        line.addProperty("Status", status);
        line.addProperty("OperateTime", time);
        line.addProperty("OperateMessage", message);
        return line;
    }

    private static JsonObject change(String name, String date) {
        JsonObject change = new JsonObject();
        change.addProperty("chgName", name);
        change.addProperty("date", date);
        return change;
    }

    private String url(String image) {
        return image.startsWith("/") ? server.baseUrl() + image : image;
    }

    /** A deep copy (this Gson has no public deepCopy). */
    static JsonElement copy(JsonElement element) {
        return new JsonParser().parse(element.toString());
    }

    static String str(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    static String now() {
        return format().format(new Date());
    }
}
