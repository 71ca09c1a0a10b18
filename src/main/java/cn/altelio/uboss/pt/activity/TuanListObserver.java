/*
 * Receives pages of group-buy items for PTSecondCateListActivity. onNext passes each response to
 * handleResponse, which appends the items, updates hasMore and builds the two-column grid adapter
 * on the first data. onError and onComplete both stop the refresh and load-more spinners and set
 * the list's end state from hasMore.
 */
package cn.altelio.uboss.pt.activity;

import android.support.v7.widget.GridLayoutManager;

import io.reactivex.Observer;

import cn.altelio.uboss.main_activity.view.adpter.V2TuanItemSkusGridListAdapter;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.pt.bean.PtHomeData;
import cn.altelio.uboss.utils.LogUtils;

class TuanListObserver implements Observer {

    final PTSecondCateListActivity activity;

    TuanListObserver(PTSecondCateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        // This is an unchecked cast, so an emission of any other type throws ClassCastException
        // here.
        ApiResponse<PtHomeData> response = (ApiResponse<PtHomeData>) o;
        handleResponse(response);

    }

    @Override
    public void onError(Throwable e) {
        activity.altelioProductRecyclerView.setRefreshing(false);
        activity.altelioProductRecyclerView.setLoadingMore(false);
        // hasMore true, meaning the last page was short, shows "到底啦~" and turns further loading
        // off. False turns it back on. onComplete applies the same rule.
        if (activity.hasMore) {
            activity.altelioProductRecyclerView.setsWipe_text("到底啦~");
            activity.altelioProductRecyclerView.setHasMore(false);
        } else {
            activity.altelioProductRecyclerView.setHasMore(true);
        }
    }

    @Override
    public void onComplete() {
        activity.altelioProductRecyclerView.setRefreshing(false);
        activity.altelioProductRecyclerView.setLoadingMore(false);
        if (activity.hasMore) {
            activity.altelioProductRecyclerView.setsWipe_text("到底啦~");
            activity.altelioProductRecyclerView.setHasMore(false);
        } else {
            activity.altelioProductRecyclerView.setHasMore(true);
        }

    }


    /**
     * 列表数据
     *
     * @param response
     */
    public void handleResponse(ApiResponse<PtHomeData> response) {
        if (response != null) {
            int ret = response.ret;
            String msg = response.msg;

            LogUtils.log(String.format("ret=%s;meg=%s", ret, msg));
            // Only ret 0 with non-null data changes state. Other ret values are only logged, and
            // the list stays as it is.
            if (ret == 0) {
                if (response.data != null) {
                    // Items are only appended to productList here, never replaced.
                    activity.productList.addAll(response.data.tuan);
                    // A full page (pageSize items) sets hasMore false, so the next page can be
                    // loaded; a shorter page sets it true (the end).
                    if (response.data.tuan.size() == activity.pageSize) {
                        activity.hasMore = false;
                    } else {
                        // With pageSize 10, a page of 7 items lands here. The spinner stops at
                        // once, and the next onLoadMore shows the end text instead of loading.
                        activity.hasMore = true;
                        activity.altelioProductRecyclerView.setLoadingMore(false);
                    }

                    // The adapter is created once, on the first successful page, and holds the
                    // same productList. Later pages therefore need only notifyDataSetChanged.
                    if (activity.productAdapter == null) {
                        activity.productAdapter = new V2TuanItemSkusGridListAdapter(activity.context, activity.productList, activity.cate, activity.cateTitle);
                        // A vertical grid with 2 columns, not reversed.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity.context, 2, GridLayoutManager.VERTICAL, false);
                        activity.altelioProductRecyclerView.setLayoutManager(gridLayoutManager);
                        activity.altelioProductRecyclerView.setAdapter(activity.productAdapter);
                    }
                    activity.productAdapter.notifyDataSetChanged();
                }

            }
        }
    }

}
