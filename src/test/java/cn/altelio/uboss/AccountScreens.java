package cn.altelio.uboss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.main_activity.view.fragment.MineFragment;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Test helpers of the account area: the Mine tab of the main screen, toasts and dialogs. */
public final class AccountScreens {

    private AccountScreens() {
    }

    /** Taps the bottom tab "我的" and returns the Mine page's view once it is shown. */
    public static View openMineTab(Activity main) {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.layout_bottom_navigator_tab_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (AppHost.texts(tabs.getChildAt(i)).contains("我的")) {
                tabs.getChildAt(i).performClick();
            }
        }
        MineFragment[] mine = new MineFragment[1];
        AppHost.idleUntil(() -> (mine[0] = mineFragment(main)) != null && mine[0].isVisible());
        return mine[0].getView();
    }

    /** Another screen of the app covered the main screen and is gone: the main screen pauses and resumes. */
    public static void backTo(Activity activity) {
        android.app.Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static MineFragment mineFragment(Activity main) {
        for (Object f : ((V4_MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        return null;
    }

    /** Waits for a toast with this text. */
    public static boolean toastShown(String text) {
        return AppHost.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a shown dialog whose texts hold this text. */
    public static boolean dialogShown(String text) {
        return AppHost.idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialogTexts(dialog).contains(text);
        });
    }

    /** The texts of the latest dialog if it is showing. */
    public static List<String> dialogTextsNow() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialogTexts(dialog) : java.util.Collections.emptyList();
    }

    public static List<String> dialogTexts(Dialog dialog) {
        return AppHost.texts(dialog.getWindow().getDecorView());
    }

    /** Taps the nearest clickable view that holds a visible text (title-bar buttons have no ids). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + AppHost.texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of a TextView under a root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
