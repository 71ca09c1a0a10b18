/*
 * Shows an H5 page in a JSWebView that has a JavaScript bridge, taking the URL and title from
 * intent extras put there by start(). onCreate calls initView, initData and setListener in that
 * order: views are looked up, then the extras are read and the page loaded, then the title bar and
 * web view listeners are attached. The package-private helpers reload the page, show a share
 * button or restore the title bar, and take this activity as their context. A static flag on
 * MyApplication makes the web cache get cleared only once per process.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.jsbridge.JSWebView;
import cn.altelio.uboss.jsbridge.UbossJsInterface;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.AltelioTitleView;

/**
 * 发现 -- H5详情页面
 */
public class DiscoverDetailActivity extends BaseActivity {

    public final static String TAG = DiscoverDetailActivity.class.getSimpleName();
    private static final String H5_URL_KEY = "h5_url_tag";
    private static final String H5_TITLE_KEY = "h5_title_tag";
    private static final String LOAD_FAIL_URL = "file:///android_asset/load_fial.html"; //加载失败页面
    /**
     * Evaluated once when the class loads, so a config set up later is not picked up; it falls
     * back to an empty string if no config exists at that moment.
     */
    public static final String PT_DETAIL_URL = null != Global.getAppConfig() ? Global.getAppConfig().pt_detail_url : "";
    private AltelioTitleView titleView;
    JSWebView webView;
    RelativeLayout loadingView;

    /**
     * A null or empty URL silently opens nothing; the title may be null.
     */
    public static void start(Context context, String h5url, String title) {
        LogUtils.log("---h5url---" + h5url);

        if (!TextUtils.isEmpty(h5url)) {
            Bundle bundle = new Bundle();
            bundle.putString(H5_URL_KEY, h5url);
            bundle.putString(H5_TITLE_KEY, title);
            NavigationUtils.startActivity(context, DiscoverDetailActivity.class, bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_discover_detail);

        // The order matters, because initData and setListener use titleView and webView, which are
        // only assigned in initView.
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        titleView = (AltelioTitleView) findViewById(R.id.discover_detatil_title_view);
        titleView.setBtnRight2ImageDrawable(MyApplication.instance.getResources().getDrawable(R.drawable.web_h5_reload));
        titleView.setGoHomeImageSrc(getResources().getDrawable(R.drawable.iv_title_go_home_bg));
        titleView.setGoHomeImageVisible(View.VISIBLE);
        webView = (JSWebView) findViewById(R.id.discover_detatil_jswebview);

        loadingView = (RelativeLayout) findViewById(R.id.discover_detatil_loading);
    }

    @Override
    public void initData() {
        String h5Url = getIntent().getStringExtra(H5_URL_KEY);
        String titleStr = getIntent().getStringExtra(H5_TITLE_KEY);
        // A null or empty title keeps whatever title the layout supplies.
        if (!TextUtils.isEmpty(titleStr)) {
            titleView.setTitleMessage(titleStr);
        }

        //可调试版本在4.4及Kitkat 以上开启谷歌浏览器调试模式（chrome://inspect/#devices对这里进行调试）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            JSWebView.setWebContentsDebuggingEnabled(true);
        }
        // The bridge is set up before any URL is loaded below.
        webView.setupBridge("altelioApp", UbossJsInterface.class);
        Log.i(TAG, "MyApplication.isOpenApplication: " + MyApplication.isOpenApplication);
        // 应用启动后首次打开时清除缓存
        if (!MyApplication.isOpenApplication) {
            MyApplication.isOpenApplication = true;
            webView.clearCache(true);
        }
        // With no URL nothing is loaded and the loading overlay is hidden here; otherwise the
        // overlay stays as the layout left it.
        if ((webView != null) && !TextUtils.isEmpty(h5Url)) {
            webView.loadUrl(h5Url);
        } else {
            LogUtils.log("jsWebView==null");
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        webView.setOnJSWebViewLoadListener(new WebViewCallback(this));
        titleView.setBtnRight2OnClickListener(new ReloadTitleListener(this));
        titleView.setBtnLeft2OnClickListener(new HomeTitleListener(this));
    }

    //重新加载刷新界面
    final void refresh2() {
        if (null != webView) {
            //删除所有缓存数据
            webView.clearCache(true);
            // Rather than reloading the URL, this calls the page's own refresh() script function,
            // so the page must define it.
            webView.loadUrl("javascript:refresh()");
        }
    }

    //显示分享按钮并设置点击监听
    void showShareButton(boolean testUrl) {
        if (null != titleView) {
            titleView.setBtnRightVisibility(View.VISIBLE);
            titleView.setBtnRightImage(R.drawable.web_h5_share);
            // The testUrl flag is passed through unchanged to the share listener.
            titleView.setBtnRightOnClickListener(new DiscoverShareClickListener(this, testUrl));
        }
    }

    //重置标题栏默认状态
    final void resetTitleBar() {
        if (null != titleView) {
            // After the reset, the left2 button gets a DiscoverTitleClickListener instead of the
            // HomeTitleListener that setListener installed.
            titleView.resetButtons();
            titleView.setGoHomeImageSrc(getResources().getDrawable(R.drawable.iv_title_go_home_bg));
            titleView.setBtnLeft2OnClickListener(new DiscoverTitleClickListener(this));
        }
    }
}
