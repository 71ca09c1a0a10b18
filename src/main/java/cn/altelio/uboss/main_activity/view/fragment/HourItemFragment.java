/*
 * Shows the product list for one category of the one-hour delivery section, with a header of
 * banners, an inform bar and a sub-category grid and tabs. newInstance stores the category in
 * arguments, onCreate reads it and registers on EventBus, and initPage builds the API, handler and
 * store chain, restores saved state or creates the store, then asks the handler for page 0. Store
 * changes come back as HourItemChangeEvent, whose status drives the refresh indicator, the
 * empty/no-network view and a header rebuild after each request. Exposure and click events go to
 * TrackingManager.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.BooleanHolder;
import cn.altelio.uboss.event.FirstInformRemind;
import cn.altelio.uboss.event.FragmentHolder;
import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.api.impl.CategoryApiImpl;
import cn.altelio.uboss.main_activity.bus.handler.HandlerHolder;
import cn.altelio.uboss.main_activity.bus.handler.HourItemHandler;
import cn.altelio.uboss.main_activity.cart.BaseStore;
import cn.altelio.uboss.main_activity.cart.HourCartStore;
import cn.altelio.uboss.main_activity.cart.HourItemStore;
import cn.altelio.uboss.main_activity.view.activity.V4_MainActivity;
import cn.altelio.uboss.main_activity.view.adpter.SubIndexAdapter;
import cn.altelio.uboss.main_activity.view.adpter.V2HourItemSkusListAdapter;
import cn.altelio.uboss.main_activity.view.fragment.base.FluxBaseFragment;
import cn.altelio.uboss.model.IndexedTitle;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.MarqueeTextView;
import cn.altelio.uboss.views.altelio_product_recyclerview.AltelioProductRecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述:一小时到货 详情
 */
public class HourItemFragment extends FluxBaseFragment {
    /**
     * Argument key under which newInstance stores the IndexedTitle that onCreate reads back.
     */
    private static final String hourItemKey = "hour_item_key";
    @Bind(R.id.fragment_hour_item_skus_list)
    AltelioProductRecyclerView customListView;
    private CategoryApiImpl model;
    private V2HourItemSkusListAdapter skusAdapter;
    private SubIndexAdapter subIndexAdapter;
    /**
     * Shared with the adapter and the handler; created lazily in getStore or in initPage, and
     * filled in place when state is restored.
     */
    HourItemStore store;
    @Bind(R.id.hint_no_network_ll)
    LinearLayout no_net_view;

    private View firstTopView;
    private ConvenientBanner banner;
    private LinearLayout informLayout;
    private TextView informTitleView;
    private MarqueeTextView informContentView;
    @Bind((R.id.tlMain2))
    TabLayout tlMain2;
    private ImageView informArrow;
    private RecyclerView tabRecyclerView;
    private HourItemHandler presenter;
    private IndexedTitle hourItem;
    private String title;
    private EventBus eventBus;
    String category;
    /**
     * Saved and restored under selectedTabKey.
     */
    int tabIndex = 0;
    int position = 0;
    boolean ready;
    /**
     * For each sub-index entry, in order, the positions of every sku whose sub_title_id matches
     * that entry's subTitleID; rebuilt by setupSubIndex.
     */
    ArrayList<Integer> tabPositions = new ArrayList<>();
    /**
     * Accepted only for the shop's first category (see the FirstInformRemind handler) and shown by
     * updateInform.
     */
    FirstInformRemind informData;
    /**
     * Bundle keys for onSaveInstanceState and the restore branch of initPage; the store itself is
     * saved under the category string.
     */
    private String informKey = "mEBFirstInformKey";
    private String tabIndexKey = "mTabIndexInformKey";
    private String selectedTabKey = "tabAtKey";
    /**
     * Set by every requestData call and consumed by the status 3 branch, so the header is rebuilt
     * once after each finished request, including load-more requests.
     */
    private boolean pendingReload;

