/*
 * Checks the red-packet path from a paid order's share picture to the invitation web page and its
 * JavaScript bridge. WebPages shadows WebView so that loaded URLs and registered interfaces can be
 * read. The order_pay answer is parsed from JSON whose URLs point at the host's server, so the
 * page and the image come from it. The bridge's two methods are then called directly: one leads to
 * a dialog with the response's detail text, the other opens the share dialog, whose friend button
 * sends a WeChat request recorded in WXAPIFactory.lastRequest.
 */
package cn.altelio.uboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;

import cn.altelio.uboss.model.OrderPayResponse;
import cn.altelio.uboss.views.OrderPayShareDialog;
import cn.altelio.uboss.views.ShareDialog;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The invitation (red packet) page, opened from the pay result's share picture. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPages.class)
public class InvitationCodeActivityTest {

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
    public void paidOrdersRedPacketOpensTheInvitationPageWhoseButtonShares() throws Exception {
        Activity main = host.start();
        String base = host.server.baseUrl();
        // The order_pay answer of a paid order that hands out a red packet (what the pay result page shows).
        OrderPayResponse paid = new Gson().fromJson("{\"order_id\": \"10001\", \"due\": \"29.90\", \"share\": \"H5SHARE\","
                + "\"alert_share_type\": \"HB\", \"alert_share_image\": \"" + base + "/img/red_packet.png\","
                + "\"url1\": \"" + base + "/h5/invitation.html\", \"url2\": \"" + base + "/h5/poster.html\","
                + "\"title\": \"送你5元红包\", \"title2\": \"首单立减\", \"detail\": \"邀请好友下单各得5元\","
                + "\"share_timeline\": 0}", OrderPayResponse.class);
        // The share dialog appears only after the looper runs, hence the wait before clicking its
        // picture.
        OrderPayShareDialog.loadShareImage(main, paid);
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.orderpay_success_share_img).performClick();

        Intent next = AppHost.nextStarted();
        InvitationCodeActivity invitation = AppHost.launch(next);
        WebView web = invitation.findViewById(R.id.invitation_webview);
        // url1 is the page loaded in the WebView; url2 is used later as the link that gets shared.
        assertTrue(WebPages.of(web).loaded().contains(base + "/h5/invitation.html"));
        assertTrue(AppHost.idleUntil(() -> "邀请好友得红包".equals(web.getTitle())));
        assertTrue(AppHost.texts(invitation.findViewById(R.id.invitation_code_title)).contains("U掌柜"));

        InvitationCodeActivity.JsBridge js = (InvitationCodeActivity.JsBridge) WebPages.of(web).getJavascriptInterface("myObj");
        // The page's detail link calls myObj.fun1FromAndroid, on the bridge's own thread.
        Thread bridge = new Thread(() -> js.fun1FromAndroid(""));
        bridge.start();
        bridge.join();
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("邀请好友下单各得5元")));
        // The page's "邀请好友" button calls myObj.fun2FromAndroid.
        js.fun2FromAndroid("");
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog));
        // Cleared so the checks below read only the request sent by the friend button.
        WXAPIFactory.lastRequest = null;
        ShadowDialog.getLatestDialog().findViewById(R.id.invitation_code_share_friend_ll).performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastRequest;
        // WXSceneSession sends to a chat rather than to Moments; title2 becomes the description
        // and url2 the webpage link.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("送你5元红包", req.message.title);
        assertEquals("首单立减", req.message.description);
        assertEquals(base + "/h5/poster.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
