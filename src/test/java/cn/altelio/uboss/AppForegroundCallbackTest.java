/*
 * Checks that the app reports an awake event to tracking only when the user comes back from the
 * background. It starts the app against the local BackendServer and waits for its start-up sysInfo
 * report. It confirms that no awake report exists yet, then stops and restarts the screens and
 * waits for the awake report.
 */
package cn.altelio.uboss;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coming back to the foreground reports an app start (wake-up) to the tracking server. */
@RunWith(RobolectricTestRunner.class)
public class AppForegroundCallbackTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void returningToTheAppReportsAWakeUp() throws Exception {
        host.start();
        // Waiting for a start-up sysInfo report first means the reporter is already sending before
        // the next assertion, so an empty awake list there is a real result.
        AppHost.idleUntil(() -> !host.server.tracking.received("v3/sysInfo/").isEmpty());
        assertTrue(host.server.tracking.received("v3/sysInfo/awake").isEmpty());

        // The background step stops every shown screen, newest first; the foreground step restarts
        // only the newest one.
        AppHost.moveToBackground();
        AppHost.moveToForeground();
        assertTrue(AppHost.idleUntil(() -> !host.server.tracking.received("v3/sysInfo/awake").isEmpty()));
    }
}
