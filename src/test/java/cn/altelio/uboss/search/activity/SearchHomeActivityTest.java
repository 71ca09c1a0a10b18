/*
 * Exercises the search screen opened from the hour tab's search icon, with the app running in an
 * AppHost backed by its fake server. Each test starts from reset shared state and an empty search
 * history, then drives the screen through type, which sets the input text, and searchFor, which
 * also fires the keyboard's search action; both let pending work run before the test asserts. The
 * tests check the history block (newest first, capped at ten, no duplicates), the hot words,
 * suggestions that open the product detail, result rows whose +/− buttons change the local cart,
 * and what a failing backend leaves on screen.
 */
package cn.altelio.uboss.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.altelio.uboss.AppHost;
import cn.altelio.uboss.CleanSlate;
import cn.altelio.uboss.R;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;
import cn.altelio.uboss.main_activity.view.fragment.HourTab;
import cn.altelio.uboss.utils.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Search, opened from the hour tab's search icon: history and hot words, suggestions, results with +/−. */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeActivityTest {

    private AppHost host;
    private SearchHomeActivity search;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Shared state and the stored history are cleared before the main screen starts, so
        // history from an earlier test cannot appear in the first assertions, such as the history
        // block being GONE.
        CleanSlate.reset();
        AppSettings.clearSearchHistory(AppHost.app());
        // The click leaves the search screen as a started intent, and launching the next started
        // intent yields the activity under test; this must happen after the reset, or the screen
        // would read stale history.
        host.start().findViewById(R.id.layout_hour_fragment_search_img).performClick();
        search = AppHost.launch(AppHost.nextStarted());
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private View page() {
        // The container is looked up again on every call because its content is replaced as the
        // input changes, and the tests wait for child views such as the history block to come
        // back.
        return search.findViewById(R.id.search_goods_containt);
    }

    /** Sets the input's text as typing does; the screen changes before the next key. */
    private void type(String text) {
        search.searchEdit.setText(text);
        AppHost.idleUntil(() -> true);
    }

    private void searchFor(String keyword) {
        type(keyword);
        // onEditorAction with IME_ACTION_SEARCH goes to the input's editor-action listener, so the
        // search runs as it would from the keyboard's search key.
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idleUntil(() -> true);
    }

    @Test
    public void historyKeepsTheLastTenSearchesAndHotWordsShow() throws Exception {
        // The hot word appearing shows that the server's hot words have loaded, and at that point
        // the cleared history is still hidden.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(page()).contains("新人专享")));
        assertEquals(View.GONE, page().findViewById(R.id.search_history_ll).getVisibility());
        // Eleven searches against a cap of ten push out the oldest one: newest first gives 关键词11
        // at index 0 and 关键词2 at index 9, while 关键词1 is gone.
        for (int i = 1; i <= 11; i++) {
            searchFor("关键词" + i);
        }
        // Emptying the input switches the page from results back to history and hot words; the
        // history block is waited for because it is rebuilt.
        type("");
        assertTrue(AppHost.idleUntil(() -> page().findViewById(R.id.search_history_ll) != null));
        List<String> history = AppHost.texts(page().findViewById(R.id.search_history_list_ll));
        assertEquals(10, history.size());
        assertEquals("关键词11", history.get(0));
        assertEquals("关键词2", history.get(9));
        assertEquals(List.of("苹果", "车厘子", "鸡蛋", "新人专享"), AppHost.texts(page().findViewById(R.id.search_hot_words_gl)));

        // A keyword searched again moves to the front and is kept once.
        searchFor("关键词5");
        type("");
        assertTrue(AppHost.idleUntil(() -> page().findViewById(R.id.search_history_list_ll) != null));
        history = AppHost.texts(page().findViewById(R.id.search_history_list_ll));
        // 关键词5 leaves its slot between 关键词6 and 关键词4 and moves to the front, so the list stays ten
        // long and 关键词2 remains last.
        assertEquals(List.of("关键词5", "关键词11", "关键词10", "关键词9", "关键词8", "关键词7", "关键词6", "关键词4", "关键词3",
                "关键词2"), history);

        page().findViewById(R.id.search_history_clear_tv).performClick();
        assertTrue(AppHost.idleUntil(() -> page().findViewById(R.id.search_history_ll).getVisibility() == View.GONE));
        // Once cleared, the stored history reads back as null rather than as an empty list.
        assertEquals(null, AppSettings.getSearchHistory(search, 10));
    }

    @Test
    public void suggestionIsSavedAndOpensTheDetail() throws Exception {
        type("果");
        // A single character is enough to bring up suggestions; the page then shows only the two
        // suggestion names, with no history or hot words.
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(page()).contains("新西兰奇异果")));
        assertEquals(List.of("烟台红富士苹果", "新西兰奇异果"), AppHost.texts(page()));

        // Tapping a suggestion both starts the detail screen for P1001 and saves the suggestion's
        // name as the only history entry.
        HourTab.click(page(), "烟台红富士苹果");
        Intent detail = AppHost.nextStarted();
        assertEquals(V3_HourSkuDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("P1001", detail.getStringExtra(V3_HourSkuDetailActivity.PRODUCT_ID_KEY));
        assertEquals(List.of("烟台红富士苹果"), AppSettings.getSearchHistory(search, 10));
    }

    @Test
    public void resultsChangeTheLocalCartAndNoMatchShowsTheEmptyResult() throws Exception {
        searchFor("苹果");
        assertTrue(AppHost.idleUntil(() -> search.findViewById(R.id.search_goods_recyclerview) != null));
        RecyclerView results = (RecyclerView) search.findViewById(R.id.search_goods_recyclerview);
        assertTrue(AppHost.idleUntil(() -> results.getChildCount() == 1));
        assertEquals("烟台红富士苹果", ((TextView) results.getChildAt(0).findViewById(R.id.search_query_goods_item_one_name_tv)).getText().toString());

        results.getChildAt(0).findViewById(R.id.search_query_goods_item_add_for_first).performClick();
        // The add button of a row whose count is zero puts one unit into the local cart, and the
        // row's count text becomes "1".
        assertTrue(AppHost.idleUntil(() -> "1".equals(count(results))));
        assertEquals(1, CartManager.findByProductId("P1001").get(0).goods_number);
        HourTab.afterCooldown();
        results.getChildAt(0).findViewById(R.id.search_query_goods_item_one_number_reduce_iv_click).performClick();
        // Reducing from 1 deletes the cart row instead of leaving goods_number at 0, and the row
        // goes back to showing its add button.
        assertTrue(AppHost.idleUntil(() -> CartManager.findByProductId("P1001").isEmpty()));
        assertTrue(AppHost.idleUntil(() -> results.getChildAt(0).findViewById(R.id.search_query_goods_item_add_for_first).getVisibility() == View.VISIBLE));

        // 大米 is sold by another shop only.
        searchFor("大米");
        View empty = search.findViewById(R.id.search_goods_empty_tv);
        // A search with no match in this shop shows the empty text and hides the result list.
        assertTrue(AppHost.idleUntil(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, search.findViewById(R.id.search_goods_recyclerview).getVisibility());
    }

    @Test
    public void backendErrorShowsTheEmptyResultAndHidesHotWords() throws Exception {
        assertTrue(AppHost.idleUntil(() -> AppHost.texts(page()).contains("新人专享")));
        // With the fake server failing, a search ends in the empty result just as a search with no
        // match does.
        host.server.setDown(true);
        searchFor("苹果");
        // The null check comes first because the empty view may not exist yet while the failed
        // search is still being handled.
        assertTrue(AppHost.idleUntil(() -> search.findViewById(R.id.search_goods_empty_tv) != null
                && search.findViewById(R.id.search_goods_empty_tv).getVisibility() == View.VISIBLE));
        type("");
        // After a failed load the hot words grid and its title stay hidden when the input is
        // emptied, rather than showing an empty section.
        assertTrue(AppHost.idleUntil(() -> page().findViewById(R.id.search_hot_words_gl) != null
                && page().findViewById(R.id.search_hot_words_gl).getVisibility() == View.GONE));
        assertEquals(View.GONE, page().findViewById(R.id.search_hot_words_title_tv).getVisibility());
    }

    /**
     * Reads the count text of the first result row; the tests only ever have a single row.
     */
    private static String count(RecyclerView results) {
        return ((TextView) results.getChildAt(0).findViewById(R.id.search_query_goods_item_one_number_tv)).getText().toString();
    }
}
