/*
 * Hosts the main screen: a bottom tab bar, a FragmentHelper that shows one page per menu item, a
 * hidden H5 web view for login and poster pages, and a cart-add animation. onCreate starts push
 * and the customer-service listener, then initViews registers on the EventBus and either builds
 * the tabs or shows the no-network hint, depending on Global.isStartSuccess. onResume consumes
 * one-shot navigation state, such as a product to reopen or a stored launch URI, and refreshes the
 * cart badge. EventBus events rebuild the tabs, switch tabs, play the add animation or refresh the
 * badge. The reload button retries startup through SplashPresenter, with this activity as its
 * listener.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPluginPlatformInterface;
import cn.altelio.uboss.BandTelPhoneActivity;
import cn.altelio.uboss.BaseFragmentActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.event.DataWrapper;
import cn.altelio.uboss.event.EmptyModelD;
import cn.altelio.uboss.event.PayType;
import cn.altelio.uboss.event.ResultInfo;
import cn.altelio.uboss.jsbridge.h5loginwebview.H5LoginWebView;
import cn.altelio.uboss.listener.RefreshCallback;
import cn.altelio.uboss.main_activity.cart.HourCartStore.HourCartChangeEvent;
import cn.altelio.uboss.main_activity.view.adpter.HourPagerProvider;
import cn.altelio.uboss.main_activity.view.fragment.CartFragment;
import cn.altelio.uboss.main_activity.view.fragment.base.FragmentHelper;
import cn.altelio.uboss.model.BottomMenuData;
import cn.altelio.uboss.model.BottomMenuItem;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.model.UserCenterInfo;
import cn.altelio.uboss.push.JpushService;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.BannerRouter;
import cn.altelio.uboss.utils.BuglyUtils;
import cn.altelio.uboss.utils.CooldownGate;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.NetworkUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.AppHelper;
import cn.altelio.uboss.utils.analytics.MenuHelper;
import cn.altelio.uboss.utils.analytics.SplashPresenter;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.CartAddActionAnimationView;
import cn.altelio.uboss.views.MainBottomTabView;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.networkbench.agent.impl.NBSAppAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 主界面Activity
 */
public class V4_MainActivity extends BaseFragmentActivity implements RefreshCallback, XNSDKListener {
    /**
     * These views are injected by ButterKnife.bind in initViews and are null before that call, so
     * nothing in onCreate may touch them earlier.
     */
    @Bind(R.id.main_activity_bottom_tab_view)
    MainBottomTabView mainBottomTabView;
    @Bind(R.id.hint_no_network_ll)
    LinearLayout hint_no_network_ll;
    @Bind(R.id.main_activity_webview)
    H5LoginWebView jsWebView;
    @Bind(R.id.main_activity_cart_add_view)
    CartAddActionAnimationView cartAddActionAnimationView;
    private EventBus eventBus;
    private FragmentHelper fragmentHelper;
    /**
     * Holds the menu code of the tab last shown. It starts at the first tab's code and changes
     * only in selectTab once the login checks pass, so setupMainFragments reopens the same tab
     * after a rebuild.
     */
    private String currentMenuCode = "001";
    /**
     * Holds the menus currently in the tab bar. It is null until setupMainFragments runs, and
     * while it is null selectTab returns without doing anything.
     */
    private List<BottomMenuItem> bottomMenuList;
    /**
     * Guards against overlapping reload attempts: it is cleared when a retry starts, and set again
     * on each path that ends the attempt or by onRefresh.
     */
    private boolean canReload = true;
    /**
     * This bundle key lets Global.isStartSuccess survive activity recreation.
     */
    public static final String KEY_START_SUCCESS = "isStartSuccess";
    private JPluginPlatformInterface pluginInterface;

    /**
     * 极光推送
     */
    private JpushService jpushService;
    /**
     * Set when loadLoginPage starts loading the web view; handleLaunchUrl clears it and hides the
     * web view once ToastUtils2.isPageLoadReady() reports true.
     */
    private boolean hasPendingWebLoad;
    /**
     * Activity是否处于resume状态
     */
    public boolean isResumed = false;

