/*
 * Robolectric tests that drive the address screens against host.server: the list opens the add
 * screen, which checks its input with toasts before saving, and the POI search screen fills in the
 * place line. The stored data is then read back from the server state for the current session.
 * Screens the app starts are fetched with AppHost.nextStarted and launched explicitly, so each
 * test walks through the intents the app fires in order.
 */
package cn.altelio.uboss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cn.altelio.uboss.app_init.activity.AddressManagerActivityTest.openAddressList;
import static cn.altelio.uboss.app_init.activity.HomeAddrMgActivityTest.clickText;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cn.altelio.uboss.app_init.activity.AddressManagerActivity;
import cn.altelio.uboss.app_init.activity.HomeAddrMgActivityTest;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.ClickThrottle;

import com.amap.api.services.core.PoiItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Adding, editing and deleting an address from the address list; the POI line comes from the POI search screen. */
@RunWith(RobolectricTestRunner.class)
public class AddressAddActivityTest {

    /**
     * One host per test: it is created in setUp, stopped in tearDown, and its server state is what
     * the assertions read.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Static fields outlive a single test in the same JVM, so they are reset before any screen
        // starts.
        HomeAddrMgActivityTest.resetStatics();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Returns the addresses the server holds for the current session id, so it reflects only what
     * requests actually saved.
     */
    private JsonArray kept() {
        return host.server.state.user(Global.getSessionId()).getAsJsonArray("addresses");
    }

    /**
     * Checks that the most recently started intent targets AddressAddActivity before launching it,
     * so a wrong screen fails at once.
     */
    private static AddressAddActivity nextAddScreen() throws Exception {
        Intent intent = AppHost.nextStarted();
        assertEquals(AddressAddActivity.class.getName(), intent.getComponent().getClassName());
        return AppHost.launch(intent);
    }

    /**
     * Idling the main looper after the click lets posted work such as toasts run before the caller
     * asserts.
     */
    private static void save(AddressAddActivity add) {
        clickText(add.findViewById(R.id.add_address_title), "保存");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addsAnAddressWithAPoiFromTheSearchScreenThenEditsAndDeletesIt() throws Exception {
        ActivityController<AddressManagerActivity> listing =
                Robolectric.buildActivity(AddressManagerActivity.class, openAddressList(host)).setup();
        ListView rows = listing.get().findViewById(R.id.manager_address_add_list_lv);
        listing.get().findViewById(R.id.manager_address_add_address_bottom_line).performClick();
        AddressAddActivity add = nextAddScreen();

        // Validation runs in this order: an empty name is refused first, then phones of 7 and 12
        // digits are both refused, 11 digits pass, and a missing POI is refused last.
        save(add);
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        add.input_text_name.setText("王五");
        add.input_text_phone.setText("1390000");
        save(add);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        add.input_text_phone.setText("139000000021");
        save(add);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        add.input_text_phone.setText("13900000002");
        add.input_text_addr.setText("5号楼101");
        save(add);
        assertEquals("请选择所在位置", ShadowToast.getTextOfLatestToast());

        // The POI line: the search screen lists the places around the position; picking one fills it in.
        add.findViewById(R.id.add_receiv_addr_to_relateaddr_line).performClick();
        Intent search = AppHost.nextStarted();
        assertEquals(AddressRelateActivity.class.getName(), search.getComponent().getClassName());
        AddressRelateActivity relate = AppHost.launch(search);
        ListView pois = relate.findViewById(R.id.address_relate_lv);
        // Waiting for more than one entry means the list has loaded from the position; its first
        // entry must be 人民广场.
        assertTrue(AppHost.idleUntil(() -> pois.getAdapter().getCount() > 1));
        assertEquals("人民广场", ((PoiItem) pois.getAdapter().getItem(0)).getTitle());
        int museum = -1;
        // The loop keeps the index of the last matching title; -1 would mean no match was found.
        for (int i = 0; i < pois.getAdapter().getCount(); i++) {
            if ("上海博物馆".equals(((PoiItem) pois.getAdapter().getItem(i)).getTitle())) {
                museum = i;
            }
        }
        pois.performItemClick(null, museum, museum);
        // Picking a row finishes the search screen at once, and the following idle lets the add
        // screen show the picked place and its comma-separated province, city and district.
        assertTrue(relate.isFinishing());
        ShadowLooper.idleMainLooper();
        assertEquals("上海博物馆 人民大道201号", add.mReceive_releate_title_addr_tv.getText().toString());
        assertEquals("上海市,上海市,黄浦区", add.input_text_city.getText().toString());

        add.input_text_addr.setText("5号楼101");
        // The save now passes every check, so the add screen finishes and the server holds one
        // record with the entered name and phone, the picked location and addr_type "0".
        save(add);
        assertTrue(AppHost.idleUntil(add::isFinishing));
        assertEquals(1, kept().size());
        JsonObject saved = kept().get(0).getAsJsonObject();
        assertEquals("王五", saved.get("name").getAsString());
        assertEquals("13900000002", saved.get("tel").getAsString());
        assertEquals("31.2286,121.4753", saved.get("loc").getAsString());
        assertEquals("0", saved.get("addr_type").getAsString());

        // Back on the list, it reloads; the row's edit icon opens the address for editing.
        listing.pause().stop().restart().start().resume();
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(rows).contains("王五")));
        // The row shows name, phone, a "家" tag, and the POI title joined to the detail line with
        // no space between them.
        assertEquals(List.of("王五", "13900000002", "家", "上海博物馆5号楼101"), AppHost.texts(rows));
        rows.getChildAt(0).findViewById(R.id.item_manager_address_edit).performClick();
        AddressAddActivity edit = nextAddScreen();
        assertEquals("王五", edit.input_text_name.getText().toString());
        // Editing runs the same checks: an emptied name is refused before any request, and the
        // renamed save replaces the stored record at index 0.
        edit.input_text_name.setText("");
        save(edit);
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        edit.input_text_name.setText("王小五");
        save(edit);
        assertTrue(AppHost.idleUntil(edit::isFinishing));
        assertEquals("王小五", kept().get(0).getAsJsonObject().get("name").getAsString());

