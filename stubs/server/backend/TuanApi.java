// Part of the backend stand-in (see BackendServer): group-buy (拼团). Category lists with banners and second
// categories, second-category lists, the group-buy checkout, group status, and the H5 detail page. Data:
// data/tuan.json (items, categories, banners, groups opened by other users).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

class TuanApi {

    private static final String SIGN_ERROR = "签名错误";

    private final BackendServer server;
    private final State state;

    TuanApi(BackendServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.route("/app/v5/pt_sku_list", this::categoryList);
        server.route("/app/v5/s_pt_sku_list", this::secondCategoryList);
        // The Volley checkout sends ?type=2; the coupon page's Retrofit call has no type. Same reply.
        server.route("/app/v5/pt_order_checkout3", this::checkout);
        server.route("/app/v5/pt_order_detail", this::groupDetail);
        server.route("/h5/pt_detail.html", this::detailPage);
    }

    /** The data, with "loaded_at" (when it was loaded: the groups' "minutes_ago" count back from there). */
    private JsonObject data() {
        JsonObject data = state.data("tuan");
        if (!data.has("loaded_at")) {
            data.addProperty("loaded_at", System.currentTimeMillis());
        }
        return data;
    }

    /** A category page: recommended tab (banners) or a category (second categories), paged from 1. */
    private Object categoryList(Request r) {
        if (!state.knowsApp(r.get("app_id"))
                || !server.signed(r, "app_id", "region_id", "page", "page_size", "pt_cate")) {
            return Reply.error(-1, SIGN_ERROR);
        }
        JsonObject category = category(r.get("pt_cate"));
        if (category == null) {
            return Reply.error(-1, "分类不存在");
        }
        boolean recommend = category.has("recommend") && category.get("recommend").getAsBoolean();
        JsonArray items = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            boolean inCategory = recommend ? item.get("recommend").getAsBoolean()
                    : r.get("pt_cate").equals(item.get("pt_cate").getAsString());
            if (inCategory && inRegion(item, r.get("region_id"))) {
                items.add(item);
            }
        }
        JsonObject home = page(items, r);
        if (recommend) {
            JsonArray banners = new JsonArray();
            for (JsonElement element : data().getAsJsonArray("banners")) {
                if (r.get("region_id").equals(element.getAsJsonObject().get("region_id").getAsString())) {
                    banners.add(element);
                }
            }
            home.add("banner_list", banners);
            if (banners.size() > 0) {
                home.add("banner_below_ad_img", data().get("banner_below_ad_img"));
            }
        } else {
            home.add("second_cate_list", category.get("second"));
        }
        return Reply.ok(State.withBase(home, server.baseUrl()));
    }

    /** The items of one second category, paged from 1. */
    private Object secondCategoryList(Request r) {
        if (!state.knowsApp(r.get("app_id"))
                || !server.signed(r, "app_id", "page", "page_size", "region_id", "s_pt_cate")) {
            return Reply.error(-1, SIGN_ERROR);
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (r.get("s_pt_cate").equals(item.get("s_pt_cate").getAsString()) && inRegion(item, r.get("region_id"))) {
                items.add(item);
            }
        }
        return Reply.ok(State.withBase(page(items, r), server.baseUrl()));
    }

    /** PtHomeData with one page of the items (as PtTuanItem) and the total count. */
    private JsonObject page(JsonArray items, Request r) {
        int page;
        int size;
        try {
            page = Integer.parseInt(r.get("page"));
            size = Integer.parseInt(r.get("page_size"));
        } catch (NumberFormatException e) {
            page = 1;
            size = 10;
        }
        JsonArray tuan = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < items.size() && i < page * size; i++) {
            tuan.add(listItem(items.get(i).getAsJsonObject()));
        }
        JsonObject home = new JsonObject();
        home.addProperty("total_sku", items.size());
        home.add("tuan", tuan);
        return home;
    }

    private static JsonObject listItem(JsonObject item) {
        JsonObject out = new JsonObject();
        for (String name : new String[] {"tuan_id", "product_id", "title", "title2", "type", "pt_type", "tuan_size",
                "tuan_price", "volume", "promote", "promote_img", "image"}) {
            if (item.has(name)) {
                out.add(name, item.get(name));
            }
        }
        out.addProperty("sale_out", item.get("inventory").getAsInt() <= 0);
        return out;
    }

    /**
     * Prices a group-buy order: one item, cart_type SINGLE (bought alone) or TUAN (opens a group, or joins
     * pt_order_id). coupon_id "1" asks for the best usable coupon, "" for none; use_credit "1" pays from the
     * balance first. The last priced checkout is kept on the user as "pt_checkout" for the pay calls.
     */
    private Object checkout(Request r) {
        if (!state.knowsApp(r.get("app_id")) || !server.signed(r, "app_id", "session", "region_id", "addr_id",
                "cart_type", "tuan_id", "pt_order_id", "coupon_id", "num", "use_credit", "weekend_delivery")) {
            return Reply.error(-1, SIGN_ERROR);
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        JsonObject item = item(r.get("tuan_id"));
        if (item == null) {
            return Reply.error(-99, "该拼团活动已结束");
        }
        if (!inRegion(item, r.get("region_id"))) {
            return Reply.error(-9, "当前站点暂无该拼团商品");
        }
        int inventory = item.get("inventory").getAsInt();
        if (inventory <= 0) {
            return Reply.error(-8, "商品已抢光了");
        }
        boolean tuan = "TUAN".equals(r.get("cart_type"));
        if (!tuan && !"SINGLE".equals(r.get("cart_type"))) {
            return Reply.error(-1, "拼团类型有误");
        }
        String ptOrderId = r.get("pt_order_id");
        if (!ptOrderId.isEmpty()) {
            JsonObject group = group(ptOrderId);
            if (group == null || !tuan || !r.get("tuan_id").equals(group.get("tuan_id").getAsString())) {
                return Reply.error(-99, "该团不存在");
            }
            if (!"OPEN".equals(status(group, item))) {
                return Reply.error(-99, "该团已结束，去看看其他拼团吧");
            }
            if (isMember(group, user)) {
                return Reply.error(-10, "您已参加过该团");
            }
        }
        int num;
        try {
            num = Integer.parseInt(r.get("num"));
        } catch (NumberFormatException e) {
            num = 0;
        }
        int buyLimit = item.get("buy_limit").getAsInt();
        if (num < 1) {
            return Reply.error(-1, "购买数量有误");
        }
        if (buyLimit > 0 && num > buyLimit) {
            return Reply.error(-1, "每人限购" + buyLimit + "件");
        }
        if (num > inventory) {
            return Reply.error(-1, "库存不足");
        }
        JsonArray addresses = user.has("addresses") ? user.getAsJsonArray("addresses") : new JsonArray();
        String addrId = r.get("addr_id");
        if (!addrId.isEmpty() && address(addresses, addrId) == null) {
            return Reply.error(-6, "收货地址不存在，请重新选择");
        }

        BigDecimal unit = money(tuan || !item.has("price") ? item.get("tuan_price").getAsString()
                : item.get("price").getAsString());
        BigDecimal total = unit.multiply(BigDecimal.valueOf(num));
        // Usable coupons: unused, threshold reached, and the item takes coupons.
        JsonArray usable = new JsonArray();
        JsonObject chosen = null;
        if (!"0".equals(item.get("can_use_coupon").getAsString()) && user.has("coupons")) {
            for (JsonElement element : user.getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if (usable(coupon) && money(text(coupon, "threshold")).compareTo(total) <= 0) {
                    usable.add(coupon);
                    String id = text(coupon, "id");
                    if (id.equals(r.get("coupon_id"))) {
                        chosen = coupon;
                    }
                }
            }
            if (chosen == null && "1".equals(r.get("coupon_id"))) {
                for (JsonElement element : usable) {
                    JsonObject coupon = element.getAsJsonObject();
                    if (chosen == null || money(text(coupon, "cash")).compareTo(money(text(chosen, "cash"))) > 0) {
                        chosen = coupon;
                    }
                }
            }
        }
        BigDecimal discount = chosen == null ? BigDecimal.ZERO : money(text(chosen, "cash")).min(total);
        BigDecimal afterCoupon = total.subtract(discount);
        BigDecimal balance = money(user.has("balance") ? user.get("balance").getAsString() : "0");
        BigDecimal credit = "1".equals(r.get("use_credit")) ? balance.min(afterCoupon) : BigDecimal.ZERO;
        BigDecimal due = afterCoupon.subtract(credit);

        JsonObject cartItem = new JsonObject();
        cartItem.addProperty("tuan_id", item.get("tuan_id").getAsString());
        cartItem.addProperty("title1", item.get("title").getAsString());
        cartItem.addProperty("type", tuan ? item.get("tuan_size").getAsInt() + "人团" : "单独购买");
        cartItem.add("image", item.get("image"));
        cartItem.addProperty("price", text(unit));
        cartItem.addProperty("status", "1");
        JsonArray cart = new JsonArray();
        cart.add(cartItem);

        JsonObject data = new JsonObject();
        data.addProperty("total", text(total));
        data.addProperty("credit", text(balance));
        data.addProperty("use_credit", text(credit));
        data.addProperty("due", text(due));
        data.addProperty("cart_title", "0".equals(r.get("weekend_delivery")) ? "成团后次日送达（周末不送）" : "成团后次日送达");
        data.addProperty("addr_id", addrId);
        data.addProperty("region_id", r.get("region_id"));
        data.addProperty("addr_status", addresses.size() > 0 ? 1 : 0);
        data.add("cart", cart);
        data.addProperty("order_type", tuan ? "TUAN" : "SINGLE");
        data.addProperty("buy_limit", buyLimit);
        data.addProperty("inventory", inventory);
        data.addProperty("sin_price", text(unit));
        data.addProperty("coupon_disc", text(discount));
        if (chosen != null) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("coupon_id", text(chosen, "id"));
            coupon.addProperty("threshold", text(money(text(chosen, "threshold"))));
            coupon.addProperty("cash", text(chosen, "cash"));
            data.add("coupon", coupon);
        }
        JsonArray couponList = new JsonArray();
        for (JsonElement element : usable) {
            JsonObject coupon = new JsonParser().parse(element.toString()).getAsJsonObject();
            coupon.addProperty("threshold", text(money(text(coupon, "threshold"))));
            couponList.add(coupon);
        }
        data.add("coupon_list", couponList);
        data.addProperty("can_use_coupon", item.get("can_use_coupon").getAsString());
        data.addProperty("pt_type", item.get("pt_type").getAsString());
        data.addProperty("isAccTip", 0);
        data.addProperty("accTip", "");

        JsonObject pending = new JsonObject();
        pending.addProperty("tuan_id", item.get("tuan_id").getAsString());
        pending.addProperty("cart_type", tuan ? "TUAN" : "SINGLE");
        pending.addProperty("pt_order_id", ptOrderId);
        pending.addProperty("num", num);
        pending.addProperty("addr_id", addrId);
        pending.addProperty("coupon_id", chosen == null ? "" : text(chosen, "id"));
        pending.addProperty("total", text(total));
        pending.addProperty("use_credit", text(credit));
        pending.addProperty("due", text(due));
        user.add("pt_checkout", pending);
        user.addProperty("last_checkout", "tuan");
        return Reply.ok(State.withBase(data, server.baseUrl()));
    }

    /** A group's status page: members, open places, time left, and whether the signed-in user is in it. */
    private Object groupDetail(Request r) {
        if (!state.knowsApp(r.get("app_id")) || !server.signed(r, "app_id", "session", "pt_order_id")) {
            return Reply.error(-1, SIGN_ERROR);
        }
        JsonObject group = group(r.get("pt_order_id"));
        JsonObject item = group == null ? null : item(group.get("tuan_id").getAsString());
        if (item == null) {
            return Reply.error(-1, "该团不存在");
        }
        JsonObject user = state.user(r.get("session"));
        String status = status(group, item);
        int size = item.get("tuan_size").getAsInt();
        JsonArray members = group.getAsJsonArray("members");
        long now = System.currentTimeMillis();

        JsonObject detail = new JsonObject();
        detail.addProperty("status", status);
        detail.addProperty("status_detail", "SUCC".equals(status) ? "拼团成功" : "FAIL1".equals(status) ? "拼团失败" : "拼团中");
        long remain = "OPEN".equals(status) ? Math.max(0, (endsAt(group) - now) / 1000) : 0;
        detail.addProperty("time_remain", String.valueOf(remain));
        detail.addProperty("due", item.get("tuan_price").getAsString());
        detail.addProperty("type_size", size);
        detail.addProperty("title1", item.get("title").getAsString());
        detail.addProperty("type", size + "人团");
        detail.addProperty("region_id", item.getAsJsonArray("region_ids").get(0).getAsString());
        detail.addProperty("tuan_id", item.get("tuan_id").getAsString());
        detail.addProperty("pt_order_id", group.get("pt_order_id").getAsString());
        detail.addProperty("pt_order_type", "TUAN");
        JsonArray images = item.getAsJsonArray("image");
        detail.addProperty("image", images.get(images.size() > 1 ? 1 : 0).getAsString());
        JsonArray positions = new JsonArray();
        for (int i = 0; i < members.size(); i++) {
            JsonObject member = members.get(i).getAsJsonObject();
            JsonObject position = new JsonObject();
            // The app reads LEADER (团长), SCEOND (捧场王, here the first joiner) and any other value (团员).
            position.addProperty("position", i == 0 ? "LEADER" : i == 1 ? "SCEOND" : "MEMBER");
            position.addProperty("name", member.get("name").getAsString());
            position.addProperty("image", member.get("image").getAsString());
            position.addProperty("time", minutesText(member.get("minutes_ago").getAsLong()));
            positions.add(position);
        }
        detail.add("position", positions);
        detail.addProperty("need", "OPEN".equals(status) ? Math.max(0, size - members.size()) : 0);
        if ("SUCC".equals(status) && members.size() > 1) {
            long used = (members.get(0).getAsJsonObject().get("minutes_ago").getAsLong()
                    - members.get(members.size() - 1).getAsJsonObject().get("minutes_ago").getAsLong()) * 60;
            detail.addProperty("time_used", String.valueOf(used));
        }
        detail.addProperty("if_in_member", user != null && isMember(group, user));
        JsonArray more = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("items")) {
            JsonObject other = element.getAsJsonObject();
            if (other != item && other.get("pt_cate").equals(item.get("pt_cate")) && more.size() < 4) {
                JsonObject product = listItem(other);
                product.remove("sale_out");
                more.add(product);
            }
        }
        detail.add("product_list", more);
        detail.addProperty("share_title", "我在拼" + item.get("title").getAsString() + "，就差你了");
        detail.addProperty("share_content", size + "人团仅需¥" + item.get("tuan_price").getAsString());
        detail.addProperty("share_image", images.get(0).getAsString());
        detail.addProperty("share_timeline", 1);
        detail.addProperty("share_title2", "拼团" + item.get("title").getAsString());
        detail.addProperty("share_content2", "还差" + Math.max(0, size - members.size()) + "人成团");
        detail.addProperty("wx_share_url", "{base}/h5/pt_detail.html#/" + r.get("app_id") + "/"
                + detail.get("region_id").getAsString() + "/" + item.get("tuan_id").getAsString() + "/"
                + group.get("pt_order_id").getAsString());
        return Reply.ok(State.withBase(detail, server.baseUrl()));
    }

    /**
     * The H5 detail page. Its address carries app_id/region_id/tuan_id[/pt_order_id] after "#/", so the page
     * gets every item and open group and shows the one the address names; it calls the app through the
     * altelioApp bridge (toActivity opens a group's status page, toTuan the group-buy tab).
     */
    private Object detailPage(Request r) {
        JsonArray items = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject shown = listItem(item);
            shown.add("price", item.get("price"));
            shown.add("buy_limit", item.get("buy_limit"));
            JsonArray groups = new JsonArray();
            for (JsonElement g : data().getAsJsonArray("groups")) {
                JsonObject group = g.getAsJsonObject();
                if (group.get("tuan_id").equals(item.get("tuan_id")) && "OPEN".equals(status(group, item))) {
                    JsonObject open = new JsonObject();
                    open.add("pt_order_id", group.get("pt_order_id"));
                    open.add("leader", group.getAsJsonArray("members").get(0).getAsJsonObject().get("name"));
                    open.addProperty("need", item.get("tuan_size").getAsInt() - group.getAsJsonArray("members").size());
                    groups.add(open);
                }
            }
            shown.add("groups", groups);
            items.add(shown);
        }
        String json = State.withBase(items, server.baseUrl()).toString().replace("</", "<\\/");
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>拼团详情</title></head>\n"
                + "<body><div id=\"page\">加载中…</div>\n<script>\n"
                + "var items = " + json + ";\n"
                + "function show() {\n"
                + "  var p = location.hash.replace(/^#\\/?/, '').split('/');\n"
                + "  var item = null;\n"
                + "  for (var i = 0; i < items.length; i++) { if (items[i].tuan_id === p[2]) { item = items[i]; } }\n"
                + "  var page = document.getElementById('page');\n"
                + "  if (!item) { page.innerHTML = '<p>该拼团活动已结束</p><button onclick=\"altelioApp.toTuan()\">去看看其他拼团</button>'; return; }\n"
                + "  document.title = item.title;\n"
                + "  var html = '<img src=\"' + item.image[0] + '\" width=\"100%\"><h2>' + item.title + '</h2><p>' + item.title2 + '</p>'\n"
                + "    + '<p>拼团价 ¥' + item.tuan_price + (item.price ? '　单买价 ¥' + item.price : '') + '　已售' + item.volume + '</p>'\n"
                + "    + (item.buy_limit > 0 ? '<p>每人限购' + item.buy_limit + '件</p>' : '')\n"
                + "    + (item.sale_out ? '<p>已抢光</p>' : '');\n"
                + "  for (var j = 0; j < item.groups.length; j++) {\n"
                + "    var g = item.groups[j];\n"
                + "    html += '<p>' + g.leader + '的团，还差' + g.need + '人 <button onclick=\"altelioApp.toActivity({pt_order_id:\\''\n"
                + "      + g.pt_order_id + '\\'})\">去参团</button></p>';\n"
                + "  }\n"
                + "  page.innerHTML = html;\n"
                + "  if (window.altelioApp) { altelioApp.closeLoading(); }\n"
                + "}\n"
                + "window.onhashchange = show;\nshow();\n</script></body></html>\n";
    }

    private JsonObject category(String key) {
        for (JsonElement element : data().getAsJsonArray("categories")) {
            if (element.getAsJsonObject().get("key").getAsString().equals(key)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject item(String tuanId) {
        for (JsonElement element : data().getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("tuan_id").getAsString().equals(tuanId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject group(String ptOrderId) {
        for (JsonElement element : data().getAsJsonArray("groups")) {
            if (element.getAsJsonObject().get("pt_order_id").getAsString().equals(ptOrderId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Puts the user in the group pt_order_id of the item, or opens a new group with the user when it is empty.
     * Returns the group, or null when the group is gone, no longer open or already has the user.
     */
    JsonObject join(JsonObject user, JsonObject item, String ptOrderId) {
        JsonObject data = data();
        JsonObject group = ptOrderId.isEmpty() ? null : group(ptOrderId);
        if (!ptOrderId.isEmpty() && (group == null || !"OPEN".equals(status(group, item)) || isMember(group, user))) {
            return null;
        }
        if (group == null) {
            group = new JsonObject();
            group.addProperty("pt_order_id", "G" + state.newOrderId());
            group.add("tuan_id", item.get("tuan_id"));
            group.addProperty("status", "OPEN");
            // Opened now: minutes_ago counts back from when the data was loaded.
            group.addProperty("opened_minutes_ago",
                    (data.get("loaded_at").getAsLong() - System.currentTimeMillis()) / 60000);
            group.add("members", new JsonArray());
            data.getAsJsonArray("groups").add(group);
        }
        String phone = text(user, "phone");
        JsonObject member = new JsonObject();
        member.addProperty("phone", phone);
        member.addProperty("name", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        member.addProperty("image", "{base}/img/avatar.png");
        member.addProperty("minutes_ago", 0);
        group.getAsJsonArray("members").add(member);
        return group;
    }

    private static boolean inRegion(JsonObject item, String regionId) {
        return item.getAsJsonArray("region_ids").contains(new JsonPrimitive(regionId));
    }

    private long endsAt(JsonObject group) {
        return data().get("loaded_at").getAsLong() + (data().get("group_hours").getAsLong() * 60 - group.get("opened_minutes_ago").getAsLong())
                * 60000L;
    }

    /** OPEN until full (SUCC) or out of time (FAIL1). */
    String status(JsonObject group, JsonObject item) {
        String status = group.get("status").getAsString();
        if ("OPEN".equals(status)) {
            if (group.getAsJsonArray("members").size() >= item.get("tuan_size").getAsInt()) {
                status = "SUCC";
            } else if (System.currentTimeMillis() >= endsAt(group)) {
                status = "FAIL1";
            }
        }
        return status;
    }

    static boolean isMember(JsonObject group, JsonObject user) {
        for (JsonElement element : group.getAsJsonArray("members")) {
            if (text(element.getAsJsonObject(), "phone").equals(text(user, "phone"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject address(JsonArray addresses, String id) {
        for (JsonElement element : addresses) {
            if (id.equals(text(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A coupon of the user's list that is still usable (no status, or status "1", and not used). */
    private static boolean usable(JsonObject coupon) {
        String status = text(coupon, "status");
        return (status.isEmpty() || "1".equals(status)) && !(coupon.has("used") && coupon.get("used").getAsBoolean());
    }

    /** "…前": the app adds 开团 or 参团 itself. */
    private static String minutesText(long minutesAgo) {
        if (minutesAgo < 60) {
            return minutesAgo + "分钟前";
        }
        return minutesAgo / 60 + "小时前";
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    private static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
