package cn.altelio.uboss.jsbridge;

import static org.junit.Assert.assertEquals;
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

    private static final String OK = "{\"code\": 200, \"result\": null}";

    private AppHost host;
    private Activity main;
    private WebPages page;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        UbossJsInterface.isCanDo = true; // the 2 s throttle of an earlier test never ran out on its looper
        H5FragmentTest.addWelfareTab(host);
        main = host.start();
        page = WebPages.of(H5FragmentTest.openTab(main, "福利").getView().findViewById(R.id.fragment_h5_jswebview));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The bridge lets one navigation through every 2 s. */
    private static void waitOutThrottle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void pageCallsTheBridgeAndGetsUserInfoAndScreens() throws Exception {
        assertTrue(page.last("javascript:").contains("b.altelioApp=a"));
        host.signIn("13800000001");
        JsonObject sku = host.server.state.data("catalogue").getAsJsonArray("skus").get(0).getAsJsonObject();
        assertEquals(OK, page.callBridge("addCartToDB", new JSONObject(sku.toString())));

        assertEquals(OK, page.callBridge("getUserInfo"));
        JSONObject data = new JSONObject(page.last("javascript:var android_data")
                .replaceAll("^javascript:var android_data =(.*);setUserInfo\\(android_data\\)$", "$1"));
        assertEquals(Global.getChannel(), data.getString("session_id"));
        assertEquals(host.server.state.user(Global.getChannel()).get("phone").getAsString(), "13800000001");
        assertEquals(sku.get("product_id").getAsString(), data.getJSONArray("cartData").getJSONObject(0).getString("product_id"));
        assertEquals(1, data.getJSONArray("cartData").getJSONObject(0).getInt("num"));

        assertEquals(OK, page.callBridge("jumpToCart"));
        assertEquals(CartActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        waitOutThrottle();
        assertEquals(OK, page.callBridge("toLogin"));
        assertEquals(V3_LoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        waitOutThrottle();
        String exchange = host.server.baseUrl() + "/h5/exchange.html";
        assertEquals(OK, page.callBridge("pushPage", new JSONObject().put("url", exchange).put("title", "积分兑换")));
        Intent next = AppHost.nextStarted();
        DiscoverDetailActivity detail = AppHost.launch(next);
        WebPages detailPage = WebPages.of(detail.findViewById(R.id.discover_detatil_jswebview));
        assertTrue(detailPage.loaded().contains(exchange));
        assertTrue(AppHost.texts(detail.findViewById(R.id.discover_detatil_title_view)).contains("积分兑换"));

        assertTrue(page.callBridge("noSuchMethod").startsWith("{\"code\": 500"));
    }
}
