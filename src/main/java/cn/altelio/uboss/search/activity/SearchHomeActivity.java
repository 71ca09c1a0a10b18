/*
 * Hosts the search box and swaps the fragment in a single container. It starts on the history
 * page, and doSearch replaces it with the goods results page. A results page receives its keyword
 * in one of two ways: setKeyword before its view is built, or an EventSearchBean posted on the
 * EventBus once it is showing. Keyword taps from the history page arrive as EventSearchKeywordBean
 * and run the same doSearch. The activity receives them only while registered, from onCreate to
 * onDestroy. pageId and pageName hold the page that onResume reports, and they move to the results
 * page after a search.
 */
package cn.altelio.uboss.search.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.altelio.uboss.BaseFragmentActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.search.bean.EventSearchBean;
import cn.altelio.uboss.search.bean.EventSearchKeywordBean;
import cn.altelio.uboss.search.fragment.SearchHistoryFragment;
import cn.altelio.uboss.search.fragment.SearchInputFragment;
import cn.altelio.uboss.search.fragment.V2_SearchGoodsFragment;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索页: 输入框下的容器在三页间切换. 空输入显示历史与热词 (SearchHistoryFragment), 输入中显示联想词
 * (SearchInputFragment), 输入法搜索后显示商品结果 (V2_SearchGoodsFragment).
 */
public class SearchHomeActivity extends BaseFragmentActivity {

    /** 搜索历史最多保存的条数 */
    static final int HISTORY_COUNT = 10;

    EditText searchEdit;
    View clearInputView;
    TextView cancelView;

    /**
     * Reassigned for every swap, because a committed transaction cannot be committed again.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    SearchHistoryFragment historyFragment;
    SearchInputFragment inputFragment;
    /**
     * Created on the first search and reused, so later searches put the same instance back into
     * the container.
     */
    V2_SearchGoodsFragment goodsFragment;

    /** 当前显示页面的埋点 id 和名称, 随页面切换更新 */
    String pageId = TrackingConstants.PAGE_0054;
    String pageName = TrackingConstants.SEARCH_HOME_PAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_home);
        searchEdit = (EditText) findViewById(R.id.search_home_input_edit);
        clearInputView = findViewById(R.id.search_home_clear_iv);
        cancelView = (TextView) findViewById(R.id.search_home_cancel_tv);

        fragmentManager = getSupportFragmentManager();
        historyFragment = new SearchHistoryFragment();
        // The first transaction shows the history page.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.search_goods_containt, historyFragment);
        fragmentTransaction.commit();
        clearInputView.setVisibility(View.INVISIBLE);

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空输入, 文字监听随之切回历史页
                searchEdit.setText("");
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Paired with unregister in onDestroy, so keyword taps are handled only between the two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports whichever page was last recorded, so coming back after a search reports the
        // results page.
        TrackingManager.reportEvent(pageId, pageName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 输入法的搜索键: 保存关键词到历史, 显示商品结果页并按关键词搜索. 空关键词不搜索.
     */
    void doSearch() {
        // Trimmed, so input of only spaces counts as empty and nothing is saved or shown.
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Passes HISTORY_COUNT as the limit for the saved history.
        AppSettings.saveSearchHistory(this, keyword, HISTORY_COUNT);
        DisplayUtils.hideSoftInput(searchEdit, this);

        fragmentTransaction = fragmentManager.beginTransaction();
        if (goodsFragment == null) {
            goodsFragment = new V2_SearchGoodsFragment();
        }
        // A new view searches with this keyword; a results page already showing gets the event.
        goodsFragment.setKeyword(keyword);
        fragmentTransaction.replace(R.id.search_goods_containt, goodsFragment);
        fragmentTransaction.commit();
        // A commit runs later rather than at once, so this event reaches only a results view that
        // already exists and is registered.
        EventBus.getDefault().post(new EventSearchBean(keyword));
        // Later onResume calls report the results page.
        pageId = TrackingConstants.PAGE_0055;
        pageName = TrackingConstants.SEARCH_RESULT_PAGE;
    }

    /**
     * 历史或热词的点击: 关键词填入输入框后搜索.
     */
    @Subscribe
    public void onEventMainThread(EventSearchKeywordBean event) {
        searchEdit.setText(event.getInputStr());
        // Puts the cursor after the filled keyword before searching.
        searchEdit.setSelection(searchEdit.getText().length());
        doSearch();
    }
}
