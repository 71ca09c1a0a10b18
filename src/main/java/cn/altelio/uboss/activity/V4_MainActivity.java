/*
 * Hosts the home screen: a pager holding an hour-service page and a group-buy page under a title
 * bar with shop name, address and tab switcher, plus hint panels for no network, no address and no
 * shop. onCreate registers push handling and binds views. initData then either builds the pages
 * through setupTabs or shows the no-network hint, depending on Global.isStartSuccess. The reload
 * button runs retryLoad, which goes back to the splash screen, reloads through ReloadHelper, or
 * re-runs initData. EventBus events rebuild the tabs after an address change and animate the title
 * bar's height. Static fields such as currentTab, animState and addrBarShown, together with Global
 * flags, carry state between selectTab, the onResume handlers and the animations.
 */
package cn.altelio.uboss.activity;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.BaseFragmentActivity;
import cn.altelio.uboss.PersonalActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.app_init.activity.HomeAddrMgActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.events.AddressChangeEvent;
import cn.altelio.uboss.events.TitleBarEvent;
import cn.altelio.uboss.listener.OnReloadListener;
import cn.altelio.uboss.utils.AppLog;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.ErrorLog;
import cn.altelio.uboss.utils.Navigator;
import cn.altelio.uboss.utils.NetworkUtils;
import cn.altelio.uboss.utils.UserPrefs;
import cn.altelio.uboss.utils.ViewUtils;
import cn.altelio.uboss.utils.helper.AnalyticsHelper;
import cn.altelio.uboss.utils.helper.MainPageHelper;
import cn.altelio.uboss.utils.helper.ReloadHelper;
import cn.altelio.uboss.main_activity.view.activity.HourSkuDetailActivity;
import cn.altelio.uboss.main_activity.view.adpter.MainFragmentPagerAdapter;
import cn.altelio.uboss.main_activity.view.fragment.HourFragment;
import cn.altelio.uboss.main_activity.view.fragment.TuanFragment;
import cn.altelio.uboss.push.JpushService;
import cn.altelio.uboss.views.AltelioMainTabView;
import cn.altelio.uboss.views.ViewPagerCannotScoll;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class V4_MainActivity extends BaseFragmentActivity implements
        OnPageChangeListener, OnClickListener, OnReloadListener {

    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.user)
    ImageView user;
    @Bind(R.id.title_tab_content)
    AltelioMainTabView titleTabContent;
    @Bind(R.id.title_tab_content_text)
    TextView titleTabContentText;
    @Bind(R.id.main_address_ll)
    LinearLayout main_address_ll;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.main_pager)
    ViewPagerCannotScoll mainPager;
    @Bind(R.id.hint_no_network_ll)
    LinearLayout hint_no_network_ll;
    @Bind(R.id.hint_reload_button)
    Button hint_reload_button;
    @Bind(R.id.hint_no_address_ll)
    LinearLayout hint_no_address_ll;
    @Bind(R.id.hint_select_address_btn)
    Button hint_select_address_btn;
    @Bind(R.id.hint_no_uzhanggui_ll)
    LinearLayout hint_no_uzhanggui_ll;
    @Bind(R.id.main_title)
    LinearLayout main_title;

    /**
     * Measured once in initView; both title-bar animations scale this value, so the bar shrinks to
     * 0 and grows back to this height.
     */
    int mainTitleHeight;
    private EventBus eventBus;
    private JpushService jpushService;

    private MainFragmentPagerAdapter pagerAdapter;
    /**
     * The pages currently handed to the adapter. removeFragments takes them out of the fragment
     * manager and empties the list before setupTabs refills it.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Equals the group-buy page's tab index as used by selectTab, where 0 is the hour page.
     */
    public static final int TAB_TUAN = 1;
    public static final int TAB_THIRD = 2;

    /**
     * Guards the reload button against repeated taps. initData, the handler message and an offline
     * retry set it back to true.
     */
    private boolean canReload = true;
    /**
     * Static, so every instance shares it; onDestroy cancels it and sets it to null.
     */
    static Timer timer;

    /**
     * Key under which onSaveInstanceState stores Global.isStartSuccess.
     */
    public static final String START_SUCCESS_KEY = "isStartSuccess";

    /**
     * initView must run before initData and setListener, because both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_update_activity_main_update);
        jpushService = new JpushService(context);
        jpushService.register();
        AppLog.log("初始化主界面");

        // A new instance starts with the full title bar and no running animation.
        animState = 1;
        // Both flags are static, so a previous instance destroyed mid-animation could otherwise
        // leave the new one believing the bar is hidden or still animating.
        addrBarShown = true;

        initView();

        initData();

        setListener();

        // The handler's only action is to set canReload to true, which happens once the queue
        // reaches this message.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void initView() {
        super.initView();

        // Must come before any bound field is used; the height measurement on the next line
        // already needs main_title.
        ButterKnife.bind(this);

        mainTitleHeight = ViewUtils.measureHeight(main_title);

        // The adapter starts with no pages; setupTabs supplies them only after a successful start.
        pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager());

        mainPager.setAdapter(pagerAdapter);

    }

    @Override
    public void initData() {
        super.initData();

        // Registration is checked first because initData runs again from retryLoad and
        // onReloadSuccess, and EventBus rejects registering the same subscriber twice.
        eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        // After a failed start only the no-network hint is shown and no pages are built; the
        // reload button is the way out.
        if (Global.isStartSuccess) {
            hint_no_network_ll.setVisibility(View.GONE);
            setupTabs();
        } else {
            hint_no_network_ll.setVisibility(View.VISIBLE);
        }

        // Re-enables the reload button once initData finishes, whichever path called it.
        canReload = true;
    }

    @Override
    public void setListener() {
        super.setListener();

        shopName.setOnClickListener(this);
        user.setOnClickListener(this);
        main_address_ll.setOnClickListener(this);
        hint_reload_button.setOnClickListener(this);
        hint_select_address_btn.setOnClickListener(this);

        // Page swipes and tab taps both end in selectTab, which keeps the header and the pager in
        // step.
        mainPager.setOnPageChangeListener(this);

        titleTabContent.setmOnTabOnclickListener(new AltelioMainTabView.OnTabOnclickListener() {

            @Override
            public void setOnTabOnclickListener(
                    AltelioMainTabView.TabView v, int index) {

                selectTab(index);

            }

        });

    }

    /**
     * With no current address, the placeholder text is shown, and the no-address hint appears only
     * if Global.isAddressHintShown is still false. Because the flag is set to true at the end of
     * every call, the hint can appear at most once while the flag stays set. A non-empty address
     * is shown and the hint is hidden.
     */
    private void updateAddress() {

        String cur_addr = MainPageHelper.getCurrentAddress();
        if (TextUtils.isEmpty(cur_addr)) {
            address.setText(getString(R.string.virtual_address));

            if (!Global.isAddressHintShown) {
                // 进入程序未选择地址提醒
                hint_no_address_ll.setVisibility(View.VISIBLE);
            }

        } else {
            address.setText(cur_addr);// 设置当前地址

            hint_no_address_ll.setVisibility(View.GONE);
        }
        Global.isAddressHintShown = true;
    }

    /**
     * Static, so it survives recreating the activity within the same process. checkUzhanggui and
     * selectTab both overwrite it.
     */
    public static int currentTab = 0;// 小时为0 拼团为1

    /**
     * 初始化TAB导航
     */
    private void setupTabs() {
        //显示当前选中的地址
        updateAddress();
        // checkUzhanggui runs before any page is built. It may change currentTab and sets the
        // header visibilities.
        AppLog.log("tab_index:" + currentTab);
        // 没有小时服务时只加载拼团
        boolean is_currentTab = false;
        // Without a shop id no pages are built; only the shop name is set, using location 1.
        if (!checkUzhanggui()) {

            shopName.setText(MainPageHelper.getShopName(context, 1));

        } else {

            AppLog.log("tab_index:" + currentTab);
            // 取消掉Fragment，避免重叠
            removeFragments();

            // An hour shop id gives two pages, hour at 0 and group-buy at 1, with the tab switcher
            // shown. Without one, only the group-buy page is built, at index 0, and a plain title
            // text replaces the switcher. In that case the configured group-buy tab name is used,
            // with a fixed name when the config leaves it empty.
            if (!TextUtils.isEmpty(Global.getHourShopId())) {
                HourFragment hourFragment = new HourFragment();
                fragments.add(hourFragment);

                titleTabContent.setVisibility(View.VISIBLE);
                titleTabContentText.setVisibility(View.GONE);
            } else {
                is_currentTab = true;

                titleTabContent.setVisibility(View.GONE);
                titleTabContentText.setVisibility(View.VISIBLE);

                String temp2 = Global.getTabConfig().tuan_tab_name;
                if (TextUtils.isEmpty(temp2)) {
                    temp2 = "掌柜拼团";
                }

                titleTabContentText.setText(temp2);
            }
            tuanFragment = new TuanFragment();
            fragments.add(tuanFragment);

            pagerAdapter.setFragments(fragments);

            AppLog.log("tab_index:" + currentTab);
            pagerAdapter.notifyDataSetChanged();

            AppLog.log("tab_index:" + currentTab);
            // A limit of 2 covers both pages, so neither is destroyed when the user switches.
            mainPager.setOffscreenPageLimit(2);

            // ViewPager clamps an index past the last page. For example, with no hour shop id,
            // checkUzhanggui sets currentTab to 1, the pager holds only the group-buy page, and
            // this lands on page 0. is_currentTab then still makes the header treat it as the
            // group-buy tab.
            mainPager.setCurrentItem(currentTab);
            if (is_currentTab) {
                selectTab(TAB_TUAN);
            } else {
                selectTab(currentTab);
            }

        }
    }

    /**
     * 移除Fragment的所有子视图
     */
    @SuppressWarnings("unchecked")
    private void removeFragments() {
        // All old pages are removed in one transaction. commitAllowingStateLoss lets it go through
        // even after state has been saved. If the commit throws, the error is reported and the
        // list is still cleared, so new pages are built anyway.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Read only for the log line; the removal loop uses this activity's own list.
        List<Fragment> list_fragments = getSupportFragmentManager()
                .getFragments();
        if (list_fragments != null) {
            AppLog.log("list_fragments.size():" + list_fragments.size());
        }

        for (int i = 0; i < fragments.size(); i++) {
            ft.remove(fragments.get(i));
        }

        try {

            ft.commitAllowingStateLoss();

        } catch (Exception e) {

            e.printStackTrace();
            ErrorLog.report(context, "主界面Fragment处理异常");
        }

        fragments.clear();
    }

    /**
     * Returns whether a shop id exists. An empty hour shop id first forces currentTab to the
     * group-buy tab. An empty shop id then overrides it to 0, shows the no-shop hint and a fixed
     * title, and returns false. Otherwise the switcher is shown, the hint is hidden and the method
     * returns true.
     */
    private boolean checkUzhanggui() {

        boolean flag = false;

        // 检查用户是否存在小时服务掌柜
        if (TextUtils.isEmpty(Global.getHourShopId())) {
            currentTab = TAB_TUAN;
        }

        if (TextUtils.isEmpty(Global.getShopId())) {
            currentTab = 0;

            titleTabContent.setVisibility(View.GONE);
            titleTabContentText.setVisibility(View.VISIBLE);

            hint_no_uzhanggui_ll.setVisibility(View.VISIBLE);
            titleTabContentText.setText("U掌柜");

            flag = false;

        } else {
            titleTabContent.setVisibility(View.VISIBLE);
            titleTabContentText.setVisibility(View.GONE);

            hint_no_uzhanggui_ll.setVisibility(View.GONE);

            flag = true;
        }

        return flag;
    }

    /**
     * The shop name, the address bar and the hint's select button all open the address manager;
     * they differ only in the analytics label they send.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_name:
                TCAgent.onEvent(this, "首页-1小时->站点");
                openAddressManager();
                break;
            case R.id.main_address_ll:
                TCAgent.onEvent(this, "首页-1小时->地址栏");
                openAddressManager();
                break;
            case R.id.hint_select_address_btn:
                trackEvent("首页-无法获取当前地址-点击选择地址");
                openAddressManager();
                break;

            // The personal centre opens only after a successful start; otherwise the user is
            // pointed to the reload button.
            case R.id.user:
                if (Global.isStartSuccess) {
                    if (currentTab == 0) {
                        TCAgent.onEvent(context, "首页-1小时-个人中心");
                        trackEvent("首页-1小时-个人中心");
                    } else {
                        TCAgent.onEvent(context, "首页-拼团-个人中心");
                        trackEvent("首页-拼团-个人中心");
                    }
                    openActivity(PersonalActivity.class);
                } else {
                    showToast("请点击重新加载");
                }
                break;

            case R.id.hint_reload_button:
                if (canReload) {

                    // Stays false until initData, the handler or an offline retry re-enables it.
                    // This stops a second reload from starting while one is in progress.
                    canReload = false;

                    trackEvent("首页-网络环境太差，重新加载");

                    retryLoad();

                }
                break;
        }
    }

    /**
     * Offline, it shows a network error and re-enables the button right away. Online with the app
     * not initialized, it starts the splash screen and closes this activity. Online and
     * initialized, it either reloads through ReloadHelper, whose success callback runs initData,
     * or runs initData directly when the start already succeeded. One hard-coded device id takes a
     * restart path instead of a reload while the start has not succeeded.
     */
    private void retryLoad() {

        if (NetworkUtils.isConnected(context)) {
            // 如果未启动成功
            if (!Global.isAppInitialized) {
                // 开启闪屏界面
                AppUtils.startSplash(context);

                // Closing here leaves the splash screen as the only start path rather than
                // stacking a second main screen.
                finish();
            } else {
                prepareReload();

                ReloadHelper navigator = new ReloadHelper(context);
                navigator.setOnReloadListener(this);

                if (UserPrefs.getDeviceId(context).equals(
                        "DHTTG9D14B3413C65991278F09A03896") && !Global.isStartSuccess) {
                    navigator.restart();

                    showToast("关闭重启");
                } else {
                    if (!Global.isStartSuccess) {
                        navigator.reload();
                    } else {
                        initData();
                    }
                }

            }

        } else {
            AppUtils.showMessage(context, context.getString(R.string.net_error));
            canReload = true;
        }
    }

    /**
     * Any message re-enables the reload button; onCreate sends one.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            canReload = true;
        }

    };

    /**
     * 修改TAB菜单的名称
     */
    final void updateTabNames() {
        // Copies both tab names from the current config into the switcher; selectTab calls this on
        // every tab change so config updates show up.
        String temp;

        temp = Global.getTabConfig().hour_tab_name;
        titleTabContent.setTab1_name(temp);

        temp = Global.getTabConfig().tuan_tab_name;
        titleTabContent.setTab2_name(temp);

    }

    /**
     * The status passed to the address page depends on the page version and the tab. The new page
     * gets 17 for tab 0 and 18 for tab 1. The old page gets 8 for tab 0 and 9 for tab 1. For
     * example, the new page with currentTab 1 sends 18.
     */
    private void openAddressManager() {
        if (Global.isStartSuccess) {

            if (currentTab == 0) {
                trackEvent("首页-1小时-地址栏/站点");
            } else {
                trackEvent("首页-拼团-地址栏/站点");
            }

            int address_status = 17;
            if (AppUtils.useNewAddressPage(context)) {
                if (currentTab == 1) {
                    address_status = 18;
                }
            } else {
                if (currentTab == 1) {
                    address_status = 9;
                } else {
                    address_status = 8;
                }
            }
            AppLog.log("当前Tab:" + address_status);
            Bundle bundle = new Bundle();
            bundle.putInt("address_status_key",
                    address_status);
            openActivity(HomeAddrMgActivity.class, bundle);

        } else {
            showToast("请点击重新加载");
        }
    }

    /**
     * Pending returns from other screens are handled before super.onResume: first the requested
     * tab and product, then any pending address.
     */
    @Override
    protected void onResume() {

        AppLog.log("onResume()");
        JpushService.isMainActive = true;
        handleGobackState();
        handlePendingAddress();
        MainPageHelper.onResume(context);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        new AnalyticsHelper(context).onPause(context);
    }

    /**
     * The flag is cleared first so the request is handled only once. gobackTabIndex 0 selects the
     * hour tab and any other value selects group-buy. The pager then moves to the currentTab that
     * selectTab just set. A non-empty product id additionally opens that product's detail screen.
     */
    private void handleGobackState() {
        if (Global.isGobackMainActivity) {
            Global.isGobackMainActivity = false;

            AppLog.log("Global.isGobackMainActivity() is true");

            if (Global.gobackTabIndex == 0) {
                // 小时
                selectTab(0);
            } else {
                // 拼团
                selectTab(TAB_TUAN);
            }
            mainPager.setCurrentItem(currentTab);

            if (!TextUtils.isEmpty(Global.gobackProductId)) {
                Bundle bundle = new Bundle();
                bundle.putString("hour_sku_detail_product_id",
                        Global.gobackProductId);
                Navigator.open(context, HourSkuDetailActivity.class, bundle);

            }
        }
    }

    /**
     * Applies the stored address once and clears it so the next resume does not apply it again.
     */
    private void handlePendingAddress() {
        if (!TextUtils.isEmpty(Global.pendingAddress)) {
            // 修改地址
            handleAddress(Global.pendingAddress, true);
            Global.pendingAddress = null;
        }
    }

    /**
     * Undoes what onCreate and initData set up: the push receiver, the active flag read by
     * JpushService, and the EventBus registration, which is checked first in case initData never
     * ran.
     */
    @Override
    public void onDestroy() {
        AppLog.log("onDestroy()");
        unregisterReceiver(jpushService.receiver);
        JpushService.isMainActive = false;
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private TuanFragment tuanFragment;

    /**
     * The helper gets the first chance at every key press; only keys it does not consume reach the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (MainPageHelper.onKeyDown(context, keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * The page position is used directly as the tab index.
     */
    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    /**
     * Location 0 shows the address title and location 1 hides it. Any other value leaves
     * currentTab and the title as they are, but names, shop name and analytics are still updated.
     */
    private void selectTab(int location) {
        switch (location) {
            case 0:// 小时
                currentTab = 0;
                titleTabContent.setCurrentItem(0);
                main_title.setVisibility(View.VISIBLE);
                break;
            case 1:// 拼团
                currentTab = 1;
                titleTabContent.setCurrentItem(1);

                main_title.setVisibility(View.GONE);
                break;

            default:
                break;
        }

        // 修改导航标签名称
        updateTabNames();

        String tempAddr = MainPageHelper.getShopName(context, location);
        shopName.setText(tempAddr);

        String temp = Global.getTabConfig().hour_tab_name;
        // The analytics name is the group-buy tab name when location is 1 or the hour name is
        // empty, and otherwise the hour name. For example, location 0 with an hour name configured
        // logs the hour name.
        String tampName = location == 1 || TextUtils.isEmpty(temp) ? Global.getTabConfig().tuan_tab_name
                : temp;

        // 用户选择了标签页
        AnalyticsHelper.logEvent(
                tampName, "频道", tempAddr);
    }

    /**
     * Saves the start-success flag under START_SUCCESS_KEY along with the normal state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putBoolean(START_SUCCESS_KEY,
                Global.isStartSuccess);
    }

    /**
     * Called by ReloadHelper after a reload. Re-running initData rebuilds the pages and re-enables
     * the reload button.
     */
    @Override
    public void onReloadSuccess() {

        AppLog.log("onReloadSuccess()");

        initData();

    }

    /**
     * The bar is shown again before the pages are rebuilt for the new address.
     */
    @Subscribe
    public void onEventMainThread(AddressChangeEvent m_Event) {
        AppLog.log("onEventMainThread 地址修改");

        showTitleBar();
        setupTabs();

    }

    /**
     * Both calls return at once when an animation is running or the bar is already in the
     * requested state, so repeated events are ignored.
     */
    @Subscribe
    public void onEventMainThread(TitleBarEvent event) {

        AppLog.log("onEventMainThread 显示或是隐藏addr line" + event.isShow());
        if (!event.isShow()) {
            hideTitleBar();
        } else {
            showTitleBar();
        }

    }

    /**
     * 隐藏
     */
    int hideOffset = -1;
    /**
     * Both animations check and set this, so only one runs at a time. onCreate resets it in case
     * an earlier instance was destroyed mid-animation.
     */
    static public int animState = 1; // 1表示状态稳定 ， 2表示正在执行动画

    public static boolean addrBarShown = true;

    /**
     * Does nothing while an animation runs or when the bar is already hidden. The animation lasts
     * 250 ms with a linear interpolator. The evaluator does the work on each frame by setting
     * main_title's height to mainTitleHeight times (1 - fraction): with a height of 120, fraction
     * 0.25 gives 90. The state flags change only on the frame where fraction reaches 1.
     */
    public void hideTitleBar() {
        if (animState == 2 || addrBarShown == false)
            return;
        animState = 2;
        hideOffset = -1;

        ValueAnimator animator = new ValueAnimator();

        animator.setDuration(250);
        animator.setObjectValues(main_title);

        animator.setInterpolator(new LinearInterpolator());

        animator.setEvaluator(new TypeEvaluator<LinearLayout>() {
            @Override
            public LinearLayout evaluate(float fraction,
                                         LinearLayout startValue, LinearLayout endValue) {

                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) startValue
                        .getLayoutParams();
                if (hideOffset == -1)
                    hideOffset = ViewUtils.measureHeight(startValue);

                marginLayoutParams.height = (int) (mainTitleHeight * (1.0 - fraction));
                startValue.setLayoutParams(marginLayoutParams);

                if (fraction == 1.0f) {
                    addrBarShown = false;
                    animState = 1;
                }

                return startValue;
            }
        });

        animator.start();
    }

    /**
     * 恢复
     */
    int showOffset = -1;

    /**
     * Mirrors hideTitleBar, with the height growing as mainTitleHeight times fraction: with a
     * height of 120, fraction 0.25 gives 30. It is skipped while an animation runs or when the bar
     * is already shown.
     */
    public void showTitleBar() {
        if (animState == 2 || addrBarShown == true)
            return;
        animState = 2;
        showOffset = -1;

        ValueAnimator animator = new ValueAnimator();

        animator.setDuration(250);
        animator.setObjectValues(main_title);

        animator.setInterpolator(new LinearInterpolator());

        animator.setEvaluator(new TypeEvaluator<LinearLayout>() {
            @Override
            public LinearLayout evaluate(float fraction,
                                         LinearLayout startValue, LinearLayout endValue) {

                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) startValue
                        .getLayoutParams();
                if (showOffset == -1)
                    showOffset = ViewUtils.measureHeight(startValue) + startValue.getMeasuredHeight();

                marginLayoutParams.height = (int) (mainTitleHeight * fraction);
                startValue.setLayoutParams(marginLayoutParams);
                if (fraction == 1.0f) {
                    animState = 1;
                    addrBarShown = true;
                }

                return startValue;
            }
        });

        animator.start();
    }

    /**
     * Takes a View so its signature matches what a layout's click attribute requires; it only
     * shows the title bar.
     */
    public void test1(View v) {
        showTitleBar();
    }

}
