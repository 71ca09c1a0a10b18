/*
 * Exercises the cart tab against the fake backend. CartSteps helpers put SKUs into the server
 * cart, the tab is opened, and rows, selection, totals, hints and checkout are read from the
 * views. The server's recorded requests and cart are checked at the same time. The assertions
 * imply apple P1001 at ¥15.90, banana P1002 at ¥7.90, P1006 at ¥19.90, rice P4001 at ¥39.90 and
 * durian P1005 at ¥119.00, with a ¥20.00 minimum order and a ¥5.00 delivery fee. Repeated taps are
 * separated by cooldown() or ClickThrottle.reset(); otherwise the click throttle could swallow
 * them.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import static cn.altelio.uboss.CartSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.BandTelPhoneActivity2;
import cn.altelio.uboss.CartSteps;
import cn.altelio.uboss.CheckoutActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.utils.ClickThrottle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The cart tab: rows, selection and totals from the backend's cart. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Statics are also cleared before the host is built, so this test's screens start from
        // empty state.
        CartSteps.resetStatics();
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        // The screens of this test stay subscribed to the bus: the next test starts with a new one.
        CartSteps.resetStatics();
    }

    @Test
    public void cartTabShowsRowsSelectionAndTotalsFromTheBackend() throws Exception {
        host.signIn(PHONE);
        Activity main = host.start();
        // Both SKUs are in the server cart before the tab opens, so the tab's first load shows
        // them.
        addFromCatalogue(host, "P1002");
        addFromCatalogue(host, "P1001");

        openTab(main, "购物车");
        // Both rows start selected: 7.90 + 15.90 = 23.80.
        assertTrue(AppHost.idleUntil(() -> "¥23.80".equals(text(main, R.id.fragment_cart_bottom_due))));
        assertTrue(row(main, "海南香蕉") != null && row(main, "烟台红富士苹果") != null);
        // 23.80 is below the free-delivery point, so the ¥5.00 fee applies and 29.00 − 23.80 =
        // 5.20 is still missing.
        assertEquals("配送费¥5.00，还差¥5.20免邮", text(main, R.id.fragment_cart_bottom_hint_msg));
        assertEquals("去结算", text(main, R.id.fragment_cart_bottom_to_checkout_page));
        // Recommendations: other SKUs of the shop, those of the cart's categories first.
        assertTrue(AppHost.idleUntil(() -> find(inList(main, R.id.item_fragment_cart_content2_recommend_title).getRootView(),
                "智利车厘子") != null));

        // Unselecting the apple leaves 7.90, which is under the ¥20.00 minimum, so the button
        // shows 20.00 − 7.90 = 12.1 still needed.
        row(main, "烟台红富士苹果").findViewById(R.id.item_fragment_cart_seletct).performClick();
        assertTrue(AppHost.idleUntil(() -> "¥7.90".equals(text(main, R.id.fragment_cart_bottom_due))));
        assertEquals("实付满¥20.00起送", text(main, R.id.fragment_cart_bottom_hint_msg));
        assertEquals("还差¥12.1起送", text(main, R.id.fragment_cart_bottom_to_checkout_page));

        // The select-all control selects both rows again.
        cart(main).findViewById(R.id.fragment_cart_bottom_total_select).performClick();
        assertTrue(AppHost.idleUntil(() -> "¥23.80".equals(text(main, R.id.fragment_cart_bottom_due))));
        List<String> requests = host.server.requests();
        // The rows came from the backend's get_cart.
        assertTrue(requests.toString(), requests.contains("/app/v5/get_cart"));
    }

    @Test
    public void plusMinusDeleteAndClearSoldOutChangeRowsAndTheBackendCart() throws Exception {
        host.signIn(PHONE);
        Activity main = host.start();
        addFromCatalogue(host, "P1001");
        addFromCatalogue(host, "P1002");
        addFromCatalogue(host, "P1006");
        openTab(main, "购物车");
        // 15.90 + 7.90 + 19.90 = 43.70.
        assertTrue(AppHost.idleUntil(() -> "¥43.70".equals(text(main, R.id.fragment_cart_bottom_due))));

        // Plus adds one unit on screen and on the server: 43.70 + 15.90 = 59.60.
        row(main, "烟台红富士苹果").findViewById(R.id.item_fragment_cart_add).performClick();
        assertTrue(AppHost.idleUntil(() -> "¥59.60".equals(text(main, R.id.fragment_cart_bottom_due))));
        assertEquals("2", count(main, "烟台红富士苹果"));
        assertEquals(2, serverCart(host).get("P1001").getAsInt());
        cooldown();
        row(main, "烟台红富士苹果").findViewById(R.id.item_fragment_cart_reduce).performClick();
        assertTrue(AppHost.idleUntil(() -> serverCart(host).get("P1001").getAsInt() == 1
                && "¥43.70".equals(text(main, R.id.fragment_cart_bottom_due))));
        assertEquals("1", count(main, "烟台红富士苹果"));
        cooldown();

        // Minus at quantity 1 asks for a delete. Confirming it removes the banana, leaving 43.70 −
        // 7.90 = 35.80.
        row(main, "海南香蕉").findViewById(R.id.item_fragment_cart_reduce).performClick();
        confirm("您确定删除该商品么");
        assertTrue(AppHost.idleUntil(() -> !serverCart(host).has("P1002")
                && "¥35.80".equals(text(main, R.id.fragment_cart_bottom_due))));
        assertEquals(null, row(main, "海南香蕉"));

        // The apples sell out: the next refresh marks the row and offers to clear it.
        sku(host, "P1001").addProperty("num", 0);
        // Leaving the tab and coming back makes it load the cart again, now with the apple's stock
        // at 0.
        openTab(main, "我的");
        openTab(main, "购物车");
        // The sold-out apple drops out of the total: 35.80 − 15.90 = 19.90, which is P1006 alone.
        assertTrue(AppHost.idleUntil(() -> "¥19.90".equals(text(main, R.id.fragment_cart_bottom_due))));
        assertEquals(View.VISIBLE, row(main, "烟台红富士苹果").findViewById(R.id.item_fragment_cart_empty_line).getVisibility());
        // The clear button removes the sold-out rows after a confirm, leaving only P1006 on the
        // server.
        inList(main, R.id.item_fragment_cart_content2_clear_btn).performClick();
        confirm("您确定清除售罄商品么");
        assertTrue(AppHost.idleUntil(() -> !serverCart(host).has("P1001")));
        assertEquals(null, row(main, "烟台红富士苹果"));
        assertEquals(1, serverCart(host).size());
    }

    @Test
    public void checkoutOpensTheConfirmationOrShowsWhyNot() throws Exception {
        host.signIn(PHONE);
        Activity main = host.start();
        addFromCatalogue(host, "P1001");
        addFromCatalogue(host, "P1002");
        openTab(main, "购物车");
        assertTrue(AppHost.idleUntil(() -> "¥23.80".equals(text(main, R.id.fragment_cart_bottom_due))));

        cart(main).findViewById(R.id.fragment_cart_bottom_to_checkout_page_ll).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        // The checkout response travels in the intent under checkCartListBack.
        OrderConfirmResponse confirmation = (OrderConfirmResponse) next.getSerializableExtra("checkCartListBack");
        assertEquals("23.80", confirmation.total);
        // The due amount adds the delivery fee: 23.80 + 5.00 = 28.80.
        assertEquals("28.80", confirmation.due);
        assertEquals(2, confirmation.cart.size());

        // Nothing selected: the button asks for the minimum order and sends nothing.
        cart(main).findViewById(R.id.fragment_cart_bottom_total_select).performClick();
        // With nothing selected, the whole ¥20.0 minimum is missing.
        assertTrue(AppHost.idleUntil(() -> "还差¥20.0起送".equals(text(main, R.id.fragment_cart_bottom_to_checkout_page))));
        // Counting order_checkout requests before and after the tap shows that none was sent. The
        // reset ensures the tap was handled rather than merely throttled.
        int checkouts = Collections.frequency(host.server.requests(), "/app/v5/order_checkout");
        ClickThrottle.reset();
        cart(main).findViewById(R.id.fragment_cart_bottom_to_checkout_page_ll).performClick();
        // Runs the posted work, so any request would already be recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(checkouts, Collections.frequency(host.server.requests(), "/app/v5/order_checkout"));

        // The backend refuses a cart whose goods sold out meanwhile: its message shows in a dialog.
        cart(main).findViewById(R.id.fragment_cart_bottom_total_select).performClick();
        assertTrue(AppHost.idleUntil(() -> "¥23.80".equals(text(main, R.id.fragment_cart_bottom_due))));
        // Stock changes only on the server, so the tab still shows both rows as buyable.
        sku(host, "P1001").addProperty("num", 0);
        sku(host, "P1002").addProperty("num", 0);
        ClickThrottle.reset();
        cart(main).findViewById(R.id.fragment_cart_bottom_to_checkout_page_ll).performClick();
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("您选的商品已售罄，请重新选择", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_altelio_context_tv)).getText().toString());
    }

    @Test
    public void backendRefusesAnotherShopsGoodsAndAnUnboundPhone() throws Exception {
        host.signIn(PHONE);
        Activity main = host.start();
        addFromCatalogue(host, "P4001"); // 东北大米, sold by the 五角场 shop only
        addFromCatalogue(host, "P1001");
        addFromCatalogue(host, "P1006");
        openTab(main, "购物车");
        // 39.90 + 15.90 + 19.90 = 75.70.
        assertTrue(AppHost.idleUntil(() -> "¥75.70".equals(text(main, R.id.fragment_cart_bottom_due))));
        cart(main).findViewById(R.id.fragment_cart_bottom_to_checkout_page_ll).performClick();
        // The backend refuses this cart, and the refusal shows as a toast.
        assertTrue(AppHost.idleUntil(() -> "购物车商品无效，请刷新".equals(ShadowToast.getTextOfLatestToast())));

        row(main, "东北大米").findViewById(R.id.item_fragment_cart_seletct).performClick();
        // Unselecting the rice leaves 15.90 + 19.90 = 35.80.
        assertTrue(AppHost.idleUntil(() -> "¥35.80".equals(text(main, R.id.fragment_cart_bottom_due))));
        // The server user now has no bound phone, so checkout starts the phone-binding screen
        // instead of the confirmation.
        user(host).addProperty("if_bind", false);
        ClickThrottle.reset();
        cart(main).findViewById(R.id.fragment_cart_bottom_to_checkout_page_ll).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(BandTelPhoneActivity2.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void plusStopsAtThePurchaseLimit() throws Exception {
        host.signIn(PHONE);
        Activity main = host.start();
        addFromCatalogue(host, "P1005"); // 泰国金枕榴莲: one per customer
        openTab(main, "购物车");
        assertTrue(AppHost.idleUntil(() -> "¥119.00".equals(text(main, R.id.fragment_cart_bottom_due))));
        // Update requests are counted before the tap.
        int updates = Collections.frequency(host.server.requests(), "/app/v5/update_cart");
        // At the one-unit limit, plus changes nothing: no update_cart is sent, the row still shows
        // 1, and the server keeps 1.
        row(main, "泰国金枕榴莲").findViewById(R.id.item_fragment_cart_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", count(main, "泰国金枕榴莲"));
        assertEquals(updates, Collections.frequency(host.server.requests(), "/app/v5/update_cart"));
        assertEquals(1, serverCart(host).get("P1005").getAsInt());
    }

    /**
     * Returns the quantity text of the row titled title, and throws a NullPointerException if no
     * such row exists.
     */
    private static String count(Activity main, String title) {
        return ((TextView) row(main, title).findViewById(R.id.item_fragment_cart_num)).getText().toString();
    }
}
