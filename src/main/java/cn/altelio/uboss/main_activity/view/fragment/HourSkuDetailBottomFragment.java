/*
 * Shows a vertical list of the product's detail images, read from the presenter it shares with its
 * parent. setPresenter has to be called before the view is created, because onCreateView builds
 * the adapter and reads presenter.getGoods() straight away. After that, bindViews refreshes the
 * same adapter with the current images when new data arrives. bindViews needs the view to exist
 * first, because the adapter is only assigned in initRecyclerView.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.main_activity.contract.HourSkuDetailContract.HourSkuDetailPresenter;
import cn.altelio.uboss.main_activity.view.adpter.SkuDetailProductImageAdapter;
import cn.altelio.uboss.main_activity.view.fragment.base.BaseHourSkuDetailChildFragment;
import cn.altelio.uboss.views.verticalslideview.VerticalRecyclerView;

@Deprecated
public class HourSkuDetailBottomFragment extends BaseHourSkuDetailChildFragment {

    private HourSkuDetailPresenter presenter;
    @Bind(R.id.fragment_hour_sku_detail_bottom_recyclerview)
    VerticalRecyclerView recyclerView;
    protected Context activity;
    private SkuDetailProductImageAdapter adapter;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity is cached here, before onCreateView runs, so it can serve as the
        // context for the adapter and the layout manager.
        activity = getActivity();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hour_sku_detail_bottom, container, false);
        ButterKnife.bind(this, view);

        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        adapter = new SkuDetailProductImageAdapter(activity);
        // Seeds the list with whatever images the shared goods object holds at creation time;
        // later data goes in through bindViews.
        adapter.setImages(presenter.getGoods().detail_images);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void scrollToTop() {
        // Jumps straight to the first image with no animation, whatever the current scroll offset.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void setPresenter(HourSkuDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindViews() {
        // The image list is replaced as a whole rather than diffed, so the full
        // notifyDataSetChanged on the next line is needed to redraw every row.
        adapter.setImages(presenter.getGoods().detail_images);
        adapter.notifyDataSetChanged();
    }
}