    public static HourItemFragment newInstance(IndexedTitle hourItem) {
        HourItemFragment fragment = new HourItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(hourItemKey, hourItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires that the fragment was created through newInstance, since getArguments() is
        // dereferenced without a check.
        hourItem = (IndexedTitle) getArguments()
                .getSerializable(hourItemKey);
        if (hourItem != null) {
            category = hourItem.key;
            // Only the first title is kept; it is the page name and the category name sent with
            // tracking events.
            title = hourItem.title.get(0);
        }
        eventBus = EventBus.getDefault();
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);

        if (customListView != null) {
            customListView.setsWipe_text("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            // Restarts banner rotation every 3000 ms; banner exists only after initHeader has run.
            banner.startTurning(3000);
        }
        if (customListView != null) {
            customListView.setsWipe_text("");
            customListView.setLoadingMore(false);
            if (store.isLoadOver) {
                customListView.setLoadingMore(false);
            }
        }

        // Reapplies any inform data received while the fragment was paused.
        updateInform();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The category with index 1 is not loaded in initPage when its store already exists;
            // it loads here the first time it becomes visible with no skus.
            if ((store == null || store.skus == null) && hourItem != null && hourItem.index == 1) {
                initList();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(FragmentHolder holder) {
        // Only the page the user currently sees reports the exposure.
        if (getUserVisibleHint()) {
            if ("HourFragment".equals(holder.getFragment().getTag())) {
                LogUtils.info("当底部Tab一小时和拼团切换时，用于埋点曝光类目页面");
                //tab切换,本页面作为返回页面，发送曝光埋点
                trackExposure("", "", "", "", TrackingConstants.EXPOSE_EVENT);
            }
        }

    }

    @Override
    protected String getPageName() {
        return title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the fragment stops receiving events after
        // destruction.
        if (eventBus.isRegistered(this))
            eventBus.unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hour_item;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // The handler chain must exist before initList or requestPage, because both reach the item
        // handler through getPresenter().
        model = new CategoryApiImpl();
        apiServices = new ApiServices(model);
        presenter = new HourItemHandler(dispatcher, apiServices);
        handlerHolder = new HandlerHolder(presenter);
        // Restore runs only when a store object already exists; its fields are overwritten with
        // the copy saved under the category key.
        if (savedInstanceState != null) {
            if (store == null) {
                LogUtils.debug("mHourItemStore==null");
            } else {
                LogUtils.debug("mHourItemStore!=null");
                HourItemStore mHourItemStore = (HourItemStore) savedInstanceState.getSerializable(category);
                informData = (FirstInformRemind) savedInstanceState.getSerializable(informKey);
                tabPositions = (ArrayList<Integer>) savedInstanceState.getSerializable(tabIndexKey);
                // tabIndex was boxed into an Integer when saved, so it is unboxed here.
                tabIndex = (Integer) savedInstanceState.getSerializable(selectedTabKey);
                // Copies the saved fields into the existing store instead of replacing it, so
                // objects already holding this store see the restored data.
                store.initData(mHourItemStore.category, mHourItemStore.mV2_category3, mHourItemStore.isLoadOver, mHourItemStore.page_index, mHourItemStore.skus, mHourItemStore.bannerList, mHourItemStore.status, mHourItemStore.subIndexList);

                skusAdapter = new V2HourItemSkusListAdapter(getActivity(), getPresenter().getItemHandler(), store);
                customListView.setLayoutManager(new LinearLayoutManager(getContext()));
                customListView.setAdapter(skusAdapter);
                // An empty restored list triggers a fresh page-0 request.
                if (store.skus == null || store.skus.size() == 0) {
                    requestPage(category);
                }
                if (store.isLoadOver) {
                    customListView.setHasMore(false);
                } else {
                    customListView.setHasMore(true);
                }
                initHeader();
            }
            LogUtils.info("null != savedInstanceStatecategory:" + category);
            LogUtils.info("null != savedInstanceStatemEBFirstInformKey:" + informKey);

        } else {
            // Fresh start: a new store always loads now; an existing store loads now only for
            // categories other than index 1, which wait for setUserVisibleHint.
            if (store == null) {
                store = new HourItemStore(hourItem);
                LogUtils.info("null == savedInstanceState");
                initList();
            } else {
                if (hourItem != null && hourItem.index != 1)
                    initList();
            }
        }
        initListeners();
        //初始打开，加载本页面信息流时，发送曝光埋点
        trackExposure("", "", "", "", TrackingConstants.EXPOSE_EVENT);
    }

    /**
     * Defaults to the one-hour list page constants and switches to the next-day page constants
     * only when shop info exists and shop_1h is false.
     */
    final void trackExposure(String tabIndex, String subTitleID, String subTitle, String entrance, String eventType) {
        String pageID = TrackingConstants.PAGE_0001;
        String pageName = TrackingConstants.ONE_HOUR_PRODUCT_LIST_PAGE;
        String categoryID = category;
        String categoryName = title;

        if (Global.getShopInfo() != null && !Global.getShopInfo().shop_1h) {
            pageID = TrackingConstants.PAGE_0003;
            pageName = TrackingConstants.NEXT_DAY_PRODUCT_LIST_PAGE;
        }
        TrackingManager.reportEvent(pageID, pageName, categoryID, categoryName, tabIndex, subTitleID, subTitle, entrance, eventType);
    }

    //设置二级分类
    private void setupSubIndex() {
        // Rebuilds the sub-category tabs, the tab positions and the grid from store.subIndexList;
        // nothing happens while the store or that list is null.
        if (store != null && store.subIndexList != null) {
            tlMain2.removeAllTabs();
            tabPositions.clear();
            if (store.subIndexList.size() > 0) {
                for (int i = 0; i < store.subIndexList.size(); i++) {
                    // Tabs are added only for entries with a non-empty subTitleID, but the sku
                    // matching below runs for every entry.
                    if (!TextUtils.isEmpty(store.subIndexList.get(i).subTitleID)) {
                        TabLayout.Tab tab2 = tlMain2.newTab();
                        tlMain2.addTab(tab2.setText(store.subIndexList.get(i).subTitle));
                    }

                    if (store.skus != null) {
                        for (int j = 0; j < store.skus.size(); j++) {
                            String skuSubTitleId = store.skus.get(j).sub_title_id;
                            String id = store.subIndexList.get(i).subTitleID;
                            // Skus without a sub_title_id are never recorded; several matching
                            // skus give one entry each.
                            if (!TextUtils.isEmpty(skuSubTitleId))
                                if (skuSubTitleId.equals(id)) {
                                    tabPositions.add(j);
                                }
                        }
                    }
                }
            } else {
                tlMain2.setVisibility(View.GONE);
            }
            // Columns: up to 5 entries use one per entry; 6 gives 4; 7 to 10 give (size+1)/2, e.g.
            // 7→4, 10→5; 11 or more give 5.
            int size = store.subIndexList.size();
            int spanCount = size;
            // With no entries the grid is hidden and the method returns before any tab or grid
            // listener is attached.
            if (size < 1) {
                tabRecyclerView.setVisibility(View.GONE);
                return;
            }
            if (size == 6) {
                spanCount = 4;
            } else if (size > 6 && size < 11) {
                spanCount = (size + 1) / 2;
            } else if (size >= 11){
                spanCount = 5;//11个及以上条目,每行5列
            }
            tabRecyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false);
            tabRecyclerView.setLayoutManager(manager);
            subIndexAdapter = new SubIndexAdapter(getContext(), store.subIndexList);
            tabRecyclerView.setAdapter(subIndexAdapter);
            subIndexAdapter.notifyDataSetChanged();
            tabRecyclerView.setOnClickListener(new HourItemRetryListener(this));
            subIndexAdapter.setOnItemClickListener(new SubIndexItemClickListener(this));
            // Tab selection and the per-tab click listeners below are both set up after the tabs
            // exist.
            tlMain2.setOnTabSelectedListener(new HourTabSelectedListener(this));
            bindTabClicks();
        }
    }

    //通过反射取得Tab的mView，为其设置点击事件
    private void bindTabClicks() {
        // Reads the support library's private mView field of each Tab to set a click listener,
        // tagging each view with its tab index; a null tab or view ends the loop early, while a
        // reflection failure is only printed.
        for (int i = 0; i < tlMain2.getTabCount(); i++) {
            TabLayout.Tab tab = tlMain2.getTabAt(i);
            if (tab == null) {
                return;
            }
            Class<?> tabClass = tab.getClass();
            try {
                Field tabView = tabClass.getDeclaredField("mView");
                tabView.setAccessible(true);
                View view = (View) tabView.get(tab);
                if (view == null) {
                    return;
                }
                view.setTag(i);
                view.setOnClickListener(new HourTabClickListener(this, view));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 条目滑动到可见区域并置顶
     */
    void scrollToItem(int position) {
        // Position 0 is raised to 1 so the scroll never targets position 0; the adapter is given a
        // header view in initHeader.
        if (position == 0) {
            position = 1;
        }
        RecyclerView mRecyclerView = customListView.getRecyclerView();
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) mRecyclerView.getLayoutManager();

        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // Above the visible range or below it the list jumps with scrollToPosition; inside it the
        // list scrolls by the child's top, found at child index position - firstItem (first 3,
        // position 5 → child 2).
        if (position <= firstItem) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            // Position 1 scrolls by top - 5 px; other visible positions scroll by top + 300 px.
            if (position == 1) {
                top = top - 5;
                mRecyclerView.scrollBy(0, top);
            } else {
                int distance = 300;
                mRecyclerView.scrollBy(0, top + distance);
            }
        } else {
            mRecyclerView.scrollToPosition(position);
        }
        // The flag and the added listener let HourItemScrollListener finish the positioning once
        // scrolling settles.
        pendingScroll = true;
        mRecyclerView.addOnScrollListener(new HourItemScrollListener(this, position, layoutManager));
    }

    boolean pendingScroll;

    //添加顶部 头部，包括banner
    private void initHeader() {
        // The header is inflated once; later calls only refresh banners and the sub-index, and it
        // is attached to the adapter only if skusAdapter exists at that first call.
        if (firstTopView == null) {
            //添加header
            firstTopView = getActivity().getLayoutInflater().inflate(R.layout.view_hour_fragment_first_top_view, null);
            banner = (ConvenientBanner) firstTopView.findViewById(R.id.view_hour_fragment_first_top_view_banner);
            LogUtils.info("----掌柜说创建喽-----");
            informLayout = (LinearLayout) firstTopView.findViewById(R.id.view_hour_fragment_first_top_view_tv_line);
            informTitleView = (TextView) firstTopView.findViewById(R.id.view_hour_fragment_first_top_view_title_tv);
            informContentView = (MarqueeTextView) firstTopView.findViewById(R.id.view_hour_fragment_first_top_view_content_tv);
            informArrow = (ImageView) firstTopView.findViewById(R.id.view_hour_fragment_first_top_view_arrow_iv);
            tabRecyclerView = (RecyclerView) firstTopView.findViewById(R.id.tab_recycler_view);
            informLayout.setOnClickListener(new InformClickListener(this));

            if (skusAdapter != null)
                skusAdapter.setHeaderView(firstTopView);
        }
        updateBanners();
        setupSubIndex();
    }


    private void updateBanners() {
        // Collects only the image URLs of store.bannerList; a null list leaves the banner hidden.
        List list = new ArrayList();
        if (store.bannerList != null) {
            for (int i = 0; i < store.bannerList.size(); i++) {
                list.add(store.bannerList.get(i).banner_img);
                LogUtils.info("banner图片路径：" + store.bannerList.get(i).banner_img);
            }
        }
        if (list != null && list.size() != 0) {
            banner.setVisibility(View.VISIBLE);
            // Height keeps a 750:300 ratio to screen width, e.g. 1080 px wide gives 1080*300/750 =
            // 432 px.
            int height = ToastUtils2.getScreenWidth(getActivity()) * 300 / 750;
            banner.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height));
            LogUtils.info("banner数量：" + list.size());
            banner.setPages(new HourBannerHolderCreator(this), list).setOnItemClickListener(new HourBannerClickListener(this));
            // The page indicator is set only when there are two or more banners.
            if (list.size() >= 2) {
                //设置指示器
                banner.setPageIndicator(new int[]{R.drawable.banner_circle_dian_blur, R.drawable.banner_circle_dian_focus});
            } else {
                banner.stopTurning();
            }
            //banner 自动轮播时间
            banner.startTurning(3000);
        } else {
            LogUtils.info("---banners--");
            banner.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEventMainThread(FirstInformRemind remind) {
        // informData is replaced only when this fragment's category is the key of the first entry
        // of the shop's category3 list and that list has more than one entry; the bar is refreshed
        // either way.
        if (Global.getShopInfo() != null && Global.getShopInfo().category3 != null) {
            ArrayList<IndexedTitle> list = Global.getShopInfo().category3;
            if (category != null && list != null && list.size() > 1) {
                if (category.equals(list.get(0).key)) {
                    informData = remind;
                }
            }
        }
        updateInform();
    }

    private void updateInform() {
        // Does nothing until the header is inflated; the arrow shows only when inform_url is
        // non-empty.
        if (informLayout != null) {
            if (informData != null && informData.inform_display) {
                informTitleView.setText(informData.inform_title);
                informContentView.setText(informData.inform_text);
                informTitleView.setTextColor(ToastUtils2.parseColor(informData.inform_title_color));
                informContentView.setTextColor(ToastUtils2.parseColor(informData.inform_text_color));
                informLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(informData.inform_url)) {
                    informArrow.setVisibility(View.GONE);
                } else {
                    informArrow.setVisibility(View.VISIBLE);
                }
            } else {
                informLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected HandlerHolder getPresenter() {
        return handlerHolder;
    }

    @Override
    protected BaseStore getStore() {
        // May be called before initPage, which is why initPage can find a store already present.
        if (store == null) {
            store = new HourItemStore(hourItem);
        }
        return store;
    }

    private void initListeners() {
        customListView.setOnRefreshListener(new HourRefreshListener(this));
        customListView.setOnLoadMoreListener(new HourItemLoadMoreListener(this));

        // The same holder object is handed to the scroll-state listener, which keeps the scrolling
        // state in it.
        final BooleanHolder mIsRecyclerScrolling = new BooleanHolder();
        customListView.setScrollStateChangeListener(new HourProductSwipeListener(this, mIsRecyclerScrolling));
        //给listView加监听
        customListView.setScrollItemListener(new HourProductScrollListener(this));
    }

    private void initList() {
        // Each call builds a new adapter over the shared store.
        skusAdapter = new V2HourItemSkusListAdapter(getActivity(), getPresenter().getItemHandler(), store);
        customListView.setLayoutManager(new LinearLayoutManager(getContext()));
        customListView.setAdapter(skusAdapter);
        // Assumes the host is V4_MainActivity; when it is resumed the refresh is posted to run
        // after the list's pending layout, otherwise page 0 is requested directly.
        if (((V4_MainActivity) getContext()).isResumed) {
            customListView.post(new HourItemRefreshTask(this));
        } else {
            requestPage(category);
        }
    }


    /**
     * 告知系统需要保存的状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.info("界面重构数据被回收--》 category:" + category);
        LogUtils.info("界面重构数据被回收--》 mHourItemStore:" + store);
        // Serializes the whole store under the category string; initPage reads it back under the
        // same key.
        outState.putSerializable(category, store);
        outState.putSerializable(informKey, informData);
        outState.putSerializable(tabIndexKey, tabPositions);
        outState.putSerializable(selectedTabKey, tabIndex);
    }


    @OnClick(R.id.hint_reload_button)
    public void reload(View view) {
        // The no-network reload always restarts from page 0.
        requestPage(category);
    }

    ///////////////////////////////网络请求//////////////////////////////

    private void requestData(String category, String pageIndex) {
        String shopId = Global.getShopId();
        // Marks the request so the next status 3 event rebuilds the header.
        pendingReload = true;
        getPresenter().getItemHandler().loadFirstPage(shopId, category, pageIndex);
    }

    /**
     * 网络获取第1页数据
     */
    void requestPage(String category) {
        // Pages are zero-based; "0" is the first page.
        requestData(category, "0");
    }

    /**
     * 加载更多,
     */
    final void loadMore(String category, String pageIndex) {
        LogUtils.info("是否加载完毕：" + store.isLoadOver);
        // Once isLoadOver is set, no request is made and the loading-more indicator is just
        // stopped.
        if (!store.isLoadOver) {
            requestData(category, pageIndex);
        } else {
            customListView.setsWipe_text("");
            customListView.setLoadingMore(false);
            LogUtils.info("数据已加载完");
        }
    }


    @Subscribe
    public void onEventMainThread(HourCartStore.HourCartChangeEvent event) {
        // Only type 1 refreshes the sku list; other types are ignored.
        switch (event.getType()) {
            case 1:
                LogUtils.info("hour_item_fragment_购物车更新-->" + category);
                refreshCart();
                break;
            default:
                break;
        }
    }

    private void refreshCart() {
        //更新Item显示
        getPresenter().getItemHandler().updateSkuList(HourCartStore.getINSTANCE().getmCartGoodsList(), category);
    }

    private void updateEmptyState() {
        // A null store or sku list changes nothing; an empty list only hides the no-network view
        // and leaves the list's visibility as it was.
        if (store != null && store.skus != null) {
            if (store.skus.size() == 0) {
                no_net_view.setVisibility(View.GONE);
            } else if (store.skus.size() > 0) {
                no_net_view.setVisibility(View.GONE);
                customListView.setVisibility(View.VISIBLE);
                skusAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(HourItemStore.HourItemChangeEvent event) {
        // TextUtils.equals also treats two null categories as equal; events for other categories
        // are ignored.
        if (!TextUtils.equals(category, event.getCategory())) {
            return;
        }
        if (customListView == null) {
            LogUtils.info("customListView==null");
            return;
        }
        /*
            相应 列表创建 事件
         */
        LogUtils.info("onEventMainThread -->" + category);
        updateEmptyState(); // 根据数据来 更新请求成功后，ui的显示情况

        LogUtils.info("" + store.status);

        // Status 1 means the request started, 3 that it finished and 4 that it failed, per the log
        // messages.
        switch (store.status) {
            case 1:
                LogUtils.info("请求数据开始");
                customListView.setRefreshing(true);
                break;
            case 3:
                LogUtils.info("请求数据结束");
                finishRefresh();
                // tabPositions is cleared before initHeader reruns setupSubIndex with the new
                // data.
                if (pendingReload) {
                    pendingReload = false;
                    tabPositions.clear();
                    initHeader();
                }
                break;
            case 4:
                LogUtils.info("请求数据失败");
                finishRefresh();
                // A failure keeps existing items on screen; only an empty list is swapped for the
                // no-network view.
                if (store.skus != null && store.skus.size() != 0) {

                } else {
                    customListView.setVisibility(View.GONE);
                    no_net_view.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void finishRefresh() {
        customListView.setRefreshing(false);
        customListView.setsWipe_text("");
        customListView.setLoadingMore(false);
        // Whether more pages can be loaded mirrors store.isLoadOver after every refresh.
        if (store.isLoadOver) {
            customListView.setHasMore(false);
        } else {
            customListView.setHasMore(true);
        }
    }

    /**
     * Reports a click with a position string "(i,offset)". A TabLayout tab gives (position+1,0).
     * For the grid, positions below 4 give (position+1,0); with count 6, position 4 → (1,1) and 5
     * → (2,1); with count 10, position 4 → (5,0) and 7 → (3,1); with count 5, position 4 → (5,1).
     */
    void scrollToTab(int position, boolean secondary) {
        int i = 0;
       int offset=0;
        if (secondary) {
            i = position + 1;
            offset = 0;
            trackExposure("(" + i + "," + offset + ")", store.subIndexList.get(position).subTitleID, store.subIndexList.get(position).subTitle, TrackingConstants.SECONDARY_INDEX_2_BUTTON, TrackingConstants.CLICK_EVENT);
        } else {
            int count = store.subIndexList.size();
            if (position < 4) {
                offset = 0;
                i = position + 1;
            } else if (position == 4) {
                if (count > 8) {
                    offset = 0;
                    i = position + 1;
                } else {
                    offset = 1;
                    i = (count >= 6 ? position - 3 : position + 1);
                }
            } else {
                offset = 1;
                i = (count > 8 ? position - 4 : position - 3);

            }
            trackExposure("(" + i + "," + offset + ")", store.subIndexList.get(position).subTitleID, store.subIndexList.get(position).subTitle, TrackingConstants.SECONDARY_INDEX_1_BUTTON, TrackingConstants.CLICK_EVENT);

        }

    }
}
