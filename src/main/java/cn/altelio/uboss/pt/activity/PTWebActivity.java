/*
 * Hosts a JS-bridged web view whose start URL is built in buildUrlFromIntent from an access flag
 * and extras written by the static start helpers, joined with the configured URL prefixes, the app
 * id and the region id. onCreate runs initView, initData and setListener in that order: views are
 * bound first, then the URL is built and loaded, then title-bar and load callbacks are attached.
 * The URL prefixes and currentPageName are static, so every instance shares them; the prefixes are
 * refreshed from the app config on each URL build, and configureTitleBar matches page URLs against
 * them to choose title buttons. The back key goes through goBack, which steps over the local
 * failure page in the history.
 */
package cn.altelio.uboss.pt.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.jsbridge.JSWebView;
import cn.altelio.uboss.jsbridge.UbossJsInterface;
import cn.altelio.uboss.model.BannerShareInfo;
import cn.altelio.uboss.pt.bean.PtOrderDetail;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.AltelioTitleView;

import com.tendcloud.tenddata.TCAgent;

/**
 * 拼团使用的web页面,根据进入方式拼接url
 * 1.带有品牌id进入,拼接url
 * 品牌前缀{{app_id}}/{{region_id}}/{{brand_id}}
 * <p/>
 * 2.带有拼团订单对象进入,拼接url
 * 详情前缀{{app_id}}/{{region_id}}/{{tuan_id}}/{{pt_order_id}}
 * <p/>
 * 3.只带有tuan_id(可指定region_id)进入,拼接url
 * 详情前缀{{app_id}}/{{region_id}}/{{tuan_id}}
 * <p/>
 * 4.带有url链接进入
 */
public class PTWebActivity extends BaseActivity {
    /************ constants ************/
    public static final String TAG = "JSWebViewActivity";

    /**
     * Extras keys shared by the start helpers and buildUrlFromIntent; each helper writes the
     * access flag plus only the keys its own switch case reads.
     */
    public static final String ACCESS_FLAG_KEY = "ptwebactivity_access_flag_key";
    public static final String BRAND_ID_KEY = "ptwebactivity_brand_id_key";
    public static final String TUAN_ID_KEY = "ptwebactivity_tuan_id_key";
    public static final String REGION_ID_KEY = "ptwebactivity_region_id_key";
    public static final String PT_ORDER_DETAIL_KEY = "ptwebactivity_Pt_OrderDetailData_key";
    public static final String TITLE_KEY = "ptwebactivity_title_key";
    public static final String URL_KEY = "html_browser_url_key";
    public static final String BANNER_LIST_KEY = "html_browser_bannerList_key";

    /**
     * Access flags pick the switch case in buildUrlFromIntent; any other value, including 0 from a
     * missing key or -1 with no extras, matches no case and leaves url as the empty string.
     */
    public static final int FLAG_BRAND_PAGE = 1;
    public static final int FLAG_ORDER_PAGE = 2;
    public static final int FLAG_REGION_PAGE = 3;
    public static final int FLAG_URL_PAGE = 4;

    /**
     * Path fragments that configureTitleBar looks for with contains, for pages that match neither
     * URL prefix.
     */
    public static final String
            WINNER_LIST_PATH = "winner_list";
    public static final String REBATES_PAGE = "rebates.html";
    public static final String HB_ADDNEW_PAGE = "hb_addnew.html";

    public static final String CMS_INIT_PATH = "/cms_init";
    public static final String STATIC_APPWEB_PATH = "/static/appweb/";


    //拼团页面的url前缀，用于拼接url，并根据当前url是否包含前缀来配置标题栏按钮
    // (read again from the settings each time a page opens: they may arrive after this class is loaded)
    public static String BRAND_URL_PREFIX = Global.getAppConfig() != null ?
            Global.getAppConfig().brand_url : "";
    /**
     * Falls back to the empty string when no config exists at class load; since every string
     * contains "", an empty detail prefix sends every URL into the first branch of
     * configureTitleBar.
     */
    public static String PT_DETAIL_URL_PREFIX = Global.getAppConfig() != null ?
            Global.getAppConfig().pt_detail_url : "";
    //拼团详情页和专辑（品牌）列表页的url标识，重新加载时统计用
    public static String GROUP_DETAIL_PATH = PT_DETAIL_URL_PREFIX;
    /**
     * Copies taken at class load and reassigned together with the prefixes in buildUrlFromIntent,
     * so both pairs always hold the same values after a build.
     */
    public static String ALBUM_LIST_PATH = BRAND_URL_PREFIX;
    /**
     * Ended with TCAgent.onPageEnd in onPause and then reset to empty so the same page is not
     * ended twice; being static, it is shared by all instances.
     */
    public static String currentPageName = "";

