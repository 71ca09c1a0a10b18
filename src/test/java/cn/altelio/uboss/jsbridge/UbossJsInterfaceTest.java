/*
 * Drives the JavaScript bridge of the H5 tab's WebView through the WebPages shadow, which lets the
 * test call bridge methods by name with an optional JSON argument and read the URLs the WebView
 * loaded. Each reply is checked as an exact JSON string, along with its effects: the local cart,
 * the activities started and the data handed back to the page. Navigation calls share a static
 * 2-second throttle, so the tests idle the main looper past it between navigations. setUp clears
 * that static flag and the cart session, which would otherwise carry over from an earlier test in
 * the same JVM.
 */
package cn.altelio.uboss.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.WebPages;
import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.view.activity.CartActivity;
import cn.altelio.uboss.main_activity.view.activity.DiscoverDetailActivity;
import cn.altelio.uboss.main_activity.view.fragment.H5FragmentTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The altelioApp bridge: H5 pages call the app through prompt() and get {"code": 200|500, "result": ..}. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPages.class)
public class UbossJsInterfaceTest {

    /**
     * The exact reply to a successful call that returns nothing. It is compared as a string, so
     * the spacing matters.
     */
    private static final String OK = "{\"code\": 200, \"result\": null}";

    private AppHost host;
    private Activity main;
    private WebPages page;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        UbossJsInterface.isCanDo = true; // the 2 s throttle of an earlier test never ran out on its looper
        CartManager.resetSession(); // the cart database of this test's app, not an earlier test's
        // Must run before start() so that the started app's menu contains the welfare tab.
        H5FragmentTest.addWelfareTab(host);
        main = host.start();
        // openTab waits until the page has loaded, so the bridge is already injected when the
        // tests call it.
        page = WebPages.of(H5FragmentTest.openTab(main, "福利").getView().findViewById(R.id.fragment_h5_jswebview));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The bridge lets one navigation through every 2 s. */
    private static void waitOutThrottle() {
        // Idling three seconds of main-looper time lets the throttle's 2-second reset run, with a
        // second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void pageCallsTheBridgeAndGetsUserInfoAndScreens() throws Exception {
        // The last javascript: URL must be the script that installs the bridge object on the page.
        assertTrue(page.last("javascript:").contains("b.altelioApp=a"));
        // The user signs in after the page has loaded, and getUserInfo must still report this
        // session.
        host.signIn("13800000001");
        JsonObject sku = host.server.state.data("catalogue").getAsJsonArray("skus").get(0).getAsJsonObject();
        // The argument is the server's own JSON for the first catalogue SKU.
        assertEquals(OK, page.callBridge("addCartToDB", new JSONObject(sku.toString())));

        JSONObject data = userInfo();
        assertEquals(Global.getSessionId(), data.getString("session_id"));
        assertEquals(host.server.state.user(Global.getSessionId()).get("phone").getAsString(), "13800000001");
        assertEquals(sku.get("product_id").getAsString(), data.getJSONArray("cartData").getJSONObject(0).getString("product_id"));
        assertEquals(1, data.getJSONArray("cartData").getJSONObject(0).getInt("num"));

        assertEquals(OK, page.callBridge("jumpToCart"));
        assertEquals(CartActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        waitOutThrottle();
        assertEquals(OK, page.callBridge("toLogin"));
        assertEquals(V3_LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        waitOutThrottle();
        String rule = host.server.baseUrl() + "/h5/coupon_rule.html";
        assertEquals(OK, page.callBridge("pushPage", new JSONObject().put("url", rule).put("title", "优惠券使用规则")));
        Intent next = AppHost.nextStarted();
        DiscoverDetailActivity detail = AppHost.launch(next);
        WebPages detailPage = WebPages.of(detail.findViewById(R.id.discover_detatil_jswebview));
        assertTrue(detailPage.loaded().contains(rule));
        assertTrue(AppHost.texts(detail.findViewById(R.id.discover_detatil_title_view)).contains("优惠券使用规则"));

        // An unknown method name answers code 500 rather than failing inside the page.
        assertTrue(page.callBridge("noSuchMethod").startsWith("{\"code\": 500"));
    }

    /**
     * getUserInfo answers OK and hands its data back by loading a javascript: URL that sets a
     * variable and calls setUserInfo. The regex keeps only the JSON in between, so "javascript:var
     * android_data ={..};setUserInfo(android_data)" yields "{..}".
     */
    private JSONObject userInfo() throws Exception {
        assertEquals(OK, page.callBridge("getUserInfo"));
        return new JSONObject(page.last("javascript:var android_data")
                .replaceAll("^javascript:var android_data =(.*);setUserInfo\\(android_data\\)$", "$1"));
    }

    @Test
    public void userInfoHandsThePageOnlyCartItemsThatCanBeBought() throws Exception {
        JSONObject apple = new JSONObject(host.server.state.data("catalogue").getAsJsonArray("skus").get(0).toString());
        JSONObject soldOut = new JSONObject(host.server.state.data("catalogue").getAsJsonArray("skus").get(1).toString())
                .put("num", 0);
        // The apple quantity goes 1, 2, then 3 after the third add, and 2 after the reduce.
        page.callBridge("addCartToDB", apple);
        page.callBridge("addCartToDB", apple);
        page.callBridge("addCartToDB", soldOut);
        page.callBridge("addCartToDB", apple);
        page.callBridge("reduceCartToDB", apple);

        JSONObject data = userInfo();
        // Nobody signed in, so the session id is absent or empty.
        assertEquals("", data.optString("session_id"));
        // The sold-out SKU sits in the cart but is left out, so only the apple is listed.
        assertEquals(1, data.getJSONArray("cartData").length());
        assertEquals(apple.getString("product_id"), data.getJSONArray("cartData").getJSONObject(0).getString("product_id"));
        assertEquals(2, data.getJSONArray("cartData").getJSONObject(0).getInt("num"));
    }

    @Test
    public void badCallsAnswer500AndNavigationsWithin2sAreDropped() throws Exception {
        // pushPage is given a plain string where it takes a JSON object. The lookup is for
        // pushPage_S and finds nothing.
        assertTrue(page.callBridge("pushPage", "exchange.html").startsWith("{\"code\": 500, \"result\": \"not found method(pushPage_S)"));
        // The method exists, but it fails while running on an empty object.
        assertTrue(page.callBridge("userCheckRand", new JSONObject()).startsWith("{\"code\": 500, \"result\": \"method execute error"));
        assertTrue(page.callBridge("").startsWith("{\"code\": 500"));

        // Both calls answer OK within the same 2 s, but only the first starts an activity. The
        // second is dropped silently.
        assertEquals(OK, page.callBridge("jumpToCart"));
        assertEquals(OK, page.callBridge("toLogin"));
        assertEquals(CartActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        waitOutThrottle();
        // Once the throttle has run out, the same call goes through.
        assertEquals(OK, page.callBridge("toLogin"));
        assertEquals(V3_LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
