/*
 * Drives PinTuanCheckoutActivity from the tuan tab's "开团" button, for a user prepared on the test
 * server with a balance, two coupons and a saved address. The tests check the amounts the screen
 * shows and the coupon and note screens it starts for a result. They also check what a pay tap
 * leaves in the server state: the order's status and amounts, the balance, the coupon status, the
 * stock and any new group. setUp resets two app-wide click locks, because they outlive a single
 * test.
 */
package cn.altelio.uboss.pt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.CheckoutCouponActivity;
import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.activity.V2_PaySuccessActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.view.fragment.TuanFragment;
import cn.altelio.uboss.main_activity.view.fragment.TuanTabSteps;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.utils.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 4: the group-buy checkout — address, quantity, coupon, balance, note, pay. */
@RunWith(RobolectricTestRunner.class)
public class PinTuanCheckoutActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        TuanTabSteps.forgetScreens();
        host = new AppHost();
        TuanTabSteps.useTuanSettings(host);
        // A pay attempt locks clicks for 6 s of the app's clock; a test that stops before they pass leaves it locked.
        Global.isClickEnabled = true;
        // The "开团" tap shares the app's one-second click throttle, which runs on the wall clock.
        cn.altelio.uboss.utils.ClickThrottle.reset();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        TuanTabSteps.forgetScreens();
    }

    /** Signs in a user with a balance, two coupons (5 off from 30, 20 off from 100) and a chosen address. */
    private JsonObject signInWithAddress(String balance) {
        // The server-side user is looked up by the session id that sign-in sets, so signing in has
        // to come first.
        host.signIn("13800000000");
        JsonObject user = host.server.state.user(Global.getSessionId());
        user.addProperty("balance", balance);
        // Both coupons are appended, so C1 ends up second from the end; the later size()-2 lookup
        // finds it no matter how many coupons the user already had.
        user.getAsJsonArray("coupons").add(new JsonParser().parse("{\"id\":\"C1\",\"cash\":\"5\",\"threshold\":\"30\"}"));
        user.getAsJsonArray("coupons").add(new JsonParser().parse("{\"id\":\"C2\",\"cash\":\"20\",\"threshold\":\"100\"}"));
        user.getAsJsonArray("addresses").add(new JsonParser().parse(
                "{\"id\":\"A1\",\"name\":\"张三\",\"tel\":\"13800000000\",\"detail_addr2\":\"人民广场1号\","
                + "\"city\":\"上海市\",\"loc\":\"31.2304,121.4737\"}"));
        // The same address is also saved on the device through AppSettings.saveAddr; the
        // checkout's name and street fields are compared against these values.
        AddressInfo address = new AddressInfo();
        address.id = "A1";
        address.name = "张三";
        address.tel = "13800000000";
        address.detail_addr2 = "人民广场1号";
        address.city = "上海市";
        address.loc = "31.2304,121.4737";
        AppSettings.saveAddr(AppHost.app(), address);
        return user;
    }

    /** From the app's start: the group-buy tab, then "3人团 开团 >" on 烟台红富士苹果 (39.90, at most 3). */
    private PinTuanCheckoutActivity openCheckout() throws Exception {
        // Opens the tab, taps the first "3人团 开团 >" button, checks that the checkout was the screen
        // started and launches it.
        TuanFragment tab = TuanTabSteps.openTuanTab(host);
        assertTrue(TuanTabSteps.click(tab.getView(), "3人团 开团 >"));
        Intent next = AppHost.nextStarted();
        assertEquals(PinTuanCheckoutActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.launch(next);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void checkoutTakesAddressQuantityCouponBalanceAndNoteToThePayDesk() throws Exception {
        JsonObject user = signInWithAddress("10.00");
        PinTuanCheckoutActivity checkout = openCheckout();
        assertEquals("张三", text(checkout, R.id.pt_checkout_user_name_tv));
        assertEquals("人民广场1号", text(checkout, R.id.pt_checkout_user_address_tv));
        assertEquals("烟台红富士苹果 5斤装", text(checkout, R.id.pt_checkout_goods_name_tv));
        // 39.90 less the 5 coupon less the whole balance of 10.
        assertEquals("-¥5.0", text(checkout, R.id.pt_checkout_discount_coupon_tv));
        // Of the two coupons, only C1 has its threshold of 30 reached by 39.90 (C2 needs 100), and
        // the discount shown is C1's 5.
        assertEquals("10.00", text(checkout, R.id.checkout_remain_check_tv));
        assertEquals("24.90", text(checkout, R.id.pt_checkout_pay_money_tv));
        checkout.findViewById(R.id.pt_checkout_discount_coupon_rel).performClick();
        ShadowActivity.IntentForResult couponPage = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(CheckoutCouponActivity.class.getName(), couponPage.intent.getComponent().getClassName());
        // 126 is the request code under which the coupon screen's result has to come back.
        assertEquals(126, couponPage.requestCode);

        // From one unit, three taps would make four, but the item allows at most three, so the
        // quantity stops at 3.
        for (int i = 0; i < 3; i++) {
            checkout.findViewById(R.id.pt_checkout_add_goods_number_iv).performClick();
        }
        assertEquals("3", text(checkout, R.id.pt_checkout_show_goods_number_tv));

        checkout.findViewById(R.id.pt_checkout_leave_message_line).performClick();
        Intent noteIntent = shadowOf(checkout).getNextStartedActivityForResult().intent;
        // The note screen is launched from the very intent the checkout started for a result, so
        // its reply can be routed back below.
        Pt_OrderNoteActivity note = AppHost.launch(noteIntent);
        ((EditText) note.findViewById(R.id.pt_order_note_content_edit)).setText("请放门口");
        // "请放门口" is four characters, hence "4/50个字".
        assertEquals("4/50个字", text(note, R.id.pt_order_note_content_num_tv));
        note.findViewById(R.id.pt_order_note_submit_btn).performClick();
        // The test hands the note screen's result code and intent to the checkout itself, as the
        // system would when the note screen closes.
        shadowOf(checkout).receiveResult(noteIntent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        assertEquals("请放门口", text(checkout, R.id.pt_checkout_leave_message_tv));

        // Alipay answers unpaid: the order is placed unpaid and its detail page opens.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        checkout.findViewById(R.id.pt_checkout_pay_btn).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(MyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(checkout.isFinishing());
        JsonObject order = lastOrder();
        assertEquals(order.get("order_id").getAsString(), next.getStringExtra("order_id"));
        assertEquals("待支付", order.get("status").getAsString());
        // 3 × 39.90 − 5 − 10 left to pay; the balance part is taken, the coupon used, the stock lowered.
        assertEquals(3, order.getAsJsonArray("items").get(0).getAsJsonObject().get("num").getAsInt());
        // 3 × 39.90 = 119.70, and 119.70 − 5 − 10 = 104.70.
        assertEquals("104.70", order.get("due3").getAsString());
        assertEquals("0.00", user.get("balance").getAsString());
        // size()-2 reaches C1, the coupon the checkout applied.
        assertEquals("used", user.getAsJsonArray("coupons").get(user.getAsJsonArray("coupons").size() - 2)
                .getAsJsonObject().get("status").getAsString());
        assertEquals(47, tuanItem().get("inventory").getAsInt());
    }

    @Test
    public void withoutAnAddressPayAsksForOne() throws Exception {
        host.signIn("13800000000");
        PinTuanCheckoutActivity checkout = openCheckout();
        assertEquals("新增收货地址", text(checkout, R.id.pt_checkout_user_no_address_tv));
        checkout.findViewById(R.id.pt_checkout_pay_btn).performClick();
        // Paying without an address stops at this toast.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBalanceCoveringTheOrderPaysFromTheBalance() throws Exception {
        JsonObject user = signInWithAddress("100.00");
        PinTuanCheckoutActivity checkout = openCheckout();
        // With 100.00 on hand, 39.90 − 5 = 34.90 comes out of the balance, leaving 0.00 to pay.
        assertEquals("0.00", text(checkout, R.id.pt_checkout_pay_money_tv));
        assertEquals("34.90", text(checkout, R.id.checkout_remain_check_tv));
        checkout.findViewById(R.id.pt_checkout_pay_btn).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(V2_PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        // A balance payment is marked "CREDIT", and no Alipay request reaches the server.
        assertEquals("CREDIT", next.getStringExtra("pay_type"));
        assertTrue(checkout.isFinishing());
        assertFalse(host.server.requests().contains("/app/v5/alipay2"));
        // Paid from the balance: a new 3-person group with the user in it.
        JsonObject order = lastOrder();
        assertEquals("待配送", order.get("status").getAsString());
        assertEquals("TUAN", order.get("order_type2").getAsString());
        // 100.00 − 34.90 = 65.10 left in the balance.
        assertEquals("65.10", user.get("balance").getAsString());
        JsonArray groups = host.server.state.data("tuan").getAsJsonArray("groups");
        // The newest group is the last one in the list, and it must carry this order's
        // pt_order_id.
        JsonObject group = groups.get(groups.size() - 1).getAsJsonObject();
        assertEquals(order.get("pt_order_id").getAsString(), group.get("pt_order_id").getAsString());
        assertEquals("13800000000", group.getAsJsonArray("members").get(0).getAsJsonObject().get("phone").getAsString());

        Activity success = AppHost.launch(next);
        assertTrue(AppHost.idleUntil(() -> "支付成功".equals(text(success, R.id.pay_success_status_tv))));
        assertEquals("实付：¥34.90", text(success, R.id.pay_success_message_tv));
        // Six seconds matches the pay-click lock described in setUp; idling the main looper that
        // long lets its delayed work run within this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private JsonObject lastOrder() {
        // The newest order is the last one in the server's list; if none was placed, get throws.
        return host.server.state.orders.get(host.server.state.orders.size() - 1).getAsJsonObject();
    }

    private JsonObject tuanItem() {
        // The first tuan item is 烟台红富士苹果, the item that openCheckout buys, so its inventory
        // reflects the order.
        return host.server.state.data("tuan").getAsJsonArray("items").get(0).getAsJsonObject();
    }
}