    /************ ui ************/
    @Bind(R.id.pt_web_activity_title)
    AltelioTitleView altelioTitleView;

    @Bind(R.id.pt_web_activity_jswebview)
    JSWebView jsWebView;

    /************ data ************/
    private String url = "";
    //加载失败时显示的本地页面
    String FAIL_URL = "file:///android_asset/load_fial.html";
    /**
     * Filled from PT_ORDER_DETAIL_KEY in buildUrlFromIntent; only the order-page case reads it.
     */
    private PtOrderDetail orderDetail;
    /**
     * Read from BANNER_LIST_KEY; a banner_share of "1" turns on the share button in the last three
     * branches of configureTitleBar.
     */
    BannerShareInfo bannerInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_layout_pt_web_activity);
        // initView must come first: it binds the fields that initData and setListener dereference.
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the activity comes back from being stopped, so the page shows content that
        // changed meanwhile.
        if (null != jsWebView) {
            jsWebView.reload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(currentPageName)) {
            LogUtils.log("\u7edf\u8ba1H5\u9875\u9762\u8bbf\u95ee\u6d41\u91cf\u7684\u65b9\u6cd5end: " + currentPageName);
            TCAgent.onPageEnd(this, currentPageName);
            currentPageName = "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must run before ButterKnife.unbind, which sets jsWebView to null through the ViewBinder;
        // in the other order this check would skip the bridge teardown.
        if (jsWebView != null) {
            jsWebView.destroyBridge();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Consuming the back key keeps the default finish from running; goBack decides between web
        // history navigation and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 指定tuan_id和region_id进入
     */
    public static void startWithTuanAndRegion(Context context, String tuan_id, String region_id) {
        // Unlike the order entry, the region id comes from the caller rather than the global
        // region.
        Intent intent = new Intent(context, PTWebActivity.class);
        intent.putExtra(TUAN_ID_KEY, tuan_id);
        intent.putExtra(REGION_ID_KEY, region_id);
        intent.putExtra(ACCESS_FLAG_KEY, FLAG_REGION_PAGE);
        context.startActivity(intent);
    }

    /**
     * 带有拼团订单对象或tuan_id进入
     */
    public static void startWithOrderDetail(Context context, String tuan_id, PtOrderDetail Pt_OrderDetailData) {
        // With an order detail, its own tuan_id is sent and the tuan_id argument is ignored; a
        // detail whose tuan_id is null starts nothing. Without a detail, the argument is sent and
        // the URL later uses the global region id.
        if (Pt_OrderDetailData != null) {
            if (Pt_OrderDetailData.tuan_id != null) {
                Intent intent = new Intent(context, PTWebActivity.class);
                intent.putExtra(TUAN_ID_KEY, Pt_OrderDetailData.tuan_id);
                intent.putExtra(PT_ORDER_DETAIL_KEY, Pt_OrderDetailData);
                intent.putExtra(ACCESS_FLAG_KEY, FLAG_ORDER_PAGE);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, PTWebActivity.class);
            intent.putExtra(TUAN_ID_KEY, tuan_id);
            intent.putExtra(ACCESS_FLAG_KEY, FLAG_ORDER_PAGE);
            context.startActivity(intent);
        }
    }

    /**
     * 带有品牌id进入
     */
    public static void startBrandPage(Context context, String brand_id, String title) {
        // Brand pages need the app id, global region id and brand id all non-empty when the URL is
        // built, otherwise a toast is shown and no URL is formed.
        Bundle intent = new Bundle();
        intent.putInt(ACCESS_FLAG_KEY, FLAG_BRAND_PAGE);
        intent.putString(BRAND_ID_KEY, brand_id);
        intent.putString(TITLE_KEY, title);
        NavigationUtils.startActivity(context, PTWebActivity.class, intent);
    }

    /**
     * 带有URL信息进入
     */
    public static void startUrlPage(Context context, String url, String title) {
        // An empty URL starts nothing.
        if (!TextUtils.isEmpty(url)) {
            Bundle intent = new Bundle();
            intent.putInt(ACCESS_FLAG_KEY, FLAG_URL_PAGE);
            intent.putString(URL_KEY, url);
            intent.putString(TITLE_KEY, title);
            NavigationUtils.startActivity(context, PTWebActivity.class, intent);
        }
    }

    /**
     * 带有banner信息进入，使用banner_url
     */
    public static void startBannerPage(Context context, BannerShareInfo bannerList, String title) {
        // Sends banner_url as the page URL; startWebBanner differs only in sending web_url. The
        // banner object travels along so configureTitleBar can read banner_share.
        if (bannerList != null) {
            Bundle intent = new Bundle();
            intent.putInt(ACCESS_FLAG_KEY, FLAG_URL_PAGE);
            intent.putString(URL_KEY, bannerList.banner_url);
            intent.putSerializable(BANNER_LIST_KEY, bannerList);
            LogUtils.log("--bannerList.banner_share---" + bannerList.banner_share);
            intent.putString(TITLE_KEY, title);
            NavigationUtils.startActivity(context, PTWebActivity.class, intent);
        }
    }

    /**
     * 带有banner信息进入，使用web_url
     */
    public static void startWebBanner(Context context, BannerShareInfo bannerList, String title) {
        if (bannerList != null) {
            Bundle intent = new Bundle();
            intent.putInt(ACCESS_FLAG_KEY, FLAG_URL_PAGE);
            intent.putString(URL_KEY, bannerList.web_url);
            intent.putSerializable(BANNER_LIST_KEY, bannerList);
            LogUtils.log("--bannerList.banner_share---" + bannerList.banner_share);
            intent.putString(TITLE_KEY, title);
            NavigationUtils.startActivity(context, PTWebActivity.class, intent);
        }
    }

    /**
     * Handles the local failure page first: when the current entry is FAIL_URL, it jumps back two
     * entries, over the failure page and the entry before it, or finishes when the history has two
     * or fewer entries. For example, history [A, B, FAIL] (size 3) goes back to A, while [A, FAIL]
     * (size 2) finishes.
     */
    final void goBack() {
        WebBackForwardList mWebBackForwardList = jsWebView.copyBackForwardList();
        LogUtils.log("WebBackForwardList.size():" + mWebBackForwardList.getSize());
        if (mWebBackForwardList != null) {
            for (int i = 0; i < mWebBackForwardList.getSize(); i++) {
                LogUtils.log(mWebBackForwardList.getItemAtIndex(i).getUrl());
            }
        }
        if (mWebBackForwardList != null) {
            WebHistoryItem mCurrentHistoryItem = mWebBackForwardList.getCurrentItem();
            if (mCurrentHistoryItem != null && TextUtils.equals(mCurrentHistoryItem.getUrl(), FAIL_URL)) {
                LogUtils.log("当前url是fail_url");
                if (mWebBackForwardList.getSize() <= 2) {
                    finish();
                    return;
                } else {
                    jsWebView.goBackOrForward(-2);
                    return;
                }
            }
        }
        // The previous entry's title is read before goBack so the title bar can show it at once.
        // For example, current_index 3 reads item 2; at index 0 no title is read and the old one
        // stays.
        if (jsWebView.canGoBack()) {
            String back_title = "";
            if (mWebBackForwardList != null) {
                int current_index = mWebBackForwardList.getCurrentIndex();
                LogUtils.log("current_index:" + current_index);
                if (current_index - 1 >= 0) {
                    WebHistoryItem item = mWebBackForwardList.getItemAtIndex(current_index - 1);
                    if (item != null) {
                        back_title = item.getTitle();
                        LogUtils.log("back_title:" + back_title);
                    } else {
                        LogUtils.log("back_title is null");
                    }
                }
            }
            jsWebView.goBack();
            if (!TextUtils.isEmpty(back_title)) {
                LogUtils.log("回退设置title信息");
                altelioTitleView.setTitleMessage(back_title);
            }
        } else {
            // Nothing to go back to inside the web view, so back closes the activity.
            finish();
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        altelioTitleView.setBottomLineVisibility(View.VISIBLE);
        altelioTitleView.setTitleMessage("U掌柜");
        altelioTitleView.setBtnRight2ImageDrawable(getResources().getDrawable(R.drawable.web_h5_reload));//刷新按钮
        altelioTitleView.setBtnRight2OnClickListener(new WebReloadListener(this));
    }

    @Override
    public void initData() {
        buildUrlFromIntent();

        // Remote web-contents debugging is switched on only from KitKat up and only in debuggable
        // builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            JSWebView.setWebContentsDebuggingEnabled(true);
        }
        // 配置js等的交互
        jsWebView.setupBridge("altelioApp", UbossJsInterface.class);
        // Clears the cache only while MyApplication.debugFlag is false; setting it true makes
        // later openings keep the cache.
        if (!MyApplication.debugFlag) {
            MyApplication.debugFlag = true;
            // 清除缓存
            jsWebView.clearCache(true);
        }

        // url is never null in the shown code; when no case matched it is the empty string and is
        // still loaded.
        if (url != null) {
            jsWebView.loadUrl(url);
        }else{
            LogUtils.log("url==null");
        }
    }

    @Override
    public void setListener() {
//        设置后退按钮监听
        altelioTitleView.setBackOnClickListener(new WebBackClickListener(this));

//        h5 回调处理
        jsWebView.setOnJSWebViewLoadListener(new WebJsCallback(this));
    }

    /**
     * 根据不同的h5页面配置标题栏按钮
     *
     * @param url
     */
    void configureTitleBar(String url) {
        // The first matching branch wins, so a URL containing the detail prefix gets detail
        // handling even if it also contains winner_list or cms_init. Only cms_init pages pass true
        // to showShareButton; for example ".../cms_init?x=1" gets share(true) plus the home
        // button.
        if (url.contains(PT_DETAIL_URL_PREFIX)) {
            dismissLoading();//拼团详情页
            showShareButton(false);
            showGoHomeButton();
        } else if (url.contains(BRAND_URL_PREFIX)) {
            dismissLoading();
            showShareButton(false);
            showGoHomeButton();
        } else if (url.contains(WINNER_LIST_PATH)) {//中奖名单
            showGoHomeButton();
        } else if (url.contains(REBATES_PAGE)) {
            showGoHomeButton();
        } else if (url.contains(CMS_INIT_PATH)) {
            showShareButton(true);//配置分享按钮
            showGoHomeButton();
        } else if (url.contains(HB_ADDNEW_PAGE)) {
            // These three branches behave the same: the share button appears only for banner
            // entries whose banner_share is exactly "1".
            if (bannerInfo != null && "1".equals(bannerInfo.banner_share)) {
                showShareButton(false);
            }
        } else if (url.contains(STATIC_APPWEB_PATH)) {
            if (bannerInfo != null && "1".equals(bannerInfo.banner_share)) {
                showShareButton(false);
            }
        } else {
            if (bannerInfo != null && "1".equals(bannerInfo.banner_share)) {
                showShareButton(false);
            }
        }
    }

    /**
     * 配置h5回退到首页按钮
     */
    private void showGoHomeButton() {
        // Guarded so a call after unbinding, when the field is null, does nothing.
        if (altelioTitleView != null) {
            altelioTitleView.showBtnLeft2();
            altelioTitleView.setGoHomeImageSrc(getResources().getDrawable(R.drawable.iv_title_go_home_bg));//回首页
            altelioTitleView.setBtnLeft2OnClickListener(new WebHomeClickListener(this));
        }
    }

    /**
     * 配置分享按钮
     */
    private void showShareButton(boolean flag) {
        // Repeated calls replace the earlier click listener, so the last flag passed is the one
        // used.
        if (altelioTitleView != null) {
            altelioTitleView.setBtnRightVisibility(View.VISIBLE);//分享
            altelioTitleView.setBtnRightImage(R.drawable.web_h5_share);
            altelioTitleView.setBtnRightOnClickListener(new WebShareClickListener(this, flag));
        }
    }

    /**
     * 从intent中获取数据，然后确定url
     */
    @SuppressLint("NewApi")
    private void buildUrlFromIntent() {
        // Assigning both pairs in one expression keeps the statistics paths equal to the prefixes.
        if (Global.getAppConfig() != null) {
            BRAND_URL_PREFIX = ALBUM_LIST_PATH = Global.getAppConfig().brand_url;
            PT_DETAIL_URL_PREFIX = GROUP_DETAIL_PATH = Global.getAppConfig().pt_detail_url;
        }
        // 基本信息配置
        String app_id = AppSettings.getAppId(this);
        String region_id = Global.getRegionId();
        //按条件接入，进入判断后赋值
        String brand_id = "";
        String tuan_id = "";
        String region_id_set = "";
        int access_flag = -1;
        String br_url = "";

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getInt gives 0 when the key is missing, which matches no flag.
                access_flag = bundle.getInt(ACCESS_FLAG_KEY);

                brand_id = bundle.getString(BRAND_ID_KEY);

                tuan_id = bundle.getString(TUAN_ID_KEY);

                region_id_set = bundle.getString(REGION_ID_KEY);

                orderDetail = (PtOrderDetail) bundle.get(PT_ORDER_DETAIL_KEY);

                br_url = bundle.getString(URL_KEY);
                bannerInfo = (BannerShareInfo) bundle.getSerializable(BANNER_LIST_KEY);
            }
        }
        switch (access_flag) {
            case FLAG_BRAND_PAGE://品牌页
                LogUtils.log("正向进入，生成url");
                // All three ids must be non-empty; otherwise a toast is shown and url stays empty.
                if (!TextUtils.isEmpty(brand_id) && !TextUtils.isEmpty(region_id) && !TextUtils.isEmpty(app_id)) {
                    url = BRAND_URL_PREFIX + app_id + "/" + region_id + "/" + brand_id;
                    LogUtils.log(url);
                } else {
                    showToast("数据错误");
                }
                break;
            case FLAG_REGION_PAGE://指定region_id的入口
                // No emptiness checks here: with prefix P, app id "a", region "r" and tuan "t" the
                // URL is P + "a/r/t", and a null extra is joined as the text "null".
                url = PT_DETAIL_URL_PREFIX + app_id + "/" + region_id_set + "/" + tuan_id;
                LogUtils.log("正向进入，指定Region_id，生成url: " + url);
                break;
            case FLAG_ORDER_PAGE://拼团详情页
                if (orderDetail != null) {
                    // Stored on UbossJsInterface through its static setter before the page loads;
                    // for example region "r", tuan "t" and order "o" give P + app id + "/r/t/o".
                    UbossJsInterface.setPt_OrderDetailData(orderDetail);
                    url = PT_DETAIL_URL_PREFIX + app_id + "/" + orderDetail.region_id + "/" + orderDetail.tuan_id + "/" + orderDetail.pt_order_id;
                    LogUtils.log("反向进入，生成url: " + url);
                } else {
                    url = PT_DETAIL_URL_PREFIX + app_id + "/" + region_id + "/" + tuan_id;
                    LogUtils.log("正向进入，生成url: " + url);
                }
                break;

            case FLAG_URL_PAGE://带有URL链接的方式进入
                url = br_url;
                // Only cms_init links receive the region and app parameters.
                url = appendRegionParams(url, region_id, app_id);
                LogUtils.log("带有URL链接的方式进入: " + url);
                break;
        }
    }

    /**
     * Turns a null or empty URL into "". For cms_init URLs it appends with "&", so the link needs
     * an existing query: ".../cms_init?x=1" with region "r" and app "a" becomes
     * ".../cms_init?x=1&region_id=r&app_id=a".
     */
    private String appendRegionParams(String url, String region_id, String app_id) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        } else {
            if (url.contains(CMS_INIT_PATH)) {
                url = url + "&region_id=" + region_id + "&app_id=" + app_id;
            }
        }
        return url;
    }
}
