/*
 * Robolectric tests drive the confirm-order screen against the backend AppHost serves, reading
 * views by id and the server's recorded state. Each test signs in, opens checkout for two products
 * through the CartSteps helpers, and then changes something. Coupon, delivery time and note are
 * each picked on a sub-screen opened with openForResult, then handed back with returnResult before
 * the checkout is read again. A repricing lands only after the main looper runs, so values that
 * change are awaited with idleUntil rather than read at once. Statics are reset before and after
 * every test, so screens left from earlier tests don't answer this test's events.
 */
package cn.altelio.uboss;

import static cn.altelio.uboss.CartSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The confirm-order screen, reached from the cart's 去结算. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    /**
     * A new host for each test, stopped in tearDown.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        CartSteps.resetStatics();
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        // The screens of this test stay subscribed to the bus: the next test starts with a new one.
        CartSteps.resetStatics();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmShowsTheBackendsOrderAndCouponTimeAndNoteFillIt() throws Exception {
        host.signIn(PHONE);
        Activity main = host.start();
        useAddress(host);
        giveCoupon(host, "C1", "5.00", "20");
        // Set on the server's user record before checkout opens, so the first pricing already
        // spends this 10.00.
        user(host).addProperty("balance", "10.00");
        CheckoutActivity checkout = checkoutFrom(host, main, "P1001", "P1002");

        assertEquals("张三", text(checkout, R.id.checkout_user_name_tv));
        assertEquals("人民广场1号楼101室", text(checkout, R.id.checkout_user_address_tv));
        assertEquals(2, ((ListView) checkout.findViewById(R.id.checkout_goodetail_listview)).getAdapter().getCount());
        // Goods 23.80 plus delivery 5.00 is 28.80; the whole 10.00 balance comes off, leaving
        // 18.80. The coupon is only counted as available, not applied.
        assertEquals("¥23.80", text(checkout, R.id.checkout_goods_money_tv));
        assertEquals("¥5.00", text(checkout, R.id.checkout_translate_money_tv));
        assertEquals("有1张可用", text(checkout, R.id.checkout_discount_coupon_tv));
        assertEquals("(剩余¥10.00)", text(checkout, R.id.checkout_remain_money_tv));
        assertEquals("-¥10.00", text(checkout, R.id.checkout_balance_reduce_money_tv));
        assertEquals("18.80", text(checkout, R.id.checkout_pay_money_tv));
        assertEquals("尽快送达", text(checkout, R.id.checkout_translate_time_msg_tv));

        checkout.findViewById(R.id.checkout_discount_coupon_rel).performClick();
        CheckoutCouponActivity coupons = openForResult(checkout, CheckoutCouponActivity.class);
        ListView couponList = (ListView) coupons.findViewById(R.id.checkcoupon_listview);
        // Row 0 is the only coupon, C1: 5.00 off with a 20 minimum.
        couponList.performItemClick(null, 0, 0);
        returnResult(checkout, coupons);
        // 18.80 - 5.00 = 13.80; the coupon's return starts a repricing that finishes later, hence
        // the wait.
        assertTrue(AppHost.idleUntil(() -> "13.80".equals(text(checkout, R.id.checkout_pay_money_tv))));
        assertEquals("-¥5.00", text(checkout, R.id.checkout_discount_coupon_tv));

        checkout.findViewById(R.id.checkout_translate_time_msg_line).performClick();
        TranslateTimeActivity times = openForResult(checkout, TranslateTimeActivity.class);
        ((ListView) times.findViewById(R.id.translate_time_left_listview)).performItemClick(null, 1, 1);
        ((ListView) times.findViewById(R.id.translate_time_right_listview)).performItemClick(null, 1, 1);
        // Row 1 in the left list and row 1 in the right list give the label asserted next.
        returnResult(checkout, times);
        assertEquals("明天 10:00-11:00", text(checkout, R.id.checkout_translate_time_msg_tv));

        checkout.findViewById(R.id.checkout_leave_message_line).performClick();
        OrderNoteActivity note = openForResult(checkout, OrderNoteActivity.class);
        ((EditText) note.findViewById(R.id.order_note_content_edit)).setText("请敲门");
        // The tapped tag is added after the typed text with a space, and 确定 sends the note back.
        click(note.getWindow().getDecorView(), "放门口");
        click(note.getWindow().getDecorView(), "确定");
        returnResult(checkout, note);
        assertEquals("请敲门 放门口", text(checkout, R.id.checkout_leave_message_tv));

        // Paying places the order with what was chosen (Alipay's stand-in leaves it unpaid).
        checkout.findViewById(R.id.checkout_pay_btn).performClick();
        // The order is placed asynchronously, so wait for it in the server's order list.
        assertTrue(AppHost.idleUntil(() -> host.server.state.orders.size() == 1));
        JsonObject order = host.server.state.orders.get(0).getAsJsonObject();
        assertEquals("请敲门 放门口", order.get("note").getAsString());
        assertEquals("明天 10:00-11:00", order.get("delivery_time").getAsString());
        // 28.80 less the 5.00 coupon and the 10.00 balance leaves 13.80 due, and the user's
        // balance drops to 0.00.
        assertEquals("5.00", order.get("coupon_disc").getAsString());
        assertEquals("13.80", order.get("due3").getAsString());
        assertEquals("0.00", user(host).get("balance").getAsString());

        // The new order's detail page shows the chosen time in its 配送时间 row.
        MyOrderDetailActivity detail = AppHost.launch(AppHost.nextStarted());
        assertTrue(AppHost.idleUntil(() -> "明天 10:00-11:00".equals(text(detail, R.id.order_detail_order_translate_way))));
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.order_detail_order_translate_way_line).getVisibility());
    }

    @Test
    public void repricingFollowsTheBalanceTheMinimumOrderAndStock() throws Exception {
        host.signIn(PHONE);
        Activity main = host.start();
        useAddress(host);
        giveCoupon(host, "C1", "5.00", "20");
        user(host).addProperty("balance", "10.00");
        CheckoutActivity checkout = checkoutFrom(host, main, "P1001", "P1002");
        assertEquals("18.80", text(checkout, R.id.checkout_pay_money_tv));

        // Tapping the balance row turns the balance off: 28.80 is due in full and the deduction
        // row is hidden.
        checkout.findViewById(R.id.checkout_remain_rel).performClick();
        assertTrue(AppHost.idleUntil(() -> "28.80".equals(text(checkout, R.id.checkout_pay_money_tv))));
        assertEquals(android.view.View.GONE, checkout.findViewById(R.id.checkout_balance_reduce_money_rel).getVisibility());

        // The coupon takes the goods under the 20.00 minimum order: paying is refused until more is bought.
        checkout.findViewById(R.id.checkout_discount_coupon_rel).performClick();
        CheckoutCouponActivity coupons = openForResult(checkout, CheckoutCouponActivity.class);
        ((ListView) coupons.findViewById(R.id.checkcoupon_listview)).performItemClick(null, 0, 0);
        returnResult(checkout, coupons);
        // With the balance off, goods 23.80 - 5.00 = 18.80, which is 1.20 short of 20.00, so the
        // button shows the shortfall and stops taking clicks.
        assertTrue(AppHost.idleUntil(() -> "还差￥1.2起送".equals(text(checkout, R.id.checkout_pay_btn))));
        assertTrue(!checkout.findViewById(R.id.checkout_pay_btn).isClickable());

        // Bananas sold out meanwhile: the next repricing drops them and says so.
        sku(host, "P1002").addProperty("num", 0);
        checkout.findViewById(R.id.checkout_remain_rel).performClick();
        // 15.90 is P1001 alone, so P1002 made up 7.90 of the earlier 23.80; the currency sign is
        // dropped before comparing.
        assertTrue(AppHost.idleUntil(() -> "15.90".equals(text(checkout, R.id.checkout_goods_money_tv).replace("¥", ""))));
        assertEquals(1, ((ListView) checkout.findViewById(R.id.checkout_goodetail_listview)).getAdapter().getCount());
        assertEquals("部分商品库存不足或超出限购，已为您调整数量", text(checkout, R.id.checkout_goodetail_common_show_tv));
    }

    @Test
    public void payingWithoutAnAddressAsksForOne() throws Exception {
        host.signIn(PHONE);
        Activity main = host.start();
        // Unlike useAddress in the other tests, this leaves the checkout with no chosen address,
        // as the header text shows.
        addAddress(host);
        CheckoutActivity checkout = checkoutFrom(host, main, "P1001", "P1002");
        assertEquals("选择收货地址", text(checkout, R.id.checkout_user_no_address_tv));
        checkout.findViewById(R.id.checkout_pay_btn).performClick();
        // The toast is posted on the main looper, so idle it before reading.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The payment is refused on the device, and no order reaches the server.
        assertEquals(0, host.server.state.orders.size());
    }
}
