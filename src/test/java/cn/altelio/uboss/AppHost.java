package cn.altelio.uboss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import cn.altelio.uboss.analytics.dispatch.TrackReporter;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.SharedPrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: runs the backend stand-in and drives the app from its launcher under Robolectric. */
public final class AppHost {

    public final BackendServer server;
    /** The screens this test has shown, oldest first. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    public AppHost() throws Exception {
        if (Boolean.getBoolean("uboss.log")) {
            ShadowLog.stream = System.out;
        }
        // The app keeps its first Application's context in a static field; each test has a new Application.
        java.lang.reflect.Field prefsContext = SharedPrefsHelper.class.getDeclaredField("appContext");
        prefsContext.setAccessible(true);
        prefsContext.set(null, app());
        screens.clear();
        server = new BackendServer().start();
        Global.isStartSuccess = false;
        Global.isStartRouted = false;
        Global.settingsData = null;
        Global.setShopInfo(null);
        Global.setLocationData(null);
        Global.setSessionId(null);
        AppSettings.saveHost(app(), server.host());
        System.setProperty("uboss.location.lat", "31.2304");
        System.setProperty("uboss.location.lng", "121.4737");
        System.setProperty("uboss.location.city", "上海市");
        System.setProperty("uboss.location.address", "人民广场");
        // Until the settings arrive the app reads the saved ones; point their tracking server at the stand-in.
        cn.altelio.uboss.model.AppConfig saved = new cn.altelio.uboss.model.AppConfig();
        saved.uploadFlumeServerUrl_https = server.baseUrl() + "/flume/";
        AppSettings.saveSettings(saved);
        CleanSlate.reset();
    }

    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds or 20 s pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
            } catch (NullPointerException notYet) {
                // a view the condition reads isn't there yet
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Waits for the next Activity the app starts and returns its Intent. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts and shows the Activity an Intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Signs a user in on the backend and hands the session to the app as its login does. */
    public void signIn(String phone) {
        com.google.gson.JsonObject user = server.state.signIn(phone);
        cn.altelio.uboss.model.LoginInfo info = new cn.altelio.uboss.model.LoginInfo();
        info.session = user.get("session").getAsString();
        info.uname = phone;
        info.user_id = user.get("user_id").getAsString();
        info.if_bind = true;
        cn.altelio.uboss.utils.analytics.LoginHelper.loginUser(app(), info);
    }

    /** Runs the launcher until it opens the next screen, and shows that screen. */
    public Activity start() throws Exception {
        screens.add(Robolectric.buildActivity(SplashActivity.class).setup());
        Intent next = nextStarted();
        // The tracking reporter is a process-wide singleton that learns its server once; point it at this one.
        java.lang.reflect.Field retrofit = TrackReporter.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(TrackReporter.getInstance(), null);
        java.lang.reflect.Method init = TrackReporter.class.getDeclaredMethod("initRetrofit");
        init.setAccessible(true);
        init.invoke(TrackReporter.getInstance());
        return next == null ? null : launch(next);
    }

    /** Stops every screen shown, as when the user leaves the app. */
    public static void moveToBackground() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Brings the last screen back, as when the user returns to the app. */
    public static void moveToForeground() {
        screens.get(screens.size() - 1).restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
