/*
 * Exercises the +/− controls on hour-list rows and checks that four places agree: the row's
 * goods_number in store.skus, the row's count TextView, CartManager's local record and the bottom
 * navigator's cart badge. setUp edits the seed shop's button_menu with HourTab.withFiveTabs before
 * any test starts the app. That inserts an H5 entry at index 2, giving the five-tab layout whose
 * cart tab carries the badge. Before every tap after the first on a row, HourTab.afterCooldown
 * advances the main looper by 1100 ms, so the one-second guard against repeated taps lets the next
 * tap through.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.CleanSlate;
import cn.altelio.uboss.R;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Adding from the hour list: +/− change the local cart, the row's count and the main screen's cart badge. */
@RunWith(RobolectricTestRunner.class)
public class HourItemFragmentTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        CleanSlate.reset();
        // This must run before host.start(), because it changes the server state that the started
        // app loads its bottom menu from.
        HourTab.withFiveTabs(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void plusAndMinusChangeTheCartTheRowAndTheBadge() throws Exception {
        V4_MainActivity main = (V4_MainActivity) host.start();
        HourItemFragment fruit = HourTab.page(main, "101");
        TextView badge = (TextView) main.findViewById(R.id.layout_bottom_navigator_fourth_cart_tv);
        // An empty cart shows no badge at all, rather than a badge reading 0.
        assertEquals(View.GONE, badge.getVisibility());

        // The first add goes through add_for_first; later changes use the one_number add and
        // reduce controls.
        HourTab.row(fruit, "P1001").findViewById(R.id.item_hour_item_sku_add_for_first).performClick();
        // The count is awaited, because the change only shows in store.skus after the looper runs.
        assertTrue(AppHost.idleUntil(() -> HourTab.count(fruit, "P1001") == 1));
        assertEquals("1", rowCount(fruit, "P1001"));
        // After one add there is a single cart record for P1001, holding quantity 1.
        assertEquals(1, CartManager.findByProductId("P1001").get(0).goods_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        // Without this wait, the next tap inside one second would be dropped by the guard against
        // repeated taps, and the count would stay at 1.
        HourTab.afterCooldown();
        HourTab.row(fruit, "P1001").findViewById(R.id.item_hour_item_sku_one_number_add_iv_click).performClick();
        assertTrue(AppHost.idleUntil(() -> HourTab.count(fruit, "P1001") == 2));
        assertEquals("2", rowCount(fruit, "P1001"));
        assertEquals("2", badge.getText().toString());

        HourTab.afterCooldown();
        HourTab.row(fruit, "P1001").findViewById(R.id.item_hour_item_sku_one_number_reduce_iv_click).performClick();
        assertTrue(AppHost.idleUntil(() -> HourTab.count(fruit, "P1001") == 1));
        // The reduce goes from 2 back to 1 and keeps the record, rather than deleting it.
        assertEquals(1, CartManager.findByProductId("P1001").get(0).goods_number);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void purchaseLimitShowsItsMessageAndSoldOutCannotBeAdded() throws Exception {
        V4_MainActivity main = (V4_MainActivity) host.start();
        HourItemFragment fruit = HourTab.page(main, "101");
        HourTab.row(fruit, "P1003").findViewById(R.id.item_hour_item_sku_add_for_first).performClick();
        HourTab.afterCooldown();
        HourTab.row(fruit, "P1003").findViewById(R.id.item_hour_item_sku_one_number_add_iv_click).performClick();
        // Two adds reach the limit of 2 for P1003.
        assertTrue(AppHost.idleUntil(() -> HourTab.count(fruit, "P1003") == 2));
        HourTab.afterCooldown();
        HourTab.row(fruit, "P1003").findViewById(R.id.item_hour_item_sku_one_number_add_iv_click).performClick();
        // The third add is refused, and the limit message appears as the latest toast.
        assertTrue(AppHost.idleUntil(() -> "该商品每单限购2件".equals(ShadowToast.getTextOfLatestToast())));
        // The refused tap leaves the stored quantity at 2.
        assertEquals(2, CartManager.findByProductId("P1003").get(0).goods_number);

        // P1004 is not on the first page, so every page is loaded before its row is looked up.
        HourTab.scrollToEnd(fruit);
        assertTrue(AppHost.idleUntil(() -> fruit.store.isLoadOver && fruit.store.status == 3));
        View soldOut = HourTab.row(fruit, "P1004");
        // A sold-out row shows add_for_first_iv in place of the add button, which is GONE.
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.item_hour_item_sku_add_for_first_iv).getVisibility());
        assertEquals(View.GONE, soldOut.findViewById(R.id.item_hour_item_sku_add_for_first).getVisibility());
        HourTab.afterCooldown();
        // performClick is called on the GONE button directly, so this checks that its handler adds
        // nothing, not only that it is hidden.
        soldOut.findViewById(R.id.item_hour_item_sku_add_for_first).performClick();
        // Waits 500 ms of real time for a cart write that must not happen.
        HourTab.settle(500);
        assertTrue(CartManager.findByProductId("P1004").isEmpty());
    }

    private static String rowCount(HourItemFragment page, String productId) {
        // Reads the row's displayed count, after HourTab.row has scrolled it into view.
        return ((TextView) HourTab.row(page, productId).findViewById(R.id.item_hour_item_sku_one_number_tv)).getText().toString();
    }
}
