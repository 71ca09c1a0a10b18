/*
 * Tests an order's detail page opened from the order list, with orders written directly into the
 * server's state by OrderFixtures.put. stock reads a SKU's num from the server's catalogue, so a
 * test can check the stock an order takes and gets back when cancelled. answerOk reads a dialog's
 * texts before tapping OK, since the tap closes the dialog. States that depend on time come from
 * the main looper's clock, which idleFor moves forward to run the pay countdown.
 */
package cn.altelio.uboss;

import static cn.altelio.uboss.OrderFixtures.PHONE;
import static cn.altelio.uboss.OrderFixtures.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** An order's detail page, opened from 我的订单: pay countdown, cancel, confirm receipt, tracking. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDetailActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private MyOrderDetailActivity open(JsonObject order) throws Exception {
        return OrderFixtures.openDetail(OrderFixtures.openOrderList(host), order.get("order_id").getAsString());
    }

    private static String text(MyOrderDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** The texts of the dialog on screen, then taps its OK button. */
    private static List<String> answerOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppHost.texts(dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.dialog_altelio_buttonstyle1_cancel_ok).performClick();
        return texts;
    }

    /**
     * sku is an index into the catalogue's skus array, not a product id.
     */
    private int stock(int sku) {
        return host.server.state.data("catalogue").getAsJsonArray("skus").get(sku).getAsJsonObject().get("num").getAsInt();
    }

    @Test
    public void unpaidOrderCountsDownThePayTimeAndCancelAsksThenCancels() throws Exception {
        int stock = stock(0);
        MyOrderDetailActivity detail = open(put(host, PHONE, "待支付", 1, 2, 0));
        // Writing this unpaid order took 2 from the first SKU's stock; cancelling must give them
        // back.
        assertEquals(stock - 2, stock(0));
        assertEquals("待支付", text(detail, R.id.order_detail_statue));
        String pay = text(detail, R.id.order_detail_pay);
        // The countdown shows 13 or 14 minutes left, for example 支付14:00.
        assertTrue(pay, pay.matches("支付1[34]:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The text has a fixed width, so string order follows time: 支付14:00 becomes 支付13:57 after
        // 3 seconds, which sorts lower.
        assertTrue(text(detail, R.id.order_detail_pay).compareTo(pay) < 0);

        detail.findViewById(R.id.order_detail_cancle_tv).performClick();
        assertTrue(answerOk().contains("确定要取消这个订单吗？"));
        assertTrue(AppHost.idleUntil(() -> "已取消".equals(text(detail, R.id.order_detail_statue))));
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_pay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_cancle_tv).getVisibility());
        // Cancelling returned the 2 units taken when the order was written.
        assertEquals(stock, stock(0));
    }

    @Test
    public void confirmReceiptAsksAndCompletesTheOrder() throws Exception {
        JsonObject order = put(host, PHONE, "配送中", 30, 1, 0, 1);
        MyOrderListActivity list = OrderFixtures.openOrderList(host);
        MyOrderDetailActivity detail = OrderFixtures.openDetail(list, order.get("order_id").getAsString());
        // The refund action stays hidden until the order is completed.
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_refund_tv).getVisibility());
        // Cleared so that seeing it non-null later proves the list reloaded after the receipt was
        // confirmed.
        list.orderListResponse = null;

        detail.findViewById(R.id.order_detail_ok_btn).performClick();
        assertTrue(answerOk().contains("是否确认收货"));
        assertTrue(AppHost.idleUntil(() -> "已完成".equals(text(detail, R.id.order_detail_statue))));
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_ok_btn).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_refund_tv).getVisibility());
        // the order list behind reloads too
        assertTrue(AppHost.idleUntil(() -> list.orderListResponse != null));
        assertEquals("已完成", list.orderListResponse.order_list.get(0).status);
    }

    @Test
    public void trackingShowsTheLogisticsLinesAndCopiesTheOrderNumber() throws Exception {
        JsonObject order = put(host, PHONE, "已完成", 90, 1, 0);
        MyOrderDetailActivity detail = open(order);
        detail.findViewById(R.id.order_detail_track_tv).performClick();
        OrderTrackActivity track = AppHost.launch(AppHost.nextStarted());
        assertTrue(AppHost.idleUntil(() -> track.findViewById(R.id.order_track_list) != null
                && ((android.widget.ListView) track.findViewById(R.id.order_track_list)).getCount() == 4));
        String lines = String.join("|", AppHost.texts(track.findViewById(R.id.order_track_list)));
        // Four tracking lines, newest status first, from signed-for back to submitted.
        assertTrue(lines, lines.matches("已完成订单已签收.*\\|.*配送中.*\\|.*待配送.*\\|.*待支付订单已提交.*"));
        assertTrue(AppHost.texts(track.getWindow().getDecorView()).contains("承运公司：U掌柜自营配送"));

        track.findViewById(R.id.order_track_order_number_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) track.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order id on the clipboard.
        assertEquals(order.get("order_id").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidOrderPastItsPayTimeHasExpired() throws Exception {
        MyOrderDetailActivity detail = open(put(host, PHONE, "待支付", 16, 1, 0));
        // This unpaid order is past its pay window, so it shows expiry and has neither a pay
        // button nor a cancel button.
        assertEquals("已过付款期限", text(detail, R.id.order_detail_statue));
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_pay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_cancle_tv).getVisibility());
    }

    @Test
    public void cancellingAPaidOrderCallsTheServiceInstead() throws Exception {
        MyOrderDetailActivity detail = open(put(host, PHONE, "待配送", 5, 1, 0));
        detail.findViewById(R.id.order_detail_cancle_tv).performClick();
        List<String> dialog = answerOk();
        assertTrue(dialog.toString(), dialog.containsAll(List.of("订单已支付，如需取消请联系客服", "联系客服")));
        // Tapping 联系客服 dials the service number.
        Intent dial = AppHost.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        // No cancel request reaches the server for a paid order.
        assertTrue(host.server.requests().stream().noneMatch("/app/v5/order_cancel"::equals));
    }
}
