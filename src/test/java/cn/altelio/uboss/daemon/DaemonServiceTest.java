/*
 * Follows the keep-alive chain inside the test. When AppHost is built in setUp, a start of
 * DaemonService is already queued. Creating and starting that service schedules a repeating alarm
 * every 3 × 60 × 1000 = 180000 ms, whose PendingIntent holds an ACTION_DAEMON broadcast. Handing
 * that broadcast to DaemonReceiver starts WakeNotifyService.
 */
package cn.altelio.uboss.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import cn.altelio.uboss.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Keep-alive: the app starts the daemon service, which schedules its alarm; the alarm's receiver wakes a service. */
@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {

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
    public void theDaemonSchedulesItsAlarmAndTheReceiverWakesTheService() {
        // host.start is never called here; the DaemonService Intent was queued when AppHost was
        // built.
        Intent started = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());

        // Runs onCreate, then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DaemonService.class, started).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(3 * 60 * 1000, alarm.getIntervalMs());
        // The Intent saved in the alarm's PendingIntent is the broadcast that the alarm would
        // deliver.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(DaemonReceiver.ACTION_DAEMON, broadcast.getAction());

        // Empties the queue, so the next started service read below is the receiver's, not the
        // daemon's.
        shadowOf(AppHost.app()).clearStartedServices();
        new DaemonReceiver().onReceive(AppHost.app(), broadcast);
        Intent woken = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(DaemonReceiver.WakeNotifyService.class.getName(), woken.getComponent().getClassName());
    }
}
