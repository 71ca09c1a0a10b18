/*
 * Walks the group-buy tab: the recommended page's linear list under a banner, a category page's
 * two-column grid, paging by scroll, and the hint for an empty category. setUp clears the
 * process-wide event subscriptions with TuanTabSteps.forgetScreens before making the host, and
 * tearDown does so again after stopping it, so screens left from other tests get no events.
 * useTuanSettings then sets the first category's key to "head000", which is how the recommended
 * page is found. Each test reaches the tab through TuanTabSteps.openTuanTab, which returns only
 * after the recommended page has items.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 1: the group-buy tab — category tabs, the recommended list with banner, category grids, load-more. */
@RunWith(RobolectricTestRunner.class)
public class TuanFragmentTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Subscriptions are dropped before the new host starts, so no earlier test's screen hears
        // this test's events.
        TuanTabSteps.forgetScreens();
        host = new AppHost();
        TuanTabSteps.useTuanSettings(host);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
        TuanTabSteps.forgetScreens();
    }

    private static RecyclerView list(TuanItemFragment page) {
        // Reads the RecyclerView inside the page's custom list view, which is where scrolling and
        // layout managers apply.
        return page.altelioProductRecyclerView.getRecyclerView();
    }

    /**
     * Scrolls the list to its end, which asks for the next page, until the page count reaches expected (a
     * first page the app asked for twice may still be coming back, and it starts the list again).
     */
    private static void loadMore(TuanItemFragment page, int expected) {
        // Each poll scrolls 100000 px down and then compares the count, so the load-more is
        // repeated until the expected size is reached or idleUntil gives up.
        assertTrue(AppHost.idleUntil(() -> {
            list(page).scrollBy(0, 100000);
            return page.tuanStore.getTuanlistdata().size() == expected;
        }));
    }

    @Test
    public void recommendedTabListsItemsUnderABannerAndLoadsMore() throws Exception {
        TuanFragment tab = TuanTabSteps.openTuanTab(host);
        List<String> texts = AppHost.texts(tab.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("推荐", "水果", "蔬菜", "烟台红富士苹果 5斤装", "3人团 开团 >")));

        TuanItemFragment recommended = TuanTabSteps.page(tab, "head000");
        // GridLayoutManager extends LinearLayoutManager, so both checks are needed to rule out a
        // grid.
        assertTrue(list(recommended).getLayoutManager() instanceof LinearLayoutManager
                && !(list(recommended).getLayoutManager() instanceof GridLayoutManager));
        assertNotNull(recommended.banner);
        assertEquals(2, recommended.tuanStore.banner_list.size());
        // The first page holds 4 items and more remain, so isLoadOver is still false.
        assertEquals(4, recommended.tuanStore.getTuanlistdata().size());
        assertFalse(recommended.tuanStore.isLoadOver);

        // 6 recommended items at 4 a page: the second page is the last.
        loadMore(recommended, 6);
        assertTrue(recommended.tuanStore.isLoadOver);
        // Index 4 is the first item of the second page.
        assertEquals("有机菠菜 500g", recommended.tuanStore.getTuanlistdata().get(4).title);
    }

    @Test
    public void categoryTabShowsAGridUnderItsSecondCategories() throws Exception {
        TuanFragment tab = TuanTabSteps.openTuanTab(host);
        // click returns false when "水果" is not shown, which would fail here instead of waiting on
        // a page that never comes.
        assertTrue(TuanTabSteps.click(tab.getView(), "水果"));
        TuanItemFragment fruit = TuanTabSteps.page(tab, "11");
        assertTrue(AppHost.idleUntil(() -> fruit.tuanStore.getTuanlistdata().size() == 4));

        RecyclerView grid = list(fruit);
        // Category pages lay items out two to a row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<String> texts = AppHost.texts(fruit.getView());
        assertTrue(texts.toString(), texts.containsAll(List.of("当季鲜果", "进口水果", "烟台红富士苹果 5斤装")));
        // The total reported by the server is 8, while only the first 4 have loaded.
        assertEquals(8, fruit.tuanStore.getSku_total());
        loadMore(fruit, 8);
        // Index 7 is the last of the 8 items, reached after two pages.
        assertEquals("赣南脐橙 5斤装", fruit.tuanStore.getTuanlistdata().get(7).title);
    }

    @Test
    public void emptyCategoryShowsItsHint() throws Exception {
        JsonArray items = host.server.state.data("tuan").getAsJsonArray("items");
        // The loop runs backwards, so removing an item does not shift the ones not yet visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            if ("12".equals(items.get(i).getAsJsonObject().get("pt_cate").getAsString())) {
                items.remove(i);
            }
        }
        TuanFragment tab = TuanTabSteps.openTuanTab(host);
        assertTrue(TuanTabSteps.click(tab.getView(), "蔬菜"));
        // The page may not exist until the pager makes it, so it is checked for null before its
        // hint is read.
        assertTrue(AppHost.idleUntil(() -> TuanTabSteps.page(tab, "12") != null
                && TuanTabSteps.page(tab, "12").not_goods_ll.getVisibility() == View.VISIBLE));
        TuanItemFragment vegetables = TuanTabSteps.page(tab, "12");
        // The list is hidden while the empty hint shows.
        assertEquals(View.GONE, vegetables.altelioProductRecyclerView.getVisibility());
        assertTrue(AppHost.texts(vegetables.getView()).contains(
                vegetables.getString(R.string.tuan_no_goods_hint)));
    }
}
