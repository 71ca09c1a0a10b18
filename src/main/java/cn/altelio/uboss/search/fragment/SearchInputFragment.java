/*
 * Lists suggestions for the text being typed. The text arrives through setKeyword before the view
 * exists, or through EventSearchTextBean while the page is showing. Each non-empty text starts a
 * /app/v5/search_suggest request, and FuzzyWordSubscriber receives this fragment and the reply.
 * fuzzyGoods and inputAdapter are package-visible fields shared with that subscriber and with
 * SearchResultItemClickListener, which also receives this fragment.
 */
package cn.altelio.uboss.search.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.altelio.uboss.R;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.search.adapter.SearchQueryInputAdapter;
import cn.altelio.uboss.search.bean.EventSearchTextBean;
import cn.altelio.uboss.search.bean.FuzzyWordGoodsBean;
import cn.altelio.uboss.search.request.SearchRequestParams;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 输入中的联想页: 按输入的文字查询商品标题, 点击一条保存历史并打开商品详情.
 */
public class SearchInputFragment extends Fragment {

    /** 当前输入的文字 */
    String searchKeywords = "";
    /**
     * Nothing in this class adds to it; it lives as long as the fragment instance.
     */
    final List<FuzzyWordGoodsBean> fuzzyGoods = new ArrayList<FuzzyWordGoodsBean>();
    SearchQueryInputAdapter inputAdapter;
    private RecyclerView resultList;

    /**
     * The search page sets the text before showing this page; a page already showing gets the text
     * through EventSearchTextBean as well.
     */
    public void setKeyword(String keyword) {
        searchKeywords = keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_input, container, false);
        resultList = (RecyclerView) root.findViewById(R.id.search_input_recyclerview);
        resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        inputAdapter = new SearchQueryInputAdapter(getActivity());
        inputAdapter.setClickListener(new SearchResultItemClickListener(this));
        resultList.setAdapter(inputAdapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list starts hidden, so nothing shows until showResults(true) is called with a reply.
        showResults(false);
        // Paired with onDestroyView, so text events arrive only while the RecyclerView exists.
        EventBus.getDefault().register(this);
        // Uses the text set through setKeyword before the view was built.
        requestSuggestions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventSearchTextBean event) {
        // Each new text replaces the old one and sends its own request.
        searchKeywords = event.getInputStr();
        requestSuggestions();
    }

    private void requestSuggestions() {
        // Empty text sends no request.
        if (TextUtils.isEmpty(searchKeywords)) {
            return;
        }
        ApiClient.getInstance().searchSuggestions("/app/v5/search_suggest",
                new SearchRequestParams(getActivity()).getFuzzyParams(searchKeywords), new FuzzyWordSubscriber(this));
    }

    void showResults(boolean show) {
        resultList.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The keyword under the key "keyword", as JSON, for the click report.
     */
    String buildKeywordsParam(String keywords) {
        // Example: "milk" gives {"keyword":"milk"}; Gson escapes any quotes in the text.
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("keyword", keywords);
        return new Gson().toJson(jsonMap);
    }
}
