/*
 * Drives the balance page, opened from the Mine tab, against the local BackendServer for a user
 * seeded with a 25.50 balance. One test redeems recharge cards and reads the history. One tries
 * each pay-desk method, and each ends without payment. One checks which card a recharge pays for
 * after the cards reload. Assertions read both the screen and the backend's JSON state, so a
 * change shown by the app is checked against what the server stored.
 */
package cn.altelio.uboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import cn.altelio.uboss.cmb_pay.CMBPayActivity;
import cn.altelio.uboss.config.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Balance from the Mine tab: the balance page, a recharge card, the history, recharge through the pay desk. */
@RunWith(RobolectricTestRunner.class)
public class BalanceMoneyActivityTest {

    private AppHost host;
    /**
     * This is the backend's live JSON record of the signed-in user, so the assertions at the end
     * of each test read the server's balance from it.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.signIn("13800001234");
        // The session id only exists after signIn, so this lookup must come after it.
        user = host.server.state.user(Global.getSessionId());
        // The seeded balance is what the unchanged-balance checks and the 125.50 total after a
        // 100.00 card are based on.
        user.addProperty("balance", "25.50");
        // Alipay needs AppConfig.notify_host, which seed.json's settings lack.
        host.server.state.object("settings").addProperty("notify_host", "{base}/pay/notify");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Returns only after balanceInfo is set, which the tests treat as the page having loaded its
     * data.
     */
    private BalanceMoneyActivity openBalance() throws Exception {
        View mine = AccountScreens.openMineTab(host.start());
        mine.findViewById(R.id.person_activity_tv_balance_content).performClick();
        BalanceMoneyActivity balance = AppHost.launch(AppHost.nextStarted());
        AppHost.idleUntil(() -> balance.balanceInfo != null);
        return balance;
    }

    /**
     * The balance is split over two TextViews, so their concatenation is compared to whole strings
     * such as 25.50.
     */
    private static String shownBalance(Activity balance) {
        return AccountScreens.text(balance.getWindow().getDecorView(), R.id.balance_money_showMoney_tv)
                + AccountScreens.text(balance.getWindow().getDecorView(), R.id.balance_money_showMoney_bal_tv);
    }

    /** Recharges through Alipay on the pay desk, which ends unpaid; returns the recharge order it left. */
    private JsonObject rechargeThroughAlipay(View add) {
        add.performClick();
        View desk = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        desk.findViewById(R.id.dialog_paydesk_alipay_line).performClick();
        desk.findViewById(R.id.dialog_paydesk_save_pay_btn).performClick();
        assertTrue(AccountScreens.dialogShown("充值失败"));
        // Returns the first deposit in the account, so it expects no earlier recharge order in
        // this test.
        return (JsonObject) host.server.state.data("account").getAsJsonArray("deposits").get(0);
    }

    @Test
    public void rechargeCardAddsToTheBalanceAndTheHistory() throws Exception {
        BalanceMoneyActivity balance = openBalance();
        assertEquals("25.50", shownBalance(balance));

        AccountScreens.clickText(balance.getWindow().getDecorView(), "充值卡充值");
        BalanceGoPaidActivity card = AppHost.launch(AppHost.nextStarted());
        EditText code = (EditText) card.findViewById(R.id.balance_gopaid_added_card_edit);
        code.setText("NOSUCHCARD01");
        card.findViewById(R.id.balance_gopaid_to_added_card_btn).performClick();
        // Three redemptions cover an unknown code, a valid one, and the same valid code again,
        // each with its own dialog.
        assertTrue(AccountScreens.dialogShown("充值卡号不存在"));
        ShadowDialog.getLatestDialog().dismiss();

        code.setText("CZK100A2024");
        card.findViewById(R.id.balance_gopaid_to_added_card_btn).performClick();
        assertTrue(AccountScreens.dialogShown("充值成功，100.00元已存入您的账户余额"));
        ShadowDialog.getLatestDialog().dismiss();
        code.setText("CZK100A2024");
        card.findViewById(R.id.balance_gopaid_to_added_card_btn).performClick();
        assertTrue(AccountScreens.dialogShown("该充值卡已被使用"));
        // The card page is closed so the balance page resumes and reloads; the wait expects 25.50
        // + 100.00 = 125.50.
        card.finish();
        AccountScreens.backTo(balance);
        assertTrue(AppHost.idleUntil(() -> "125.50".equals(shownBalance(balance))));

        AccountScreens.clickText(balance.getWindow().getDecorView(), "余额明细");
        BalanceDetailActivity detail = AppHost.launch(AppHost.nextStarted());
        ListView lines = (ListView) detail.findViewById(R.id.balance_detail_listview);
        // Waits until the list is visible with exactly one line, the card redemption made above.
        assertTrue(AppHost.idleUntil(() -> lines.getVisibility() == View.VISIBLE && lines.getAdapter().getCount() == 1));
        List<String> line = AppHost.texts(lines.getAdapter().getView(0, null, lines));
        // The row's texts are the failure message, so a mismatch shows what the line held.
        assertTrue(line.toString(), line.contains("充值卡充值") && line.contains("+100.00"));
    }

