/*
 * Checks the order-evaluation link: a jumpToScheme bridge call with the evaluate scheme must start
 * WeexNetworkActivity with the settings' bundle URL plus the order id. The launched page must
 * render one view into its container, leave no dialog showing, and show the title set through
 * setPageTitle.
 */
package cn.altelio.uboss.weex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.WebPages;
import cn.altelio.uboss.main_activity.view.fragment.H5FragmentTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The order-evaluation page: a Weex page opened with the settings' bundle URL and the order id. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPages.class)
public class WeexNetworkActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        H5FragmentTest.addWelfareTab(host);
        // "{base}" stands for the server's base URL: the expected extra is baseUrl +
        // "/weex/order_evaluate.js" with the scheme's query, ?order_id=10001, appended.
        host.server.state.object("settings").addProperty("order_evaluate_weexjs", "{base}/weex/order_evaluate.js");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void evaluateLinkOpensTheWeexPageOfTheOrder() throws Exception {
        Activity main = host.start();
        WebPages page = WebPages.of(H5FragmentTest.openTab(main, "福利").getView().findViewById(R.id.fragment_h5_jswebview));
        page.callBridge("jumpToScheme", new JSONObject().put("scheme", "altelio://app/evaluate?order_id=10001"));
        Intent next = AppHost.nextStarted();
        assertEquals(host.server.baseUrl() + "/weex/order_evaluate.js?order_id=10001",
                next.getStringExtra(WeexNetworkActivity.EXTRA_URL));

        WeexNetworkActivity evaluate = AppHost.launch(next);
        ViewGroup container = (ViewGroup) evaluate.findViewById(R.id.container);
        // A single child in the container shows that the bundle was loaded and rendered.
        assertTrue(AppHost.idleUntil(() -> container.getChildCount() == 1));
        // By the time the page has rendered, the last dialog shown is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        evaluate.setPageTitle("订单评价"); // what the page's script asks of its host
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(evaluate.findViewById(R.id.weex_network_title)).contains("订单评价")));
    }
}
