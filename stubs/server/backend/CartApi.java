// Part of the backend stand-in (see BackendServer): the signed-in user's server cart. Only the update call the
// catalogue's +/- and the detail's "加入购物车" make (CartPresenter.increaseItemLocal / decreaseItemLocal).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
        server.route("/app/v5/update_cart", this::updateCart);
    }

    /** type=update with num +1/-1 changes each SKU's count (dropping it at 0); type=remove drops the SKUs. The
     *  cart is the user's "cart" object, product_id → count. */
    private Object updateCart(Request r) {
        if (!server.signed(r, "app_id", "session", "type", "sku_ids", "num")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-1, "请先登录");
        }
        if (!user.has("cart")) {
            user.add("cart", new JsonObject());
        }
        JsonObject cart = user.getAsJsonObject("cart");
        String type = r.get("type");
        int delta = "+1".equals(r.get("num")) ? 1 : "-1".equals(r.get("num")) ? -1 : 0;
        if (!"remove".equals(type) && !("update".equals(type) && delta != 0)) {
            return Reply.error(-1, "参数错误");
        }
        for (JsonElement id : new JsonParser().parse(r.get("sku_ids")).getAsJsonObject().getAsJsonArray("product_id")) {
            String productId = id.getAsString();
            JsonObject sku = null;
            for (JsonElement element : state.data("catalogue").getAsJsonArray("skus")) {
                if (element.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                    sku = element.getAsJsonObject();
                }
            }
            if (sku == null) {
                return Reply.error(-1, "商品不存在");
            }
            int count = (cart.has(productId) ? cart.get(productId).getAsInt() : 0) + delta;
            if ("remove".equals(type) || count <= 0) {
                cart.remove(productId);
            } else if (delta > 0 && count > sku.get("num").getAsInt()) {
                return Reply.error(-1, "库存不足");
            } else if (delta > 0 && sku.get("max_can_buy").getAsInt() > 0 && count > sku.get("max_can_buy").getAsInt()) {
                return Reply.error(-1, sku.get("message").getAsString());
            } else {
                cart.addProperty(productId, count);
            }
        }
        return Reply.ok(null);
    }
}
