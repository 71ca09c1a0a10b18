/*
 * Checks the Settings screen and the feedback screen it opens, starting signed in as one phone.
 * Each test starts the app, goes through the Mine tab to Settings and follows launched activities
 * with AppHost.nextStarted. It checks results on the screen, in toasts and dialogs, on disk and in
 * the backend state. The cache test runs one flow with a fixed order: fill the image cache, clear
 * it, visit About, then log out. Logout comes last because it ends the signed-in state the earlier
 * steps rely on.
 */
package cn.altelio.uboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.utils.StorageUtils;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.AltelioTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

/** Settings from the Mine tab: cache size and clearing, the about page, logout; feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private AppHost host;
    /**
     * This holds the main activity from openSettings, so the logout step can return to it and
     * reopen the Mine tab.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Sign-in happens before the app starts, so the Mine tab opens in the signed-in state that
        // shows the settings entry and logout.
        host.signIn("13800001234");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private SettingActivity openSettings() throws Exception {
        main = host.start();
        AccountScreens.openMineTab(main).findViewById(R.id.personal_title_tosetting_tv).performClick();
        return AppHost.launch(AppHost.nextStarted());
    }

    private static void confirm() {
        // This needs a dialog on screen and presses its OK button; callers first check the
        // dialog's text with dialogShown.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_altelio_buttonstyle1_cancel_ok).performClick();
    }

    @Test
    public void cacheAboutAndLogout() throws Exception {
        File images = new File(StorageUtils.getCacheDirectory(AppHost.app()).getPath() + "/uil-images/");
        images.mkdirs();
        try (RandomAccessFile cached = new RandomAccessFile(new File(images, "cached.png"), "rw")) {
            // The file is 1536 × 1024 = 1,572,864 bytes, which is 1.5 MB. So the size shown is
            // expected to start with "1.5", however the decimals are formatted.
            cached.setLength(1536 * 1024);
        }
        SettingActivity settings = openSettings();
        assertTrue(AccountScreens.text(settings.getWindow().getDecorView(), R.id.person_activity_tv_memory)
                .startsWith("1.5"));

        settings.findViewById(R.id.personal_clear_memory).performClick();
        assertTrue(AccountScreens.dialogShown("是否清除缓存？"));
        confirm();
        assertTrue(AccountScreens.toastShown("缓存清空了"));
        assertEquals("0.0MB", AccountScreens.text(settings.getWindow().getDecorView(), R.id.person_activity_tv_memory));
        // Clearing deletes the uil-images directory itself, not just the file inside it.
        assertFalse(images.exists());

        settings.findViewById(R.id.personal_about_us).performClick();
        Activity about = AppHost.launch(AppHost.nextStarted());
        assertEquals("400-000-0000", AccountScreens.text(about.getWindow().getDecorView(), R.id.abort_us_service_tel_tv));
        assertEquals(ToastUtils2.getVersionName(about),
                AccountScreens.text(about.getWindow().getDecorView(), R.id.abort_us_service_version_tv));

        // The session id is read before logout, so the backend lookup below checks the session
        // that was active.
        String session = Global.getSessionId();
        settings.findViewById(R.id.myinfo_logout_btn).performClick();
        assertTrue(AccountScreens.dialogShown(settings.getString(R.string.dialog_is_cancel_login)));
        confirm();
        Intent home = AppHost.nextStarted();
        assertEquals(V4_MainActivity.class.getName(), home.getComponent().getClassName());
        assertNull(host.server.state.user(session));
        assertFalse(ToastUtils2.isLoggedIn());
        AccountScreens.backTo(main);
        View mine = AccountScreens.openMineTab(main);
        // After logout, the reopened Mine tab shows the row that invites the user to log in.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.personal_skip_login_rel).getVisibility());
    }

    @Test
    public void feedbackRefusesBlankAndSubmitsText() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.personal_feedback).performClick();
        FeedBackActivity feedback = AppHost.launch(AppHost.nextStarted());
        EditText opinion = (EditText) feedback.findViewById(R.id.feedback_opinion_content_et);
        View submit = feedback.findViewById(R.id.feedback_commit_opinion_btn);
        AltelioTitleView title = (AltelioTitleView) feedback.findViewById(R.id.feedback_title);
        // The title's right button is reached through its private field by reflection, so the test
        // can tap it even while the main submit button is disabled.
        java.lang.reflect.Field right = AltelioTitleView.class.getDeclaredField("rightButton");
        right.setAccessible(true);

        opinion.setText("   ");
        // Only blank text is entered, so the submit button stays unclickable; the title button
        // below still submits and gets the empty-feedback toast.
        assertFalse(submit.isClickable());
        ((View) right.get(title)).performClick();
        assertTrue(AccountScreens.toastShown("反馈信息不能为空"));

        opinion.setText("希望增加晚间配送时段");
        assertTrue(submit.isClickable());
        // Leaving the app and coming back keeps the typed text submittable.
        AppHost.moveToBackground();
        AppHost.moveToForeground();
        assertTrue(submit.isClickable());
        // The entered text has 10 characters, so the counter reads 10 out of the 200 allowed.
        assertEquals("10/200", AccountScreens.text(feedback.getWindow().getDecorView(), R.id.feedback_opinion_content_num));
        submit.performClick();
        assertTrue(AccountScreens.toastShown("提交成功，感谢您的建议"));
        assertTrue(feedback.isFinishing());
        // The first entry of the account's voices holds exactly the submitted text.
        JsonObject voice = host.server.state.data("account").getAsJsonArray("voices").get(0).getAsJsonObject();
        assertEquals("希望增加晚间配送时段", voice.get("voice").getAsString());
    }
}
