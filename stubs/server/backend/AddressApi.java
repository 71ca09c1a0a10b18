// Part of the backend stand-in (see BackendServer): the signed-in user's delivery addresses (list, add, modify,
// delete) and the group-buy delivery check for an address. Addresses live on the user (user.addresses).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

class AddressApi {

    /** The fields an add or modify request carries, in the order the app signs them (after session). */
    private static final String[] FIELDS = {"name", "tel", "addr", "title", "detail", "city", "loc", "loc_from"};

    private final BackendServer server;
    private final State state;
    private int nextId = 1;

    AddressApi(BackendServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.route("/app/v3/addr_list", this::list);
        server.route("/app/v3/addr_add", this::add);
        server.route("/app/v3/addr_modify", this::modify);
        server.route("/app/v3/addr_delete", this::delete);
        server.route("/app/v5/pt_location", this::ptLocation);
    }

    private Object list(Request r) {
        if (!server.signed(r, "app_id", "session", "secret", "loc_from")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "请重新登录");
        }
        return Reply.ok(listOf(user));
    }

    private Object add(Request r) {
        if (!server.signed(r, concat(new String[] {"app_id", "session"}, FIELDS, "addr_type"))) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "请重新登录");
        }
        String invalid = invalid(r);
        if (invalid != null) {
            return Reply.error(-1, invalid);
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", "AD" + nextId++);
        fill(address, r);
        user.getAsJsonArray("addresses").add(address);
        return Reply.ok(saved(address));
    }

    private Object modify(Request r) {
        if (!server.signed(r, concat(new String[] {"app_id", "session", "addr_id"}, FIELDS, "addr_type"))) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "请重新登录");
        }
        JsonObject address = find(user, r.get("addr_id"));
        if (address == null) {
            return Reply.error(-1, "地址不存在");
        }
        String invalid = invalid(r);
        if (invalid != null) {
            return Reply.error(-1, invalid);
        }
        fill(address, r);
        return Reply.ok(saved(address));
    }

    private Object delete(Request r) {
        if (!server.signed(r, "app_id", "session", "addr_id")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "请重新登录");
        }
        JsonObject address = find(user, r.get("addr_id"));
        if (address == null) {
            return Reply.error(-1, "地址不存在");
        }
        user.getAsJsonArray("addresses").remove(address);
        return Reply.ok(listOf(user));
    }

    /** Can a group-buy be delivered to the address: a shop that runs group-buys must cover its position. */
    private Object ptLocation(Request r) {
        if (!server.signed(r, "app_id", "session", "addr_id", "tuan_id")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "请重新登录");
        }
        JsonObject address = find(user, r.get("addr_id"));
        JsonObject check = new JsonObject();
        if (address == null) {
            check.addProperty("ret", -1);
            check.addProperty("msg", "地址不存在");
        } else {
            boolean covered = shopCovering(address.get("loc").getAsString(), true) != null;
            check.addProperty("ret", 0);
            check.addProperty("can_delivery", covered ? "1" : "0");
            check.addProperty("msg", covered ? "" : "该地址不在拼团配送范围内，请更换地址");
        }
        return Reply.ok(check);
    }

    /** The first rule the request breaks, or null. */
    private static String invalid(Request r) {
        if (r.get("name").trim().isEmpty()) {
            return "请填写收货人姓名";
        }
        if (!r.get("tel").matches("1\\d{10}")) {
            return "手机号码格式不正确";
        }
        if (r.get("addr").trim().isEmpty()) {
            return "请填写门牌号等详细地址";
        }
        if (r.get("title").trim().isEmpty() || parse(r.get("loc")) == null) {
            return "请选择所在位置";
        }
        return null;
    }

    private static void fill(JsonObject address, Request r) {
        for (String field : FIELDS) {
            if (!"loc_from".equals(field)) {
                address.addProperty(field, r.get(field).trim());
            }
        }
        address.addProperty("addr_type", r.get("addr_type"));
        // The line lists and checkout show, and the place name a shop lookup by name uses.
        address.addProperty("detail_addr", r.get("title").trim() + " " + r.get("addr").trim());
        address.addProperty("detail_addr2", r.get("title").trim());
        address.addProperty("if_old2", false);
        address.addProperty("msg", "");
    }

    /** The add/modify reply: alert when no shop delivers to the address. */
    private JsonObject saved(JsonObject address) {
        JsonObject data = new JsonObject();
        data.addProperty("addr_id", address.get("id").getAsString());
        data.addProperty("detail_addr", address.get("detail_addr").getAsString());
        data.addProperty("detail_addr2", address.get("detail_addr2").getAsString());
        boolean covered = shopCovering(address.get("loc").getAsString(), false) != null;
        data.addProperty("alert", !covered);
        data.addProperty("message", covered ? "" : "地址已保存，该地址暂不在配送范围内");
        return data;
    }

    private static JsonObject listOf(JsonObject user) {
        JsonArray addresses = user.getAsJsonArray("addresses");
        JsonObject data = new JsonObject();
        data.add("addr", addresses);
        data.addProperty("total", String.valueOf(addresses.size()));
        return data;
    }

    private static JsonObject find(JsonObject user, String id) {
        for (JsonElement element : user.getAsJsonArray("addresses")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A shop whose radius holds the position ("lat,lng"), one running group-buys if asked, or null. */
    private JsonObject shopCovering(String loc, boolean tuan) {
        double[] point = parse(loc);
        if (point == null) {
            return null;
        }
        for (JsonElement element : state.array("shops")) {
            JsonObject shop = element.getAsJsonObject();
            JsonArray center = shop.getAsJsonArray("center");
            double km = StartApi.distanceKm(point[0], point[1], center.get(0).getAsDouble(), center.get(1).getAsDouble());
            if (km <= shop.get("radius_km").getAsDouble()
                    && (!tuan || shop.getAsJsonObject("info").get("shop_tuan").getAsBoolean())) {
                return shop;
            }
        }
        return null;
    }

    private static double[] parse(String loc) {
        String[] parts = loc.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String[] concat(String[] head, String[] fields, String tail) {
        String[] all = new String[head.length + fields.length + 1];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(fields, 0, all, head.length, fields.length);
        all[all.length - 1] = tail;
        return all;
    }
}
