/*
 * Shows one group-buy category as a pull-to-refresh product list: the recommended tab uses a
 * single-column list with a banner header, and every other tab uses a two-column grid with a
 * second-category header. Requests go out through TuanItemHandler, and results come back as
 * TuanChangeEvent posts for this category, whose status drives the spinners, empty hint, total
 * count and headers. The store is created lazily from the KeyTitle argument and is saved whole
 * under its category key when state is saved. The adapters must exist before the banner or
 * second-category header is attached to them.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.FragmentHolder;
import cn.altelio.uboss.main_activity.api.impl.PtCateApiImpl;
import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.bus.handler.HandlerHolder;
import cn.altelio.uboss.main_activity.bus.handler.TuanItemHandler;
import cn.altelio.uboss.main_activity.cart.BaseStore;
import cn.altelio.uboss.main_activity.cart.TuanStore;
import cn.altelio.uboss.model.KeyTitle;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.main_activity.view.adpter.SecondCateListAdapter2;
import cn.altelio.uboss.main_activity.view.adpter.V2TuanItemSkusGridListAdapter;
import cn.altelio.uboss.main_activity.view.adpter.V2TuanItemSkusListAdapter;
import cn.altelio.uboss.main_activity.view.fragment.base.FluxBaseFragment;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.CommonUtils;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.altelio_product_recyclerview.AltelioProductRecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class TuanItemFragment extends FluxBaseFragment {

    /**
     * Handler built in initPage; handlerHolder wraps it and is what requestData goes through.
     */
    private TuanItemHandler presenter;

    /**
     * Argument key under which newInstance stores the KeyTitle that initFromArguments and
     * trackEvent read back.
     */
    private static final String TUAN_ITEM_KEY = "tuan_item_key";
    @Bind(R.id.fragment_tuan_item_list)
    AltelioProductRecyclerView altelioProductRecyclerView;
    @Bind(R.id.no_pintuan_goods_hint)
    LinearLayout not_goods_ll;
    @Bind(R.id.fragment_tuan_item_totop_rl)
    RelativeLayout toTop_rl;
    @Bind(R.id.fragment_tuan_item_totop_img)
    ImageView toTop_img;

    private V2TuanItemSkusListAdapter listAdapter;
    private V2TuanItemSkusGridListAdapter gridAdapter;
    private SecondCateListAdapter2 secondCateAdapter;

    /**
     * categoryKey filters incoming TuanChangeEvents and names the saved-state entry; it is set
     * from the arguments.
     */
    String categoryKey;
    int position = -1;
    private String categoryTitle;

    /**
     * banner stays null until setupBanner finds images, which lets later calls retry;
     * bannerAutoTurn is set only when at least two images were added, and it gates the restart in
     * onResume.
     */
    ConvenientBanner banner;
    private boolean bannerAutoTurn;
    private LinearLayout topView;

    @Bind(R.id.fragment_tuan_item_total_sku_ll)
    LinearLayout pintuan_total_sku_ll;
    @Bind(R.id.fragment_tuan_item_sku_position_tv)
    TextView sku_position_tv;
    @Bind(R.id.fragment_tuan_item_total_sku_tv)
    TextView sku_total_count_tv;

    private PtCateApiImpl repository;

    /**
     * The category travels in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static TuanItemFragment newInstance(KeyTitle item) {
        TuanItemFragment fragment = new TuanItemFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(TUAN_ITEM_KEY, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-turn resumes only for banners that were set to loop, at the same 3000 ms interval
        // used in setupBanner.
        if (banner != null && bannerAutoTurn) {
            banner.startTurning(3000L);
        }
        // Views are null after unbind; otherwise any unfinished load-more indicator is cleared,
        // and a fully loaded store stops the list from offering more pages.
        if (altelioProductRecyclerView !=null){
            altelioProductRecyclerView.setLoadingMore(false);
            if (tuanStore.isLoadOver){
                altelioProductRecyclerView.setHasMore(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this page becomes the visible one, an exposure event is sent with empty
        // position and value fields.
        if (isVisibleToUser) {
            trackEvent("", "", "", "", TrackingConstants.EXPOSE_EVENT);
        }
    }

    /**
     * 当底部Tab一小时和拼团切换时
     */
    @Subscribe
    public void onEventMainThread(FragmentHolder fragmentHolder) {
        // Exposure is also re-sent when the fragment switched to is tagged TuanFragment, but only
        // from the page currently marked visible.
        if (getUserVisibleHint()) {
            if ("TuanFragment".equals(fragmentHolder.getFragment().getTag())) {
                LogUtils.d("当底部Tab一小时和拼团切换时，用于埋点曝光类目页面");
                trackEvent("", "", "", "", TrackingConstants.EXPOSE_EVENT);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the carousel; onResume restarts it when bannerAutoTurn is set.
        if (banner != null && banner.isTurning()) {
            banner.stopTurning();
        }
    }

    @Override
    protected String getPageName() {
        // The page name comes from the category title held by the store.
        return tuanStore.getPt_category().title;
    }

    @Override
    protected HandlerHolder getPresenter() {
        return handlerHolder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuan_item;
    }

    TuanStore tuanStore;

    @Override
    protected BaseStore getStore() {
        // The store is created once, on first request, and filled from the arguments at that
        // moment; that is also when categoryKey and categoryTitle are first set.
        if (null == tuanStore) {
            tuanStore = new TuanStore();
            initFromArguments(tuanStore);
        }
        return tuanStore;
    }

    private void initFromArguments(TuanStore mTuanItemStore) {
        Bundle bundle = getArguments();
        KeyTitle item = (KeyTitle) bundle.getSerializable(TUAN_ITEM_KEY);
        // A missing KeyTitle leaves categoryKey null and the store without a category.
        if (item != null) {
            categoryKey = item.key;
            categoryTitle = item.title;
            mTuanItemStore.setPt_category(item);
        }
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // Builds the request chain: PtCateApiImpl inside ApiServices, used by a TuanItemHandler
        // bound to the dispatcher, wrapped in the HandlerHolder that getPresenter returns to
        // requestData.
        repository = new PtCateApiImpl();
        apiServices = new ApiServices(repository);
        presenter = new TuanItemHandler(dispatcher, apiServices);
        handlerHolder = new HandlerHolder(presenter);


        // Restoring after state loss: the saved store is looked up under categoryKey, the key
        // onSaveInstanceState wrote it under, and its data is copied into the current store.
        if (savedInstanceState != null) {//发生onSaveInstanceState
            if (null != tuanStore) {
                LogUtils.i("mTuanItemStore!=null");
                TuanStore state =
                        (TuanStore) savedInstanceState.getSerializable(categoryKey);
                tuanStore.initTotalData(state);
                // Same layout choice as setupRecyclerView, but here page 1 is requested only if
                // the restored list is empty.
                if (tuanStore.isRecommemdTab()) {
                    altelioProductRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    listAdapter = new V2TuanItemSkusListAdapter(getActivity(), tuanStore);
                    altelioProductRecyclerView.setAdapter(listAdapter);
                } else {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
                    altelioProductRecyclerView.setLayoutManager(gridLayoutManager);
                    gridAdapter = new V2TuanItemSkusGridListAdapter(getActivity(), tuanStore);
                    altelioProductRecyclerView.setAdapter(gridAdapter);
                }
                // The adapters now exist, so the banner (recommended tab) or the second-category
                // header (other tabs) can attach to them; each method checks the tab itself.
                setupBanner();
                setupSecondCateHeader();
                // Appending an empty string turns the total into text for the counter.
                sku_total_count_tv.setText(tuanStore.getSku_total() + "");
                if (tuanStore.getTuanlistdata() == null || tuanStore.getTuanlistdata().size() == 0) {/*没有数据时，直接重新请求数据*/
                    requestFirstPage(categoryKey);
                }
            } else {
                LogUtils.i("mTuanItemStore==null");
            }
            LogUtils.d("null != savedInstanceStatecategory:" + categoryKey);
        } else {
            // Fresh start: the adapter is set and the first page requested before the headers are
            // attached.
            setupRecyclerView();
            setupBanner();
            setupSecondCateHeader();
        }

        // Listeners are attached on both the restore path and the fresh path.
        setupListeners();
    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {
        // Recommended tab: one column. All other categories: two columns, filled row by row from
        // top to bottom.
        if (tuanStore.isRecommemdTab()) {/*拼团推荐*/
            altelioProductRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            listAdapter = new V2TuanItemSkusListAdapter(getActivity(), tuanStore);
            altelioProductRecyclerView.setAdapter(listAdapter);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),
                    2,
                    LinearLayoutManager.VERTICAL,
                    false);/*按照垂直方向添加*/
            altelioProductRecyclerView.setLayoutManager(gridLayoutManager);
            gridAdapter = new V2TuanItemSkusGridListAdapter(getActivity(), tuanStore);
            altelioProductRecyclerView.setAdapter(gridAdapter);
        }

        // When the main activity is already resumed, the first load is handed to
        // TuanRefreshRunnable, posted on the list view's UI queue; otherwise page 1 is requested
        // at once.
        if (((V4_MainActivity) getContext()).isResumed) {/*通过post异步请求数据*/
            altelioProductRecyclerView.post(new TuanRefreshRunnable(this));
        } else {
            requestFirstPage(categoryKey);
        }
    }

    /**
     * Each listener is its own class holding this fragment and calls back into it.
     */
    private void setupListeners() {
        /**
         * 下拉刷新数据方法
         */
        altelioProductRecyclerView.setOnRefreshListener(new TuanRefreshListener(this));
        //上拉加载更多数据方法
        altelioProductRecyclerView.setOnLoadMoreListener(new TuanLoadMoreListener(this));

        altelioProductRecyclerView.setScrollItemListener(new TuanScrollListener(this));
        altelioProductRecyclerView.setScrollStateChangeListener(new TuanScrollStateListener(this));

        toTop_img.setOnClickListener(new TuanBackToTopClickListener(this));
    }


    /**
     * 设置SecondCate的tags列表，作为Grid列表的头部
     */
    private void setupSecondCateHeader() {
        // Only non-recommended tabs with at least one second category get this header; it attaches
        // to gridAdapter, which is created only for those tabs.
        if (!tuanStore.isRecommemdTab() && tuanStore.getSecondCateList() !=null && tuanStore.getSecondCateList().size() > 0) {
            LinearLayout secondCateHeaderView;
            int spanCount = tuanStore.getSecondCateList().size();

            // The column count equals the category count capped at five: 3 categories give 3
            // columns, and 7 give 5 columns over two rows.
            if (spanCount > 5) {
                spanCount = 5;
            }

            secondCateAdapter = new SecondCateListAdapter2(getContext(),
                    tuanStore.getSecondCateList());

            secondCateHeaderView = (LinearLayout) View.inflate(getActivity(),
                    R.layout.view_tuan_second_cate_list_first_top_view,
                    null);
            RecyclerView rv = (RecyclerView) secondCateHeaderView.findViewById(R.id.tuan_second_cate_list);
            rv.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));
            rv.setAdapter(secondCateAdapter);
            gridAdapter.setHeaderView(secondCateHeaderView);

            secondCateAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 设置轮播图
     */
    private void setupBanner() {
        // Builds the banner only once: after a banner exists, later calls, such as the one after
        // each successful load, do nothing. Only the recommended tab shows it, and only with a
        // non-empty region id.
        if (null == banner && tuanStore.isRecommemdTab()) {/*拼团推荐*/
            LogUtils.d("添加banner");
            if (!TextUtils.isEmpty(Global.getRegionId())) {
                List<String> networkImages = new ArrayList<>();
                // Each banner_img path, in store order, becomes one page; a null list yields no
                // pages.
                if (tuanStore.banner_list != null) {
                    for (int i = 0; i < tuanStore.banner_list.size(); i++) {
                        String path = tuanStore.banner_list.get(i).banner_img;
                        networkImages.add(path);
                        LogUtils.d("拼团banner图片路径：" + path);
                    }
                }

                // With no images nothing is inflated and banner stays null, so a later load can
                // still add it.
                if (networkImages != null && networkImages.size() != 0) {

                    topView = (LinearLayout) View.inflate(getActivity(), R.layout.view_tuan_fragment_first_top_view, null);
                    banner = (ConvenientBanner) topView.findViewById(R.id.view_tuan_fragment_first_top_view_banner);

                    /**
                     *  设置广告图两边页码也显示，设置左右滚动的页码的宽度。
                     */
                    int leftAndRightMargin = DisplayUtils.dp2px(getContext(), 10F);
                    banner.setPageNeighborWidth(leftAndRightMargin);

                    //中间图的Margin
                    int middleImgMargin = DisplayUtils.dp2px(getContext(), 5F);
                    banner.setPagerMargin(middleImgMargin);

                    //设置 banner 的高度
                    int bannerHeight = (CommonUtils.getScreenWidth(getActivity()) - 2 * leftAndRightMargin - middleImgMargin * 2) * 335 / 700;
                    // The height keeps a 335:700 ratio against the width left after the neighbour
                    // strips and middle margins; for example, a 1080 px screen with 30 px and 15
                    // px margins gives (1080 - 60 - 30) * 335 / 700 = 473 px after integer
                    // division.
                    banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight));
                    // The header goes onto listAdapter, which exists here because the banner is
                    // built only on the recommended tab.
                    listAdapter.setHeaderView(topView);

                    banner.setPages(new TuanBannerFactory(this), networkImages).setOnItemClickListener(new TuanBannerClickListener(this));

                    // Two or more images loop every 3000 ms with page dots and set bannerAutoTurn
                    // for onResume; a single image neither loops nor turns.
                    if (networkImages.size() >= 2) {
                        //设置 指示器图片：未选中的，选中的
                        banner.setPageIndicator(new int[]{R.drawable.banner_circle_dian_blur, R.drawable.banner_circle_dian_focus});
                        bannerAutoTurn = true;
                        //翻页间隔
                        banner.startTurning(3000L);
                        banner.setCanLoop(true);
                    } else {
                        banner.stopTurning();
                        banner.setCanLoop(false);
                    }

                    ImageView below_banner = (ImageView) topView.findViewById(R.id.view_tuan_fragment_first_top_view_banner_below_img);

                    // The below-banner image is loaded whether or not its URL is set; the top
                    // view's padding is removed only when one is set.
                    ImageLoaderUtil.displayImage(tuanStore.banner_below_ad_img, below_banner);
                    if (!TextUtils.isEmpty(tuanStore.banner_below_ad_img)) {
                        topView.setPadding(0, 0, 0, 0);
                    }
                }
            } else {
                LogUtils.d("region_id为空");
            }
        }
    }

    /**
     * True once the single-column adapter has a footer view.
     */
    final boolean isAdapterReady() {
        return listAdapter.getFooterView() != null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The whole store is saved under its category key, so pages with different categories
        // write different entries; nothing is saved without a key.
        if (tuanStore != null && tuanStore.getPt_category() != null && tuanStore.getPt_category().key != null) {
            outState.putSerializable(tuanStore.getPt_category().key, tuanStore);
        }
    }

    private void requestData(String category, String loadPage) {
        // Pages are passed as strings, and the region comes from Global; requestFirstPage uses
        // "1".
        String regionId = Global.getRegionId();
        getPresenter().getTuanHandler().loadTuanSkus(regionId, loadPage, category);
    }

    void requestFirstPage(String category) {
        requestData(category, "1");
    }

    /**
     * 加载更多数据，已加载完时不再请求
     */
    final void requestMoreData(String category, String loadPage) {
        LogUtils.d("是否加载完毕：" + tuanStore.isLoadOver);
        // isLoadOver is the store's end-of-data flag, also read in onResume and after each load to
        // set hasMore.
        if (!tuanStore.isLoadOver) {
            requestData(category, loadPage);
        } else {
            LogUtils.d("数据已加载完");
        }
    }

    @Subscribe
    public void onEventMainThread(TuanStore.TuanChangeEvent tuanChangeEvent) {
        // Only events for this page's category are handled; events can still arrive after unbind,
        // when the list view is null.
        if (TextUtils.equals(categoryKey, tuanChangeEvent.getCategory())) {
            if (altelioProductRecyclerView == null) {
                LogUtils.d("customListView==null");
                return;
            }
            LogUtils.d("onEventMainThread -->" + categoryKey);
            LogUtils.d("mTuanItemStore.isRecommemdTab():" + tuanStore.isRecommemdTab());
            LogUtils.d(tuanStore.status + "");
            // Status 1 shows the refresh spinner. Status 3 updates the list, indicators, total and
            // banner. Status 4 updates the list and indicators and shows a network-error toast.
            // Any other value is ignored.
            switch (tuanStore.status) {
                case 1:
                    LogUtils.d("请求数据开始");
                    altelioProductRecyclerView.setRefreshing(true);
                    break;
                case 3:
                    LogUtils.d("请求数据结束");
                    updateListVisibility();
                    altelioProductRecyclerView.setRefreshing(false);
                    altelioProductRecyclerView.setLoadingMore(false);
                    if (tuanStore.isLoadOver) {
                        altelioProductRecyclerView.setHasMore(false);
                    } else {
                        altelioProductRecyclerView.setHasMore(true);
                    }
                    sku_total_count_tv.setText(tuanStore.getSku_total() + "");
                    // The banner is retried after each successful load because initPage calls
                    // setupBanner before any result has come back.
                    setupBanner();
                    break;
                case 4:
                    LogUtils.d("请求数据失败");
                    updateListVisibility();
                    CommonUtils.showToast(getActivity(), getString(R.string.dialog_net_connection_error));
                    //加载失败
                    altelioProductRecyclerView.setRefreshing(false);
                    altelioProductRecyclerView.setLoadingMore(false);
                    if (tuanStore.isLoadOver) {
                        altelioProductRecyclerView.setHasMore(false);
                    } else {
                        altelioProductRecyclerView.setHasMore(true);
                    }
                    break;
            }
        }
    }

    private void updateListVisibility() {
        // Without a store or a list, nothing changes.
        if (tuanStore == null || tuanStore.getTuanlistdata() == null) {
            return;
        }

        // An empty result swaps the list for the no-goods hint on ordinary tabs only; the
        // recommended tab keeps its list and banner visible.
        if (tuanStore.getTuanlistdata().size() == 0) {
            if (!tuanStore.isRecommemdTab()) {
                altelioProductRecyclerView.setVisibility(View.GONE);
                not_goods_ll.setVisibility(View.VISIBLE);
            }
        } else if (
                tuanStore.getTuanlistdata().size() > 0) {
            not_goods_ll.setVisibility(View.GONE);
            altelioProductRecyclerView.setVisibility(View.VISIBLE);

            // Both adapters are checked because only one of them is created for a given tab.
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }

            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
            // If the header was not built at init time because no second categories were loaded
            // yet, it is tried again now that data has arrived; on the recommended tab that call
            // does nothing.
            if (secondCateAdapter != null) {
                secondCateAdapter.notifyDataSetChanged();
            } else {
                setupSecondCateHeader();
            }
        }

    }

    /**
     * 埋点操作
     */
    final void trackEvent(String position, String name, String value1, String value2, String exposeEvent) {

        // Category key and title are read again from the arguments, so events sent before getStore
        // has run still carry them.
        Bundle bundle = getArguments();
        KeyTitle item = (KeyTitle) bundle.getSerializable(TUAN_ITEM_KEY);

        if (item != null) {
            categoryKey = item.key;
            categoryTitle = item.title;
        }

        // Every event from this page goes out under the same page id and product-list page
        // constants, with the category key and title placed before the caller's five values.
        TrackingManager.reportEvent(TrackingConstants.PAGE_0051,
                TrackingConstants.BARGAIN_PRODUCT_LIST_PAGE,
                categoryKey,
                categoryTitle,
                position,
                name,
                value1,
                value2,
                exposeEvent);
    }
}
