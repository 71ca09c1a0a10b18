/*
 * Checks under Robolectric that an unread-message callback from the Ntalker chat listener, sent
 * while the main screen runs, leads to a posted notification. The notification's title, text and
 * tap target are then read back through the shadow NotificationManager. Each test builds its own
 * AppHost in setUp, starts it itself and stops it in tearDown.
 */
package cn.altelio.uboss.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.MyOrderListActivity;
import cn.xiaoneng.uiapi.Ntalker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A customer-service chat reply while the main screen is open posts a notification that opens the order list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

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
    public void aChatReplyNotificationOpensTheOrderList() throws Exception {
        host.start();
        // The listener is reached through the Ntalker singleton after host.start(), so the
        // callback arrives as the chat library would send it. Its message argument reappears below
        // after the "最新客服回复：" prefix.
        Ntalker.getInstance().listener().onUnReadMsg("s1", "客服", "您好，已为您处理", 1);
        AppHost.idleUntil(() -> true);

        NotificationManager manager = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first posted notification; if none was posted, the list is empty and
        // this throws rather than failing an assertion.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("小店助手", shadowOf(notification).getContentTitle().toString());
        assertEquals("最新客服回复：您好，已为您处理", shadowOf(notification).getContentText().toString());
        // Only the component class of the pending intent's saved intent is compared, so the test
        // pins the tap target to MyOrderListActivity and nothing about extras.
        assertEquals(MyOrderListActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
