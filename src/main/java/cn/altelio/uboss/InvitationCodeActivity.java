/*
 * Shows an invitation campaign web page described by a ShareWebViewData passed in the launching
 * intent, and lets page script ask for a detail or share dialog. onCreate reads the intent first,
 * so initView can take the title from it and initData can choose the URL. initData configures the
 * web view without caching, exposes a JsBridge to page script, and loads a page only when the
 * network is connected. Bridge calls do not touch the UI; they send message codes to
 * InvitationHandler. That handler holds this activity, and the dialog methods here are
 * package-reachable for it.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import cn.altelio.uboss.model.ShareWebViewData;
import cn.altelio.uboss.CommonUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NetworkUtils;
import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.LJWebView;
import cn.altelio.uboss.views.ShareDialog;
import cn.altelio.uboss.views.AltelioTitleView;

/**
 * 
 * 该页面用来展示邀请活动网页
 */
public class InvitationCodeActivity extends BaseActivity {

    /**
     * The extras key under which the caller puts a serializable ShareWebViewData.
     */
    public static final String INTENT_KEY = "invitation_code_activity_intent_key";
    private static final int MSG_CLOSE = 1;
    private static final int MSG_DETAIL = 2;
    private LJWebView webView = null;
    private ShareWebViewData info;
    /**
     * Built at construction with this activity, so it is ready before any bridge call can send a
     * message.
     */
    private Handler handler = new InvitationHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_invitation_code_activity);
        readIntent();
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.log("");
    }

    @Override
    public void initView() {
        webView = (LJWebView) findViewById(R.id.invitation_webview);
        AltelioTitleView view = (AltelioTitleView) findViewById(R.id.invitation_code_title);
        // A null info or null activity_title falls back to the string resource title.
        if (info != null && info.activity_title != null) {
            view.setTitleMessage(info.activity_title);
        } else {
            view.setTitleMessage(getResources().getString(R.string.title_invitation_code));
        }

        view.setAltelioTitleBackground(getResources().getColor(R.color.white));
        view.setBackImageSrc(getResources().getDrawable(R.drawable.black_back));
        view.setTitleColor(getResources().getColor(R.color.black_color));
    }

    @SuppressLint("NewApi")
    @Override
    public void initData() {
        WebSettings settings = webView.getSettings();
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        webView.requestFocusFromTouch();
        webView.setBarHeight(8);
        webView.setClickable(true);
        webView.setUseWideViewPort(true);
        webView.setSupportZoom(true);
        webView.setBuiltInZoomControls(true);
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // "myObj" is the name that page script uses to call the bridge methods.
        webView.addJsInterface(new JsBridge(context), "myObj");
        webView.setWebViewClient(new InvitationWebViewClient(this));

        // With no connection, only a message is shown and nothing is loaded. The page then stays
        // empty until the activity is recreated.
        if (!NetworkUtils.isNetworkConnected(context)) {
            CommonUtil.showMessage(context, "");
        } else if (info != null) {

            String activity_to_flag = info.activity_to_flag;
            String url = info.url;
            if (activity_to_flag != null && url != null) {
                // Only the two share flags load the supplied url; any other flag loads the fixed
                // address. A null flag or null url loads nothing and is only logged.
                if (TextUtils.equals(activity_to_flag, "red_package_share")
                        || TextUtils.equals(activity_to_flag, "give_coupon_share")) {
                    webView.loadWebUrl(url);
                } else {
                    webView.loadWebUrl("http://www.shop.example");
                }
            } else {
                LogUtils.log("url is null");
            }
        }
    }

    @Override
    public void setListener() {

    }

    private void readIntent() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, info stays null. With extras that lack the key, an empty
        // ShareWebViewData is used, so the later field checks simply fail and nothing loads.
        if (bundle != null) {
            info = (ShareWebViewData) bundle.getSerializable(INTENT_KEY);
            if (info == null) {
                info = new ShareWebViewData();
            }
        }
    }

    final void showDetailDialog() {
        // Nothing is shown when the detail text is null.
        if (info.detail != null) {
            ConfirmAlertDialog dialog = new ConfirmAlertDialog(this);
            dialog.setTitle("");
            dialog.setContent(info.detail);
            dialog.setTitle("");
            dialog.show();
        }
    }

    final void showShareDialog() {

        // This local copy shadows the field for the rest of the method.
        ShareWebViewData info = this.info;

        String activity_to_flag = info.activity_to_flag;
        String share_image = info.share_image;
        String url = info.url2;
        String title = info.title;
        String content = info.title2;
        int mode = info.share_timeline;
        // The dialog is skipped if any of these four fields is null; share_image may still be
        // null.
        if (activity_to_flag == null || url == null || title == null || content == null) return;

        // Swaps the share_timeline codes before handing them to ShareDialog. A value of 1 becomes
        // 2, a value of 2 becomes 1, and any other value, such as 0, becomes 3.
        switch (mode) {
        case 1:
            mode = 2;
            break;
        case 2:
            mode = 1;
            break;
        default:
            mode = 3;
        }
        ShareDialog dialog = new ShareDialog(context, mode);
        // The dialog is constructed for any flag, but it is filled and shown only for the two
        // share flags.
        if (TextUtils.equals(activity_to_flag, "red_package_share")
                || TextUtils.equals(activity_to_flag, "give_coupon_share")) {
            dialog.setShareContentWithImage(url, title, content, share_image);
            dialog.show();
        }
    }

    /**
     * An inner class, so its methods can reach the activity's private handler and message codes.
     */
    public class JsBridge {
        Context mContxt;

        public JsBridge(Context context) {
            this.mContxt = context;
        }

        /**
         * 获取详情
         */
        @JavascriptInterface
        public void fun1FromAndroid(String str) {
            LogUtils.log("");
            // The str argument is ignored. Sending a message moves the work onto the handler's
            // thread instead of the thread that WebView uses for JavaScript interface calls.
            InvitationCodeActivity.this.handler.sendEmptyMessage(MSG_DETAIL);
        }

        /**
         * 邀请好友
         */
        @JavascriptInterface
        public void fun2FromAndroid(String str) {
            LogUtils.log("");
            InvitationCodeActivity.this.handler.sendEmptyMessage(MSG_CLOSE);
        }
    }

}
