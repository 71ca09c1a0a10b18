// Part of the backend stand-in (see BackendServer): the catalogue — the hour tab's SKU list by category (paged, with
// banners, sub-index and inform line), the SKU detail with recommendations, and search (hot words, suggestions,
// results). Data: data/catalogue.json (skus, categories, detail, hot_words).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

class CatalogueApi {

    private final BackendServer server;
    private final State state;

    CatalogueApi(BackendServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.route("/app/v6/sku_list_first", this::skuList);
        server.route("/app/v5/sku_detail", this::skuDetail);
        server.route("/app/v5/search_hot_words", this::hotWords);
        server.route("/app/v5/search_suggest", this::suggest);
        server.route("/app/v5/search_sku", this::searchSku);
    }

    private JsonObject data() {
        return state.data("catalogue");
    }

    /** One page of a category's SKUs, grouped by sub-index; the first page also carries banners, sub-index and
     *  the inform line. */
    private Object skuList(Request r) {
        if (!server.signed(r, "app_id", "session", "shop_id", "page_size", "page_index")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject shop = shop(state, r.get("shop_id"));
        if (shop == null) {
            return Reply.error(-1, "门店不存在");
        }
        int size;
        int index;
        try {
            size = Integer.parseInt(r.get("page_size"));
            index = Integer.parseInt(r.get("page_index"));
        } catch (NumberFormatException e) {
            return Reply.error(-1, "参数错误");
        }
        String category = r.get("category");
        List<JsonObject> skus = categoryOf(shop).contains(category) ? skusIn(category) : new ArrayList<JsonObject>();
        // Grouped by sub-index in the order the groups first appear, so each sub-index is one run of rows.
        Map<String, JsonObject> subIndex = new LinkedHashMap<>();
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject sku : skus) {
            String id = text(sku, "sub_title_id");
            if (!subIndex.containsKey(id)) {
                JsonObject sub = new JsonObject();
                sub.addProperty("subTitleID", id);
                sub.addProperty("subTitle", text(sku, "sub_title"));
                sub.addProperty("subImage", abs("/img/" + id + ".png"));
                subIndex.put(id, sub);
                groups.put(id, new ArrayList<JsonObject>());
            }
            groups.get(id).add(sku);
        }
        List<JsonObject> ordered = new ArrayList<>();
        for (List<JsonObject> group : groups.values()) {
            ordered.addAll(group);
        }
        // A page holds page_size SKUs; a section's title row (the one row carrying sub_title_id, which the
        // sub-index scrolls to) goes before its first SKU.
        JsonArray page = new JsonArray();
        for (int i = index * size; i >= 0 && i < ordered.size() && i < (index + 1) * size; i++) {
            JsonObject sku = ordered.get(i);
            if (i == 0 || !text(ordered.get(i - 1), "sub_title_id").equals(text(sku, "sub_title_id"))) {
                JsonObject title = new JsonObject();
                title.addProperty("item_type", "title");
                title.addProperty("sub_title_id", text(sku, "sub_title_id"));
                title.addProperty("sub_title", text(sku, "sub_title"));
                page.add(title);
            }
            JsonObject row = forApp(sku);
            row.remove("sub_title_id");
            row.addProperty("item_type", "sku");
            page.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("skus", page);
        JsonArray banners = new JsonArray();
        JsonArray subs = new JsonArray();
        out.addProperty("inform_display", false);
        JsonObject info = data().getAsJsonObject("categories").getAsJsonObject(category);
        if (index == 0) {
            for (JsonObject sub : subIndex.values()) {
                subs.add(sub);
            }
            if (info != null) {
                for (JsonElement banner : info.getAsJsonArray("banners")) {
                    banners.add(withAbs(banner.getAsJsonObject(), "banner_img", "banner_url"));
                }
                JsonObject inform = info.getAsJsonObject("inform");
                if (inform != null) {
                    out.addProperty("inform_display", true);
                    out.addProperty("inform_title", text(inform, "title"));
                    out.addProperty("inform_text", text(inform, "text"));
                    out.addProperty("inform_url", abs(text(inform, "url")));
                    out.addProperty("inform_title_color", text(inform, "title_color"));
                    out.addProperty("inform_text_color", text(inform, "text_color"));
                }
            }
        }
        // The app appends banner_list on every page, so later pages send an empty one.
        out.add("banner_list", banners);
        out.add("subIndex", subs);
        return Reply.ok(out);
    }

    /** The SKU with its images, description, tips, share line and recommendations. */
    private Object skuDetail(Request r) {
        if (!server.signed(r, "app_id", "session", "shop_id", "product_id")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject sku = sku(r.get("product_id"));
        if (sku == null) {
            return Reply.error(-1, "商品不存在");
        }
        JsonObject detail = data().getAsJsonObject("detail");
        JsonObject out = forApp(sku);
        out.addProperty("on_sale", sku.has("on_sale") ? sku.get("on_sale").getAsInt() : 1);
        JsonArray images = new JsonArray();
        images.add(abs(text(sku, "image")));
        if (sku.has("images")) {
            for (JsonElement image : sku.getAsJsonArray("images")) {
                images.add(abs(image.getAsString()));
            }
        }
        out.add("product_images", images);
        JsonArray detailImages = new JsonArray();
        if (sku.has("detail_images")) {
            for (JsonElement image : sku.getAsJsonArray("detail_images")) {
                detailImages.add(abs(image.getAsString()));
            }
        }
        out.add("detail_images", detailImages);
        out.addProperty("detail_title", text(detail, "detail_title"));
        out.addProperty("description_title", text(detail, "description_title"));
        out.addProperty("description_ico", abs(text(detail, "description_ico")));
        out.addProperty("description_content", sku.has("description") ? text(sku, "description") : text(sku, "pro_sub_title"));
        out.addProperty("tips_title", text(detail, "tips_title"));
        out.add("tips", copy(detail.get("tips")));
        JsonArray icons = new JsonArray();
        for (JsonElement icon : detail.getAsJsonArray("product_description_list")) {
            icons.add(withAbs(icon.getAsJsonObject(), "ico_url"));
        }
        out.add("product_description_list", icons);
        JsonObject share = withAbs(detail.getAsJsonObject("share_info"), "share_ico", "share_banner", "share_url");
        out.add("share_info", share);
        out.addProperty("product_title", text(detail, "product_title"));
        JsonArray recommend = new JsonArray();
        for (JsonObject other : recommendFor(sku)) {
            recommend.add(forApp(other));
        }
        out.add("product_list", recommend);
        return Reply.ok(out);
    }

    /** The SKUs named in the data, or else up to four others of the same category that are in stock. */
    private List<JsonObject> recommendFor(JsonObject sku) {
        List<JsonObject> out = new ArrayList<>();
        if (sku.has("recommend")) {
            for (JsonElement id : sku.getAsJsonArray("recommend")) {
                JsonObject other = sku(id.getAsString());
                if (other != null) {
                    out.add(other);
                }
            }
            return out;
        }
        for (JsonObject other : skusIn(text(sku, "category"))) {
            if (out.size() < 4 && other != sku && other.get("num").getAsInt() > 0) {
                out.add(other);
            }
        }
        return out;
    }

    private Object hotWords(Request r) {
        if (!server.signed(r, "app_id", "session")) {
            return Reply.error(-1, "签名错误");
        }
        JsonArray words = new JsonArray();
        for (JsonElement word : data().getAsJsonArray("hot_words")) {
            words.add(withAbs(word.getAsJsonObject(), "url"));
        }
        JsonObject out = new JsonObject();
        out.add("hotKeyword", words);
        return Reply.ok(out);
    }

    /** The shop's SKUs whose title contains the keyword, at most ten. */
    private Object suggest(Request r) {
        if (!server.signed(r, "app_id", "session", "keyword")) {
            return Reply.error(-1, "签名错误");
        }
        JsonArray found = new JsonArray();
        for (JsonObject sku : matching(r.get("shop_id"), r.get("keyword"))) {
            if (found.size() < 10 && text(sku, "title").toLowerCase(Locale.ROOT).contains(r.get("keyword").trim().toLowerCase(Locale.ROOT))) {
                JsonObject item = new JsonObject();
                item.addProperty("productID", text(sku, "product_id"));
                item.addProperty("title", text(sku, "title"));
                found.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.add("skus", found);
        return Reply.ok(out);
    }

    /** The shop's SKUs whose title, sub-title or section contains the keyword. */
    private Object searchSku(Request r) {
        if (!server.signed(r, "app_id", "session", "keyword")) {
            return Reply.error(-1, "签名错误");
        }
        JsonArray found = new JsonArray();
        for (JsonObject sku : matching(r.get("shop_id"), r.get("keyword"))) {
            JsonObject item = forApp(sku);
            item.addProperty("item_type", "sku");
            found.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("skus", found);
        return Reply.ok(out);
    }

    private List<JsonObject> matching(String shopId, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject shop = shop(state, shopId);
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        if (shop == null || key.isEmpty()) {
            return out;
        }
        List<String> categories = categoryOf(shop);
        for (JsonElement element : data().getAsJsonArray("skus")) {
            JsonObject sku = element.getAsJsonObject();
            String words = (text(sku, "title") + " " + text(sku, "pro_sub_title") + " " + text(sku, "sub_title"))
                    .toLowerCase(Locale.ROOT);
            if (categories.contains(text(sku, "category")) && words.contains(key)) {
                out.add(sku);
            }
        }
        return out;
    }

    /** A shop's info (ShopInfoResponse) by shop_id, or null. */
    static JsonObject shop(State state, String shopId) {
        for (JsonElement element : state.array("shops")) {
            JsonObject info = element.getAsJsonObject().getAsJsonObject("info");
            if (info.get("shop_id").getAsString().equals(shopId)) {
                return info;
            }
        }
        return null;
    }

    private static List<String> categoryOf(JsonObject shopInfo) {
        List<String> keys = new ArrayList<>();
        for (JsonElement category : shopInfo.getAsJsonArray("category3")) {
            keys.add(category.getAsJsonObject().get("key").getAsString());
        }
        return keys;
    }

    private List<JsonObject> skusIn(String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("skus")) {
            if (category.equals(text(element.getAsJsonObject(), "category"))) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject sku(String productId) {
        for (JsonElement element : data().getAsJsonArray("skus")) {
            if (element.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A SKU as the app reads it (db.CartGoodData / model.GiftItem): the data fields with absolute image URLs,
     *  without the stand-in's own fields. */
    private JsonObject forApp(JsonObject sku) {
        JsonObject out = withAbs(sku, "image", "promote_img");
        for (String own : new String[] {"category", "images", "description", "detail_images", "recommend"}) {
            out.remove(own);
        }
        if (sku.has("tag_ico_list")) {
            JsonArray tags = new JsonArray();
            for (JsonElement tag : sku.getAsJsonArray("tag_ico_list")) {
                tags.add(abs(tag.getAsString()));
            }
            out.add("tag_ico_list", tags);
        }
        return out;
    }

    private JsonObject withAbs(JsonObject object, String... names) {
        JsonObject out = copy(object).getAsJsonObject();
        for (String name : names) {
            if (out.has(name) && out.get(name).isJsonPrimitive()) {
                out.add(name, new JsonPrimitive(abs(out.get(name).getAsString())));
            }
        }
        return out;
    }

    /** Paths of this server ("/img/..", "/h5/..") as full URLs. */
    private String abs(String path) {
        return path != null && path.startsWith("/") ? server.baseUrl() + path : path;
    }

    /** gson 2.8.1 keeps deepCopy to itself. */
    private static JsonElement copy(JsonElement element) {
        return new JsonParser().parse(element.toString());
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
