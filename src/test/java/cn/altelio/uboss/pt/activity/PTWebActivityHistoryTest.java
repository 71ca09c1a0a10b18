/*
 * Opens an H5 page in PTWebActivity from the Mine tab and checks that the bar title follows the
 * loaded page. The back key first goes back through the web view's history and finishes the screen
 * only when no earlier page is left. WebPages is installed as a shadow through @Config so the web
 * view loads and titles pages under the test.
 */
package cn.altelio.uboss.pt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.WebPages;
import cn.altelio.uboss.main_activity.view.fragment.H5FragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An H5 page in its own screen (Mine → 关于售后退换货): the page's title on the bar, back walks the pages, then closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPages.class)
public class PTWebActivityHistoryTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Returns AppHost.idleUntil's answer to whether the title view's texts come to include the
     * given title, so callers wrap it in assertTrue.
     */
    private static boolean titled(PTWebActivity screen, String title) {
        return AppHost.idleUntil(() -> AppHost.texts(screen.altelioTitleView).contains(title));
    }

    @Test
    public void backWalksThePagesWithTheirTitlesThenCloses() throws Exception {
        Activity main = host.start();
        H5FragmentTest.clickTab(main, "我的");
        main.findViewById(R.id.personal_manage_message_lin).performClick();
        PTWebActivity screen = AppHost.launch(AppHost.nextStarted());
        String exchange = host.server.baseUrl() + "/h5/exchange.html";
        // The entry opens the exchange page on the test server; this URL is where the first back
        // press must return.
        assertEquals(exchange, screen.jsWebView.getUrl());
        assertTrue(titled(screen, "售后退换货"));

        screen.jsWebView.loadUrl(host.server.baseUrl() + "/h5/service.html"); // the page's link "联系客服"
        assertTrue(titled(screen, "在线客服"));
        // First back: the web view still has the exchange page in its history, so the screen goes
        // back to it and stays open.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(exchange, screen.jsWebView.getUrl());
        assertTrue(titled(screen, "售后退换货"));
        assertFalse(screen.isFinishing());
        // Second back: no earlier page is left, so the back key finishes the activity.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }
}
