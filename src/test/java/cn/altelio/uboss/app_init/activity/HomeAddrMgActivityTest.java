/*
 * Tests the home address picker opened from the hour tab's address line. The located position and
 * nearby POIs appear in the picker. Typing in the search field fills a result list, and picking a
 * result sets the delivery place and the shop, then rebuilds the main screen's tabs. Tests that
 * need another position set the uboss.location.* system properties before opening the picker.
 * Further cases: backing out keeps shop S001, an unknown city leads to the permission screen, the
 * city picker changes where searches look, and a place no shop serves asks first when the cart
 * holds goods. resetStatics and clickText are public static and are also used by
 * AddressManagerActivityTest.
 */
package cn.altelio.uboss.app_init.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;
import cn.altelio.uboss.SelectCityActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.bus.event.HourCartEvent;
import cn.altelio.uboss.main_activity.cart.HourCartStore;
import cn.altelio.uboss.utils.ClickThrottle;
import cn.altelio.uboss.utils.CooldownGate;
import cn.altelio.uboss.views.ConfirmAlertDialog;

import com.amap.api.services.core.PoiItem;
import com.yanzhenjie.permission.PermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The home address picker: current position, nearby and searched POIs, picking one as the delivery place. */
@RunWith(RobolectricTestRunner.class)
public class HomeAddrMgActivityTest {

