/*
 * Checks the H5 common-script cache. Opening the 福利 tab, which H5FragmentTest.addWelfareTab adds,
 * downloads all.built.min.js into files/js_cache/built.js and stores the server's Last-Modified
 * value. The next page to load is then served the script from that cache. The WebPages shadow
 * records, per WebView, what was served for each URL.
 */
package cn.altelio.uboss.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.WebPages;
import cn.altelio.uboss.main_activity.view.fragment.H5FragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The H5 pages' common script is kept in the app's files and served from there to the next page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPages.class)
public class JsCacheTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        H5FragmentTest.addWelfareTab(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void pageScriptIsDownloadedOnceAndServedFromTheCacheToTheNextPage() throws Exception {
        Activity main = host.start();
        WebView web = H5FragmentTest.openTab(main, "福利").getView().findViewById(R.id.fragment_h5_jswebview);
        // The script's URL on the stub server; the file read below is the server's copy, used as
        // the expected content.
        String script = host.server.baseUrl() + "/h5/js/all.built.min.js";
        String text = new String(Files.readAllBytes(Path.of("stubs/server/web/h5/js/all.built.min.js")),
                StandardCharsets.UTF_8);
        // No script has been served from the cache to the first page, since nothing was cached
        // yet.
        assertFalse(WebPages.of(web).served().containsKey(script));
        File cached = new File(main.getFilesDir(), "js_cache/built.js");
        // Compares the file's length with the UTF-8 byte count, because the file is written as
        // bytes.
        assertTrue(AppHost.idleUntil(() -> cached.length() == text.getBytes(StandardCharsets.UTF_8).length));
        // The server's Last-Modified is kept, to be sent back as If-Modified-Since.
        assertTrue(AppHost.idleUntil(() -> AppSettings.getH5LastModified().endsWith(" GMT")));

        web.loadUrl(host.server.baseUrl() + "/h5/point.html"); // the page's link "签到有礼"
        assertTrue(AppHost.idleUntil(() -> "签到有礼".equals(web.getTitle())));
        // The second page gets the cached script, which equals the server's file.
        assertEquals(text, WebPages.of(web).served().get(script));
    }
}