    //新消息提示音
    Ringtone notificationRingtone;
    /**
     * The handler is bound to this activity; onCreate sends it message 0 after the views and
     * listeners are set up.
     */
    private Handler handler = new MainMessageHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the layout is inflated with
        // it.
        setTheme(R.style.AppThemeBlue);
        super.onCreate(savedInstanceState);
        /**
         * 极光推送
         */
        jpushService = new JpushService(mContext);
        jpushService.start();
        LogUtils.info("初始化主界面");
        setContentView(R.layout.layout_main_actvity);
        //客服设置监听。
        Ntalker.getInstance().setSDKListener(this);
        //加载应用内的新消息提示音
        notificationRingtone = RingtoneManager.getRingtone(this, Uri.parse("android.resource://" + this.getPackageName() + "/2131165185"));

        // initViews must run after setContentView, because it binds views from that layout, and
        // before setupClickListeners, which uses the bound tab and animation views.
        initViews(savedInstanceState);
        setupClickListeners();
        handler.sendEmptyMessage(0);
        BuglyUtils.setUserId(AppSettings.getUserPhone(mContext));
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(getApplicationContext());
        // The plugin interface is used by onStart, onStop and onActivityResult, so it has to exist
        // before onStart follows onCreate.
        pluginInterface = new JPluginPlatformInterface(this.getApplicationContext());
    }

    @Override
    protected void onResume() {
        LogUtils.info("onResume()");
        // isResumed is true only between onResume and onPause.
        isResumed = true;
        JpushService.isStarted = true;
        // One-shot navigation runs before super.onResume: first a product detail page requested
        // through Global, then any stored launch URI.
        handleReturnToSkuDetail();
        // 若有跳转的原生页面,打开并清除
        handleLaunchUrl();
        super.onResume();
        // The badge is recomputed on every resume so that cart changes made on other screens show
        // up here.
        refreshCartBadge();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Consumes the stored launch URI at most once. With no URI it checks for an app update
     * instead; with one it opens the link, clears the stored value so the next resume does not
     * repeat it, and reports the tracking text.
     */
    private void handleLaunchUrl() {
        String toUri = AppSettings.getToAppUri();
        LogUtils.info("根据极光推送或者H5唤起APP的URL:" + toUri);

        if (TextUtils.isEmpty(toUri)) {
            AppHelper.checkVersionUpdate(mContext);
        } else {
            BannerRouter.openDeepLink(mContext,toUri);

            //取出第一个！和最后一个！之间的内容作为活动信息上报
            AppSettings.saveToAppUri("");
            // Example: for "a!spring!b" the first index is 1 and the last is 8, so track is
            // "spring". With only one "!" both indexes match and track stays empty, as it also
            // does when the first "!" is at position 0.
            int firstIndex = toUri.indexOf("!");
            int lastIndex = toUri.lastIndexOf("!");
            String track = "";
            if (firstIndex > 0 && lastIndex > firstIndex) {
                track = toUri.substring(firstIndex + 1, lastIndex);
            }
            LogUtils.info("埋点需要上传活动信息track=" + track);
            new TrackingManager(mContext).reportStatus(false, track);
        }
        // The pending flag stays set until a resume finds the page ready, and the web view is
        // hidden only if it is still visible.
        if (ToastUtils2.isPageLoadReady() && hasPendingWebLoad) {
            hasPendingWebLoad = false;
            if(jsWebView.getVisibility() == View.VISIBLE) {
                jsWebView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        pluginInterface.onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        pluginInterface.onStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 with RESULT_OK hands the returned coupon_Id to the cart fragment found
        // by its tag; nothing happens if that fragment is not attached.
        if (resultCode == RESULT_OK && requestCode == 123) {
            CartFragment fragmentById = (CartFragment) getSupportFragmentManager().findFragmentByTag("CartFragment");
            if (fragmentById != null) {
                fragmentById.onCouponListBack(data.getStringExtra("coupon_Id"));
            }
        }
        // Results for request code 10001 go to the JPush plugin interface, whatever the result
        // code.
        if (requestCode == 10001) {
            pluginInterface.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void handleReturnToSkuDetail() {
        // The flag is cleared before the page opens, so the detail screen opens at most once per
        // request, and no page opens when returnProductId is empty.
        if (Global.openProductOnReturn) {
            Global.openProductOnReturn = false;
            LogUtils.info("Global.isGobackMainActivity() is true");
            if (!TextUtils.isEmpty(Global.returnProductId)) {
                V3_HourSkuDetailActivity.start(mContext, Global.returnProductId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.info("onDestroy()");
        // Unregistering mirrors the registration in initViews, and the isRegistered check means it
        // never unregisters a subscriber that was not registered.
        if(eventBus.isRegistered(this))
        {
            eventBus.unregister(this);
        }
        Ntalker.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // fragmentHelper exists only after setupMainFragments has run, so page state is saved only
        // once the tabs have been built.
        if (fragmentHelper != null) {
            fragmentHelper.saveState(savedInstanceState);
        }
        // The flag is saved next to the page state so initViews can restore it before deciding
        // whether to build the tabs.
        savedInstanceState.putBoolean(KEY_START_SUCCESS, Global.isStartSuccess);
    }


    /**
     * 收货地址修改,通知刷新数据
     */
    @Subscribe
    public void onEventMainThread(EmptyModelD cartRequestParams) {
        LogUtils.info("onEventMainThread 地址修改");
        // initFragments rebuilds the tab pages, but only when its cooldown gate lets it through.
        initFragments();
    }

    /**
     * 切换到指定菜单编码的模块
     */
    @Subscribe
    public void onEventMainThread(PayType payType) {
        // The event's value is treated as a menu code and resolved to a tab position by
        // MenuHelper.indexOfMenuCode.
        selectTabByCode(payType.getValue());
    }

    /**
     * 加入购物车时播放动画
     */
    @Subscribe
    public void onEventMainThread(ResultInfo result) {
        // The animation ends at the cart icon's position in the tab bar, passed as the two entries
        // of location.
        int[] location = mainBottomTabView.getCartPromoteImagePosition();
        cartAddActionAnimationView.playAddAnimation(result.code, result.count, location[0], location[1], result.message);
    }

    /**
     * 购物车change 事件
     */
    @Subscribe
    public void onEventMainThread(DataWrapper event) {
        refreshCartBadge();
    }

    /**
     * 购物车change 事件
     */
    @Subscribe
    public void onEventMainThread(HourCartChangeEvent event) {
        // Only cart event types 8 and 1 refresh the badge; every other type is ignored here.
        if (event.getType() == 8 || event.getType() == 1) {
            refreshCartBadge();
        }
    }

    public void selectTabByCode(String code) {
        // Looks up the code's position, switches through selectTab with its login checks, and then
        // logs each non-null menu item.
        int index = MenuHelper.indexOfMenuCode(bottomMenuList, code);
        selectTab(index);
        if (bottomMenuList != null) {
            for (BottomMenuItem bottomMenu : bottomMenuList) {
                if (bottomMenu != null) {
                    LogUtils.info("----BottomMenuData----"+bottomMenu.toString());
                }
            }
        }
    }

    private void initViews(Bundle savedInstanceState) {
        // Binding comes first because everything below uses the bound views.
        ButterKnife.bind(this);
        eventBus = EventBus.getDefault();
        // The check prevents this subscriber from being registered twice.
        if(!eventBus.isRegistered(this))
        {
            eventBus.register(this);
        }

        // On recreation the start flag is taken from the saved bundle, and the existing fragments
        // are removed so that setupMainFragments builds them fresh and then restores their saved
        // state.
        if (savedInstanceState != null) {
            Global.isStartSuccess = savedInstanceState.getBoolean(KEY_START_SUCCESS);
            //恢复时不使用系统自带的方式恢复fragment，先将已有的fragment全部清除掉
            clearFragments();
        }

        // Tabs are built only after a successful startup. Otherwise the no-network hint with its
        // reload button is shown and the tab pages stay empty.
        if (Global.isStartSuccess) {
            hint_no_network_ll.setVisibility(View.GONE);
            setupMainFragments(savedInstanceState);
        } else {
            hint_no_network_ll.setVisibility(View.VISIBLE);
        }
        canReload = true;

        // Remote debugging of the web view is enabled only on API 19 or higher, and only in
        // debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            jsWebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private void clearFragments() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        List<Fragment> fragments = manager.getFragments();
        // When the manager reports no fragments, nothing is committed. Otherwise the removals use
        // commitAllowingStateLoss, which does not throw if state was already saved.
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                fragmentTransaction.remove(fragments.get(i));
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Rebuilds the tabs only when CooldownGate.tryStart() returns true. The existing helper is
     * refreshed before setupMainFragments replaces its provider, and canReload is reset whenever
     * the gate opens.
     */
    private void initFragments() {
        if (CooldownGate.tryStart()) {
            LogUtils.info("initFragment()");
            if (Global.isStartSuccess) {
                hint_no_network_ll.setVisibility(View.GONE);
                if (fragmentHelper != null) {
                    fragmentHelper.refresh(true);
                }
                setupMainFragments(null);
            } else {
                hint_no_network_ll.setVisibility(View.VISIBLE);
            }
            canReload = true;
        }
    }

    private void setupMainFragments(Bundle bundle) {
        List<BottomMenuItem> menus = null;
        /**
         * 优先使用本地门店数据中的菜单，否则读取保存的菜单，都没有时采用默认配置
         */
        ShopInfoResponse shopInfoResponse = AppSettings.getLocatShopData();
        // Menus from the shop data are also saved, so they become the fallback the next time the
        // shop data is missing.
        if (shopInfoResponse != null && shopInfoResponse.button_menu != null) {
            menus = shopInfoResponse.button_menu;
            AppSettings.saveBottomMenu(new BottomMenuData(shopInfoResponse.button_menu));
        } else {
            BottomMenuData bottomMenu = AppSettings.getBottomMenu();
            // A saved menu that is null or empty falls through to MenuHelper.defaultMenuItems().
            if(bottomMenu != null) {
                menus = AppSettings.getBottomMenu().bottomMenuDatas;
            }
            if (menus == null || menus.size() <= 0) {
                menus = MenuHelper.defaultMenuItems();
            }
        }

        // The helper is created once and reused across rebuilds.
        if (null == fragmentHelper) {
            fragmentHelper = new FragmentHelper(getSupportFragmentManager(), R.id.main_activity_fragment_container);
        }

        bottomMenuList = menus;
        int index = MenuHelper.indexOfMenuCode(bottomMenuList, currentMenuCode);
        // If the remembered code is missing from the new menus, the first page is shown.
        index = index == MenuHelper.defaultIndex ? 0 : index;

        mainBottomTabView.setMenuList(menus);
        HourPagerProvider pagerProvider = new HourPagerProvider();
        pagerProvider.setMenus(menus);
        fragmentHelper.setProvider(pagerProvider, getSupportFragmentManager());
        // 恢复保存的Fragment状态
        if (null != bundle) {
            LogUtils.info("savedInstanceState!=null");
            fragmentHelper.restoreState(bundle);
        }
        fragmentHelper.showPage(index, false);
        mainBottomTabView.selectTab(index);
        String toUri = AppSettings.getToAppUri();
        LogUtils.info("根据极光推送或者H5唤起APP的URL:" + toUri);
        // On first creation this runs before onResume clears the stored URI, so a pending link
        // shows page 1 while the tab bar still highlights the remembered index.
        if(!TextUtils.isEmpty(toUri)) {
            fragmentHelper.showPage(1, false);
        }

    }

    @Override
    public void setupClickListeners() {
        // Tab clicks are routed to MainTabSelectListener. Only the tab view is null-checked; the
        // animation view is used without a check.
        if (mainBottomTabView != null) {
            mainBottomTabView.setOnBottomNavigatorViewItemClickListener(new MainTabSelectListener(this));
        }

        cartAddActionAnimationView.setCartAddActionAnimationListener(new MainCartAnimationListener(this));
    }

    /**
     * Sums the selected cart items, rounding each line and then the total through
     * ToastUtils2.parsePrice applied to their string form.
     */
    private double calculateCartTotal() {
        double totalPrice = 0.0D;
        List<CartGoodData> shopCartGoods = CartManager.findSelected();
        for (CartGoodData subItem : shopCartGoods) {
            int count = subItem.getGoods_number();
            double price = ToastUtils2.parsePrice(subItem.getVip_price());
            double tempPrice;
            // Promotion type 3 charges one item out of every promRule items at promValue percent
            // of the price. Example: 7 items at 10 with rule 3 and value 50 give 2 discounted
            // items, so 5 × 10 + 2 × 5 = 60 before rounding.
            if (subItem.getPromType() == 3){
                tempPrice = 0.0d;
                try {
                    int ruleNum = Integer.parseInt(subItem.getPromRule());
                    double promPrice = Double.parseDouble(subItem.getPromValue());
                    int promNum = subItem.getGoods_number() / ruleNum;
                    tempPrice = (count - promNum) * price;
                    // 新价格
                    double newPrice = ToastUtils2.parsePrice(price * promPrice / 100d + "");
                    tempPrice += promNum * newPrice;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                tempPrice = count * price;
            }
            totalPrice +=  ToastUtils2.parsePrice(tempPrice +"");
        }
        return ToastUtils2.parsePrice(totalPrice  +"");
    }


    private void refreshCartBadge() {
        int goodsCount = CartManager.totalGoodsNumber();
        mainBottomTabView.setCartInfo(goodsCount + "", calculateCartTotal(), ToastUtils2.getColorByName("pro_price_color") );
        // The count text is always set. The icon shows only with at least one item and either the
        // 1h or the 24h shop enabled; getShopInfo() may return null.
        if((goodsCount > 0) &&((null != Global.getShopInfo()) &&(Global.getShopInfo().shop_1h|| Global.getShopInfo().shop_24h))){
            mainBottomTabView.setCartNumIconVisiable(View.VISIBLE);
        }else {
            mainBottomTabView.setCartNumIconVisiable(View.GONE);
        }

    }

    /**
     * Switches to the tab at index only when every check passes; any early return leaves
     * currentMenuCode, the page and the highlighted tab unchanged.
     */
    void selectTab(int index) {
        /**
         * 先判空处理
         */
        if ( null == fragmentHelper || null == mainBottomTabView || null == bottomMenuList || bottomMenuList.size() <= index) {
            return;
        }
        /**
         * 如果点击了需要登录才能展示的tab
         */
        if (bottomMenuList.get(index) != null && Boolean.TRUE.equals(bottomMenuList.get(index).need_bind)) {
            if (!ToastUtils2.isLoggedIn(mContext)) {
                return;
            }
            if (TextUtils.isEmpty(AppSettings.getUserPhone(mContext))) {
                UserCenterInfo userCenterInfo = AppSettings.getCenterInfo();
                if(userCenterInfo != null) {
                    if(userCenterInfo !=null && !userCenterInfo.if_bind){
                        NavigationUtils.startActivity(mContext, BandTelPhoneActivity.class);
                        return ;
                    }
                }else {
                    NavigationUtils.startActivity(mContext, BandTelPhoneActivity.class);
                    return ;
                }
            }
        }

        // Tracking is reported with the old and new codes before currentMenuCode is overwritten.
        String fromCode = currentMenuCode;
        String toCode = bottomMenuList.get(index).menu_code;
        reportTabClick(fromCode, toCode);

        currentMenuCode = toCode;
        fragmentHelper.selectPage(index);
        mainBottomTabView.selectTab(index);
    }

    /**
     * Retry path behind the no-network hint. It runs only when no retry is in progress; with no
     * network it shows a toast and allows another try at once.
     */
    private void reloadOnNetworkError() {
        if (!canReload) {
            LogUtils.info("isCanReLoad:" + canReload);
            return;
        }
        canReload = false;
        AnalyticsHelper.trackEvent(mContext, "首页-网络环境太差，重新加载");
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            canReload = true;
            ToastUtils2.showToast(mContext, mContext.getString(R.string.dialog_net_connection_error));
            return;
        }
        // If the start routing never ran, the login state is cleared and the activity closes.
        if (!Global.isStartRouted) {
            ToastUtils2.clearLoginState(mContext);
            finish();
        } else {
            // The loading view is shown before the presenter requests anything, and this activity
            // is passed as its RefreshCallback listener, whose onRefresh resets canReload and
            // rebuilds the tabs.
            showLoading();
            SplashPresenter presenter = new SplashPresenter(mContext);
            presenter.setListener(this);
            // When no key has been issued yet and the flag is off, auth is requested.
            // Otherwise app config is requested while the flag is off. canReload stays false until
            // onRefresh.
            if (AppSettings.getPrivateKey(mContext).equals(AppSettings.DEFAULT_KEY) && !Global.isStartSuccess) {
                presenter.requestAuth();
                AnalyticsHelper.trackEvent(mContext, "关闭重启");
            } else {
                if (!Global.isStartSuccess) {
                    presenter.requestAppConfig();
                } else {
                    // After a successful start, a retry simply rebuilds the tabs here.
                    canReload = true;
                    initFragments();
                }
            }
        }
    }

    @OnClick(R.id.hint_reload_button)
    public void reload(View v) {
        reloadOnNetworkError();
    }

    /**
     * Points the hidden web view at the config's user_alert_url and marks a pending load that
     * handleLaunchUrl later hides. Without app config, a single space is loaded as the URL.
     */
    public void loadLoginPage() {
        if (jsWebView != null) {
            hasPendingWebLoad = true;
            AnalyticsHelper.trackEvent(this, "H5登入页加载开始");
            String url = "";
            if (null != Global.getAppConfig()) {
                url = Global.getAppConfig().user_alert_url;
            } else {
                url = " ";
            }
            jsWebView.loadUrl(url);
        }

    }

    /**
     * Works like loadLoginPage, but uses h5_poster_url and neither sets the pending flag nor
     * tracks an event.
     */
    public void loadPosterPage() {
        if (jsWebView != null) {
            String url = "";
            if (null != Global.getAppConfig()) {
                url = Global.getAppConfig().h5_poster_url;
            } else {
                url = " ";
            }
            jsWebView.loadUrl(url);
        }

    }

    @Override
    public void onRefresh() {
        // canReload is set before initFragments so that a later reload tap still works even if the
        // cooldown gate skips this rebuild.
        canReload = true;
        initFragments();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back hides a visible web view and consumes the key. Otherwise AppHelper.handleBackKey
        // decides first; only when it returns false is the customer-service session destroyed and
        // the default back handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && jsWebView.getVisibility() == View.VISIBLE) {
            jsWebView.setVisibility(View.GONE);
        } else if (!AppHelper.handleBackKey(mContext, keyCode, event)) {
            Ntalker.getInstance().destroy();
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 底部导航栏切换时进行埋点操作
     */
    private void reportTabClick(String fromCode, String toCode) {
        // 这个直接点击的位置
        int toMenuIndex = 0;
        // lastPage and sPage describe the tab being left. Codes other than 001, 002, 003, 005 and
        // 006 leave both empty, and for 001 and 006 the choice depends on whether the shop offers
        // 1-hour service.
        String lastPage = "";
        String sPage = "";
        switch (fromCode) {
            case "001":
                // 判断首页面是1小时还是隔日
                if (null != Global.getShopInfo() && Global.getShopInfo().shop_1h) {
                    lastPage = TrackingConstants.PAGE_0001;
                    sPage = TrackingConstants.ONE_HOUR_PRODUCT_LIST_PAGE;
                } else {
                    lastPage = TrackingConstants.PAGE_0003;
                    sPage = TrackingConstants.NEXT_DAY_PRODUCT_LIST_PAGE;
                }
                break;
            case "002":
                lastPage = TrackingConstants.PAGE_0005;
                sPage = TrackingConstants.BARGAIN_PRODUCT_LIST_PAGE;
                break;
            case "003":
                lastPage = TrackingConstants.PAGE_0027;
                sPage = TrackingConstants.WELFARE_PAGE;
                break;
            case "006":
                if (null != Global.getShopInfo() && Global.getShopInfo().shop_1h) {
                    lastPage = TrackingConstants.PAGE_0012;
                    sPage = TrackingConstants.ONE_HOUR_CART_PAGE;
                } else {
                    lastPage = TrackingConstants.PAGE_0013;
                    sPage = TrackingConstants.NEXT_DAY_CART_PAGE;
                }

                break;
            case "005":
                lastPage = TrackingConstants.PAGE_0008;
                sPage = TrackingConstants.PERSONAL_CENTER_PAGE;
                break;
            default:
                break;
        }

        // The target code maps to a fixed position, for example 004 to 3 and an unknown code to
        // -1; both 3 and -1 give an empty event id below.
        switch (toCode) {
            case "001":
                toMenuIndex = 0;
                break;
            case "002":
                toMenuIndex = 1;
                break;
            case "003":
                toMenuIndex = 2;
                break;
            case "004":
                toMenuIndex = 3;
                break;
            case "005":
                toMenuIndex = 4;
                break;
            case "006":
                toMenuIndex = 5;
                break;
            default:
                toMenuIndex = -1;
                break;
        }

        String eventId = "";
        switch (toMenuIndex) {
            case 0:
                // 在这个埋点上划分1小时和隔日
                if (null != Global.getShopInfo() && Global.getShopInfo().shop_1h) {
                    eventId = TrackingConstants.TAB_ONE_HOUR_BUTTON;
                } else {
                    eventId = TrackingConstants.TAB_NEXT_DAY_BUTTON;
                }

                break;
            case 1:
                eventId = TrackingConstants.TAB_BARGAIN_BUTTON;
                break;
            case 2:
                eventId = TrackingConstants.TAB_POINTS_MALL_BUTTON;
                break;
            case 3:
                eventId = "";
                break;
            case 4:
                eventId = TrackingConstants.TAB_PERSONAL_BUTTON;
                break;
            case 5:
                eventId = TrackingConstants.TAB_CART_BUTTON;
                break;
            default:
                eventId = "";
                break;
        }

        // One event is reported on each tab switch, even when the event id or the page values are
        // empty.
        TrackingManager.reportEvent(lastPage, sPage, eventId);
    }


    @Override
    public void onChatMsg(boolean b, String s, String s1, String s2, long l, boolean b1) {
        // The ringtone plays only if it loaded and the first flag is false.
        if (notificationRingtone != null && !b) {
            //播放声音。
            notificationRingtone.play();
        }
    }

    @Override
    public void onUnReadMsg(String s, String s1, String s2, int i) {
        // runOnUiThread moves the notification onto the main thread, carrying the count i and the
        // text s2.
        runOnUiThread(new ServiceReplyNotifyRunnable(this,i, s2));

    }

    /**
     * These remaining listener callbacks have empty bodies, so those SDK events are ignored.
     */
    @Override
    public void onClickMatchedStr(String s, String s1) {
    }

    @Override
    public void onError(int i) {

    }

    @Override
    public void onClickUrlorEmailorNumber(int i, String s) {

    }

    @Override
    public void onClickShowGoods(int i, int i1, String s, String s1, String s2, String s3, String s4, String s5) {

    }
}
