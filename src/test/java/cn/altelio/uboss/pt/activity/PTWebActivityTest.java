/*
 * Checks that tapping a group-buy item on the tuan tab starts PTWebActivity on the backend's
 * detail page. The URL is built from the server base, the app id, the region id and the item's
 * tuan id. The test then fetches that URL over a real connection and checks that the page holds
 * the item's data.
 */
package cn.altelio.uboss.pt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.view.fragment.TuanFragment;
import cn.altelio.uboss.main_activity.view.fragment.TuanTabSteps;
import cn.altelio.uboss.utils.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Job 3: a group-buy item opens its H5 detail page, served by the backend. */
@RunWith(RobolectricTestRunner.class)
public class PTWebActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        TuanTabSteps.forgetScreens();
        host = new AppHost();
        TuanTabSteps.useTuanSettings(host);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        TuanTabSteps.forgetScreens();
    }

    @Test
    public void itemOpensItsDetailPage() throws Exception {
        TuanFragment tab = TuanTabSteps.openTuanTab(host);
        assertTrue(TuanTabSteps.click(tab.getView(), "烟台红富士苹果 5斤装"));
        Intent next = AppHost.nextStarted();
        assertEquals(PTWebActivity.class.getName(), next.getComponent().getClassName());
        PTWebActivity web = AppHost.launch(next);

        // The URL is read from the shadow web view's last load, which is what the activity asked
        // the web view to open.
        String url = shadowOf(web.jsWebView).getLastLoadedUrl();
        // After "#/" come the app id, the region id and tuan id T2001, in that order; a change in
        // any part or in their order fails here.
        assertEquals(host.server.baseUrl() + "/h5/pt_detail.html#/" + AppSettings.getAppId(web) + "/"
                + Global.getRegionId() + "/T2001", url);
        String page;
        // openStream requests the page over HTTP; the fragment after "#" is not sent to the
        // server, so the server answers with the detail page itself.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page.contains("<title>拼团详情</title>"));
        // This is a plain substring match, so the embedded item JSON must list tuan_id, product_id
        // and title in this order, with no spaces.
        assertTrue(page.contains("\"tuan_id\":\"T2001\",\"product_id\":\"P1001\",\"title\":\"烟台红富士苹果 5斤装\""));
    }
}
