/*
 * Checks that usage events reach the stub tracking server. Starting the app sends a v3/sysInfo/
 * report. Tapping the fourth bottom tab sends a v3/info/click report with the page id PAGE_0001
 * and the event id TAB_PERSONAL_BUTTON. When the tracking server answers with return code 1, both
 * kinds of report are counted as errors in StatisticsStore and none as successes.
 */
package cn.altelio.uboss.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.device.StatisticsStore;
import cn.altelio.uboss.analytics.model.TrackCounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Usage tracking: events recorded while the app is used reach the tracking server as TrackReporter sends them. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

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
     * Clicks the bottom-navigation child at a zero-based index, so 3 is the fourth tab.
     */
    private static void tapTab(Activity main, int index) {
        ViewGroup tabs = main.findViewById(R.id.layout_bottom_navigator_tab_group);
        tabs.getChildAt(index).performClick();
    }

    @Test
    public void tabClickReachesTheTrackingServerWithItsPageAndEventIds() throws Exception {
        Activity main = host.start();
        // Start-up alone must produce a sysInfo report before any tab is tapped.
        assertTrue(AppHost.idleUntil(() -> !host.server.tracking.received("v3/sysInfo/").isEmpty()));

        tapTab(main, 3);
        assertTrue(AppHost.idleUntil(() -> !host.server.tracking.received("v3/info/click").isEmpty()));
        // Only the first click report is inspected; it must carry the page id in pageInfo[0].
        JsonObject click = host.server.tracking.received("v3/info/click").get(0);
        assertEquals(TrackingConstants.PAGE_0001, click.getAsJsonArray("pageInfo").get(0).getAsJsonObject()
                .get("pageId").getAsString());
        assertEquals("click", click.get("type").getAsString());
        // The event id may sit anywhere in the report. The whole JSON is the failure message, so a
        // mismatch shows what was actually sent.
        assertTrue(click.toString(), click.toString().contains(TrackingConstants.TAB_PERSONAL_BUTTON));
    }

    @Test
    public void aRejectedReportCountsAsAnError() throws Exception {
        // Set before start, so the start-up sysInfo report is rejected too, as well as the click.
        host.server.tracking.returnCode = 1;
        Activity main = host.start();
        tapTab(main, 3);
        assertTrue(AppHost.idleUntil(() -> {
            TrackCounts counts = StatisticsStore.getErrorInfo(AppHost.app());
            // getErrorInfo may return null before any count is stored, so null is treated as not
            // yet done.
            return counts != null && counts.info_error_count > 0 && counts.sysInfo_error_count > 0;
        }));
        TrackCounts counts = StatisticsStore.getErrorInfo(AppHost.app());
        // A sum of zero means neither kind of report ever counted as a success.
        assertEquals(0, counts.info_success_count + counts.sysInfo_success_count);
    }
}
