/*
 * Shows the goods found for a keyword and keeps each item's cart count in step with the local
 * cart. The keyword arrives through setKeyword before the view exists, or through EventSearchBean
 * while the page is showing. Each non-empty keyword starts a /app/v5/search_sku request, and
 * SearchGoodsSubscriber receives this fragment and the reply. goodsList lives as long as the
 * fragment. EventSearchGoodsUpdateBean rewrites each item's goods_number from CartManager and
 * hands the list to the adapter again. EventBus registration spans onViewCreated to onDestroyView,
 * so both events arrive only while the views exist.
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
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.api.impl.CategoryApiImpl;
import cn.altelio.uboss.main_activity.bus.handler.HourItemHandler;
import cn.altelio.uboss.main_activity.bus.service.BusService;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.search.adapter.SearchQueryGoodsAdapter;
import cn.altelio.uboss.search.bean.EventSearchBean;
import cn.altelio.uboss.search.bean.EventSearchGoodsUpdateBean;
import cn.altelio.uboss.search.request.SearchRequestParams;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果页: 按关键词查询的商品, 可加减购物车; 右下角购物车图标打开购物车.
 */
public class V2_SearchGoodsFragment extends Fragment {

    /** 当前搜索的关键词 */
    String keyword = "";
    /**
     * Nothing in this class adds to it; the cart-count update and the adapter work on this same
     * list.
     */
    final List<GiftItem> goodsList = new ArrayList<GiftItem>();
    SearchQueryGoodsAdapter goodsAdapter;
    private RecyclerView goodsRecycler;
    /**
     * The empty hint, shown by showResults(false).
     */
    private View emptyView;

    /**
     * The search page sets the keyword before showing this page; a page already showing gets it
     * through EventSearchBean as well.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_goods, container, false);
        goodsRecycler = (RecyclerView) root.findViewById(R.id.search_goods_recyclerview);
        emptyView = root.findViewById(R.id.search_goods_empty_tv);
        root.findViewById(R.id.search_goods_cart_iv).setOnClickListener(new CartClickListener(this));
        goodsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds and removals go through the same handler as the one-hour list (local cart, +1/-1
        // update, fly-to-cart event).
        goodsAdapter = new SearchQueryGoodsAdapter(getActivity(),
                new HourItemHandler(BusService.getInstance(), new ApiServices(new CategoryApiImpl())));
        goodsRecycler.setAdapter(goodsAdapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty hint stays hidden while the first request runs.
        emptyView.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        requestGoods();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventSearchBean event) {
        // Also becomes the keyword that later cart updates pass to the adapter.
        keyword = event.getInputStr();
        requestGoods();
    }

    /**
     * 购物车变化后按本地购物车刷新每个商品的数量.
     */
    @Subscribe
    public void onEventMainThread(EventSearchGoodsUpdateBean event) {
        // Counts come from every cart row CartManager returns, in time order.
        updateCartItemCounts(CartManager.findAllOrderedByTime());
        // Gives the adapter the whole list with its new counts, together with the current keyword.
        goodsAdapter.updateGoods(goodsList, -1, keyword);
    }

    private void requestGoods() {
        // An empty keyword sends no request.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        ApiClient.getInstance().searchHotWords("/app/v5/search_sku",
                new SearchRequestParams(getActivity()).getKeywordParams(keyword), new SearchGoodsSubscriber(this));
    }

    /**
     * Sets each goods' goods_number from the cart row with the same product_id, 0 when none.
     */
    void updateCartItemCounts(List<CartGoodData> cartGoods) {
        // Example: cart rows are {A: 2, B: 1} and goods are [A, C]. A gets 2 and C gets 0. A null
        // cart list sets every item to 0. The cost is goods times cart rows.
        for (GiftItem goods : goodsList) {
            int number = 0;
            if (cartGoods != null) {
                for (CartGoodData cartGood : cartGoods) {
                    if (TextUtils.equals(cartGood.product_id, goods.product_id)) {
                        number = cartGood.goods_number;
                        // The first matching row wins if the cart holds the same product_id twice.
                        break;
                    }
                }
            }
            goods.goods_number = number;
        }
    }

    /**
     * New results start at the top of the list.
     */
    void notifyGoodsChanged() {
        goodsRecycler.scrollToPosition(0);
    }

    /**
     * Results show the list; none (or a failed request) shows the empty hint instead.
     */
    void showResults(boolean show) {
        goodsRecycler.setVisibility(show ? View.VISIBLE : View.GONE);
        // The list and the hint are always shown opposite to each other.
        emptyView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * The keyword under the key "keyword", as JSON, for the click report.
     */
    String buildKeywordParam(String key) {
        // The same shape as SearchInputFragment's report parameter, for example {"keyword":"tea"}.
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("keyword", key);
        return new Gson().toJson(jsonMap);
    }
}
