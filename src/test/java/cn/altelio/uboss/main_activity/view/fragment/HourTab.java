package cn.altelio.uboss.main_activity.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;

/** Test helper: finds the hour tab's pages and rows on the main screen. */
public final class HourTab {

    private HourTab() {
    }

    /** Gives the seed shop a fifth bottom tab (an H5 page before the cart), the layout whose cart tab shows the
     *  badge. */
    public static void withFiveTabs(AppHost host) {
        JsonObject info = host.server.state.array("shops").get(0).getAsJsonObject().getAsJsonObject("info");
        JsonArray menu = info.getAsJsonArray("button_menu");
        JsonObject discover = new JsonObject();
        discover.addProperty("name", "发现");
        discover.addProperty("menu_code", "003");
        discover.addProperty("menu_type", "2");
        discover.addProperty("url", host.server.baseUrl() + "/h5/discover.html");
        discover.addProperty("need_bind", false);
        JsonArray five = new JsonArray();
        for (int i = 0; i < menu.size(); i++) {
            if (i == 2) {
                five.add(discover);
            }
            five.add(menu.get(i));
        }
        info.add("button_menu", five);
    }

    /** The hour tab's page for a category key, once its first load has ended (or null after 20 s). */
    public static HourItemFragment page(V4_MainActivity main, String category) {
        HourItemFragment[] found = new HourItemFragment[1];
        AppHost.idleUntil(() -> {
            Fragment hour = main.getSupportFragmentManager().findFragmentByTag(HourFragment.TAG);
            if (hour == null || hour.getChildFragmentManager().getFragments() == null) {
                return false;
            }
            for (Fragment f : hour.getChildFragmentManager().getFragments()) {
                if (f instanceof HourItemFragment && category.equals(((HourItemFragment) f).category)
                        && ((HourItemFragment) f).store.status >= cn.altelio.uboss.main_activity.cart.HourItemStore.FINISH) {
                    found[0] = (HourItemFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the visible text under root: the click goes to the text or the nearest parent that handles clicks. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + AppHost.texts(root));
        }
        while (!view.hasOnClickListeners() && view != root && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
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

    /** Runs the main looper for a while of real time, for answers that should not come. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        AppHost.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Lets the app's one-second guard against repeated taps (CooldownGate) pass. */
    public static void afterCooldown() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    public static RecyclerView list(HourItemFragment page) {
        return page.customListView.getRecyclerView();
    }

    /** Scrolls the list from its top down to its end, as a user does to load more. */
    public static void scrollToEnd(HourItemFragment page) {
        list(page).scrollBy(0, -100000);
        list(page).scrollBy(0, 100000);
    }

    /** The row of a product, scrolled into view (row 0 is the header). */
    public static View row(HourItemFragment page, String productId) {
        int index = -1;
        for (int i = 0; i < page.store.skus.size(); i++) {
            if (productId.equals(page.store.skus.get(i).product_id)) {
                index = i + 1;
            }
        }
        RecyclerView list = list(page);
        int position = index;
        list.scrollToPosition(position);
        AppHost.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** How many of the product the page's list shows in the cart. */
    public static int count(HourItemFragment page, String productId) {
        for (int i = 0; i < page.store.skus.size(); i++) {
            if (productId.equals(page.store.skus.get(i).product_id)) {
                return page.store.skus.get(i).goods_number;
            }
        }
        return -1;
    }
}
