package cn.altelio.uboss.main_activity.view.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.List;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.main_activity.bus.service.BusService;

/** Steps the group-buy tests share: from the app's start to the group-buy tab, and finding views by text. */
public final class TuanTabSteps {

    private TuanTabSteps() {
    }

    /**
     * The settings the group-buy screens rest on (until seed.json carries them): the recommended tab is the
     * category whose key holds "head000" (TuanStore), and the detail page's address takes app/region/tuan after
     * pt_detail_url, so it ends in "#/".
     */
    public static void useTuanSettings(AppHost host) {
        JsonObject settings = host.server.state.object("settings");
        settings.getAsJsonArray("pt_category").get(0).getAsJsonObject().addProperty("key", "head000");
        settings.addProperty("pt_detail_url", "{base}/h5/pt_detail.html#/");
    }

    /**
     * The app's event buses are process-wide (EventBus.getDefault(), BusService) and a test's screens are
     * never destroyed, so another test's events would reach them too: drop their subscriptions.
     */
    public static void forgetScreens() throws Exception {
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        Field stores = BusService.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((List<?>) stores.get(BusService.getInstance())).clear();
    }

    /** Starts the app, taps the bottom tab "拼团" and waits for the recommended page's first items. */
    public static TuanFragment openTuanTab(AppHost host) throws Exception {
        Activity main = host.start();
        assertTrue(click(main.findViewById(R.id.main_activity_bottom_tab_view), "拼团"));
        TuanFragment[] tab = new TuanFragment[1];
        assertTrue(AppHost.idleUntil(() -> {
            for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TuanFragment && fragment.isVisible()) {
                    tab[0] = (TuanFragment) fragment;
                }
            }
            return tab[0] != null && page(tab[0], "head000") != null
                    && page(tab[0], "head000").tuanStore.getTuanlistdata().size() > 0;
        }));
        return tab[0];
    }

    /** The page of a category, once the pager has made it. */
    public static TuanItemFragment page(TuanFragment tab, String key) {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (fragment instanceof TuanItemFragment && key.equals(((TuanItemFragment) fragment).categoryKey)) {
                return (TuanItemFragment) fragment;
            }
        }
        return null;
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text's nearest clickable view (itself or an ancestor); false when the text is not shown. */
    public static boolean click(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        AppHost.idleUntil(() -> true);
        return true;
    }
}
