// Part of the backend stand-in (see BackendServer): the account area — SMS login, phone binding, logout, the personal
// centre, balance (history, recharge cards, recharge prepay), coupons (list, where one applies, code exchange) and
// feedback. Written from the app's callers (params2/AuthParams, CardRequest, ShopRequest, params3/WxLoginRequest,
// wxapi/WxPayUtils). Data: data/account.json; per user (State.signIn) it keeps balance, card_credit, points,
// coupons and credit_history.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Issued SMS codes are only stored in account.json and the WeChat prepay data is put together
 * locally, so no text message reaches the phone and WeChat Pay is never asked for an order, as a
 * live backend must do for both.
 */
class AccountApi {

    private final BackendServer server;
    private final State state;
    private final Random random = new Random();

    AccountApi(BackendServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.route("/app/v3/user_login", this::sendCode);
        server.route("/app/v3/user_check_rand", this::checkCode);
        server.route("/app/wx/code", this::sendBindCode);
        server.route("/app/wx/bind", this::bind);
        server.route("/app/v5/user_logout", this::logout);
        server.route("/app/v5/center_info", this::centerInfo);
        server.route("/app/v5/get_credit", this::credit);
        server.route("/app/v5/credit_history", this::creditHistory);
        server.route("/app/v5/add_credit2", this::rechargeCard);
        server.route("/app/v5/deposit_prepay", this::depositPrepay);
        server.route("/app/v5/coupon_list", this::couponList);
        server.route("/app/v5/coupon_check", this::couponCheck);
        server.route("/app/v5/coupon_exchange", this::couponExchange);
        server.route("/app/v3/customer_voice", this::customerVoice);
    }

    private JsonObject data() {
        return state.data("account");
    }

    /** The SMS codes issued, phone → code (tests read them here: state.data("account").issued_codes). */
    private JsonObject issued() {
        return data().getAsJsonObject("issued_codes");
    }

    private String newCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        issued().addProperty(phone, code);
        return code;
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    // ---------------------------------------------------------------- login

    /** Issues an SMS code for a phone; the reply's session names this code request in user_check_rand. */
    private Object sendCode(Request r) {
        if (!server.signed(r, "app_id", "number", "secret")) {
            return Reply.error(-1, "签名错误");
        }
        String phone = r.get("number");
        if (!isPhone(phone)) {
            return Reply.error(-5, "手机号格式不正确");
        }
        newCode(phone);
        String verify = "V" + BackendServer.md5(phone + System.nanoTime()).substring(0, 16);
        JsonObject sessions = sessions();
        sessions.addProperty(verify, phone);
        JsonObject reply = new JsonObject();
        reply.addProperty("session", verify);
        return Reply.ok(reply);
    }

    private JsonObject sessions() {
        JsonObject d = data();
        if (!d.has("code_sessions")) {
            d.add("code_sessions", new JsonObject());
        }
        return d.getAsJsonObject("code_sessions");
    }

    /** Checks the code sent to the phone of a code request and signs that phone in. */
    private Object checkCode(Request r) {
        String signedText = state.keyOf(r.get("app_id")) + r.get("app_id") + r.get("session") + r.get("rand")
                + r.get("invitation") + r.get("type") + r.get("device_id");
        if (!BackendServer.md5(signedText).equals(r.get("sign"))) {
            return Reply.error(-1, "签名错误");
        }
        JsonElement phone = sessions().get(r.get("session"));
        if (phone == null) {
            return Reply.error(-5, "请先获取验证码");
        }
        JsonElement code = issued().get(phone.getAsString());
        if (code == null || !code.getAsString().equals(r.get("rand"))) {
            return Reply.error(-5, "验证码错误");
        }
        issued().remove(phone.getAsString());
        sessions().remove(r.get("session"));
        JsonObject user = state.signIn(phone.getAsString());
        account(user);
        JsonObject info = new JsonObject();
        info.addProperty("if_bind", true);
        info.addProperty("session", user.get("session").getAsString());
        info.addProperty("uname", user.get("phone").getAsString());
        info.addProperty("user_id", user.get("user_id").getAsString());
        info.addProperty("user_new", user.get("user_new").getAsBoolean());
        info.addProperty("wx_img", "");
        info.addProperty("wx_nickname", "");
        return Reply.ok(info);
    }

