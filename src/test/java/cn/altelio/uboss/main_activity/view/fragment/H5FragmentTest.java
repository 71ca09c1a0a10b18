/*
 * Covers the H5 tab, a bottom menu entry with a code the app has no built-in page for, whose page
 * loads in the bridge WebView. The tests check loading with the app id, back-key history, the
 * error view and reload when offline, and sharing from the title bar. setUp appends the welfare
 * entry to the first shop's menu on the fake server before any test starts the app. The static
 * helpers addWelfareTab, openTab and clickTab are also used by the bridge tests. Views are found
 * by the text or drawable they show, then clicked through their nearest ancestor that has a click
 * listener.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.WebPages;
import cn.altelio.uboss.jsbridge.JSWebView;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.utils.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

/** The H5 tab: a bottom menu item that is not built in shows its page in the bridge WebView. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPages.class)
public class H5FragmentTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        addWelfareTab(host);
    }

    /** Adds a bottom menu item that is not built in (code 003) to the shop, before the app starts. */
    public static void addWelfareTab(AppHost host) {
        JsonObject welfare = new JsonObject();
        welfare.addProperty("name", "福利");
        welfare.addProperty("menu_code", "003");
        welfare.addProperty("menu_type", "2");
        welfare.addProperty("url", host.server.baseUrl() + "/h5/welfare.html");
        welfare.addProperty("need_bind", false);
        // The entry is appended after the shop's own entries, and the share test relies on it
        // being last.
        host.server.state.array("shops").get(0).getAsJsonObject().getAsJsonObject("info")
                .getAsJsonArray("button_menu").add(welfare);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Shows the tab named name and returns its H5 fragment once its page has loaded. */
    public static H5Fragment openTab(Activity main, String name) {
        clickTab(main, name);
        // The H5 tab's fragment is looked up by the tag FirstH5Fragment.
        H5Fragment tab = (H5Fragment) ((V4_MainActivity) main).getSupportFragmentManager()
                .findFragmentByTag("FirstH5Fragment");
        // The result of idleUntil is not checked here, so a page that never finishes loading
        // leaves the callers' own assertions to fail.
        AppHost.idleUntil(() -> tab.loadingLayout.getVisibility() == View.GONE);
        return tab;
    }

    /** Taps the bottom tab named name. */
    public static void clickTab(Activity main, String name) {
        // Fails if no TextView under the bottom tab view shows name.
        assertTrue(clickText(main.findViewById(R.id.main_activity_bottom_tab_view), name));
    }

    /**
     * Searches depth first. A TextView whose text equals text is clicked through its nearest
     * ancestor that has a click listener, itself included, and the click's result is returned.
     * Otherwise the children are searched in order, and the first successful click ends the
     * search. A match with no clickable ancestor counts as not found.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = (View) v.getParent()) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void tabLoadsItsPageWithAppIdAndBackWalksTheHistory() throws Exception {
        Activity main = host.start();
        H5Fragment tab = openTab(main, "福利");
        JSWebView web = tab.webView;
        // The tab's URL has the app id appended as app_id.
        String page = host.server.baseUrl() + "/h5/welfare.html?app_id=" + AppSettings.getAppId(main);
        assertTrue(WebPages.of(web).loaded().contains(page));
        assertEquals(View.GONE, tab.loadingLayout.getVisibility());
        assertTrue(AppHost.texts(tab.titleView).contains("福利"));

        // Loading a second page gives the WebView a history entry to go back from.
        web.loadUrl(host.server.baseUrl() + "/h5/point.html"); // the page's link "签到有礼"
        AppHost.idleUntil(() -> "签到有礼".equals(web.getTitle()));
        web.requestFocus(); // the user touches the page
        // The first back press returns through the history to the welfare page.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(page, web.getUrl());
        // With no history left, back stays on the page and asks the user to press again to exit.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(page, web.getUrl());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageThatFailsShowsTheErrorViewAndReloadLoadsItAgain() throws Exception {
        Activity main = host.start();
        // The active network is saved so that it can be restored later.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no network, the tab shows its error view and never requests the page.
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        H5Fragment tab = openTab(main, "福利");
        Button reload = tab.getView().findViewById(R.id.jsbridge_web_error_reload_button);
        assertTrue(reload.isShown());
        assertEquals(View.GONE, tab.webView.getVisibility());
        assertFalse(host.server.requests().contains("/h5/welfare.html"));

        // Restores the saved network under id 1 and makes it active before reloading.
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(1), network);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        reload.performClick();
        // Reload loads the page: the WebView shows, the error button hides, and the server records
        // the request.
        assertTrue(AppHost.idleUntil(() -> tab.webView.getVisibility() == View.VISIBLE));
        assertFalse(reload.isShown());
        assertTrue(host.server.requests().contains("/h5/welfare.html"));
        assertEquals("福利中心", tab.webView.getTitle());
    }

    /** The clickable view that shows the drawable (title bar buttons have no ids). */
    private static View buttonWithImage(View view, int drawable) {
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            for (View v = view; v != null; v = (View) v.getParent()) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = buttonWithImage(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void shareableTabSharesItsMenusShareEntry() throws Exception {
        JsonArray menus = host.server.state.array("shops").get(0).getAsJsonObject().getAsJsonObject("info")
                .getAsJsonArray("button_menu");
        // Marks the welfare entry shareable; setUp added it last.
        menus.get(menus.size() - 1).getAsJsonObject().addProperty("share", true);
        // The share entry matches the tab by menu_code 003. Its {base} placeholders become the
        // server's base URL, as the shared webpage URL checked below shows.
        JsonObject entry = new JsonObject();
        entry.addProperty("menu_code", "003");
        entry.addProperty("url", "{base}/h5/welfare.html");
        entry.addProperty("title", "福利中心");
        entry.addProperty("title2", "天天签到领积分");
        entry.addProperty("image", "{base}/img/welfare.png");
        JsonArray shares = new JsonArray();
        shares.add(entry);
        host.server.state.object("settings").add("menu_share_list", shares);
        // Cleared so the wait below sees only this test's request.
        WXAPIFactory.lastRequest = null;

        H5Fragment tab = openTab(host.start(), "福利");
        // The share button in the title bar opens a dialog, and its timeline option sends the
        // request.
        buttonWithImage(tab.titleView, R.drawable.web_h5_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_code_share_friend_citcle_ll).performClick();
        assertTrue(AppHost.idleUntil(() -> WXAPIFactory.lastRequest != null));
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("福利中心", req.message.title);
        assertEquals("天天签到领积分", req.message.description);
        assertEquals(host.server.baseUrl() + "/h5/welfare.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // The share image was fetched from the server.
        assertTrue(host.server.requests().contains("/img/welfare.png"));
    }
}
