package cn.altelio.uboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.CartPresenter;
import cn.altelio.uboss.main_activity.bus.handler.HourItemHandler;
import cn.altelio.uboss.main_activity.bus.service.BusService;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.ClickThrottle;
import cn.altelio.uboss.utils.CooldownGate;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Steps the cart and checkout tests share: adding from the catalogue, the cart tab, dialogs, backend state. */
public final class CartSteps {

    public static final String PHONE = "13800000001";

    private CartSteps() {
    }

    /**
     * Clears what the app keeps in statics between tests of one JVM: the default EventBus (the screens of an
     * earlier test stay subscribed to it), the click locks and the cart's coupon id.
     */
    public static void resetStatics() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        CooldownGate.canDo = true;
        Global.isClickEnabled = true;
        CartPresenter.defaultRemark = "";
        ClickThrottle.reset();
    }

    /** Alipay's asynchronous notifications go to the settings' notify_host, which the seed lacks. */
    public static void alipayNotifyHost(AppHost host) {
        host.server.state.object("settings").addProperty("notify_host", "{base}/alipay/notify");
    }

    public static void cooldown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The signed-in user in the backend's state. */
    public static JsonObject user(AppHost host) {
        return host.server.state.user(Global.getSessionId());
    }

    public static JsonObject serverCart(AppHost host) {
        return user(host).getAsJsonObject("cart");
    }

    public static JsonObject sku(AppHost host, String productId) {
        for (JsonElement element : host.server.state.data("catalogue").getAsJsonArray("skus")) {
            if (element.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a SKU of the catalogue to the cart the way the hour list's "+" does, and waits for the backend. */
    public static void addFromCatalogue(AppHost host, String productId) {
        GiftItem item = new Gson().fromJson(sku(host, productId), GiftItem.class);
        JsonObject cart = serverCart(host);
        int before = cart != null && cart.has(productId) ? cart.get(productId).getAsInt() : 0;
        new HourItemHandler(BusService.getInstance(), null).addToCart(item, new int[] {0, 0}, item.image);
        assertTrue(AppHost.idleUntil(() -> serverCart(host) != null && serverCart(host).has(productId)
                && serverCart(host).get(productId).getAsInt() == before + 1));
        cooldown();
    }

    /** Gives the user an address in the backend and makes it the app's current one, as choosing it does. */
    public static AddressInfo useAddress(AppHost host) {
        AddressInfo info = addAddress(host);
        AppSettings.saveAddr(AppHost.app(), info);
        return info;
    }

    /** Gives the user an address in the backend only. */
    public static AddressInfo addAddress(AppHost host) {
        JsonObject address = new JsonObject();
        address.addProperty("id", "A1");
        address.addProperty("name", "张三");
        address.addProperty("tel", PHONE);
        address.addProperty("addr", "人民广场");
        address.addProperty("detail_addr", "人民广场1号楼101室");
        address.addProperty("addr_type", "0");
        JsonObject user = user(host);
        if (!user.has("addresses")) {
            user.add("addresses", new JsonArray());
        }
        user.getAsJsonArray("addresses").add(address);
        return new Gson().fromJson(address, AddressInfo.class);
    }

    /** Gives the user an unused coupon shaped as the account's coupons are. */
    public static void giveCoupon(AppHost host, String id, String cash, String threshold) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", id);
        coupon.addProperty("cash", cash);
        coupon.addProperty("threshold", threshold);
        coupon.addProperty("thresholdTitle", "满" + threshold + "元可用");
        coupon.addProperty("msg2", "全场通用券");
        coupon.addProperty("status", "unused");
        coupon.addProperty("valid", "2099-12-31");
        coupon.addProperty("validTime", "有效期至2099-12-31");
        JsonObject user = user(host);
        if (!user.has("coupons")) {
            user.add("coupons", new JsonArray());
        }
        user.getAsJsonArray("coupons").add(coupon);
    }

    /** Opens the bottom tab with this title. */
    public static void openTab(Activity main, String title) {
        click(main.findViewById(R.id.main_activity_bottom_tab_view), title);
    }

    /** The visible TextView under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing this text, or its nearest ancestor that takes clicks. */
    public static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cart tab's view. */
    public static View cart(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("CartFragment").getView();
    }

    public static String text(Activity main, int id) {
        return ((TextView) cart(main).findViewById(id)).getText().toString();
    }

    /** The cart list's rows, all laid out. */
    public static List<View> rows(Activity main) {
        RecyclerView list = (RecyclerView) cart(main).findViewById(R.id.swipe_target);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The cart row (item_fragment_cart) showing this title, or null. */
    public static View row(Activity main, String title) {
        for (View child : rows(main)) {
            TextView name = (TextView) child.findViewById(R.id.item_fragment_cart_good_title);
            if (name != null && title.equals(name.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /** A view with this id in the cart list's rows. */
    public static View inList(Activity main, int id) {
        for (View child : rows(main)) {
            if (child.findViewById(id) != null) {
                return child.findViewById(id);
            }
        }
        return null;
    }

    /** Adds the SKUs from the catalogue and presses 去结算 in the cart tab: the confirm-order screen the app opens. */
    public static CheckoutActivity checkoutFrom(AppHost host, Activity main, String... productIds) throws Exception {
        for (String id : productIds) {
            addFromCatalogue(host, id);
        }
        openTab(main, "购物车");
        assertTrue(AppHost.texts(cart(main)).toString(), AppHost.idleUntil(() -> CartSteps.row(main,
                sku(host, productIds[0]).get("title").getAsString()) != null
                && "去结算".equals(text(main, R.id.fragment_cart_bottom_to_checkout_page))));
        // The button drops clicks within 1 s of wall-clock time of the last one (ClickThrottle), which the looper's
        // clock doesn't move: a user's checkouts are further apart than a test's.
        ClickThrottle.reset();
        cart(main).findViewById(R.id.fragment_cart_bottom_to_checkout_page_ll).performClick();
        return AppHost.launch(AppHost.nextStarted());
    }

    /** Runs the screen a caller started for a result and hands its result back to the caller. */
    public static <T extends Activity> T openForResult(Activity caller, Class<T> screen) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return AppHost.launch(started.intent);
    }

    public static void returnResult(Activity caller, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the OK button of the newest dialog (views.ConfirmAlertDialog), after checking its text. */
    public static void confirm(String content) {
        // The loading dialog may still be the newest one until the backend's reply arrives.
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_altelio_context_tv) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.dialog_altelio_context_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_altelio_buttonstyle1_cancel_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