        // This lifecycle pass, used after each edit, imitates returning from the add screen and
        // makes the list load again from the server; idleUntil then waits for the changed row.
        listing.pause().stop().restart().start().resume();
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(rows).contains("王小五")));
        rows.getChildAt(0).findViewById(R.id.item_manager_address_edit).performClick();
        AddressAddActivity delete = nextAddScreen();
        // Deleting goes through a confirmation dialog whose OK button sends the request; the toast
        // is checked once the screen has finished.
        delete.findViewById(R.id.add_receiv_addr_submit_btn_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_altelio_buttonstyle1_cancel_ok).performClick();
        assertTrue(AppHost.idleUntil(delete::isFinishing));
        assertEquals("地址删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, kept().size());
    }

    @Test
    public void theSearchButtonSearchesAgainInTheCityChosenSince() throws Exception {
        // An address being edited opens the search screen with its place and city.
        Bundle bundle = new Bundle();
        // The search screen is opened the way an address being edited opens it: with a district of
        // Shanghai as the city and "天安门" as the place, which finds nothing, so the list starts
        // empty.
        bundle.putString(AddressAddActivity.CITY_KEY, "上海市,上海市,黄浦区");
        bundle.putString(AddressAddActivity.LOCATION_ADDR_KEY, "天安门");
        AddressRelateActivity relate = AppHost.launch(new Intent(host.start(), AddressRelateActivity.class).putExtras(bundle));
        ListView pois = relate.findViewById(R.id.address_relate_lv);
        ShadowLooper.idleMainLooper();
        assertEquals(0, pois.getAdapter().getCount());

        relate.findViewById(R.id.address_relate_change_city_tv).performClick();
        // Answers the city picker started by the tap with RESULT_OK and the city under
        // "select_city_name", as the picker screen would, so the next search runs in 北京市 and finds
        // one place.
        shadowOf(relate).receiveResult(AppHost.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("select_city_name", "北京市"));
        relate.findViewById(R.id.address_relate_title_search_ib).performClick();
        assertTrue(AppHost.idleUntil(() -> pois.getAdapter().getCount() == 1));
        assertEquals("天安门广场", ((PoiItem) pois.getAdapter().getItem(0)).getTitle());
    }

    /** Fills a new address with a POI found by keyword on the POI search screen. */
    private static void fill(AddressAddActivity add, String poiKeyword) throws Exception {
        // Enters a name and a valid phone, opens the POI search and types the keyword until
        // exactly one place is listed, since row 0 is picked. The detail line is set afterwards,
        // and the caller still has to save.
        add.input_text_name.setText("王五");
        add.input_text_phone.setText("13900000002");
        add.findViewById(R.id.add_receiv_addr_to_relateaddr_line).performClick();
        AddressRelateActivity relate = AppHost.launch(AppHost.nextStarted());
        relate.searchEdit.setText(poiKeyword);
        ListView pois = relate.findViewById(R.id.address_relate_lv);
        assertTrue(AppHost.idleUntil(() -> pois.getAdapter().getCount() == 1));
        pois.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        add.input_text_addr.setText("1号门");
    }

    @Test
    public void anAddressNoShopDeliversToIsSavedWithTheBackendsWarningAndARefusalShowsTheFailure() throws Exception {
        // The first save targets a place outside the delivery area: the server still stores it and
        // the add screen shows a warning, and only that dialog's OK button finishes the screen.
        AddressManagerActivity list = AppHost.launch(openAddressList(host));
        list.findViewById(R.id.manager_address_add_address_bottom_line).performClick();
        AddressAddActivity add = nextAddScreen();
        fill(add, "世纪公园");
        save(add);
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && AppHost.texts(ShadowDialog
                .getLatestDialog().getWindow().getDecorView()).contains("地址已保存，该地址暂不在配送范围内")));
        View warning = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(1, kept().size());
        warning.findViewById(R.id.dialog_altelio_buttonstyle1_cancel_ok).performClick();
        assertTrue(add.isFinishing());

        // Signed out elsewhere meanwhile: the server refuses.
        list.findViewById(R.id.manager_address_add_address_bottom_line).performClick();
        AddressAddActivity again = nextAddScreen();
        fill(again, "外滩");
        // The session is ended on the server after the form is filled, so the next save reaches
        // the server and is refused.
        host.server.state.signOut(Global.getSessionId());
        // New addresses are sent at most once a second, by the wall clock (the test clock does not move it): the user
        // waited longer since the first save.
        ClickThrottle.reset();
        // The refused save shows the failure toast and leaves the add screen open.
        save(again);
        assertTrue(AppHost.idleUntil(() -> "添加地址失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!again.isFinishing());
    }
}
