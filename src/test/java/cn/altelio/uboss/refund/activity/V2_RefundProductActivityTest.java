/*
 * Follows a refund from a finished order's detail page. The flow goes through the refund list of
 * its products, then the per-product form with problem degree, count, category and an uploaded
 * photo. It ends on the result screen and, back on the detail page, the after-sales entry with its
 * progress timeline. Orders come from OrderFixtures.put into the test server, and outcomes are
 * checked on screen and in the user's server balance. One path refunds at once to the balance; the
 * other goes over the limit and waits for review, after which the same product cannot be refunded
 * again.
 */
package cn.altelio.uboss.refund.activity;

import static cn.altelio.uboss.OrderFixtures.PHONE;
import static cn.altelio.uboss.OrderFixtures.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.OrderFixtures;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Refunds: from a received order's detail, the product, the problem and a photo, then the result and its progress. */
@RunWith(RobolectricTestRunner.class)
public class V2_RefundProductActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Order detail → 申请退款: the products of the order, loaded. */
    private static RefundListActivity openList(MyOrderDetailActivity detail) throws Exception {
        detail.findViewById(R.id.order_detail_refund_tv).performClick();
        RefundListActivity refunds = AppHost.launch(AppHost.nextStarted());
        // The wait ends only when the list holds two products.
        assertTrue(AppHost.idleUntil(() -> refunds.cartItems.size() == 2));
        return refunds;
    }

    /** Taps the product at index (the grid has the refund steps as its header). */
    private static void tapProduct(RefundListActivity refunds, int index) {
        RecyclerView grid = refunds.findViewById(R.id.refund_list_recyclerview);
        // Position 0 is the header of refund steps, so the product at index sits at adapter
        // position index + 1.
        grid.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
    }

    /** Order detail → 申请退款 → the product at index → its refund form, loaded. */
    private V2_RefundProductActivity openForm(MyOrderDetailActivity detail, int index) throws Exception {
        tapProduct(openList(detail), index);
        V2_RefundProductActivity form = AppHost.launch(AppHost.nextStarted());
        // refundData is set once the form has loaded its product.
        assertTrue(AppHost.idleUntil(() -> form.refundData != null));
        return form;
    }

    /**
     * Taps the index-th child of the flow layout with the given id; choices are picked by their
     * order among its children.
     */
    private static void tap(V2_RefundProductActivity form, int flow, int index) {
        ((ViewGroup) form.findViewById(flow)).getChildAt(index).performClick();
    }

    /** Adds a photo through the gallery and waits for its upload. */
    private static void addPhoto(V2_RefundProductActivity form) throws Exception {
        RecyclerView images = form.findViewById(R.id.refund_product_checkedimg_recyclerview);
        // Tapping the image at position 0 of the photo grid starts a gallery pick with
        // ACTION_GET_CONTENT.
        images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_refund_product_img_iv).performClick();
        Intent pick = AppHost.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 8×8 PNG written to a temp file gives the form a readable image to upload.
        File photo = File.createTempFile("refund", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's Uri comes back as a successful gallery result, the way a picker would return
        // it.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // imageUrls fills only after the upload answers, so submitting waits on this.
        assertTrue(AppHost.idleUntil(() -> form.imageUrls != null && !form.imageUrls.isEmpty()));
    }

    private String balance() {
        return host.server.state.user(Global.getSessionId()).get("balance").getAsString();
    }

    @Test
    public void refundOfAReceivedOrderShowsItsResultAndItsProgress() throws Exception {
        JsonObject order = put(host, PHONE, "已完成", 90, 2, 0, 1);
        MyOrderDetailActivity detail = OrderFixtures.openDetail(OrderFixtures.openOrderList(host),
                order.get("order_id").getAsString());
        V2_RefundProductActivity form = openForm(detail, 0);
        assertTrue(AppHost.texts(form.getWindow().getDecorView()).containsAll(List.of("烟台红富士苹果", "¥39.80")));

        tap(form, R.id.refund_product_problem_degree_flow, 0);   // 少量问题, 30%
        form.findViewById(R.id.refund_product_problem_add_num_iv).performClick();
        tap(form, R.id.refund_product_problem_category_flow, 0);  // 腐烂变质
        addPhoto(form);
        // 30% of 39.80 is 11.94.
        assertEquals("¥11.94", ((android.widget.TextView) form.findViewById(R.id.refund_product_problem_back_monery_tv)).getText().toString());
        form.findViewById(R.id.refund_product_submit_tv).performClick();

        RefundResultActivity result = AppHost.launch(AppHost.nextStarted());
        assertTrue(AppHost.texts(result.getWindow().getDecorView()).containsAll(List.of("退款成功", "退款已退回您的U掌柜余额")));
        // The refund goes straight to the balance, which then equals the refunded 11.94.
        assertEquals("11.94", balance());

        // Back on the result screen starts a fresh order detail, which the test launches to reach
        // the after-sales list.
        result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MyOrderDetailActivity again = AppHost.launch(AppHost.nextStarted());
        ListView afterSales = again.findViewById(R.id.order_detail_refund_listview);
        // The new refund appears as one after-sales row once the detail has loaded.
        assertTrue(AppHost.idleUntil(() -> afterSales.getCount() == 1));
        afterSales.performItemClick(null, 0, 0);
        QueryRefundDetailActivity progress = AppHost.launch(AppHost.nextStarted());
        assertTrue(AppHost.idleUntil(() -> progress.refundDetail != null));
        String timeline = String.join("|", AppHost.texts(progress.getWindow().getDecorView()));
        // The timeline must read, in order: the status label, "退款成功", 11.94元, the success note, a
        // time made of digits, dashes, colons and spaces, and then "提交退款申请".
        assertTrue(timeline, timeline.matches(".*退款状态：\\|退款成功.*11\\.94元.*退款成功，已退回余额\\|[-0-9: ]+\\|提交退款申请\\|.*"));
    }

    @Test
    public void submittingWithoutAProblemTypeAsksForIt() throws Exception {
        JsonObject order = put(host, PHONE, "已完成", 90, 1, 0, 1);
        V2_RefundProductActivity form = openForm(OrderFixtures.openDetail(OrderFixtures.openOrderList(host),
                order.get("order_id").getAsString()), 1);
        // A degree is chosen but no category, so submit stops at the toast.
        tap(form, R.id.refund_product_problem_degree_flow, 1);
        form.findViewById(R.id.refund_product_submit_tv).performClick();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        // The save endpoint must never have been called.
        assertTrue(host.server.requests().stream().noneMatch("/self/selfRefund/save.do"::equals));
    }

    @Test
    public void aRefundOverTheLimitWaitsForReviewAndUsesUpTheProduct() throws Exception {
        JsonObject order = put(host, PHONE, "已完成", 90, 2, 0, 1);
        MyOrderDetailActivity detail = OrderFixtures.openDetail(OrderFixtures.openOrderList(host),
                order.get("order_id").getAsString());
        V2_RefundProductActivity form = openForm(detail, 0);
        tap(form, R.id.refund_product_problem_degree_flow, 2);   // 全部问题, 100%
        form.findViewById(R.id.refund_product_problem_add_num_iv).performClick();
        tap(form, R.id.refund_product_problem_category_flow, 1);
        addPhoto(form);
        form.findViewById(R.id.refund_product_submit_tv).performClick();

        RefundResultActivity result = AppHost.launch(AppHost.nextStarted());
        assertTrue(AppHost.texts(result.getWindow().getDecorView()).containsAll(List.of("退款申请已提交",
                "客服电话：400-000-0000")));
        // Nothing is credited while the refund waits for review, so the balance stays at 0.00.
        assertEquals("0.00", balance());

        result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        MyOrderDetailActivity again = AppHost.launch(AppHost.nextStarted());
        // The "申请退款" button shows again once the reloaded detail is in, so the test waits before
        // opening the list.
        assertTrue(AppHost.idleUntil(() -> again.findViewById(R.id.order_detail_refund_tv).getVisibility() == View.VISIBLE));
        RefundListActivity refunds = openList(again);
        tapProduct(refunds, 0);
        Dialog alert = ShadowDialog.getLatestDialog();
        // Tapping the same product again shows this alert instead of a form.
        assertTrue(AppHost.texts(alert.getWindow().getDecorView()).contains("该商品已申请过退款，如有问题请联系客服"));
        // Nothing was started, so the alert is all the tap produced.
        assertEquals(null, shadowOf(AppHost.app()).getNextStartedActivity());
    }
}
