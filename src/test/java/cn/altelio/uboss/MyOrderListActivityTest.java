/*
 * Drives the order list screen end to end. Each test seeds orders into the backend state with
 * OrderFixtures.put and reaches the list through the Mine tab with openOrderList. It then reads
 * rows back through the ListView's adapter to check list contents, per-status buttons,
 * pull-to-refresh and paging.
 */
package cn.altelio.uboss;

import static cn.altelio.uboss.OrderFixtures.PHONE;
import static cn.altelio.uboss.OrderFixtures.put;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.altelio.uboss.model.OrderItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** 我的订单: the signed-in user's orders, from the start through the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static List<String> orderIds(ListView rows) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Adapter positions that are not orders, such as the pull header, are skipped, so the
            // ids come back in display order.
            if (rows.getAdapter().getItem(i) instanceof OrderItem) {
                ids.add(((OrderItem) rows.getAdapter().getItem(i)).order_id);
            }
        }
        return ids;
    }

    /** The texts a row shows; row 0 is the first order (the list has a pull header). */
    private static List<String> row(ListView rows, int index) {
        // Adding getHeaderViewsCount turns an order index into an adapter position; with one
        // header, row(rows, 0) renders position 1.
        return AppHost.texts(rows.getAdapter().getView(index + rows.getHeaderViewsCount(), null, rows));
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Each event gets x 100 and a down time equal to its own event time; callers send down,
        // move and up in turn.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void listShowsTheUsersOrdersWithStatusAndButtonsAndPullToRefreshReloads() throws Exception {
        // The orders are placed 1 and 30 minutes ago, yet the list expects the 30-minute one
        // first. After the refresh the newest comes first, so the test pins the screen's own
        // order, which is not order time in either direction.
        String unpaid = put(host, PHONE, "待支付", 1, 1, 0).get("order_id").getAsString();
        String going = put(host, PHONE, "配送中", 30, 2, 1).get("order_id").getAsString();
        // This order is placed under another phone, so it must stay out of the signed-in user's
        // list.
        put(host, "13900000002", "已完成", 60, 1, 2);
        MyOrderListActivity list = OrderFixtures.openOrderList(host);
        ListView rows = list.findViewById(R.id.myorder_list_lv);

        assertEquals(List.of(going, unpaid), orderIds(rows));
        List<String> first = row(rows, 0);
        // put sets total, due and due3 to price × n with two decimals, so "19.80" is two of SKU 1
        // and "2" is that n.
        assertTrue(first.toString(), first.containsAll(List.of("配送中", "2", "19.80", "订单追踪", "确认收货")));
        assertTrue(first.toString(), !first.contains("付款"));
        List<String> second = row(rows, 1);
        assertTrue(second.toString(), second.containsAll(List.of("待支付", "19.90", "付款")));
        assertTrue(second.toString(), !second.contains("订单追踪"));

        // The order is added after the screen has loaded, so it can show up only through the
        // refresh below.
        String placed = put(host, PHONE, "待配送", 0, 1, 2).get("order_id").getAsString();
        touch(rows, MotionEvent.ACTION_DOWN, 10);
        // A 390-pixel drag downward, from y 10 to y 400, is the pull the list must take as a
        // refresh.
        touch(rows, MotionEvent.ACTION_MOVE, 400);
        touch(rows, MotionEvent.ACTION_UP, 400);
        assertTrue(AppHost.idleUntil(() -> orderIds(rows).size() == 3));
        assertEquals(List.of(placed, going, unpaid), orderIds(rows));
    }

    @Test
    public void ordersBeyondTheFirstPageLoadWhenScrolledToTheEnd() throws Exception {
        for (int i = 0; i < 12; i++) {
            // This places twelve orders, one item each, cycling through SKUs 0, 1 and 2, from 100
            // down to 89 minutes ago.
            put(host, PHONE, "已完成", 100 - i, 1, i % 3);
        }
        MyOrderListActivity list = OrderFixtures.openOrderList(host);
        ListView rows = list.findViewById(R.id.myorder_list_lv);
        assertEquals(10, orderIds(rows).size());

        // Selecting the second-to-last adapter position brings the list's end into view; the test
        // expects that to fetch the next page.
        rows.setSelection(rows.getAdapter().getCount() - 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(AppHost.idleUntil(() -> orderIds(rows).size() == 12));
        // Counting distinct ids shows that the second page added the two remaining orders instead
        // of repeating rows.
        assertEquals(12, new java.util.HashSet<>(orderIds(rows)).size());
    }
}
