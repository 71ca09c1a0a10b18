// Part of the backend stand-in (see BackendServer): the calls the app makes while starting.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

class StartApi {

    private final BackendServer server;
    private final State state;

    StartApi(BackendServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.route("/app/v5/first_hand", this::firstHand);
        server.route("/app/v5/host_info", this::hostInfo);
        server.route("/app/v5/get_settings2", this::settings);
        server.route("/app/v5/location_shop", this::shopByLocation);
        server.route("/app/v5/shop_delivery", this::shopByCode);
        server.route("/app/v5/city_list", this::cityList);
    }

    /** Auth: issues an app id and private key to a request signed with the default key or one issued before. */
    private Object firstHand(Request r) {
        if (!"ANDROID".equals(r.get("type")) || !state.signedByAnyKey(r.get("sign"), "ANDROID" + r.get("secret"))) {
            return Reply.error(-1, "签名错误");
        }
        String[] issued = state.issueKey();
        JsonObject data = new JsonObject();
        data.addProperty("app_id", issued[0]);
        data.addProperty("private_key", issued[1]);
        return Reply.ok(data);
    }

    /** Server config: the app builds protocol + "s://" + host + ":" + https_port from it. */
    private Object hostInfo(Request r) {
        if (!state.knowsApp(r.get("app_id")) || !server.signed(r, "app_id", "secret")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("protocol", "http");
        data.addProperty("host", "127.0.0.1");
        data.addProperty("https_port", String.valueOf(server.port()));
        return Reply.ok(data);
    }

    private Object settings(Request r) {
        if (!state.knowsApp(r.get("app_id")) || !server.signed(r, "app_id", "secret", "version", "next_day")) {
            return Reply.error(-1, "签名错误");
        }
        return Reply.ok(State.withBase(state.object("settings"), server.baseUrl()));
    }

    /** Shop by a position ("lat,lng", type LOC) or a place name in a city (type NAME). */
    private Object shopByLocation(Request r) {
        String type = r.get("type");
        String data = r.get("data");
        String signed = "NAME".equals(type) ? data + r.get("city") : data;
        if (!state.knowsApp(r.get("app_id"))
                || !BackendServer.md5(state.keyOf(r.get("app_id")) + r.get("app_id") + type + signed + "gd" + "V5"
                + r.get("session")).equals(r.get("sign"))) {
            return Reply.error(-1, "签名错误");
        }
        double[] point = null;
        if ("LOC".equals(type)) {
            point = parse(data);
        } else if ("NAME".equals(type)) {
            for (JsonElement place : state.array("places")) {
                JsonObject p = place.getAsJsonObject();
                if (data.contains(p.get("name").getAsString())) {
                    point = parse(p.get("loc").getAsString());
                }
            }
        }
        JsonObject shop = point == null ? null : shopAt(point[0], point[1]);
        if (shop == null) {
            // No shop serves the place: a shop reply with no service, as the app reads it.
            JsonObject none = new JsonObject();
            none.addProperty("shop_1h", false);
            none.addProperty("shop_24h", false);
            none.addProperty("shop_tuan", false);
            none.addProperty("message", "当前地址暂无门店配送");
            return Reply.ok(none);
        }
        return Reply.ok(State.withBase(shop.get("info"), server.baseUrl()));
    }

    private Object shopByCode(Request r) {
        for (JsonElement element : state.array("shops")) {
            JsonObject shop = element.getAsJsonObject();
            if (shop.getAsJsonObject("info").get("shop_id").getAsString().equals(r.get("shop_code"))) {
                return Reply.ok(shop.get("delivery"));
            }
        }
        return Reply.error(-1, "门店不存在");
    }

    private Object cityList(Request r) {
        if (!state.knowsApp(r.get("app_id")) || !server.signed(r, "app_id", "secret")) {
            return Reply.error(-1, "签名错误");
        }
        return Reply.ok(state.array("cities"));
    }

    /** The nearest shop whose radius holds the point, or null. */
    JsonObject shopAt(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement element : state.array("shops")) {
            JsonObject shop = element.getAsJsonObject();
            double km = distanceKm(lat, lng, shop.getAsJsonArray("center").get(0).getAsDouble(),
                    shop.getAsJsonArray("center").get(1).getAsDouble());
            if (km <= shop.get("radius_km").getAsDouble() && km < bestKm) {
                best = shop;
                bestKm = km;
            }
        }
        return best;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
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
}
