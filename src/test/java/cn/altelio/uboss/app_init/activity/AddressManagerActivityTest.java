/*
 * Exercises the address list reached from Mine → 地址管理 against the stub server. Addresses are
 * seeded into the signed-in user's server record. The list shows each address as name, phone, type
 * label and title joined to addr, and a long press asks for confirmation before deleting. One test
 * first picks an address on the home picker so it becomes the delivery place, then deletes it and
 * expects the delivery place to be cleared. Another test removes the address on the server first
 * and expects the delete to fail and the row to stay.
 */
package cn.altelio.uboss.app_init.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.views.ConfirmAlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The address list from Mine → 地址管理: the user's addresses, long-press to delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerActivityTest {

    /**
     * Used as the signed-in user's phone and as every seeded address's tel, so it appears in each
     * row.
     */
    public static final String PHONE = "13800000001";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Clears the event bus, the main screen's rebuild gate and the add-address throttle that
        // earlier tests may have left set.
        HomeAddrMgActivityTest.resetStatics();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** An address as the backend keeps it. */
    public static JsonObject address(String id, String name, String title, String addr, String loc) {
        // detail_addr joins title and addr with a space, but the list shows the two joined without
        // one, e.g. 人民广场3号楼201. With addr_type "1", the rows are labelled 公司, as the first test
        // expects.
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("name", name);
        a.addProperty("tel", PHONE);
        a.addProperty("addr", addr);
        a.addProperty("title", title);
        a.addProperty("detail", "");
        a.addProperty("city", "上海市,上海市,黄浦区");
        a.addProperty("loc", loc);
        a.addProperty("addr_type", "1");
        a.addProperty("detail_addr", title + " " + addr);
        a.addProperty("detail_addr2", title);
        a.addProperty("if_old2", false);
        a.addProperty("msg", "");
        return a;
    }

    /** Starts the app, signs in a user holding the addresses, and taps Mine → 地址管理: the Intent it starts. */
    public static Intent openAddressList(AppHost host, JsonObject... addresses) throws Exception {
        // Seeds the server record before the app starts, so the list it fetches holds exactly
        // these addresses in this order.
        JsonArray kept = host.server.state.signIn(PHONE).getAsJsonArray("addresses");
        for (JsonObject a : addresses) {
            kept.add(a);
        }
        Activity main = host.start();
        // Signs in on the app side too; the server-side signIn above only creates the record.
        host.signIn(PHONE);
        HomeAddrMgActivityTest.clickText(main.findViewById(R.id.main_activity_bottom_tab_view), "我的");
        // The result is not asserted. If the entry never appears, the click on the next line
        // throws instead.
        AppHost.idleUntil(() -> main.findViewById(R.id.personal_manage_address_lin) != null);
        main.findViewById(R.id.personal_manage_address_lin).performClick();
        Intent intent = AppHost.nextStarted();
        assertEquals(AddressManagerActivity.class.getName(), intent.getComponent().getClassName());
        // The Mine entry opens the list with address_status_key set to 2; 0 would mean the extra
        // was missing.
        assertEquals(2, intent.getIntExtra("address_status_key", 0));
        return intent;
    }

    @Test
    public void listsTheUsersAddressesAndLongPressDeletesAfterAsking() throws Exception {
        AddressManagerActivity list = AppHost.launch(openAddressList(host,
                address("A1", "张三", "人民广场", "3号楼201", "31.2304,121.4737"),
                address("A2", "李四", "来福士广场", "B座1203", "31.2327,121.4755")));
        // The list view field is read directly from the activity.
        ListView rows = list.lvAddrsList;
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(rows).contains("李四")));
        // Each address gives four texts in order: name, phone, type label, then title and addr
        // joined.
        assertEquals(List.of("张三", PHONE, "公司", "人民广场3号楼201", "李四", PHONE, "公司", "来福士广场B座1203"),
                AppHost.texts(rows));

        // Calls the listener directly for position 0 (张三), so no touch is simulated.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        ConfirmAlertDialog ask = (ConfirmAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("确定是否删除选中地址？"));
        // This confirm button carries out the delete.
        ask.findViewById(R.id.dialog_altelio_buttonstyle1_cancel_ok).performClick();

        assertTrue(AppHost.idleUntil(() -> !AppHost.texts(rows).contains("张三")));
        assertEquals("地址删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("李四", PHONE, "公司", "来福士广场B座1203"), AppHost.texts(rows));
        // The server record shrinks from two addresses to one, proving the delete reached the
        // backend. The user is found by the app's session id.
        assertEquals(1, host.server.state.user(Global.getSessionId()).getAsJsonArray("addresses").size());
    }

    @Test
    public void pickingAnAddressOnThePickerMakesItTheDeliveryPlaceAndDeletingItClearsIt() throws Exception {
        // Seeded like openAddressList, but the app is not sent to Mine first, because the pick
        // happens on the hour tab.
        JsonArray kept = host.server.state.signIn(PHONE).getAsJsonArray("addresses");
        kept.add(address("A1", "张三", "人民广场", "3号楼201", "31.2304,121.4737"));
        kept.add(address("A2", "李四", "复旦大学(邯郸校区)", "光华楼1201", "31.2983,121.503"));
        Activity main = host.start();
        host.signIn(PHONE);
        main.findViewById(R.id.hint_select_address_btn).performClick(); // the hour tab's no-address button
        HomeAddrMgActivity picker = AppHost.launch(AppHost.nextStarted());
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(picker.mMyAddrs_Listview).contains("李四")));
        // Position 1 is 李四's address A2. No row view is passed, because only the position is used
        // here.
        picker.mMyAddrs_Listview.performItemClick(null, 1, 1);
        assertTrue(AppHost.idleUntil(picker::isFinishing));
        assertEquals("A2", Global.getLocationData().id);
        // The shop follows the picked address, moving to S002.
        assertEquals("S002", Global.getShopInfo().shop_id);
        View window = main.getWindow().getDecorView();
        // The long title is cut to 复旦大学(邯..., and the tab set now includes 次日达.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(window).containsAll(List.of("复旦大学(邯...", "次日达"))));
        // The main screen rebuilds at most once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Back through Mine → 地址管理 to delete the address that is now the delivery place.
        HomeAddrMgActivityTest.clickText(main.findViewById(R.id.main_activity_bottom_tab_view), "我的");
        AppHost.idleUntil(() -> main.findViewById(R.id.personal_manage_address_lin) != null);
        main.findViewById(R.id.personal_manage_address_lin).performClick();
        AddressManagerActivity list = AppHost.launch(AppHost.nextStarted());
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(list.lvAddrsList).contains("李四")));
        // Position 1 is again A2, the current delivery address.
        list.lvAddrsList.getOnItemLongClickListener().onItemLongClick(list.lvAddrsList, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_altelio_buttonstyle1_cancel_ok).performClick();
        // Deleting the delivery address clears Global's location data.
        assertTrue(AppHost.idleUntil(() -> Global.getLocationData() == null));
        HomeAddrMgActivityTest.clickText(main.findViewById(R.id.main_activity_bottom_tab_view), "次日达");
        // With no delivery address left, the 次日达 tab asks the user to choose one.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(window).contains("请选择收货地址")));
    }

    @Test
    public void deletingAnAddressTheServerNoLongerHasFails() throws Exception {
        AddressManagerActivity list = AppHost.launch(openAddressList(host,
                address("A1", "张三", "人民广场", "3号楼201", "31.2304,121.4737")));
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(list.lvAddrsList).contains("张三")));
        // Deleted meanwhile on another device.
        host.server.state.user(Global.getSessionId()).getAsJsonArray("addresses").remove(0);

        list.lvAddrsList.getOnItemLongClickListener().onItemLongClick(list.lvAddrsList, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_altelio_buttonstyle1_cancel_ok).performClick();
        // The delete of an address the server no longer holds ends in the failure toast.
        assertTrue(AppHost.idleUntil(() -> "地址删除失败".equals(ShadowToast.getTextOfLatestToast())));
        // A failed delete leaves the row on screen.
        assertTrue(AppHost.texts(list.lvAddrsList).contains("张三"));
    }
}
