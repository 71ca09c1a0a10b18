/*
 * Hosts the one-hour delivery home screen: a pager of category pages with a synced tab grid, a
 * title bar showing the address and delivery icons, and a floating gift icon, all driven by a
 * shared cart store. initPage builds the data chain and registers the store with the dispatcher
 * before restoring state and building the pager, because those later steps read hourData, which
 * only getStore sets. The store reports back through EventBus HourCartChangeEvent messages, whose
 * type code picks a toast, a dialog, a checkout jump, a login screen or a page switch. The
 * fragment stays on EventBus from onCreate to onDestroy and refreshes the cart when it is shown
 * again or unhidden.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.altelio.uboss.BandTelPhoneActivity2;
import cn.altelio.uboss.CheckoutActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.BooleanHolder;
import cn.altelio.uboss.event.EBClickBanner;
import cn.altelio.uboss.event.EmptyModelC;
import cn.altelio.uboss.main_activity.CartPresenter;
import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.api.impl.CheckoutApiImpl;
import cn.altelio.uboss.main_activity.bus.handler.CartRefreshHandler;
import cn.altelio.uboss.main_activity.bus.handler.HandlerHolder;
import cn.altelio.uboss.main_activity.cart.BaseStore;
import cn.altelio.uboss.main_activity.cart.HourCartStore;
import cn.altelio.uboss.main_activity.cart.StoreSnapshot;
import cn.altelio.uboss.model.DeliveryConfig;
import cn.altelio.uboss.model.FloatMessage;
import cn.altelio.uboss.model.IndexedTitle;
import cn.altelio.uboss.main_activity.view.adpter.HourItemFragmentAdapter;
import cn.altelio.uboss.main_activity.view.fragment.base.FluxBaseFragment;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.BannerRouter;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.AppHelper;
import cn.altelio.uboss.views.FragmentEmptyView;
import cn.altelio.uboss.views.HourFragmentTitleView;
import cn.altelio.uboss.views.AltelioTabGridView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 一小时达首页
 */
public class HourFragment extends FluxBaseFragment {

    public static final String TAG = HourFragment.class.getSimpleName();
    /**
     * Bundle key under which onSaveInstanceState stores the cart snapshot and restoreState reads
     * it back.
     */
    private static final String STORE_SAVED_KEY = "hourStoreSavedKey";
    @Bind(R.id.fragmet_hour_tabview)
    AltelioTabGridView altelioTabView;

    @Bind(R.id.fragment_hour_viewpager)
    ViewPager mPager;

    private HourItemFragmentAdapter pagerAdapter;
    /**
     * context
     */
    private Context context;
    /**
     * eventBus
     */
    private EventBus eventBus;
    /**
     * 一小时达数据存储仓库
     */
    private HourCartStore hourData;
    /**
     * 一小时达的数据展示模块
     */
    private CartRefreshHandler dataPresenter;
    /**
     * 一小时达的数据获取模块
     */
    private CheckoutApiImpl dataModel;

    @Bind(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @Bind(R.id.fragment_hour_title_view)
    HourFragmentTitleView mHourFragmentTitleView;


    /**
     * 新用户礼包图标
     */
    @Bind(R.id.fragment_hour_main_btton_new_user_iv)
    ImageView newUserGiftPacg_iv;
    /**
     * 浮窗信息model
     */
    private FloatMessage floatMsg;

    /**
     * Opens the banner described by the current floatMsg, which only refreshFloatMsg sets, so it
     * reflects the shop info last read on resume or on an EmptyModelC event.
     */
    @OnClick(R.id.fragment_hour_main_btton_new_user_iv)
    public void showNewUserGiftPacg(View v) {
        BannerRouter.openFloatBanner(context, floatMsg);
    }
    /**
     * 数据刷新模块
     */
    private CartPresenter startupHelper;


    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.log("onCreate()************************");
        context = getActivity();
        eventBus = EventBus.getDefault();
        // The isRegistered check keeps a second onCreate on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }


    }

    @Override
    protected String getPageName() {
        return "1小时达首页";
    }

