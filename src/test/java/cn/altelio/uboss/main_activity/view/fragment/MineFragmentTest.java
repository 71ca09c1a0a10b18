/*
 * Checks the Mine tab for a signed-in and a signed-out user against the fake server state. Tests
 * sign in and edit host.server.state before host.start() (the user's balance and points, or the
 * notify_host setting), then reach the tab through AccountScreens and read its texts. opens taps a
 * row and returns the class name of the next started Intent, or null when nothing was started, so
 * each row's target is checked by name. The recharge test sends the app to the background and back
 * to force a card reload before paying, then checks which deposit the server recorded.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.gson.JsonObject;

import cn.altelio.uboss.AccountScreens;
import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.BalanceMoneyActivity;
import cn.altelio.uboss.MyCouponActivity;
import cn.altelio.uboss.MyOrderListActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.SettingActivity;
import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.pt.activity.PTWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The Mine tab of a signed-in user: balance, coupons, points and recharge cards from the backend; its rows. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Returns null rather than failing when the tap starts no activity, so the assertion shows the
     * missing target.
     */
    private static String opens(View mine, int row) {
        mine.findViewById(row).performClick();
        Intent next = AppHost.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheAccountAndEachRowOpensItsScreen() throws Exception {
        // Signing in comes first, because the session id it sets is the key used to find this user
        // in the server state.
        host.signIn("13800001234");
        JsonObject user = host.server.state.user(cn.altelio.uboss.config.Global.getSessionId());
        user.addProperty("balance", "25.50");
        user.addProperty("points", 120);
        Activity main = host.start();
        View mine = AccountScreens.openMineTab(main);

        // The balance is awaited because it arrives from the backend after the tab opens; the
        // field reads "25.50元" with the label on a second line.
        assertTrue(AppHost.idleUntil(() -> AccountScreens.text(mine, R.id.person_activity_tv_balance_content)
                .equals("25.50元\n账户余额")));
        // A new user gets the two welcome coupons of account.json.
        assertEquals("2张\n抵用券", AccountScreens.text(mine, R.id.person_activity_tv_coupons_num));
        assertEquals("120分\n积分", AccountScreens.text(mine, R.id.person_activity_tv_score_num));
        // The nickname field shows the phone number with its middle four digits masked:
        // 13800001234 becomes 138****1234.
        assertEquals("138****1234", AccountScreens.text(mine, R.id.person_activity_tv_wx_nicename));
        // The recharge-card row appears only once cards have loaded.
        assertTrue(AppHost.idleUntil(() -> mine.findViewById(R.id.personal_addmoney_card_line).getVisibility() == View.VISIBLE));
        GridView cards = (GridView) mine.findViewById(R.id.personal_addmoney_gridview);
        assertEquals(3, cards.getAdapter().getCount());
        List<String> first = AppHost.texts(cards.getAdapter().getView(0, null, cards));
        // The card texts go into the failure message when "充50送5" is missing.
        assertTrue(first.toString(), first.contains("充50送5"));

        // Each row is tapped in turn, and its started activity is read before the next tap.
        assertEquals(BalanceMoneyActivity.class.getName(), opens(mine, R.id.person_activity_tv_balance_content));
        assertEquals(MyCouponActivity.class.getName(), opens(mine, R.id.person_activity_tv_coupons_num));
        assertEquals(MyOrderListActivity.class.getName(), opens(mine, R.id.personal_order_lin));
        assertEquals(AddressManagerActivity.class.getName(), opens(mine, R.id.personal_manage_address_lin));
        assertEquals(SettingActivity.class.getName(), opens(mine, R.id.personal_title_tosetting_tv));
        // The service, message and invite rows all open the same web screen.
        assertEquals(PTWebActivity.class.getName(), opens(mine, R.id.personal_service_tel));
        assertEquals(PTWebActivity.class.getName(), opens(mine, R.id.personal_manage_message_lin));
        assertEquals(PTWebActivity.class.getName(), opens(mine, R.id.personal_invita_polite_iv));
    }

    @Test
    public void signedOutShowsZeroAndTheAccountRowsOpenTheLogin() throws Exception {
        // No sign-in: the tab shows zero values and hides the recharge cards.
        View mine = AccountScreens.openMineTab(host.start());
        assertEquals("0.00元\n账户余额", AccountScreens.text(mine, R.id.person_activity_tv_balance_content));
        assertEquals("0张\n抵用券", AccountScreens.text(mine, R.id.person_activity_tv_coupons_num));
        assertEquals(View.GONE, mine.findViewById(R.id.personal_addmoney_card_line).getVisibility());
        String login = V3_LoginActivity.class.getName();
        // Signed out, each account row opens the login screen instead of its own.
        assertEquals(login, opens(mine, R.id.person_activity_tv_balance_content));
        assertEquals(login, opens(mine, R.id.person_activity_tv_coupons_num));
        assertEquals(login, opens(mine, R.id.personal_order_lin));
        assertEquals(login, opens(mine, R.id.personal_manage_address_lin));
        // No account-info request is sent while signed out.
        assertTrue(!host.server.requests().contains("/app/v5/center_info"));
    }

    @Test
    public void aRechargeAfterTheCardsReloadPaysForTheCardShownSelected() throws Exception {
        host.signIn("13800001234");
        // The notify address keeps the "{base}" placeholder in the server settings.
        host.server.state.object("settings").addProperty("notify_host", "{base}/pay/notify");
        Activity main = host.start();
        View mine = AccountScreens.openMineTab(main);
        MineFragment tab = AccountScreens.mineFragment(main);
        GridView cards = (GridView) mine.findViewById(R.id.personal_addmoney_gridview);
        // The adapter is null until the cards arrive, so it is checked before its count.
        assertTrue(AppHost.idleUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 3));
        // Selects the second card (position 1) before the reload.
        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);

        // Back in the foreground the tab reloads its cards and shows the first one selected again.
        Object shown = tab.addMoneyInfo;
        AppHost.moveToBackground();
        AppHost.moveToForeground();
        // The condition compares references, so it holds only once a new card list object has
        // replaced the one captured before going to the background.
        assertTrue(AppHost.idleUntil(() -> tab.addMoneyInfo != shown));

        // The recharge button opens the pay desk, the latest dialog, where Alipay is chosen and
        // payment confirmed.
        mine.findViewById(R.id.personal_addmoney_btn).performClick();
        View desk = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        desk.findViewById(R.id.dialog_paydesk_alipay_line).performClick();
        desk.findViewById(R.id.dialog_paydesk_save_pay_btn).performClick();
        // Waits until the server has recorded exactly one deposit.
        assertTrue(AppHost.idleUntil(() -> host.server.state.data("account").getAsJsonArray("deposits").size() == 1));
        // D50 is the first card's deposit, not the second card tapped before the reload, so
        // payment follows the selection shown after the reload.
        assertEquals("D50", ((JsonObject) host.server.state.data("account").getAsJsonArray("deposits").get(0))
                .get("deposit_id").getAsString());
    }
}
