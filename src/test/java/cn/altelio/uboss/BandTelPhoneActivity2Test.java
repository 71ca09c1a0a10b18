/*
 * Checks that a signed-in user with no phone is sent to the phone-binding screen by the Mine tab's
 * recharge button. On that screen a wrong code is refused and keeps the screen open. The code the
 * backend issued binds the phone, which is then saved on the server and in the app's settings and
 * shown masked on the Mine tab.
 */
package cn.altelio.uboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import cn.altelio.uboss.model.LoginInfo;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.analytics.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Binding a phone when the backend asks for it: on the Mine tab of a user without a phone (a WeChat user). */
@RunWith(RobolectricTestRunner.class)
public class BandTelPhoneActivity2Test {

    private AppHost host;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The phone is cleared on the server so the backend reports this user as having none.
        user = host.server.state.signIn("wx-o6_bmjrPTlm6_2sgVt7hMZOPfL2M");
        user.addProperty("phone", "");
        LoginInfo info = new LoginInfo();
        info.session = user.get("session").getAsString();
        info.uname = "";
        info.user_id = user.get("user_id").getAsString();
        // Unlike AppHost.signIn, the session is handed over with an empty name and if_bind left
        // unset.
        LoginHelper.loginUser(AppHost.app(), info);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private String issuedCode(String phone) {
        // Reads the verification code the backend recorded for this phone, so the test can type
        // the right one.
        return host.server.state.data("account").getAsJsonObject("issued_codes").get(phone).getAsString();
    }

    @Test
    public void mineRechargeAsksToBindAndBindingSavesThePhone() throws Exception {
        Activity main = host.start();
        View mine = AccountScreens.openMineTab(main);
        // The recharge card line becoming visible shows the Mine tab has loaded the user's data
        // before the button is pressed.
        assertTrue(AppHost.idleUntil(() -> mine.findViewById(R.id.personal_addmoney_card_line).getVisibility() == View.VISIBLE));
        mine.findViewById(R.id.personal_addmoney_btn).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(BandTelPhoneActivity2.class.getName(), next.getComponent().getClassName());

        Activity bind = AppHost.launch(next);
        ((EditText) bind.findViewById(R.id.phone_msg_test_phonenumber_et)).setText("13900005678");
        bind.findViewById(R.id.phone_msg_test_getvalidate_btn).performClick();
        assertTrue(AccountScreens.toastShown("验证码已发送"));
        EditText code = (EditText) bind.findViewById(R.id.phone_msg_test_validata_et);
        String issued = issuedCode("13900005678");
        // Chooses a code sure to differ from the issued one: 1111 if the issued code is 0000, else
        // 0000.
        code.setText(issued.equals("0000") ? "1111" : "0000");
        bind.findViewById(R.id.phone_msg_test_login_btn).performClick();
        assertTrue(AccountScreens.toastShown("验证码错误"));
        assertEquals("验证码错误", AccountScreens.text(bind.getWindow().getDecorView(), R.id.phone_msg_test_meg));
        assertFalse(bind.isFinishing());

        code.setText(issued);
        bind.findViewById(R.id.phone_msg_test_login_btn).performClick();
        // Binding succeeds by finishing the screen, so the test waits on isFinishing before
        // reading the saved values.
        assertTrue(AppHost.idleUntil(bind::isFinishing));
        assertEquals("13900005678", user.get("phone").getAsString());
        assertEquals("13900005678", AppSettings.getUserPhone(bind));
        assertEquals(2, AppSettings.getLoginType(bind));

        AccountScreens.backTo(main);
        // Returning to the main screen refreshes Mine, which shows the new phone with its middle
        // four digits masked.
        assertEquals("139****5678", AccountScreens.text(mine, R.id.personal_phone_tv));
    }
}
