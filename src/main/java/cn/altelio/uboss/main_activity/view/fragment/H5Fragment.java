/*
 * Shows a web page from a bottom-menu entry inside a JSWebView, under a title bar whose title and
 * share button come from that entry. newInstance stores the BottomMenuItem in the fragment's
 * arguments and onCreate reads it back. initPage then finds the views, builds the URL by appending
 * the app id, exposes the altelioApp JavaScript bridge and loads the page. Each time the fragment
 * resumes or is shown again, it clears the WebView cache and calls the page's refresh() function
 * instead of loading the URL again. Title-bar buttons, page-load callbacks and the back key are
 * handled by separate listener classes, each given this fragment.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.event.TextHolder;
import cn.altelio.uboss.jsbridge.JSWebView;
import cn.altelio.uboss.jsbridge.UbossJsInterface;
import cn.altelio.uboss.main_activity.cart.BaseStore;
import cn.altelio.uboss.main_activity.bus.handler.HandlerHolder;
import cn.altelio.uboss.main_activity.view.fragment.base.FluxBaseFragment;
import cn.altelio.uboss.model.BottomMenuItem;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.AltelioTitleView;

import org.greenrobot.eventbus.Subscribe;

public class H5Fragment extends FluxBaseFragment {
    public static final String TAG = H5Fragment.class.getSimpleName();

    AltelioTitleView titleView;
    JSWebView webView;
    RelativeLayout loadingLayout;
    Context context;
    BottomMenuItem webInfo;
    String errorPageUrl = "file:///android_asset/load_fial.html";

    /**
     * currentUrl stays empty when there is no menu item or the item has no url, and then no page
     * is loaded.
     */
    String currentUrl = "";

    public static H5Fragment newInstance(BottomMenuItem webInfo) {
        H5Fragment fragment = new H5Fragment();
        Bundle args = new Bundle();
        // The fragment's own TAG serves as the argument key, so onCreate must read the item back
        // with the same key, and BottomMenuItem has to be Serializable.
        args.putSerializable(TAG, webInfo);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        webInfo = (BottomMenuItem) getArguments().getSerializable(TAG);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Subscribe
    public void onEventMainThread(TextHolder update) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.log("-----onHiddenChanged--------" + hidden);
        if (!hidden) {
            reloadWebView();
        }
    }


    /**
     * Does nothing until initPage has set webView. After that it clears the WebView cache,
     * including disk files, and runs the page's refresh() function in place.
     */
    private void reloadWebView() {
        if (webView != null) {
            webView.clearCache(true);
            webView.loadUrl("javascript:refresh()");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadWebView();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected BaseStore getStore() {
        return null;
    }

    @Override
    protected HandlerHolder getPresenter() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_h5;
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // The order matters here, because setupWebView and setupListeners both use the views that
        // initViews finds.
        initViews(rootView);// 初始化Views
        setupWebView();// 配置WebView
        setupListeners();// 设置监听器
    }

    private void initViews(View rootView) {
        titleView = (AltelioTitleView) rootView.findViewById(R.id.fragment_h5_title_view);
        webView = (JSWebView) rootView.findViewById(R.id.fragment_h5_jswebview);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_h5_cachemenger_loading);

        titleView.setBottomLineVisibility(View.VISIBLE);
        // The back and go-home images and the right button are hidden here. applyWebInfo runs
        // later and may show the right button again as a share button.
        titleView.setBackImageVisable(View.GONE);
        titleView.setGoHomeImageVisible(View.GONE);
        titleView.setTitleMessage("发现");

        titleView.setBtnRight2ImageDrawable(MyApplication.instance.getResources().getDrawable(R.drawable.web_h5_reload));

        titleView.setBtnRightImageVisible(View.GONE);
        titleView.setBtnRight2ImageDrawable(MyApplication.instance.getResources().getDrawable(R.drawable.web_h5_reload));


        titleView.setBtnRight2OnClickListener(new H5ReloadTitleListener(this));
        titleView.setBtnRightOnClickListener(new H5ShareTitleListener(this));
        titleView.setBackOnClickListener(new H5BackTitleListener(this));

        titleView.setGoHomeImageSrc(getResources().getDrawable(R.drawable.iv_title_go_home_bg));
        titleView.setBtnLeft2OnClickListener(new H5ReloadUrlListener(this));
    }


    private void setupWebView() {
        applyWebInfo();
        // Remote WebView debugging is turned on only on KitKat and later, and only in debuggable
        // builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            webView.setWebContentsDebuggingEnabled(true);
        }
        // The JS interface is exposed to page scripts under the name "altelioApp".
        webView.setupBridge("altelioApp", UbossJsInterface.class);

        Log.i(TAG, "MyApplication.isOpenApplication: " + MyApplication.debugFlag);
        // debugFlag is a static field on MyApplication, so only the first H5Fragment that sets up
        // while it is false clears the cache, and later instances skip this step.
        if (!MyApplication.debugFlag) {//第一次打开应用才去清理webview缓存
            MyApplication.debugFlag = true;
            // 清理WebView缓存
            webView.clearCache(true);
        }
        // 加载网址
        loadUrl(currentUrl);
    }

    /* 应用webview信息 */
    private void applyWebInfo() {
        if (webInfo == null) {
            LogUtils.log("------没有数据-----");
        } else {
            if (!TextUtils.isEmpty(webInfo.name)) {
                // A non-empty name replaces the default title 发现 that initViews set.
                titleView.setTitleMessage(webInfo.name);
            }
            if (webInfo.share) {
                titleView.setBtnRightImage(R.drawable.web_h5_share);
                titleView.setBtnRightImageVisible(View.VISIBLE);
            } else {
                titleView.setBtnRightImageVisible(View.GONE);
            }
            //获取地址
            LogUtils.log("---从服务器中拿到的数据---" + webInfo.toString());
            if (!TextUtils.isEmpty(webInfo.url)) {
                String app_id = AppSettings.getAppId(context);
                // The app id is appended as a query, so an entry url with app id 42 is loaded as
                // that url followed by ?app_id=42.
                currentUrl = webInfo.url + "?app_id=" + app_id;//需要拼接到最后
            }
            LogUtils.log("--正向进入，生成url---" + currentUrl);
        }
    }


    private void setupListeners() {
        webView.setOnJSWebViewLoadListener(new H5WebViewCallback(this));
        webView.setOnKeyListener(new H5KeyBackListener(this));
    }

    private void loadUrl(String url) {
        // A null webView or an empty url hides the loading layout instead of loading anything.
        if (webView != null && !TextUtils.isEmpty(url)) {
            LogUtils.log("---loadingUrl---" + url);
            webView.loadUrl(url);
        } else {
            LogUtils.log("---jsWebView==null---");
            loadingLayout.setVisibility(View.GONE);
        }
    }

}
