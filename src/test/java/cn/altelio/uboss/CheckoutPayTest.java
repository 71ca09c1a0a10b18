/*
 * Tests paying a new order from the confirm-order screen with balance, Alipay, WeChat and the CMB
 * bank, against the backend AppHost serves. Each outcome is read from three places: the Intent the
 * app starts next, whether the checkout is finishing, and the server's orders and user balance.
 * signedInWithAddress sets up the Alipay notify host, a signed-in user and a chosen address, then
 * returns the main screen that checkoutFrom starts from. PayTask.resultStatus is static, so the
 * one test that sets the paid result relies on tearDown to put it back.
 */
package cn.altelio.uboss;

import static cn.altelio.uboss.CartSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import cn.altelio.uboss.activity.V2_PaySuccessActivity;
import cn.altelio.uboss.cmb_pay.CMBPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying a new order from the confirm-order screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPayTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        CartSteps.resetStatics();
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        // Undoes the "9000" set in alipayPaidOpensTheSuccessScreen; the static outlives the test,
        // and the other Alipay tests expect the order to stay unpaid.
        PayTask.resultStatus = "6001";
        host.stop();
        // The screens of this test stay subscribed to the bus: the next test starts with a new one.
        CartSteps.resetStatics();
    }

    private Activity signedInWithAddress() throws Exception {
        alipayNotifyHost(host);
        host.signIn(PHONE);
        Activity main = host.start();
        useAddress(host);
        return main;
    }

    /**
     * The newest order is the last in the server's list; this throws if no order was placed.
     */
    private JsonObject lastOrder() {
        return host.server.state.orders.get(host.server.state.orders.size() - 1).getAsJsonObject();
    }

    /** Waits for the screen the app opens next and checks it is the detail page of the newest order. */
    private void opensDetailOfUnpaidOrder(int orders) {
        // orders is how many orders the server should hold by now; the Intent must carry the
        // newest order's id.
        Intent next = AppHost.nextStarted();
        assertEquals(MyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders, host.server.state.orders.size());
        assertEquals(lastOrder().get("order_id").getAsString(), next.getStringExtra("order_id"));
        assertEquals("待支付", lastOrder().get("status").getAsString());
    }

    @Test
    public void eachRowShowsItsNameAndTappingAPayWayChecksIt() throws Exception {
        Activity main = signedInWithAddress();
        CheckoutActivity checkout = checkoutFrom(host, main, "P1001", "P1002");
        android.view.View screen = checkout.getWindow().getDecorView();
        // Texts are gathered from the whole decor view, so any label anywhere on the screen
        // counts.
        assertTrue(AppHost.texts(screen).toString(), AppHost.texts(screen).containsAll(java.util.List.of(
                "配送时间", "订单留言", "抵用券", "余额", "支付宝支付", "微信支付", "招商银行支付")));
        click(screen, "微信支付");
        // Only one pay-way mark is checked at a time; choosing WeChat unchecks Alipay.
        assertTrue(checked(checkout, R.id.checkout_wecha_check_iv) && !checked(checkout, R.id.checkout_alipay_check_iv));
        click(screen, "支付宝支付");
        assertTrue(checked(checkout, R.id.checkout_alipay_check_iv) && !checked(checkout, R.id.checkout_wecha_check_iv));

        checkout.findViewById(R.id.checkout_pay_btn).performClick();
        MyOrderDetailActivity detail = AppHost.launch(AppHost.nextStarted());
        // Alipay leaves this order unpaid, so its detail page offers the pay button, and the pay
        // desk it opens lists the same three ways.
        assertTrue(AppHost.idleUntil(() -> detail.findViewById(R.id.order_detail_pay).getVisibility() == android.view.View.VISIBLE));
        detail.findViewById(R.id.order_detail_pay).performClick();
        Dialog desk = ShadowDialog.getLatestDialog();
        android.view.View deskView = desk.getWindow().getDecorView();
        assertTrue(AppHost.texts(deskView).toString(),
                AppHost.texts(deskView).containsAll(java.util.List.of("支付宝支付", "微信支付", "招商银行支付")));
        click(deskView, "微信支付");
        assertEquals(android.view.View.VISIBLE, desk.findViewById(R.id.dialog_paydesk_weixinpay_selected).getVisibility());
        assertEquals(android.view.View.INVISIBLE, desk.findViewById(R.id.dialog_paydesk_alipay_selected).getVisibility());
    }

    /** True when the check mark shows the chosen image. */
    private static boolean checked(Activity screen, int id) {
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) screen.findViewById(id)).getDrawable();
        // Each getDrawable call builds a new Drawable, so object identity would never match; the
        // comparison is made on constant states instead.
        return shown.getConstantState().equals(screen.getDrawable(R.drawable.checkout_payment_chose).getConstantState());
    }

    @Test
    public void balancePaysTheOrderAndTheSuccessScreenShows() throws Exception {
        Activity main = signedInWithAddress();
        user(host).addProperty("balance", "50.00");
        CheckoutActivity checkout = checkoutFrom(host, main, "P1001", "P1002");
        // The 50.00 balance covers the whole 28.80, so nothing is left to pay another way.
        assertEquals("0.00", ((TextView) checkout.findViewById(R.id.checkout_pay_money_tv)).getText().toString());

        checkout.findViewById(R.id.checkout_pay_btn).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(V2_PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CREDIT", next.getStringExtra("pay_type"));
        assertTrue(checkout.isFinishing());
        // 50.00 - 28.80 = 21.20; a balance payment takes the order straight to 待配送 and empties the
        // server-side cart.
        assertEquals("21.20", user(host).get("balance").getAsString());
        assertEquals("待配送", lastOrder().get("status").getAsString());
        assertEquals(0, serverCart(host).size());

        Activity success = AppHost.launch(next);
        assertTrue(AppHost.idleUntil(() -> "支付成功".equals(
                ((TextView) success.findViewById(R.id.pay_success_status_tv)).getText().toString())));
    }

    @Test
    public void tooLittleBalanceShowsTheBackendsMessage() throws Exception {
        Activity main = signedInWithAddress();
        user(host).addProperty("balance", "50.00");
        CheckoutActivity checkout = checkoutFrom(host, main, "P1001", "P1002");
        // Spent elsewhere before paying here.
        user(host).addProperty("balance", "5.00");

        // Checkout was priced while the balance was 50.00, but the server now holds 5.00, so the
        // refusal comes from the backend when the order is placed.
        checkout.findViewById(R.id.checkout_pay_btn).performClick();
        // The loading dialog shows first; wait for the message dialog.
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_altelio_title_tv) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("掌柜提示", ((TextView) dialog.findViewById(R.id.dialog_altelio_title_tv)).getText().toString());
        assertEquals("余额不足，请选择其他支付方式",
                ((TextView) dialog.findViewById(R.id.dialog_altelio_context_tv)).getText().toString());
        // Nothing was created and the balance is untouched.
        assertEquals(0, host.server.state.orders.size());
        assertEquals("5.00", user(host).get("balance").getAsString());
    }

    @Test
    public void alipayWechatAndCmbLeaveTheNewOrderUnpaidAndOpenItsDetail() throws Exception {
        Activity main = signedInWithAddress();
        CheckoutActivity checkout = checkoutFrom(host, main, "P1001", "P1002");
        checkout.findViewById(R.id.checkout_alipay_line).performClick();
        checkout.findViewById(R.id.checkout_pay_btn).performClick();
        opensDetailOfUnpaidOrder(1);
        assertTrue(checkout.isFinishing());
        // No balance was set, so the Alipay order's due3 is the full 28.80.
        assertEquals("28.80", lastOrder().get("due3").getAsString());

        openTab(main, "我的");
        checkout = checkoutFrom(host, main, "P1006", "P1003");
        checkout.findViewById(R.id.checkout_wechat_line).performClick();
        checkout.findViewById(R.id.checkout_pay_btn).performClick();
        opensDetailOfUnpaidOrder(2);
        assertTrue(checkout.isFinishing());

        openTab(main, "我的");
        checkout = checkoutFrom(host, main, "P1001", "P1006");
        checkout.findViewById(R.id.checkout_cmb_bank_line).performClick();
        checkout.findViewById(R.id.checkout_pay_btn).performClick();
        // CMB first opens the bank's own screen instead of the order's detail page.
        Intent bank = AppHost.nextStarted();
        assertEquals(CMBPayActivity.class.getName(), bank.getComponent().getClassName());
        // The bank's page isn't reachable: the user backs out of it.
        AppHost.launch(bank).findViewById(R.id.layout_ywt_pay_back).performClick();
        // Backing out of the bank screen still leads to the detail page of the third order, left
        // unpaid.
        opensDetailOfUnpaidOrder(3);
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void anOrderThatChangedSincePricingIsRefusedAndTheCheckoutCloses() throws Exception {
        Activity main = signedInWithAddress();
        CheckoutActivity checkout = checkoutFrom(host, main, "P1001", "P1002");
        // The price changes on the server after checkout has priced, so the submitted order no
        // longer matches.
        sku(host, "P1001").addProperty("vip_price", "16.90");
        checkout.findViewById(R.id.checkout_alipay_line).performClick();
        checkout.findViewById(R.id.checkout_pay_btn).performClick();
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // Confirming the dialog closes the checkout, and no order is placed.
        confirm("订单信息有变化，请重新结算");
        assertTrue(checkout.isFinishing());
        assertEquals(0, host.server.state.orders.size());
    }

    @Test
    public void alipayPaidOpensTheSuccessScreen() throws Exception {
        // With "9000" the Alipay call reports success, so the success screen opens with pay_type
        // ALIPAY and the server marks the order 待配送.
        PayTask.resultStatus = "9000";
        Activity main = signedInWithAddress();
        CheckoutActivity checkout = checkoutFrom(host, main, "P1001", "P1002");
        checkout.findViewById(R.id.checkout_alipay_line).performClick();
        checkout.findViewById(R.id.checkout_pay_btn).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(V2_PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ALIPAY", next.getStringExtra("pay_type"));

        Activity success = AppHost.launch(next);
        assertTrue(AppHost.idleUntil(() -> "支付成功".equals(
                ((TextView) success.findViewById(R.id.pay_success_status_tv)).getText().toString())));
        assertEquals("待配送", lastOrder().get("status").getAsString());
        assertEquals("支付宝支付", lastOrder().get("pay_type").getAsString());
    }
}
