/*
 * Drives the customer-service path: after sign-in, the Mine tab's service entry starts a
 * PTWebActivity whose web view, shadowed by WebPages, loads the service page with the session id.
 * The test then calls the page's jumpToService bridge method and compares the chat settings that
 * Ntalker recorded. setUp resets two static values, the bridge throttle flag and the last chat
 * parameters, because statics outlive the per-test AppHost.
 */
package cn.altelio.uboss.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.WebPages;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.jsbridge.UbossJsInterface;
import cn.altelio.uboss.main_activity.view.fragment.H5FragmentTest;
import cn.altelio.uboss.pt.activity.PTWebActivity;

import cn.xiaoneng.uiapi.Ntalker;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Customer service: Mine → 客服 opens the service page, whose button opens the xiaoneng chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPages.class)
public class XiaonengHelperTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        UbossJsInterface.isCanDo = true; // the 2 s throttle of an earlier test never ran out on its looper
        // Cleared so the assertions at the end can only pass on parameters recorded by this test's
        // own bridge call.
        Ntalker.lastChatParams = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void servicePageOpensTheChatAboutTheOrder() throws Exception {
        Activity main = host.start();
        host.signIn("13800000002");
        H5FragmentTest.clickTab(main, "我的");
        main.findViewById(R.id.personal_service_tel).performClick();
        PTWebActivity service = AppHost.launch(AppHost.nextStarted());
        WebPages page = WebPages.of(service.findViewById(R.id.pt_web_activity_jswebview));
        // The loaded URL must carry the session id of the user signed in just above, read back
        // through Global.getSessionId().
        assertTrue(page.loaded().contains(host.server.baseUrl() + "/h5/service.html?sessionId=" + Global.getSessionId()));
        // The title bar is filled once the page has loaded, so the test waits for "在线客服" rather
        // than reading the bar once.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(service.findViewById(R.id.pt_web_activity_title)).contains("在线客服")));

        // The bridge answers with a JSON string of code 200 and a null result. The title and
        // orderCode given here come back below as startPageTitle, as the orderCode query of
        // startPageUrl and as itemparams.goods_id.
        assertEquals("{\"code\": 200, \"result\": null}",
                page.callBridge("jumpToService", new JSONObject().put("title", "在线客服").put("orderCode", "10001")));
        assertEquals("YOUR_NTALKER_SETTING_ID", Ntalker.lastChatSettingId);
        assertEquals("在线客服", Ntalker.lastChatParams.startPageTitle);
        assertEquals("https://portal.grocer.example/web/cs_order_detail.do?orderCode=10001",
                Ntalker.lastChatParams.startPageUrl);
        assertEquals("10001", Ntalker.lastChatParams.itemparams.goods_id);
    }
}
