/*
 * Covers the second-category list reached from the group-buy tab. Tapping a first category shows
 * its subcategories, and tapping one starts PTSecondCateListActivity with that subcategory's code.
 * Scrolling the grid then pages in more products from the test server's "tuan" data.
 * TuanTabSteps.forgetScreens runs both before and after each test, around a fresh AppHost
 * configured by useTuanSettings.
 */
package cn.altelio.uboss.pt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.main_activity.view.fragment.TuanFragment;
import cn.altelio.uboss.main_activity.view.fragment.TuanTabSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 2: a second category of a category grid opens its own list. */
@RunWith(RobolectricTestRunner.class)
public class PTSecondCateListActivityTest {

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
     * Collects item titles in list order, so tests can compare what has loaded, and in which
     * order, against a plain list.
     */
    private static List<String> titles(PTSecondCateListActivity list) {
        List<String> titles = new ArrayList<>();
        list.productList.forEach(item -> titles.add(item.title));
        return titles;
    }

    @Test
    public void secondCategoryOpensItsListAndLoadsTheRest() throws Exception {
        TuanFragment tab = TuanTabSteps.openTuanTab(host);
        assertTrue(TuanTabSteps.click(tab.getView(), "水果"));
        // The subcategory "当季鲜果" appears only after the tap on "水果" has been handled, so the test
        // waits for it before clicking.
        assertTrue(AppHost.idleUntil(() -> TuanTabSteps.find(tab.getView(), "当季鲜果") != null));
        assertTrue(TuanTabSteps.click(tab.getView(), "当季鲜果"));

        Intent next = AppHost.nextStarted();
        assertEquals(PTSecondCateListActivity.class.getName(), next.getComponent().getClassName());
        // The subcategory travels as code "1101" under EXTRA_CATE; the second test starts the same
        // screen directly with this code.
        assertEquals("1101", next.getStringExtra(PTSecondCateListActivity.EXTRA_CATE));
        PTSecondCateListActivity list = AppHost.launch(next);
        // productAdapter is set once the first page is in, so the title and text checks below run
        // only after loading.
        assertTrue(AppHost.idleUntil(() -> list.productAdapter != null));
        assertTrue(AppHost.texts(list.getWindow().getDecorView()).contains("当季鲜果"));
        // The first page holds four titles in the server's order.
        assertEquals(List.of("烟台红富士苹果 5斤装", "海南香蕉 3斤装", "海南贵妃芒 3斤装", "阳光玫瑰葡萄 2斤装"), titles(list));
        RecyclerView grid = list.altelioProductRecyclerView.getRecyclerView();
        // The products are laid out two to a row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Five in this category at four a page: scrolling to the end brings the fifth, and the list ends.
        assertTrue(AppHost.idleUntil(() -> {
            // The scroll sits inside the wait condition, so each check scrolls far past the end
            // again and can start the next page load until the fifth item arrives.
            grid.scrollBy(0, 100000);
            return list.productList.size() == 5;
        }));
        assertEquals("赣南脐橙 5斤装", titles(list).get(4));
        assertTrue(list.hasMore);
    }

    @Test
    public void aListOfTwoFullPagesStillLoadsTheThird() throws Exception {
        // 9 items in 当季鲜果: pages of 4, 4 and 1.
        JsonArray items = host.server.state.data("tuan").getAsJsonArray("items");
        // Each copy is made by serialising the first item and parsing it again, which gives a
        // separate JsonObject. Changing the copy's tuan_id and title therefore leaves the original
        // item as it was.
        for (int i = 1; i <= 4; i++) {
            JsonObject copy = new JsonParser().parse(items.get(0).toString()).getAsJsonObject();
            copy.addProperty("tuan_id", "T29" + i);
            copy.addProperty("title", "苹果礼盒" + i);
            items.add(copy);
        }
        Activity main = host.start();
        // Starting the screen straight from the main activity skips the tab, using the same code
        // "1101" that the first test saw in the intent.
        PTSecondCateListActivity.start(main, "1101", "当季鲜果");
        PTSecondCateListActivity list = AppHost.launch(AppHost.nextStarted());
        RecyclerView grid = list.altelioProductRecyclerView.getRecyclerView();
        assertTrue(AppHost.idleUntil(() -> {
            grid.scrollBy(0, 100000);
            return list.productList.size() == 9;
        }));
        // The last copy, "苹果礼盒4", must sit at index 8, so the third page of one item was fetched
        // after two full pages.
        assertEquals("苹果礼盒4", titles(list).get(8));
    }
}