    /** Binding a phone to a signed-in account without one (a WeChat user): issues a code for it. */
    private Object sendBindCode(Request r) {
        if (!server.signed(r, "app_id", "session", "mobile")) {
            return Reply.error(-1, "签名错误");
        }
        if (state.user(r.get("session")) == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        if (!isPhone(r.get("mobile"))) {
            return Reply.error(-5, "手机号格式不正确");
        }
        newCode(r.get("mobile"));
        return Reply.ok(new JsonObject());
    }

    private Object bind(Request r) {
        if (!server.signed(r, "app_id", "session", "mobile", "rand")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        String mobile = r.get("mobile");
        JsonElement code = issued().get(mobile);
        if (code == null) {
            return Reply.error(-8, "请先获取验证码");
        }
        if (!code.getAsString().equals(r.get("rand"))) {
            return Reply.error(-9, "验证码错误");
        }
        issued().remove(mobile);
        user.addProperty("phone", mobile);
        JsonObject info = new JsonObject();
        info.addProperty("uname", mobile);
        info.addProperty("openid", user.has("openid") ? user.get("openid").getAsString() : "");
        return Reply.ok(info);
    }

    private Object logout(Request r) {
        if (!server.signed(r, "app_id", "session", "secret")) {
            return Reply.error(-1, "签名错误");
        }
        if (state.user(r.get("session")) == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        state.signOut(r.get("session"));
        JsonObject out = new JsonObject();
        out.addProperty("loginout", true);
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- the user's account

    /** The account fields of a user, made on first use: a new user gets the welcome coupons. */
    JsonObject account(JsonObject user) {
        if (!user.has("credit_history")) {
            user.add("credit_history", new JsonArray());
            if (!user.has("card_credit")) {
                user.addProperty("card_credit", "0.00");
            }
            if (!user.has("points")) {
                user.addProperty("points", 0);
            }
            for (JsonElement type : data().getAsJsonArray("new_user_coupons")) {
                giveCoupon(user, type.getAsString());
            }
        }
        return user;
    }

    /** The signed-in user of a request (with its account), or null. */
    private JsonObject user(Request r) {
        JsonObject user = state.user(r.get("session"));
        return user == null ? null : account(user);
    }

    /** Gson 2.8.1 has no public deepCopy. */
    private static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    private static boolean hasPhone(JsonObject user) {
        return user.has("phone") && !user.get("phone").getAsString().isEmpty();
    }

    private static BigDecimal money(JsonObject o, String name) {
        return o.has(name) ? new BigDecimal(o.get(name).getAsString()) : BigDecimal.ZERO;
    }

    private static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private int unusedCoupons(JsonObject user) {
        int unused = 0;
        for (JsonElement c : user.getAsJsonArray("coupons")) {
            if ("unused".equals(status(c.getAsJsonObject()))) {
                unused++;
            }
        }
        return unused;
    }

    private Object centerInfo(Request r) {
        if (!server.signed(r, "app_id", "session", "secret", "app_version")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = user(r);
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        JsonObject info = State.withBase(data().getAsJsonObject("center"), server.baseUrl()).getAsJsonObject();
        info.addProperty("if_bind", hasPhone(user));
        info.addProperty("credit", text(money(user, "balance")));
        info.addProperty("unused", unusedCoupons(user));
        info.addProperty("integral_num", user.get("points").getAsString());
        info.addProperty("promote_eval_flag", false);
        info.addProperty("promote_eval_img", "");
        return Reply.ok(info);
    }

    private Object credit(Request r) {
        if (!server.signed(r, "app_id", "session", "secret")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = user(r);
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        JsonObject info = State.withBase(data().getAsJsonObject("credit"), server.baseUrl()).getAsJsonObject();
        info.addProperty("credit", text(money(user, "balance")));
        info.addProperty("card_credit", text(money(user, "card_credit")));
        info.addProperty("return_cash", text(money(user, "return_cash")));
        info.addProperty("need_bind", !hasPhone(user));
        info.add("deposit_list", data().getAsJsonArray("deposit_list"));
        return Reply.ok(info);
    }

    private Object creditHistory(Request r) {
        if (!server.signed(r, "app_id", "session", "secret")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = user(r);
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        JsonArray newestFirst = new JsonArray();
        JsonArray history = user.getAsJsonArray("credit_history");
        for (int i = history.size() - 1; i >= 0; i--) {
            newestFirst.add(history.get(i));
        }
        return Reply.ok(newestFirst);
    }

    /** Adds money to the balance and writes the history line. */
    private void credit(JsonObject user, BigDecimal amount, String title, String title2) {
        user.addProperty("balance", text(money(user, "balance").add(amount)));
        JsonObject line = new JsonObject();
        line.addProperty("title", title);
        line.addProperty("sum", "+" + text(amount));
        line.addProperty("title2", title2);
        line.addProperty("date", now());
        user.getAsJsonArray("credit_history").add(line);
    }

    /** A recharge card code it knows adds the card's cash to the balance, once. */
    private Object rechargeCard(Request r) {
        if (!server.signed(r, "app_id", "session", "cardcode")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = user(r);
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        if (!hasPhone(user)) {
            return Reply.error(-3, "请先绑定手机号");
        }
        String code = r.get("cardcode").trim();
        for (JsonElement element : data().getAsJsonArray("recharge_cards")) {
            JsonObject card = element.getAsJsonObject();
            if (card.get("code").getAsString().equalsIgnoreCase(code)) {
                if (card.has("used_by")) {
                    return Reply.error(-2, "该充值卡已被使用");
                }
                card.addProperty("used_by", user.get("user_id").getAsString());
                BigDecimal cash = money(card, "cash");
                credit(user, cash, "充值卡充值", "卡号" + card.get("code").getAsString());
                user.addProperty("card_credit", text(money(user, "card_credit").add(cash)));
                JsonObject info = new JsonObject();
                info.addProperty("message", "充值成功，" + text(cash) + "元已存入您的账户余额");
                info.addProperty("credit", user.get("balance").getAsString());
                info.addProperty("card_credit", user.get("card_credit").getAsString());
                return Reply.ok(info);
            }
        }
        return Reply.error(-1, "充值卡号不存在");
    }

    /** A recharge order for a deposit card; it stays unpaid until a payment confirms it (none does here). */
    private Object depositPrepay(Request r) {
        if (!server.signed(r, "app_id", "session", "pay_type", "deposit_id")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = user(r);
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        String payType = r.get("pay_type");
        if (!payType.equals("ALIPAY") && !payType.equals("WXPAY") && !payType.equals("CMBPAY")) {
            return Reply.error(-1, "不支持的支付方式");
        }
        JsonObject deposit = null;
        for (JsonElement element : data().getAsJsonArray("deposit_list")) {
            if (element.getAsJsonObject().get("deposit_id").getAsString().equals(r.get("deposit_id"))) {
                deposit = element.getAsJsonObject();
            }
        }
        if (deposit == null) {
            return Reply.error(-1, "充值档位不存在");
        }
        BigDecimal amount = money(deposit, "buy_cash");
        String tradeNo = "D" + state.newOrderId();
        String dateTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        JsonObject order = new JsonObject();
        order.addProperty("out_trade_no", tradeNo);
        order.addProperty("user_id", user.get("user_id").getAsString());
        order.addProperty("deposit_id", deposit.get("deposit_id").getAsString());
        order.addProperty("pay_type", payType);
        order.addProperty("amount", text(amount));
        order.addProperty("given_cash", text(money(deposit, "given_cash")));
        order.addProperty("status", "unpaid");
        data().getAsJsonArray("deposits").add(order);

        JsonObject info = new JsonObject();
        info.addProperty("out_trade_no", tradeNo);
        info.addProperty("ali_amount", text(amount));
        info.addProperty("wx_amount", amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
        info.addProperty("cmb_order_id", tradeNo.substring(1));
        info.addProperty("date_time", dateTime);
        // Unlike a real WeChat Pay prepay id, which WeChat Pay's order API issues, this one is
        // just "wx" plus the trade number.
        info.addProperty("wx_prepay_data", "<xml><prepayid>wx" + tradeNo + "</prepayid><noncestr>"
                + BackendServer.md5(tradeNo).substring(0, 16) + "</noncestr><timestamp>" + System.currentTimeMillis() / 1000
                + "</timestamp><package>Sign=WXPay</package></xml>");
        return Reply.ok(info);
    }

    // ---------------------------------------------------------------- coupons

    private int couponSeq() {
        JsonObject d = data();
        int next = d.has("next_coupon") ? d.get("next_coupon").getAsInt() : 1;
        d.addProperty("next_coupon", next + 1);
        return next;
    }

    /** Gives the user one coupon of a type in account.json; it is shaped as model.CouponData. */
    JsonObject giveCoupon(JsonObject user, String typeName) {
        JsonObject type = data().getAsJsonObject("coupon_types").getAsJsonObject(typeName);
        JsonObject coupon = copy(type);
        Calendar valid = Calendar.getInstance();
        valid.add(Calendar.DAY_OF_MONTH, type.get("days").getAsInt());
        coupon.remove("days");
        coupon.addProperty("id", "C" + couponSeq());
        coupon.addProperty("status", "unused");
        coupon.addProperty("valid", new SimpleDateFormat("yyyy-MM-dd").format(valid.getTime()));
        coupon.addProperty("validTime", "有效期至" + coupon.get("valid").getAsString());
        coupon.addProperty("cash2", coupon.get("cash").getAsString());
        coupon.addProperty("couponCash", coupon.get("cash").getAsString());
        user.getAsJsonArray("coupons").add(coupon);
        return coupon;
    }

    /** "unused", "used" or "expired" (past its valid day). */
    private static String status(JsonObject coupon) {
        String status = coupon.get("status").getAsString();
        if ("unused".equals(status) && coupon.get("valid").getAsString()
                .compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
            return "expired";
        }
        return status;
    }

    private Object couponList(Request r) {
        if (!server.signed(r, "app_id", "session", "secret", "app_version", "shop_id")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = user(r);
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        JsonArray list = new JsonArray();
        for (String wanted : new String[] {"unused", "used", "expired"}) {
            for (JsonElement c : user.getAsJsonArray("coupons")) {
                JsonObject coupon = copy(c.getAsJsonObject());
                if (wanted.equals(status(coupon))) {
                    coupon.addProperty("status", wanted);
                    list.add(coupon);
                }
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("total", list.size());
        info.addProperty("unused", unusedCoupons(user));
        info.add("coupon", list);
        return Reply.ok(info);
    }

    /** Where an unused coupon of the user can be spent (SkipInfo). */
    private Object couponCheck(Request r) {
        if (!server.signed(r, "app_id", "session", "addr_id", "coupon_id", "shop_id", "region_id")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = user(r);
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        for (JsonElement c : user.getAsJsonArray("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            if (coupon.get("id").getAsString().equals(r.get("coupon_id"))) {
                if (!"unused".equals(status(coupon))) {
                    return Reply.error(-3, "该抵用券已使用或已过期");
                }
                JsonObject skip = new JsonObject();
                skip.addProperty("skip_type", coupon.get("skip_type").getAsString());
                skip.addProperty("product_id", coupon.has("product_id") ? coupon.get("product_id").getAsString() : "");
                return Reply.ok(skip);
            }
        }
        return Reply.error(-3, "抵用券不存在");
    }

    /** An exchange code puts its coupons into the account, once per user. */
    private Object couponExchange(Request r) {
        if (!server.signed(r, "app_id", "session", "code", "app_version", "shop_id")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = user(r);
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        String code = r.get("code").trim().toUpperCase();
        JsonObject exchange = data().getAsJsonObject("exchange_codes").getAsJsonObject(code);
        if (exchange == null) {
            return Reply.error(-6, "兑换码不存在，请核对后重新输入");
        }
        if (exchange.get("expires").getAsString().compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0) {
            return Reply.error(-8, "兑换码已过期");
        }
        if (!user.has("exchanged")) {
            user.add("exchanged", new JsonArray());
        }
        for (JsonElement done : user.getAsJsonArray("exchanged")) {
            if (done.getAsString().equals(code)) {
                return Reply.error(-7, "您已兑换过该兑换码");
            }
        }
        user.getAsJsonArray("exchanged").add(code);
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement type : exchange.getAsJsonArray("coupons")) {
            JsonObject coupon = giveCoupon(user, type.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("cash", coupon.get("cash").getAsString());
            item.addProperty("couponCash", coupon.get("cash").getAsString());
            item.addProperty("thresholdTitle", coupon.get("thresholdTitle").getAsString());
            item.addProperty("validTime", coupon.get("validTime").getAsString());
            item.addProperty("product_image", "");
            items.add(item);
            total = total.add(money(coupon, "cash"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("coupon_name", exchange.get("coupon_name").getAsString());
        info.addProperty("cash", text(total));
        info.add("coupon_list", items);
        return Reply.ok(info);
    }

    // ---------------------------------------------------------------- feedback

    private Object customerVoice(Request r) {
        if (!server.signed(r, "app_id", "session", "voice")) {
            return Reply.error(-1, "签名错误");
        }
        JsonObject user = state.user(r.get("session"));
        if (user == null) {
            return Reply.error(-4, "账号异常，请重新登录");
        }
        if (r.get("voice").trim().isEmpty()) {
            return Reply.error(-1, "反馈信息不能为空");
        }
        JsonObject voice = new JsonObject();
        voice.addProperty("user_id", user.get("user_id").getAsString());
        voice.addProperty("voice", r.get("voice"));
        voice.addProperty("date", now());
        data().getAsJsonArray("voices").add(voice);
        return Reply.ok(new JsonObject());
    }
}
