/*
 * Checks the hour tab against the seeded backend: each test starts the main activity through a
 * fresh AppHost, waits with HourTab.page for a category page's first load to end, then reads that
 * page's store (skus, status, isLoadOver) and its views. Failures come from switching
 * host.server.setDown on before an action and off again before the retry. Requests are counted
 * through host.server.requests(). titles flattens store.skus into SKU titles and bracketed section
 * titles, so a whole list is compared in one assertion.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.CleanSlate;
import cn.altelio.uboss.R;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.main_activity.view.adpter.V2HourItemSkusListAdapter;
import cn.altelio.uboss.model.GiftItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The hour tab: categories as tabs, a category's SKUs with banner and sub-index, load-more, the no-network view. */
@RunWith(RobolectricTestRunner.class)
public class HourFragmentTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The host is made first and CleanSlate.reset runs after it, so the reset acts on the
        // state the new host has set up.
        CleanSlate.reset();
    }

    @After
    public void tearDown() {
        // Stops the host after every test, pass or fail, so the next test starts with a new one.
        host.stop();
    }

    @Test
    public void categoryShowsItsSkusWithBannerAndSubIndexAndLoadsMore() throws Exception {
        V4_MainActivity main = (V4_MainActivity) host.start();
        // The category tabs are compared in screen order, so a reordered category list fails too.
        assertEquals(List.of("水果", "蔬菜", "肉禽蛋"), AppHost.texts(main.findViewById(R.id.fragmet_hour_tabview)));

        // HourTab.page returns the fruit page (key "101") only once store.status reaches
        // HourItemStore.FINISH, so the rows below are already loaded.
        HourItemFragment fruit = HourTab.page(main, "101");
        RecyclerView list = HourTab.list(fruit);
        View header = ((V2HourItemSkusListAdapter) list.getAdapter()).getHeaderView();
        assertEquals(View.VISIBLE, header.findViewById(R.id.view_hour_fragment_first_top_view_banner).getVisibility());
        // The header's texts run from the banner's shopkeeper note to the sub-index entries, one
        // per section.
        assertEquals(List.of("掌柜说", "进口水果今日到店，先到先得", "当季鲜果", "进口水果"), AppHost.texts(header));
        // Two tabs in tlMain2, one for each of the two sections in the sub-index.
        assertEquals(2, ((TabLayout) fruit.getView().findViewById(R.id.tlMain2)).getTabCount());
        // The first page holds 6 rows: 2 section rows plus 4 SKUs, 3 under the first section and 1
        // under the second.
        assertEquals(List.of("[当季鲜果]", "烟台红富士苹果", "海南香蕉", "赣南脐橙", "[进口水果]", "智利车厘子"), titles(fruit));

        // scrollToEnd scrolls 100000 px up and then 100000 px down, so the end is reached by a
        // real downward scroll that can trigger load-more.
        HourTab.scrollToEnd(fruit);
        // Load-more appends two SKUs to the second section, giving 6 + 2 = 8 rows, and status
        // becomes 3.
        AppHost.idleUntil(() -> fruit.store.skus.size() == 8 && fruit.store.status == 3);
        assertEquals(List.of("[当季鲜果]", "烟台红富士苹果", "海南香蕉", "赣南脐橙", "[进口水果]", "智利车厘子", "新西兰奇异果",
                "泰国金枕榴莲"), titles(fruit));
        assertTrue(fruit.store.isLoadOver);
        // The last page was short: scrolling to the end again asks for nothing more.
        long asked = listRequests();
        // A second scroll to the end after the list is fully loaded.
        HourTab.scrollToEnd(fruit);
        // Runs the looper for 1000 ms of real time, so that any request the scroll wrongly sent
        // would be recorded before the count is compared.
        HourTab.settle(1000);
        assertEquals(asked, listRequests());
    }

    @Test
    public void backendErrorShowsTheNoNetworkViewAndReloadBringsTheList() throws Exception {
        V4_MainActivity main = (V4_MainActivity) host.start();
        HourTab.page(main, "101");
        // The server goes down after the fruit page has loaded, so only the vegetable page's first
        // load fails.
        host.server.setDown(true);
        HourTab.click(main.findViewById(R.id.fragmet_hour_tabview), "蔬菜");
        HourItemFragment vegetables = HourTab.page(main, "102");
        View noNetwork = vegetables.getView().findViewById(R.id.hint_no_network_ll);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        // The list is hidden while the no-network hint is showing.
        assertEquals(View.GONE, vegetables.customListView.getVisibility());

        host.server.setDown(false);
        noNetwork.findViewById(R.id.hint_reload_button).performClick();
        // skus is checked for null before its size, so the condition holds up while no list has
        // arrived yet.
        assertTrue(AppHost.idleUntil(() -> vegetables.store.skus != null && vegetables.store.skus.size() == 4));
        assertEquals(View.GONE, noNetwork.getVisibility());
        assertEquals(View.VISIBLE, vegetables.customListView.getVisibility());
        assertEquals(List.of("[叶菜]", "有机菠菜", "[根茎]", "云南小土豆"), titles(vegetables));
    }

    @Test
    public void subIndexTapSelectsItsTabAndShowsItsSection() throws Exception {
        V4_MainActivity main = (V4_MainActivity) host.start();
        HourItemFragment fruit = HourTab.page(main, "101");
        View header = ((V2HourItemSkusListAdapter) HourTab.list(fruit).getAdapter()).getHeaderView();
        // HourTab.click finds the visible "进口水果" text in the header's sub-index and taps it, or
        // its nearest parent that has a click listener.
        HourTab.click(header.findViewById(R.id.tab_recycler_view), "进口水果");
        TabLayout tabs = (TabLayout) fruit.getView().findViewById(R.id.tlMain2);
        // Position 1 is the second section, 进口水果, so the tap also moved the tab selection.
        assertEquals(1, tabs.getSelectedTabPosition());
        // Gives the list 300 ms to scroll to the chosen section before its visible rows are read.
        HourTab.settle(300);
        List<String> shown = AppHost.texts(HourTab.list(fruit));
        // The list's visible texts go into the failure message, to show what was on screen
        // instead.
        assertTrue(shown.toString(), shown.contains("进口水果") && !shown.contains("烟台红富士苹果"));
    }

    @Test
    public void failedLoadMoreKeepsTheListAndTheNextScrollRetries() throws Exception {
        V4_MainActivity main = (V4_MainActivity) host.start();
        HourItemFragment fruit = HourTab.page(main, "101");
        // The server goes down only after the first page has loaded, so only the load-more request
        // fails.
        host.server.setDown(true);
        HourTab.scrollToEnd(fruit);
        // Status 4 marks the failed load-more; the 6 rows already loaded stay, and neither the
        // no-network view nor a hidden list appears.
        assertTrue(AppHost.idleUntil(() -> fruit.store.status == 4));
        assertEquals(6, fruit.store.skus.size());
        assertEquals(View.GONE, fruit.getView().findViewById(R.id.hint_no_network_ll).getVisibility());
        assertEquals(View.VISIBLE, fruit.customListView.getVisibility());

        host.server.setDown(false);
        // Once the server is back, a fresh scroll to the end asks for the same page again.
        HourTab.scrollToEnd(fruit);
        assertTrue(AppHost.idleUntil(() -> fruit.store.skus.size() == 8 && fruit.store.isLoadOver));
    }

    private long listRequests() {
        // Counts only requests whose recorded path is exactly the first-page list endpoint.
        return host.server.requests().stream().filter("/app/v6/sku_list_first"::equals).count();
    }

    /** The rows of a page: SKU titles, and section titles in brackets. */
    private static List<String> titles(HourItemFragment page) {
        List<String> out = new ArrayList<>();
        for (GiftItem row : page.store.skus) {
            // A row whose item_type is "sku" gives its title; any other row is a section and gives
            // "[" + sub_title + "]", e.g. "[当季鲜果]".
            out.add("sku".equals(row.item_type) ? row.title : "[" + row.sub_title + "]");
        }
        return out;
    }
}
