/*
 * Shows group-buying categories as tabs over a ViewPager, taking the category list from the global
 * app config or from saved instance state. The header shows the shop's province and icon, and a
 * floating gift image is shown or hidden from the shop info each time the fragment resumes. From
 * onCreate to onDestroy the fragment listens on the default EventBus: one event moves to the next
 * category, one jumps to a banner's category and one slides the gift image in or out. initPage
 * uses categoryStore without a null check, so it relies on getStore having created it first.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.EBClickBanner;
import cn.altelio.uboss.event.BooleanHolder;
import cn.altelio.uboss.main_activity.cart.BaseStore;
import cn.altelio.uboss.main_activity.cart.CategoryViewModel;
import cn.altelio.uboss.main_activity.bus.handler.HandlerHolder;
import cn.altelio.uboss.main_activity.bus.handler.CartHandler;
import cn.altelio.uboss.main_activity.view.adpter.TuanItemFragmentAdapter;
import cn.altelio.uboss.main_activity.view.fragment.base.FluxBaseFragment;
import cn.altelio.uboss.model.FloatMessage;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.utils.BannerRouter;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.FragmentEmptyView;
import cn.altelio.uboss.views.HourFragmentTitleView;
import cn.altelio.uboss.views.AltelioTabView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TuanFragment extends FluxBaseFragment {
    public static final String TAG = TuanFragment.class.getSimpleName();
    @Bind(R.id.fragment_tuan_tab_view)
    AltelioTabView altelioTabView;
    @Bind(R.id.fragment_tuan_viewpager)
    ViewPager viewPager;
    @Bind(R.id.fragment_tuan_title)
    HourFragmentTitleView tuanFragmentTitleView;
    @Bind(R.id.fragment_tuan_main_btton_new_user_iv)
    ImageView newUserGiftPacg_iv;

    @Bind(R.id.fragment_tuan_empty_view)
    FragmentEmptyView fragmentEmptyView;
    private TuanItemFragmentAdapter adapter;
    private CartHandler presenter;
    private CategoryViewModel categoryStore;
    private final static String savedStateKey = "tuanStoreSavedKey";
    private Context context;
    /**
     * 事件订阅…
     */
    private EventBus eventBus;
    private FloatMessage floatMsg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("onCreate()************************");
        // Kept so the click handler can pass a Context to BannerRouter.
        context = getActivity();
        //注册事件
        eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.debug("onDestroy()*********************");
        //解除注册事件
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected HandlerHolder getPresenter() {
        // Returns the holder that initPage assigns, so it is only meaningful after initPage has
        // run.
        return handlerHolder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuan;
    }


    @Override
    protected String getPageName() {
        return "掌柜拼团首页";
    }

    @Override
    protected BaseStore getStore() {
        // The store is created lazily and only once, so config categories are copied only on that
        // first call.
        if (categoryStore == null) {
            categoryStore = new CategoryViewModel();
            initStore2(categoryStore);
        }
        return categoryStore;
    }

    private void initStore2(CategoryViewModel store) {
        LogUtils.debug("initStore()");
        // If the config or its category list is null, the store keeps its default list. An empty
        // list is still passed on.
        if (Global.getAppConfig() != null
                && Global.getAppConfig().pt_category != null) {
            LogUtils.debug("Global.getAppConfig().pt_category.size():"
                    + Global.getAppConfig().pt_category.size());
            if (!Global.getAppConfig().pt_category.isEmpty()) {
                LogUtils.debug("分类首个title:"
                        + Global.getAppConfig().pt_category.get(0).title
                        + "  key:"
                        + Global.getAppConfig().pt_category.get(0).key);
            }
            store.setPt_categoryList(Global.getAppConfig().pt_category);
        }


    }

    @Override
    protected void initPage(Bundle savedInstanceState) {

        LogUtils.debug("afterCreate(Bundle savedInstanceState)");
        presenter = new CartHandler(dispatcher, apiServices);
        handlerHolder = new HandlerHolder(presenter);
        // After recreation, the category list saved in onSaveInstanceState replaces the one taken
        // from config.
        if (savedInstanceState != null) {
            CategoryViewModel savedState = (CategoryViewModel) savedInstanceState.getSerializable(savedStateKey);
            categoryStore.setPt_categoryList(savedState.getPt_categoryList());
        }
        adapter = new TuanItemFragmentAdapter(getChildFragmentManager());
        // The pages and the tab titles both come from the same store, so tab i corresponds to page
        // i.
        adapter.setItems(categoryStore.getPt_categoryList());
        viewPager.setAdapter(adapter);
        altelioTabView.setData(categoryStore.getTitleList());
        altelioTabView.setmPager(viewPager);
        updateTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The store is saved only if getStore has created it.
        if (categoryStore != null) {
            outState.putSerializable(savedStateKey, categoryStore);
        }
    }

    /**
     * 一小时换到下一分类
     */
    @Subscribe
    public void onEventMainThread(CategoryViewModel.TypeChangeEvent event) {
        // Only type 1 moves to the next category; every other type is ignored.
        switch (event.getType()) {

            case 1:
                LogUtils.info("一小时跳转到下一个一小时分类");
                nextPage();
                break;

            default:
                break;
        }
    }

    private void updateTitle() {
        ShopInfoResponse shopInfo = Global.getShopInfo();

        if (shopInfo != null) {
            String province = shopInfo.province;
            // A null province shows a placeholder text instead.
            tuanFragmentTitleView.setAddrText(province == null ? "暂无站点" : province);

            tuanFragmentTitleView.setTitleIconImageUrl2(Global.getShopInfo().tuan_tab_icon);

        }
    }

    public void nextPage() {
        if (viewPager != null) {
            // Wraps around at the end. With 4 categories, page 3 gives 4, which is greater than 3,
            // so the pager returns to page 0; page 1 simply moves to page 2.
            int currentItem = viewPager.getCurrentItem() + 1;

            if (currentItem > categoryStore.getPt_categoryList().size() - 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(currentItem);
            }
        }
    }

    /**
     * 点击轮播图
     */
    @Subscribe
    public void onEventMainThread(EBClickBanner event) {

        // Only type 2 banners switch the category here, and the event's index is used directly as
        // the page position.
        if (2 == event.getType() && viewPager != null) {
            //拼团
            LogUtils.debug("跳转至相应拼团分类" + event.toString());
            viewPager.setCurrentItem(event.getIndex());
        }

    }

    @OnClick(R.id.fragment_tuan_main_btton_new_user_iv)
    public void showNewUserGiftPacg(View v) {
        // floatMsg stays null until refreshNewUserGift has assigned it.
        BannerRouter.openFloatBanner(context, floatMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the gift image reflects the latest shop info.
        refreshNewUserGift();

    }

    public void refreshNewUserGift() {
        if (Global.getShopInfo() != null) {
            // floatMsg is replaced only when ToastUtils2 is enabled; otherwise the earlier value
            // is kept.
            if (ToastUtils2.isEnabled()) {
                floatMsg = Global.getShopInfo().pt_float_msg;
            }
            // The image is shown only when a message exists and its show_flag is set. If shop info
            // is null, nothing changes.
            if (floatMsg != null && floatMsg.show_flag) {
                newUserGiftPacg_iv.setVisibility(View.VISIBLE);
                RequestOptions options = new RequestOptions();

                options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                // Glide decodes the image at 200 by 200 pixels and caches the decoded resource on
                // disk.
                options.override(200, 200);

                Glide.with(getContext())
                        .load(floatMsg.float_img)
                        .apply(options)
                        .into(newUserGiftPacg_iv);
            } else {
                newUserGiftPacg_iv.setVisibility(View.GONE);
            }
        }

    }

    @Subscribe
    public void onEventMainThread(BooleanHolder event) {
        // Events can arrive after unbind, when the view field is null.
        if (newUserGiftPacg_iv == null) return;
        // true slides the image back to offset 0. false slides it to its width minus 30, so a
        // 120-pixel-wide image ends at 90. Both animations start from the current offset, so an
        // event that arrives mid-slide continues from wherever the image is.
        if (event.getFlag()) {
            Animator animator = ObjectAnimator.ofFloat(newUserGiftPacg_iv, "translationX",
                    new float[]{newUserGiftPacg_iv.getTranslationX(), 0});
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setTarget(newUserGiftPacg_iv);
            animator.start();


        } else {
            Animator animator = ObjectAnimator.ofFloat(newUserGiftPacg_iv, "translationX",
                    new float[]{newUserGiftPacg_iv.getTranslationX(), newUserGiftPacg_iv.getWidth() - 30});
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setTarget(newUserGiftPacg_iv);
            animator.start();
        }
    }


}