    @Override
    public void onDestroy() {
        LogUtils.log("onDestroy()*********************");
        // Registration lasts until here, past onDestroyView, so event handlers may still run while
        // the fragment has no view.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 首次可见回调不刷新购物车
     */
    private boolean skipFirstShow = true;

    @Override
    public void onVisibleChanged(boolean isVisible, boolean isVisibleHint) {
        super.onVisibleChanged(isVisible, isVisibleHint);
        // The first visibility callback only clears the flag, so the initial showing relies on the
        // refresh started in initPage. Later callbacks refresh the cart only when the page is
        // visible and not hidden by a fragment transaction.
        if (skipFirstShow) {
            skipFirstShow = false;
        } else {
            if (isVisible && !isHidden()) {
                LogUtils.log("一小时页面显示");
                getPresenter().getRefreshHandler().refreshCart();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.log("onHiddenChanged()");
        // Unhiding always triggers a refresh, regardless of the skipFirstShow flag that
        // onVisibleChanged uses.
        if (!(hidden)) {
            LogUtils.log("一小时页面显示");
            getPresenter().getRefreshHandler().refreshCart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 通过反射清除子FragmentManager的引用
        Field childFragmentManager;
        try {
            // Clears the support Fragment's private child manager field once the view is gone, so
            // the next getChildFragmentManager call in initPager creates a fresh one. A missing
            // field or a blocked access turns into a RuntimeException.
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected HandlerHolder getPresenter() {
        return handlerHolder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hour;
    }

    @Override
    protected BaseStore getStore() {
        // Takes the shared HourCartStore singleton lazily and loads categories into it only on
        // this first call. initPresenters makes that first call, and restoreState and initPager
        // depend on it having run.
        if (hourData == null) {
            hourData = HourCartStore.getINSTANCE();
            loadCategories(hourData);
        }
        return hourData;
    }

    /**
     * load分类
     *
     * @param data
     */
    private void loadCategories(HourCartStore data) {
        // Starting from an empty list means the store always receives a non-null category list,
        // empty when shop info or its category3 is missing.
        List<IndexedTitle> categories = new ArrayList<IndexedTitle>();
        if (Global.getShopInfo() != null && Global.getShopInfo().category3 != null) {
            categories.addAll(Global.getShopInfo().category3);
        } else {
            LogUtils.log("未获得一小时的分类信息");
        }
        data.setCategory3(categories);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        LogUtils.log("afterCreate(Bundle savedInstanceState)");
        initEmptyView();
        initPresenters();
        restoreState(savedInstanceState);
        initPager();
        initTitleView();
        // A separate CartPresenter starts the initial cart refresh, apart from the HandlerHolder
        // chain built in initPresenters.
        startupHelper = new CartPresenter();
        startupHelper.refreshCart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the float message on each resume, so the gift icon follows shop info or user
        // status that changed while the page was away.
        refreshFloatMsg();
    }

    /**
     * 刷新浮窗信息
     */
    public void refreshFloatMsg() {
        // When shop info is null nothing changes: the icon keeps its visibility and floatMsg keeps
        // its previous value.
        if (Global.getShopInfo() != null) {
            // Old users get float_msg and everyone else newer_float_msg. The icon shows only when
            // the chosen message exists, its show_flag is set and its image URL is non-empty.
            if (ToastUtils2.isOldUser()) {
                floatMsg = Global.getShopInfo().float_msg;
            } else {
                floatMsg = Global.getShopInfo().newer_float_msg;
            }
            if (floatMsg != null && floatMsg.show_flag && !TextUtils.isEmpty(floatMsg.float_img)) {
                newUserGiftPacg_iv.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();
                // Caches the transformed resource on disk and requests the image at 200x200.
                options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                options.override(200, 200);
                Glide.with(this).load(floatMsg.float_img).apply(options).into(newUserGiftPacg_iv);
            } else {
                newUserGiftPacg_iv.setVisibility(View.GONE);
            }
        }
    }


    @Subscribe
    public void onEventMainThread(EmptyModelC event) {
        refreshFloatMsg();
    }

    private void initEmptyView() {
        fragmentEmptyView.setOnEmptyViewStateLisener(new HourEmptyViewListener(this));
    }

    /**
     * 初始化Presenter和Model
     */
    private void initPresenters() {
        // Builds the chain from the bottom up: the API implementation feeds ApiServices,
        // CartRefreshHandler works through the shared dispatcher, and HandlerHolder is what
        // getPresenter returns for refreshCart calls.
        dataModel = new CheckoutApiImpl();
        apiServices = new ApiServices(dataModel);
        dataPresenter = new CartRefreshHandler(dispatcher, apiServices);
        handlerHolder = new HandlerHolder(dataPresenter);
        // Registering the store here is the first getStore call, so hourData is set from this
        // point on.
        dispatcher.register(getStore());
    }

    /**
     * 处理是否是从Savedinstance跳转过来的
     *
     * @param savedInstanceState
     */
    private void restoreState(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            LogUtils.log("null != savedInstanceState");
            // Reads back the snapshot that onSaveInstanceState wrote under the same key and loads
            // it into the singleton store.
            StoreSnapshot snapshot = (StoreSnapshot) savedInstanceState.getSerializable(STORE_SAVED_KEY);
            hourData.initSaveData(snapshot);
        }
    }

    private void initPager() {
        pagerAdapter = new HourItemFragmentAdapter(getChildFragmentManager());
        if (pagerAdapter == null || hourData == null) {
            return;
        }
        // A null category list leaves the adapter without titles instead of failing;
        // loadCategories supplies at least an empty list.
        if (hourData.getCategory3() != null) {
            pagerAdapter.setTitles(hourData.getCategory3());
        }
        // A missing ViewPager is reported to analytics instead of crashing, and the tab grid is
        // then left unbound.
        if (mPager != null) {
            mPager.setAdapter(pagerAdapter);
            altelioTabView.setTitles(extractTitles(hourData.getCategory3()));
            altelioTabView.setViewPager(mPager);
        } else {
            LogUtils.log("mPager==null");
            AnalyticsHelper.reportError(getActivity(), new IllegalStateException("一小时达Fragment的ViewPager==null"));
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a store that has already been obtained is saved. putSerializable needs
        // StoreSnapshot to be Serializable, and restoreState casts it back.
        if (hourData != null) {
            LogUtils.log("onSaveInstanceState........");
            StoreSnapshot storeSnapshot = new StoreSnapshot();
            storeSnapshot.initData(hourData);
            outState.putSerializable(STORE_SAVED_KEY, storeSnapshot);
        }
    }

    @Bind(R.id.fragment_hour_empty_view)
    FragmentEmptyView fragmentEmptyView;

    private void initTitleView() {
        mHourFragmentTitleView.setOnAddrLineClickListener(new HourAddrLineClickListener());

        String address = AppHelper.getDisplayAddress();
        if (TextUtils.isEmpty(address)) {
            mHourFragmentTitleView.setAddrText(getString(R.string.app_choice_receive_address));
        } else {
            // Addresses longer than six characters are cut to their first six plus an ellipsis, so
            // a ten-character address shows six characters followed by "..."; addresses of six or
            // fewer characters are shown whole.
            if (address.length() > 6) {
                address = address.substring(0, 6) + "...";
            }
            mHourFragmentTitleView.setAddrText(address);
        }


        if (Global.getShopInfo() != null && Global.getShopInfo().shopDeliveryData != null) {
            DeliveryConfig shopDeliveryData = Global.getShopInfo().shopDeliveryData;
            mHourFragmentTitleView.setTitleIconImageUrl(shopDeliveryData.deliveryAgingImage);
            // The search icon is set only when isOpenSearch equals 1, while the title icon is set
            // whenever delivery data exists.
            if (shopDeliveryData.isOpenSearch == 1) {
                mHourFragmentTitleView.setSearchImageUrl(shopDeliveryData.searchIcon);
            }
        }
    }

    /**
     * Returns null for a null list; otherwise it returns the first entry of each category's title
     * list in category order, giving the tab grid one label per pager page.
     */
    private List<String> extractTitles(List<IndexedTitle> list) {
        List<String> titles = null;
        if (list != null) {
            titles = new ArrayList<>();
            for (IndexedTitle title : list) {
                titles.add(title.title.get(0));
            }
        }
        return titles;
    }

    /**
     * 购物车数据更新啦
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(HourCartStore.HourCartChangeEvent event) {
        // The type code chooses the reaction; codes not listed below are ignored.
        switch (event.getType()) {
            case 1:
                LogUtils.log("hour_fragment_购物车更新");
                LogUtils.log("购物车数量：" + hourData.getmCartGoodsList().size());
                break;
            case 2:
                LogUtils.log("hour_fragment_购物车更新 显示Toast");
                ToastUtils2.showToast(getActivity(), event.getMsg());
                break;
            case 3:
                LogUtils.log("显示dialog  msg:" + event.getMsg());
                showDialog(event.getMsg(), true);
                break;
            case 4:
                LogUtils.log("hour_fragment_购物车更新 显示Toast");
                // When checkout data is present, a set alert flag shows its message in a dialog;
                // otherwise the data is passed as checkCartListBack to CheckoutActivity. Without
                // data nothing happens.
                if (hourData.getOrderCheckoutData() != null) {
                    if (hourData.getOrderCheckoutData().alert) {
                        DialogUtils.showMessageDialog(getActivity(), hourData.getOrderCheckoutData().message, new HourTitleListener(this));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("checkCartListBack", hourData.getOrderCheckoutData());
                        NavigationUtils.startActivity(getActivity(), CheckoutActivity.class, bundle);
                    }
                }
                break;
            case 5:
                LogUtils.log("一小时跳转到下一个一小时分类");
                switchToNextCategory();
                break;
            case 6:
                LogUtils.log("关闭进度条");
                // The progress dialog is closed before the jump to login, and case 7 does the same
                // before the phone-binding screen.
                DialogUtils.dismissProgress();
                NavigationUtils.startActivity(context, V3_LoginActivity.class);
                break;
            case 7:
                LogUtils.log("强制绑定手机号");
                DialogUtils.dismissProgress();
                NavigationUtils.startActivity(context, BandTelPhoneActivity2.class);
                break;
            case 8:
                LogUtils.log("hour_fragment_被动刷新购物车");
                getPresenter().getRefreshHandler().refreshCart();
                break;
            case 4369:
                LogUtils.log("显示进度条");
                DialogUtils.showProgress(getActivity());
                break;
            case 4370:
                LogUtils.log("关闭进度条");
                DialogUtils.dismissProgress();
                break;
            default:
                break;
        }
    }

    public void switchToNextCategory() {
        if (mPager != null) {
            // Wraps around after the last category: with 3 categories and page 2 current, the next
            // index is 3, which is above the last index 2, so page 0 is shown; from page 0 it goes
            // to page 1.
            int currentItem = mPager.getCurrentItem() + 1;
            if (currentItem > hourData.getCategory3().size() - 1) {
                LogUtils.log("---getCurrentItem--0--" + currentItem);
                mPager.setCurrentItem(0);
            } else {
                LogUtils.log("--getCurrentItem-----" + currentItem);
                mPager.setCurrentItem(currentItem);
            }
        }
    }

    /**
     * 显示对话框
     *
     * @param msg
     * @param isCanceled
     */
    public void showDialog(String msg, boolean isCanceled) {
        // Delegates with a null title.
        showDialogWithTitle(null, msg, isCanceled);
    }

    public void showDialogWithTitle(String title, String msg, boolean isCanceled) {
        DialogUtils.showDialog(context, title, msg, isCanceled);
    }

    /**
     * 跳转到指定分类
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(EBClickBanner event) {
        // Only type 1 banner clicks move the pager, to the index the event carries; other types
        // are ignored here.
        if (1 == event.getType() && mPager != null) {
            LogUtils.log("跳转至相应拼团分类" + event.toString());
            mPager.setCurrentItem(event.getIndex());
        }
    }

    /**
     * 根据事件显示或收起新用户礼包图标
     */
    @Subscribe
    public void onEventMainThread(BooleanHolder msg) {
        if (newUserGiftPacg_iv != null) {
            // A true flag slides the icon back to translationX 0. A false flag slides it right by
            // its width minus 30 pixels, so a 120-pixel icon moves 90 pixels. Each slide takes 300
            // ms on an accelerating curve.
            if (msg.getFlag()) {
                ObjectAnimator ainAni = ObjectAnimator.ofFloat(newUserGiftPacg_iv, "translationX", newUserGiftPacg_iv.getTranslationX(), 0);
                ainAni.setDuration(300);
                ainAni.setInterpolator(new AccelerateInterpolator());
                ainAni.setTarget(newUserGiftPacg_iv);
                ainAni.start();
                newUserGiftPacg_iv.setAlpha(255);
            } else {
                ObjectAnimator ainAni = ObjectAnimator.ofFloat(newUserGiftPacg_iv, "translationX", newUserGiftPacg_iv.getTranslationX(), newUserGiftPacg_iv.getWidth() - 30);
                ainAni.setDuration(300);
                ainAni.setInterpolator(new AccelerateInterpolator());
                ainAni.setTarget(newUserGiftPacg_iv);
                ainAni.start();
                newUserGiftPacg_iv.setAlpha(100);
            }
        }
    }
}