    private AppHost host;
    /**
     * Set in openPicker, or by the test itself, so assertions can read the main screen's views
     * after the picker finishes.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        resetStatics();
    }

    /** The app statics AppHost leaves over from earlier tests that address changes run into: the screens of
     *  earlier tests still on the event bus (an old main screen would rebuild instead of this one), the main
     *  screen's once-a-second rebuild gate, whose CountDownTimer the test clock never ends, and the once-a-second
     *  add-address throttle, whose last time may be ahead of this test's clock. */
    public static void resetStatics() throws Exception {
        // Uses reflection to set EventBus's private static default instance to null. The next
        // getDefault then builds a fresh bus with no subscribers left over from earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Reopens the rebuild gate by hand, since its timer never runs out under the test clock.
        CooldownGate.canDo = true;
        ClickThrottle.reset();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Starts the app and opens the picker with the hour tab's address line. */
    private HomeAddrMgActivity openPicker() throws Exception {
        main = host.start();
        // Clicking the hour tab's address line only records the Intent; it is checked and launched
        // below.
        main.findViewById(R.id.layout_hour_fragment_title_line).performClick();
        Intent intent = AppHost.nextStarted();
        assertEquals(HomeAddrMgActivity.class.getName(), intent.getComponent().getClassName());
        return AppHost.launch(intent);
    }

    /**
     * Reads titles from the adapter rather than from views, so rows that are not laid out still
     * count. Every item must be a PoiItem, or the cast throws.
     */
    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((PoiItem) adapter.getItem(i)).getTitle());
        }
        return out;
    }

    @Test
    public void showsThePositionAndNearbyPlacesAndPickingOneRebuildsTheTabs() throws Exception {
        HomeAddrMgActivity picker = openPicker();
        // The position line fills only once the location resolves, hence the wait.
        assertTrue(AppHost.idleUntil(() -> picker.positionAddress1.getText().toString().equals("人民广场")));
        assertTrue(titles(picker.mNearAdds_Listview).toString(), titles(picker.mNearAdds_Listview).contains("上海博物馆"));

        picker.mRelateInfor_edit.requestFocus();
        picker.mRelateInfor_edit.setText("复旦");
        assertTrue(AppHost.idleUntil(() -> !titles(picker.mTopReAddrs_Listview).isEmpty()));
        // The first search result for 复旦 must be this campus.
        assertEquals("复旦大学(邯郸校区)", titles(picker.mTopReAddrs_Listview).get(0));

        // Picking the first result finishes the picker and switches to shop S002.
        picker.mTopReAddrs_Listview.performItemClick(null, 0, 0);
        assertTrue(AppHost.idleUntil(picker::isFinishing));
        assertEquals("S002", Global.getShopInfo().shop_id);
        // S002's tab set includes 次日达, which appears once the main screen has rebuilt.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(main.findViewById(R.id.main_activity_bottom_tab_view)).contains("次日达")));
    }

    @Test
    public void atAPlaceNoShopServesTheAddressLineLeadsToAShopThatDoes() throws Exception {
        // 世纪公园: no shop's radius holds it.
        System.setProperty("uboss.location.lat", "31.2165");
        // Set before openPicker, so the position used at start-up is this park, which lies outside
        // every shop's area.
        System.setProperty("uboss.location.lng", "121.5514");
        System.setProperty("uboss.location.address", "世纪公园");
        HomeAddrMgActivity picker = openPicker();
        // With no shop, the shop info still exists but its id is null, and the hour tab shows the
        // not-yet-served message.
        assertEquals(null, Global.getShopInfo().shop_id);
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains("当前地址暂未开通服务，敬请期待"));

        picker.mRelateInfor_edit.requestFocus();
        picker.mRelateInfor_edit.setText("复旦");
        assertTrue(AppHost.idleUntil(() -> !titles(picker.mTopReAddrs_Listview).isEmpty()));
        picker.mTopReAddrs_Listview.performItemClick(null, 0, 0);
        assertTrue(AppHost.idleUntil(picker::isFinishing));
        assertEquals("S002", Global.getShopInfo().shop_id);
        // 粮油 appears only once S002's goods have loaded on the rebuilt main screen.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(main.getWindow().getDecorView()).containsAll(List.of("次日达", "粮油"))));
    }

    @Test
    public void backingOutOfThePickerKeepsTheShop() throws Exception {
        HomeAddrMgActivity picker = openPicker();
        // Going back without picking leaves the shop at S001 and the tab 1小时达 in place.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals("S001", Global.getShopInfo().shop_id);
        assertTrue(AppHost.texts(main.findViewById(R.id.main_activity_bottom_tab_view)).contains("1小时达"));
    }

    @Test
    public void withNoPositionKnownThePickerAsksForTheLocationPermission() throws Exception {
        main = host.start();
        // Cleared after start, so the picker finds no located city; launching it then starts
        // PermissionActivity.
        Global.locCity = null;
        main.findViewById(R.id.layout_hour_fragment_title_line).performClick();
        AppHost.launch(AppHost.nextStarted());
        assertEquals(PermissionActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void atAPositionWithNoPlaceNearbyThePickerStillSearches() throws Exception {
        // This position has no nearby POIs. Search must still return results.
        System.setProperty("uboss.location.lat", "31.3000");
        System.setProperty("uboss.location.lng", "121.6000");
        System.setProperty("uboss.location.address", "外高桥");
        HomeAddrMgActivity picker = openPicker();
        picker.mRelateInfor_edit.requestFocus();
        picker.mRelateInfor_edit.setText("复旦");
        assertTrue(AppHost.idleUntil(() -> !titles(picker.mTopReAddrs_Listview).isEmpty()));
    }

    @Test
    public void theCityPickerListsTheBackendsCitiesAndReturnsTheChosenOne() throws Exception {
        HomeAddrMgActivity picker = openPicker();
        // Waits for the located city to be shown. The result is not asserted; the extra check two
        // lines down covers it.
        AppHost.idleUntil(() -> "上海市".contentEquals(picker.mChangeCity_tv.getText()));
        picker.mChangeCity_tv.performClick();
        Intent intent = AppHost.nextStarted();
        assertEquals(SelectCityActivity.class.getName(), intent.getComponent().getClassName());
        // The picker passes the currently shown city under city_str_key.
        assertEquals("上海市", intent.getStringExtra("city_str_key"));
        SelectCityActivity cities = AppHost.launch(intent);
        View list = cities.findViewById(R.id.select_city_listview);
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(list).contains("苏州市")));
        // The located city heads the list; the groups follow with their titles.
        List<String> texts = AppHost.texts(list);
        // The first two texts are the located-city heading and the city itself; the hot-city group
        // and the lettered groups follow.
        assertEquals(List.of("当前定位城市", "上海市"), texts.subList(0, 2));
        assertTrue(texts.toString(), texts.containsAll(List.of("热门城市", "北京市", "S", "苏州市")));

        clickText(list, "北京市");
        assertTrue(cities.isFinishing());
        Intent result = shadowOf(cities).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        // Results are not passed back between activities in this test, so receiveResult feeds the
        // picker the result of its original request by hand.
        shadowOf(picker).receiveResult(intent, Activity.RESULT_OK, result);
        assertEquals("北京市", picker.mChangeCity_tv.getText().toString());

        // Searching now looks in the chosen city.
        picker.mRelateInfor_edit.requestFocus();
        picker.mRelateInfor_edit.setText("天安门");
        assertTrue(AppHost.idleUntil(() -> !titles(picker.mTopReAddrs_Listview).isEmpty()));
        // Searching 天安门 in Beijing yields exactly one result.
        assertEquals(List.of("天安门广场"), titles(picker.mTopReAddrs_Listview));
    }

    @Test
    public void aPlaceWithNoShopShowsTheBackendsMessageWhileTheCartHoldsGoods() throws Exception {
        HomeAddrMgActivity picker = openPicker();
        // Goods in the cart: leaving the shop's area is asked about.
        CartGoodData apple = new CartGoodData();
        // Minimal fields for a cart row.
        apple.product_id = "P1001";
        apple.title = "烟台红富士苹果";
        apple.price = "19.90";
        CartManager.addToCart(apple);
        // Makes the hour cart store reload from the database, so the picker sees goods in the
        // cart.
        HourCartStore.getINSTANCE().onAction(new HourCartEvent(HourCartEvent.ACTION_HOUR_SHOPPING_CART_REFRESH_BY_DB));

        picker.mRelateInfor_edit.requestFocus();
        picker.mRelateInfor_edit.setText("世纪公园");
        assertTrue(AppHost.idleUntil(() -> !titles(picker.mTopReAddrs_Listview).isEmpty()));
        picker.mTopReAddrs_Listview.performItemClick(null, 0, 0);
        // The dialog must show the backend's message for a place with no shop.
        assertTrue(AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null && AppHost.texts(ShadowDialog
                .getLatestDialog().getWindow().getDecorView()).contains("当前地址暂无门店配送")));
        ConfirmAlertDialog ask = (ConfirmAlertDialog) ShadowDialog.getLatestDialog();
        // Until the user answers, the picker stays open and the shop stays S001.
        assertFalse(picker.isFinishing());
        assertEquals("S001", Global.getShopInfo().shop_id);

        // Taking the place anyway: no shop serves the hour tab any more.
        ask.findViewById(R.id.dialog_altelio_buttonstyle1_cancel_ok).performClick();
        // Confirming finishes the picker and clears the shop id.
        assertTrue(picker.isFinishing());
        assertEquals(null, Global.getShopInfo().shop_id);
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(main.getWindow().getDecorView())
                .containsAll(List.of("世纪公园", "当前地址暂未开通服务，敬请期待"))));
    }

    /** Clicks the visible TextView under root whose text is exactly text, or its nearest clickable parent. */
    public static void clickText(View root, String text) {
        // Searches depth-first for the first visible TextView with exactly this text; the
        // assertion's message names the text if nothing is found.
        View found = find(root, text);
        assertTrue(text, found != null);
        // Walks up to the nearest ancestor that has a click listener. The walk stops at root, so
        // root is clicked even if it has no listener.
        while (!found.hasOnClickListeners() && found != root) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /**
     * Checks only this view's own visibility, so a subtree that is GONE or INVISIBLE is skipped
     * entirely. Children are visited in index order, and the first match is returned.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters only, so styled text still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
