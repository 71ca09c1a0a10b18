/*
 * Tests the my-coupons screen opened from the Mine tab, with a user signed in during setUp. row
 * renders a list item through the adapter to read its texts, and tap clicks an item and returns
 * the Intent it starts. Exchange codes are typed into the edit box and sent with the change
 * button. Every answer appears in a dialog, and a successful exchange adds coupons to the list
 * once its dialog is closed.
 */
package cn.altelio.uboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My coupons from the Mine tab: the list, exchanging a code, tapping a coupon to go where it applies. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.signIn("13800001234");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static List<String> row(ListView list, int position) {
        return AppHost.texts(list.getAdapter().getView(position, null, list));
    }

    private static Intent tap(ListView list, int position) {
        // The rendered row is passed as the clicked view, and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return AppHost.nextStarted();
    }

    @Test
    public void listExchangeAndUse() throws Exception {
        View mine = AccountScreens.openMineTab(host.start());
        mine.findViewById(R.id.person_activity_tv_coupons_num).performClick();
        MyCouponActivity coupons = AppHost.launch(AppHost.nextStarted());
        ListView list = (ListView) coupons.findViewById(R.id.my_coupon_listview);
        // The list starts with two coupons and fills asynchronously.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getCount() == 2));
        assertTrue(row(list, 0).toString(), row(list, 0).contains("全场通用券"));

        // Tapping the second coupon opens the detail page of product P1001.
        Intent detail = tap(list, 1);
        assertEquals(V3_HourSkuDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1001", detail.getExtras().getString(V3_HourSkuDetailActivity.PRODUCT_ID_KEY));

        ((EditText) coupons.findViewById(R.id.my_coupon_txet_edit)).setText("SPRING2024");
        coupons.findViewById(R.id.my_coupon_txet_change_tv).performClick();
        assertTrue(AccountScreens.dialogShown("【春季拼团礼包】已放入您的账户"));
        ShadowDialog.getLatestDialog().findViewById(R.id.my_coupon_code_close_iv).performClick();
        // The gift pack adds two coupons, taking the list from 2 to 4 after the dialog closes.
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getCount() == 4));
        assertTrue(row(list, 2).toString(), row(list, 2).contains("拼团商品可用"));

        // This sleep passes real time, which idling the looper does not, so more than a second of
        // wall clock separates this tap from the previous one.
        Thread.sleep(1100);
        // Row 2 is a group-buy coupon, and tapping it opens the main screen instead of a product.
        Intent main = tap(list, 2);
        assertEquals(V4_MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void exchangeRefusesUnknownRepeatedAndExpiredCodes() throws Exception {
        View mine = AccountScreens.openMineTab(host.start());
        mine.findViewById(R.id.person_activity_tv_coupons_num).performClick();
        MyCouponActivity coupons = AppHost.launch(AppHost.nextStarted());
        ListView list = (ListView) coupons.findViewById(R.id.my_coupon_listview);
        EditText code = (EditText) coupons.findViewById(R.id.my_coupon_txet_edit);
        View change = coupons.findViewById(R.id.my_coupon_txet_change_tv);

        code.setText("NOSUCHCODE");
        change.performClick();
        // An unknown code and an expired code each get their own message.
        assertTrue(AccountScreens.dialogShown("兑换码不存在，请核对后重新输入"));
        code.setText("WINTER2019");
        change.performClick();
        assertTrue(AccountScreens.dialogShown("兑换码已过期"));

        code.setText("SPRING2024");
        change.performClick();
        assertTrue(AccountScreens.dialogShown("【春季拼团礼包】已放入您的账户"));
        ShadowDialog.getLatestDialog().findViewById(R.id.my_coupon_code_close_iv).performClick();
        code.setText("SPRING2024");
        change.performClick();
        // A repeated code is refused, and both the list and the server's record still hold 4
        // coupons, so the first exchange counted only once.
        assertTrue(AccountScreens.dialogShown("您已兑换过该兑换码"));
        assertTrue(AppHost.idleUntil(() -> list.getAdapter().getCount() == 4));
        assertEquals(4, host.server.state.user(cn.altelio.uboss.config.Global.getSessionId()).getAsJsonArray("coupons").size());
    }
}