    @Test
    public void rechargeThroughEachPayWayEndsUnpaid() throws Exception {
        BalanceMoneyActivity balance = openBalance();
        View add = balance.findViewById(R.id.balance_money_add_btn);

        assertEquals("unpaid", rechargeThroughAlipay(add).get("status").getAsString());
        ShadowDialog.getLatestDialog().dismiss();

        add.performClick();
        View desk = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        desk.findViewById(R.id.dialog_paydesk_weixinpay_line).performClick();
        desk.findViewById(R.id.dialog_paydesk_save_pay_btn).performClick();
        // WeChat stops at a toast and leaves no failure dialog.
        assertTrue(AccountScreens.toastShown("没有安装微信客户端"));

        add.performClick();
        desk = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        desk.findViewById(R.id.dialog_paydesk_cmbbankpay_line).performClick();
        desk.findViewById(R.id.dialog_paydesk_save_pay_btn).performClick();
        // The bank's page is not reachable: leaving it (or failing to open it) reports the recharge failed.
        Intent[] page = new Intent[1];
        // Either the failure dialog appears at once or the bank's page is started; the one-slot
        // array lets the lambda hand the started Intent out.
        AppHost.idleUntil(() -> AccountScreens.dialogTextsNow().contains("充值失败")
                || (page[0] = org.robolectric.Shadows.shadowOf(AppHost.app()).getNextStartedActivity()) != null);
        // When the bank's page did open, pressing Back on it is what leads to the failure dialog.
        if (page[0] != null && CMBPayActivity.class.getName().equals(page[0].getComponent().getClassName())) {
            AppHost.launch(page[0]).onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                    new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        }
        assertTrue(AccountScreens.dialogShown("充值失败"));
        // Both the screen and the server must still hold the seeded balance after all three
        // attempts.
        assertEquals("25.50", shownBalance(balance));
        assertEquals("25.50", user.get("balance").getAsString());
    }

    @Test
    public void aRechargeAfterTheCardsReloadPaysForTheCardShownSelected() throws Exception {
        BalanceMoneyActivity balance = openBalance();
        GridView cards = (GridView) balance.findViewById(R.id.balance_money_gridview);
        // Clicks the second card, at position 1, so that a recharge after the reload can be told
        // apart from one for the clicked card.
        cards.performItemClick(cards.getAdapter().getView(1, null, cards), 1, 1);

        // Back from the card page the cards reload and the first one is shown selected again.
        AccountScreens.clickText(balance.getWindow().getDecorView(), "充值卡充值");
        AppHost.launch(AppHost.nextStarted()).finish();
        // balanceInfo is cleared so the wait below passes only on a fresh load, not on the data
        // already held.
        balance.balanceInfo = null;
        AccountScreens.backTo(balance);
        AppHost.idleUntil(() -> balance.balanceInfo != null);

        // The recharge order must carry the id of the card shown selected after the reload, not
        // the one clicked before it.
        assertEquals("D50", rechargeThroughAlipay(balance.findViewById(R.id.balance_money_add_btn))
                .get("deposit_id").getAsString());
    }
}
