/*
 * Reaches PinTuanOpenGroupActivity the way the detail page would, by sending a toActivity bridge
 * call through the web view's onJsPrompt. The tests then check member rows, time left and the
 * bottom button. The button starts the checkout for a visitor, opens the share dialog for a
 * member, and shows a confirm dialog if the group filled in the meantime. Group members are added
 * directly to the server's "tuan" groups: before opening for the rows test, and after opening for
 * the filled test.
 */
package cn.altelio.uboss.pt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.main_activity.view.fragment.TuanFragment;
import cn.altelio.uboss.main_activity.view.fragment.TuanTabSteps;
import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Job 5: a group's status page — members, time left, join (checkout) and invite (share dialog). */
@RunWith(RobolectricTestRunner.class)
public class PinTuanOpenGroupActivityTest {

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

    /**
     * From the app's start to the detail page of 烟台红富士苹果, where the page's "去参团" on 小美's group calls
     * altelioApp.toActivity({pt_order_id}) through the bridge; returns the group page, loaded.
     */
    static PinTuanOpenGroupActivity openGroupFromDetailPage(AppHost host) throws Exception {
        TuanFragment tab = TuanTabSteps.openTuanTab(host);
        assertTrue(TuanTabSteps.click(tab.getView(), "烟台红富士苹果 5斤装"));
        PTWebActivity web = AppHost.launch(AppHost.nextStarted());
        // The result's callback does nothing; only the string result that the bridge sets is read.
        JsPromptResult result = new JsPromptResult(r -> { });
        // The prompt text is the bridge's JSON call: method name, argument types and arguments;
        // the page URL passed is the web view's last loaded one.
        shadowOf(web.jsWebView).getWebChromeClient().onJsPrompt(web.jsWebView, shadowOf(web.jsWebView).getLastLoadedUrl(),
                "{\"method\":\"toActivity\",\"types\":[\"object\"],\"args\":[{\"pt_order_id\":\"G3001\"}]}", "", result);
        assertEquals("{\"code\": 200, \"result\": null}", result.getStringResult());
        Intent next = AppHost.nextStarted();
        assertEquals(PinTuanOpenGroupActivity.class.getName(), next.getComponent().getClassName());
        // The bridge takes one navigation per 2 s (its timer runs on the app's clock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        PinTuanOpenGroupActivity group = AppHost.launch(next);
        // The detail arrives from the server after launch, so the helper waits until it names
        // group G3001.
        assertTrue(AppHost.idleUntil(() -> "G3001".equals(group.detail.pt_order_id)));
        return group;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aVisitorSeesMembersAndTimeLeftAndJoinsThroughCheckout() throws Exception {
        host.signIn("13800000000");
        PinTuanOpenGroupActivity group = openGroupFromDetailPage(host);
        List<String> texts = AppHost.texts(group.getWindow().getDecorView());
        // The texts are passed as the assertion message, so a failure shows everything the screen
        // had.
        assertTrue(texts.toString(), texts.containsAll(List.of("拼团中", "烟台红富士苹果 5斤装", "3人团", "小美",
                "还差2人,下一个会是你么？", "我要参团")));
        // Opened 150 minutes ago, 24 hours to go: 21:30 left, counting down.
        assertEquals("21", text(group, R.id.pt_opendetail_people_detail_need_remaintime_tv));
        // 24 hours less 150 minutes is 21:30; 29 is accepted too, since the countdown may have
        // ticked before this read.
        assertTrue(text(group, R.id.pt_opendetail_people_detail_need_remaintime_tv2).matches("29|30"));

        // For a visitor the button reads "我要参团" and starts the checkout with the group's id and
        // cart type "TUAN".
        group.findViewById(R.id.pt_opendetail_botton_getPeople_btn).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(PinTuanCheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G3001", next.getStringExtra("pt_order_id"));
        assertEquals("TUAN", next.getStringExtra("cart_type"));
        PinTuanCheckoutActivity checkout = AppHost.launch(next);
        // Joining shows the join label and one unit at 39.90, with nothing taken off in this
        // setup.
        assertEquals("去支付,加入拼团", text(checkout, R.id.pt_checkout_pay_btn));
        assertEquals("39.90", text(checkout, R.id.pt_checkout_pay_money_tv));
    }

    @Test
    public void memberRowsTellWhoOpenedAndWhenEachJoined() throws Exception {
        // Two members are added before opening, so with the opener 小美 the list has three rows.
        JsonArray members = host.server.state.data("tuan").getAsJsonArray("groups").get(0).getAsJsonObject()
                .getAsJsonArray("members");
        members.add(new JsonParser().parse("{\"phone\":\"13900000005\",\"name\":\"蘑菇阿姨\",\"image\":\"\",\"minutes_ago\":90}"));
        members.add(new JsonParser().parse("{\"phone\":\"13900000006\",\"name\":\"小松\",\"image\":\"\",\"minutes_ago\":45}"));
        PinTuanOpenGroupActivity group = openGroupFromDetailPage(host);
        android.widget.ListView list = (android.widget.ListView) group.findViewById(R.id.pt_opendetail_people_detail_listview);
        assertEquals(3, list.getAdapter().getCount());
        // getView with a null convertView builds each row afresh, so rows can be read without
        // scrolling the list.
        List<String> opener = AppHost.texts(list.getAdapter().getView(0, null, list));
        // 小美 opened 150 minutes ago, shown as "2小时前开团"; 90 minutes shows as "1小时前" and 45 as
        // "45分钟前", so whole hours drop the rest.
        assertTrue(opener.toString(), opener.containsAll(List.of("小美", "2小时前开团", "团长")));
        assertTrue(AppHost.texts(list.getAdapter().getView(1, null, list)).contains("1小时前参团"));
        List<String> joiner = AppHost.texts(list.getAdapter().getView(2, null, list));
        assertTrue(joiner.toString(), joiner.contains("45分钟前参团") && !joiner.contains("团长"));
    }

    @Test
    public void aMemberInvitesThroughTheShareDialog() throws Exception {
        // Signs in with a phone already in the group, which turns the button into the invite.
        host.signIn("13900000001");
        PinTuanOpenGroupActivity group = openGroupFromDetailPage(host);
        assertTrue(AppHost.texts(group.getWindow().getDecorView()).contains("还差2人,快呼唤更多小朋友参团吧！"));
        assertEquals("呼唤小伙伴参团", text(group, R.id.pt_opendetail_botton_getPeople_btn));

        group.findViewById(R.id.pt_opendetail_botton_getPeople_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void joiningAGroupThatFilledMeanwhileShowsWhyAndLeadsBackToTheGroupTab() throws Exception {
        host.signIn("13800000000");
        PinTuanOpenGroupActivity group = openGroupFromDetailPage(host);
        // The two members are added after the page has loaded, so the server's group is full while
        // the screen still shows two places free.
        JsonArray members = host.server.state.data("tuan").getAsJsonArray("groups").get(0).getAsJsonObject()
                .getAsJsonArray("members");
        members.add(new JsonParser().parse("{\"phone\":\"13900000005\",\"name\":\"小林\",\"image\":\"\",\"minutes_ago\":5}"));
        members.add(new JsonParser().parse("{\"phone\":\"13900000006\",\"name\":\"小周\",\"image\":\"\",\"minutes_ago\":1}"));

        group.findViewById(R.id.pt_opendetail_botton_getPeople_btn).performClick();
        // The confirm dialog follows a server reply, so the test waits for it.
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmAlertDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("该团已结束，去看看其他拼团吧"));
        // The dialog's button leads back to the main activity.
        dialog.findViewById(R.id.dialog_altelio_buttonstyle1_cancel_ok).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(V4_MainActivity.class.getName(), next.getComponent().getClassName());
        // No request ending in "pay2" reached the server, so the full group was turned away before
        // payment.
        assertTrue(host.server.requests().stream().noneMatch(path -> path.endsWith("pay2")));
    }
}
