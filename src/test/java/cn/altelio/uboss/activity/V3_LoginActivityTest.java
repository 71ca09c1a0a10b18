/*
 * Drives the login screen end to end against AppHost's stub backend. Each test starts the main
 * screen, opens the Mine tab, taps the skip-login button and follows the started Intent into
 * V3_LoginActivity. The first test seeds the user's balance and points on the server, enters the
 * code the server issued, then checks what the Mine tab shows after login. The second checks two
 * failures before logging in with the right code: a short phone number gets no code, and a wrong
 * code leaves the user signed out. Codes are read back from the server's account state, never
 * typed from a fixed value.
 */
package cn.altelio.uboss.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.altelio.uboss.AccountScreens;
import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.views.PayDeskDialog2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Login by phone and SMS code, from the Mine tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class V3_LoginActivityTest {

    /**
     * Built in setUp and stopped in tearDown, so each test gets its own host and its own server
     * state.
     */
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
     * Looks up the code the server recorded for phone under account.issued_codes. If no code was
     * issued, Gson's get returns null and getAsString throws, so call this only after the
     * send-code toast has appeared.
     */
    private String issuedCode(String phone) {
        return host.server.state.data("account").getAsJsonObject("issued_codes").get(phone).getAsString();
    }

    @Test
    public void loginFromMineShowsTheUserAndTheirFigures() throws Exception {
        // The server's signIn returns the user's JSON record. The two figures added to it are the
        // ones the Mine tab later shows as 25.50元 and 120分.
        com.google.gson.JsonObject user = host.server.state.signIn("13800001234");
        user.addProperty("balance", "25.50");
        user.addProperty("points", 120);
        Activity main = host.start();
        View mine = AccountScreens.openMineTab(main);
        // While signed out, the skip-login row is visible; after login it must turn GONE.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.personal_skip_login_rel).getVisibility());

        mine.findViewById(R.id.personal_skip_login_btn).performClick();
        // The click only records the Intent; launch builds the activity from it so the test holds
        // the login instance.
        Intent next = AppHost.nextStarted();
        assertEquals(V3_LoginActivity.class.getName(), next.getComponent().getClassName());
        V3_LoginActivity login = AppHost.launch(next);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText("13800001234");
        login.findViewById(R.id.btn_verify_code).performClick();
        // The toast confirms the send-code request reached the server, so issued_codes now holds a
        // code for this phone.
        assertTrue(AccountScreens.toastShown("验证码已发送"));
        ((EditText) login.findViewById(R.id.et_verify_code)).setText(issuedCode("13800001234"));
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the activity. The assertion fails if the activity never gets
        // there.
        assertTrue(AppHost.idleUntil(login::isFinishing));

        AccountScreens.backTo(main);
        assertEquals(View.GONE, mine.findViewById(R.id.personal_skip_login_rel).getVisibility());
        // The name line shows the phone masked: 13800001234 keeps its first three digits and last
        // four, giving 138****1234.
        assertEquals("138****1234", AccountScreens.text(mine, R.id.person_activity_tv_wx_nicename));
        // The balance arrives asynchronously, hence the wait. The coupon count of 2 is not seeded
        // by this test, so it comes from the stub server's own data.
        assertTrue(AppHost.idleUntil(() -> AccountScreens.text(mine, R.id.person_activity_tv_balance_content)
                .equals("25.50元\n账户余额")));
        assertEquals("2张\n抵用券", AccountScreens.text(mine, R.id.person_activity_tv_coupons_num));
        assertEquals("120分\n积分", AccountScreens.text(mine, R.id.person_activity_tv_score_num));
        // The top-up line appears only once the figures have loaded. Clicking its button must open
        // and show a PayDeskDialog2.
        assertTrue(AppHost.idleUntil(() -> mine.findViewById(R.id.personal_addmoney_card_line).getVisibility() == View.VISIBLE));
        mine.findViewById(R.id.personal_addmoney_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDeskDialog2 && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shortPhoneAndWrongCodeShowTheirMessages() throws Exception {
        Activity main = host.start();
        View mine = AccountScreens.openMineTab(main);
        mine.findViewById(R.id.personal_skip_login_btn).performClick();
        V3_LoginActivity login = AppHost.launch(AppHost.nextStarted());
        EditText phone = (EditText) login.findViewById(R.id.et_phone_number);
        EditText code = (EditText) login.findViewById(R.id.et_verify_code);

        // Seven digits are rejected in the app, so no request is made and issued_codes stays
        // empty, as checked two lines down.
        phone.setText("1380000");
        login.findViewById(R.id.btn_verify_code).performClick();
        assertTrue(AccountScreens.toastShown("请输入正确的手机号"));
        assertTrue(host.server.state.data("account").getAsJsonObject("issued_codes").entrySet().isEmpty());

        phone.setText("13800001234");
        login.findViewById(R.id.btn_verify_code).performClick();
        assertTrue(AccountScreens.toastShown("验证码已发送"));
        String issued = issuedCode("13800001234");
        // Picks a code that must differ from the issued one: 0000, unless 0000 was issued, then
        // 1111.
        code.setText(issued.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AccountScreens.toastShown("验证码错误"));
        // A wrong code keeps the login screen open.
        assertTrue(!login.isFinishing());
        // Still signed out: the Mine tab shows no figures and asked the backend for none.
        AccountScreens.backTo(main);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.personal_skip_login_rel).getVisibility());
        assertEquals("0.00元\n账户余额", AccountScreens.text(mine, R.id.person_activity_tv_balance_content));
        // Signed out, the balance keeps its 0.00 default, and the center_info request was never
        // sent.
        assertTrue(!host.server.requests().contains("/app/v5/center_info"));

        // The issued code still works after a wrong attempt.
        code.setText(issued);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.idleUntil(login::isFinishing));
    }
}
