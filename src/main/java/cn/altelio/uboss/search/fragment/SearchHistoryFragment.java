/*
 * Shows the saved search history and a grid of hot keywords. A tap on either becomes an
 * EventSearchKeywordBean, which the search page runs. History is read from AppSettings each time
 * the view is created. Hot keywords live in hotKeywords, a field that outlives the view and is
 * answered for by HotWordSubscriber on the /app/v5/search_hot_words request. refreshHotKeywords
 * redraws the grid from that list. It is package-visible, so it can run again after the list
 * changes.
 */
package cn.altelio.uboss.search.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.search.bean.EventSearchKeywordBean;
import cn.altelio.uboss.search.bean.HotKeywordBean;
import cn.altelio.uboss.search.request.SearchRequestParams;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索首页: 搜索历史 (最多 10 条, 可清除) 和后台配置的热门搜索词.
 */
public class SearchHistoryFragment extends Fragment {

    /** 历史标题行与列表, 清除后隐藏 */
    View historyContainer;
    /**
     * Hidden together with historyContainer when there is no history.
     */
    View clearButton;
    LinearLayout historyList;
    /** 热门搜索, 没有热词或请求失败时隐藏 */
    View hotWordsTitle;
    GridLayout hotWordsLayout;

    /**
     * Nothing in this class adds to it; it is read when drawing the grid and when finding a
     * keyword's position.
     */
    final List<HotKeywordBean> hotKeywords = new ArrayList<HotKeywordBean>();
    /**
     * Starts empty so getKeywordPosition works before the first read; showHistory replaces it on
     * every view creation.
     */
    private List<String> historyKeywords = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_history, container, false);
        historyContainer = root.findViewById(R.id.search_history_ll);
        clearButton = root.findViewById(R.id.search_history_clear_tv);
        historyList = (LinearLayout) root.findViewById(R.id.search_history_list_ll);
        hotWordsTitle = root.findViewById(R.id.search_hot_words_title_tv);
        hotWordsLayout = (GridLayout) root.findViewById(R.id.search_hot_words_gl);
        clearButton.setOnClickListener(new ClearHistoryClickListener(this));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showHistory();
        // Hot words kept from an earlier view show at once; the request below replaces them.
        int hotVisibility = hotKeywords.isEmpty() ? View.GONE : View.VISIBLE;
        hotWordsTitle.setVisibility(hotVisibility);
        hotWordsLayout.setVisibility(hotVisibility);
        refreshHotKeywords();
        // Sends only session parameters; HotWordSubscriber receives this fragment and the reply.
        ApiClient.getInstance().searchProducts("/app/v5/search_hot_words",
                new SearchRequestParams(getActivity()).getSessionParams(), new HotWordSubscriber(this));
    }

    private void showHistory() {
        // Reads up to 10 entries, the same number as the search page's HISTORY_COUNT.
        ArrayList<String> history = AppSettings.getSearchHistory(getActivity(), 10);
        // A null result counts as no history, so the loop and indexOf below never see null.
        historyKeywords = history == null ? new ArrayList<String>() : history;
        // Cleared first, so a redraw does not append to the old items.
        historyList.removeAllViews();
        if (historyKeywords.isEmpty()) {
            historyContainer.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            return;
        }
        historyContainer.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.VISIBLE);
        for (String keyword : historyKeywords) {
            // Inflated with the list as parent but not attached, so the item layout's params
            // apply; it is then added by hand.
            TextView item = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_search_keyword, historyList, false);
            item.setText(keyword);
            item.setOnClickListener(new HistoryKeywordClickListener(this, keyword));
            historyList.addView(item);
        }
    }

    /**
     * 用 hotKeywords 重画热词, 颜色取自每个热词的配置.
     */
    void refreshHotKeywords() {
        // Cleared first, so each call draws only the current hotKeywords.
        hotWordsLayout.removeAllViews();
        for (HotKeywordBean hotKeyword : hotKeywords) {
            TextView item = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_search_keyword, hotWordsLayout, false);
            item.setText(hotKeyword.keyword);
            // A color is applied only when it is configured; otherwise the item layout's own color
            // stays.
            if (!TextUtils.isEmpty(hotKeyword.textColor)) {
                item.setTextColor(ToastUtils2.parseColor(hotKeyword.textColor));
            }
            if (!TextUtils.isEmpty(hotKeyword.backgroundColor)) {
                item.setBackgroundColor(ToastUtils2.parseColor(hotKeyword.backgroundColor));
            }
            item.setOnClickListener(new HintClickListener(this, hotKeyword));
            hotWordsLayout.addView(item);
        }
    }

    /**
     * 以关键词搜索: 交给搜索页填入输入框并搜索.
     */
    void performSearch(String keyword) {
        EventBus.getDefault().post(new EventSearchKeywordBean(keyword));
    }

    /**
     * 埋点位置 "(0,n)": n 是关键词在历史中的序号 (从 1 起), 不在历史中时取热词中的序号, 都不在时为 0.
     */
    String getKeywordPosition(String keyword) {
        // Example: history is [a, b] and hot words are [c, d]. "b" gives index 1, so "(0,2)". "d"
        // is not in history, so its hot index 1 also gives "(0,2)". "x" is in neither and gives
        // -1, so "(0,0)".
        int index = historyKeywords.indexOf(keyword);
        if (index < 0) {
            for (int i = 0; i < hotKeywords.size(); i++) {
                if (TextUtils.equals(hotKeywords.get(i).keyword, keyword)) {
                    index = i;
                    break;
                }
            }
        }
        // Adding 1 makes positions start at 1 and turns a not-found -1 into 0.
        return "(0," + (index + 1) + ")";
    }
}
