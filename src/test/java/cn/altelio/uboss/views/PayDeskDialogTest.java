/*
 * Tests paying an unpaid order again through PayDeskDialog. unpaidOrder places the order in the
 * fake server's state, and pay opens the desk with show2 on a screen, picks a way to pay and
 * confirms. The test then follows the intents that were started. An Alipay result other than
 * success, WeChat, and backing out of the CMB bank page each lead to the order detail with the
 * order still unpaid. Alipay's success status 9000 leads to the success screen, and the server
 * moves the order to 待配送. Static state in CartSteps is reset both before and after each test.
 */
package cn.altelio.uboss.views;

import static cn.altelio.uboss.CartSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.CartSteps;
import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.activity.V2_PaySuccessActivity;
import cn.altelio.uboss.cmb_pay.CMBPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paying an unpaid order again through the pay desk (as the order detail and the order list open it). */
@RunWith(RobolectricTestRunner.class)
public class PayDeskDialogTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        CartSteps.resetStatics();
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        // PayTask.resultStatus is static and the test sets it to Alipay's success code 9000, so it
        // is put back to 6001 (user cancel) for the next test.
        PayTask.resultStatus = "6001";
        host.stop();
        // The screens of this test stay subscribed to the bus: the next test starts with a new one.
        CartSteps.resetStatics();
    }

    /** An unpaid order of the signed-in user, as checkout places it. */
    private JsonObject unpaidOrder(String orderId) {
        // Amounts are consistent: total 25.00 plus delivery_fee 5.00 with use_credit 0.00 gives
        // due and due3 of 30.00.
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("phone", PHONE);
        order.add("items", new JsonArray());
        order.addProperty("status", "待支付");
        order.addProperty("total", "25.00");
        order.addProperty("delivery_fee", "5.00");
        order.addProperty("use_credit", "0.00");
        order.addProperty("credit", "0.00");
        order.addProperty("due", "30.00");
        order.addProperty("due3", "30.00");
        // The same JsonObject is stored in the server state and returned, so a status the server
        // writes after payment is visible on it, as the test's last assertion reads.
        host.server.state.orders.add(order);
        return order;
    }

    /** Opens the pay desk for the order as the order detail does, picks a way to pay and confirms. */
    private void pay(Activity screen, JsonObject order, int way) {
        // Amount, credit and use_credit come from the order in the same way the order detail
        // passes them; the remaining arguments are fixed values.
        PayDeskDialog.show2(screen, order.get("order_id").getAsString(), order.get("due3").getAsString(),
                order.get("credit").getAsString(), null, 4657, order.get("use_credit").getAsString(), "");
        Dialog desk = ShadowDialog.getLatestDialog();
        assertTrue(desk instanceof PayDeskDialog);
        desk.findViewById(way).performClick();
        desk.findViewById(R.id.dialog_paydesk_save_pay_btn).performClick();
    }

    private static void opensDetailOf(JsonObject order) {
        Intent next = AppHost.nextStarted();
        assertEquals(MyOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(order.get("order_id").getAsString(), next.getStringExtra("order_id"));
        // Status 待支付 shows that the path ended without the server recording a payment.
        assertEquals("待支付", order.get("status").getAsString());
    }

    @Test
    public void unpaidOrderPaysAgainByAlipayWechatOrCmb() throws Exception {
        alipayNotifyHost(host);
        host.signIn(PHONE);
        Activity main = host.start();
        JsonObject order = unpaidOrder("n20001");

        pay(main, order, R.id.dialog_paydesk_alipay_line);
        opensDetailOf(order);
        pay(main, order, R.id.dialog_paydesk_weixinpay_line);
        opensDetailOf(order);
        pay(main, order, R.id.dialog_paydesk_cmbbankpay_line);
        // CMB pay opens the bank's screen instead of paying in place; only pressing back there
        // leads on to the order detail.
        Intent bank = AppHost.nextStarted();
        assertEquals(CMBPayActivity.class.getName(), bank.getComponent().getClassName());
        AppHost.launch(bank).findViewById(R.id.layout_ywt_pay_back).performClick();
        opensDetailOf(order);

        // With Alipay reporting success, the desk goes to the success screen rather than to the
        // order detail.
        PayTask.resultStatus = "9000";
        pay(main, order, R.id.dialog_paydesk_alipay_line);
        Intent next = AppHost.nextStarted();
        assertEquals(V2_PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        Activity success = AppHost.launch(next);
        // The success text is waited for because the screen fills it in after it starts.
        assertTrue(AppHost.idleUntil(() -> "支付成功".equals(
                ((TextView) success.findViewById(R.id.pay_success_status_tv)).getText().toString())));
        assertEquals("待配送", order.get("status").getAsString());
    }
}
