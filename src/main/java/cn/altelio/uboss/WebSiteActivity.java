/*
 * Shows a web page inside an embedded web view under a title bar. onCreate runs initView, which
 * binds the views and may take a URL from the extras, then initData, which settles the URL and
 * title from the extras, configures the view, registers the "imagelistner" JavaScript bridge and
 * starts loading. siteUrl is static, so its last value is shared by every instance of this screen.
 * The back key steps through the page history before the screen handles it itself.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import cn.altelio.uboss.utils.NetworkUtils;
import cn.altelio.uboss.utils.ViewUtils;
import cn.altelio.uboss.config.AppConstants;
import cn.altelio.uboss.views.LJWebView;
import cn.altelio.uboss.views.AltelioTitleView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class WebSiteActivity extends BaseActivity {

	/**
	 * 网页地址
	 */

	static String siteUrl = "http://www.grocer.example";

	private LJWebView webView = null;

	private AltelioTitleView titleView;

	List<String> titles = new ArrayList<String>();

	@SuppressLint({ "SetJavaScriptEnabled" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_website);
		initView();
		initData();
	}

	@Override
	public void initView() {
		// The intent must carry an extras bundle, because getExtras() is dereferenced with no null
		// check.
		if (!TextUtils.isEmpty(getIntent().getExtras().getString("web_site_url"))) {

			siteUrl = getIntent().getExtras().getString("web_site_url");
		}
		webView = (LJWebView) findViewById(R.id.webView);
		titleView = (AltelioTitleView) findViewById(R.id.title_for_site);
	}

	@SuppressLint("NewApi")
	@Override
	public void initData() {
		// initView has already run, so the URL chosen here replaces whatever initView stored in
		// siteUrl.
		loadIntentArgs();
		WebSettings settings = webView.getSettings();
		settings.setDisplayZoomControls(false);
		settings.setGeolocationEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.requestFocusFromTouch();
		// The object is exposed to page scripts as window.imagelistner, which is the name the
		// script in injectImageClickHandler calls.
		webView.addJavascriptInterface(new ImageBridge(this, WebSiteActivity.this),
				"imagelistner");

		webView.setWebViewClient(new PageClient(this));
		webView.setBarHeight(8);
		webView.setClickable(true);
		webView.setUseWideViewPort(true);
		webView.setSupportZoom(true);
		webView.setBuiltInZoomControls(true);
		webView.setJavaScriptEnabled(true);
		// No cache is used, so each load fetches the page from the network.
		webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// With no network, the settings above stay in place but no page is loaded, and the user
		// only sees a toast.
		if (!NetworkUtils.isNetworkConnected(mContext)) {
			ViewUtils.showToast(
					mContext, "请检查网络设置");
			return;
		} else {
			webView.loadUrl(siteUrl);
			webView.getmWebView();
		}
	}

	@Override
	public void setListener() {

	}

	public void setHanMsg(Message msg) {

	}

	private void loadIntentArgs() {
		Bundle bundle = getIntent().getExtras();
		// The URL is trimmed, and a missing or blank value falls back to
		// AppConstants.DEFAULT_WEB_URL.
		String temUrl = bundle.get(AppConstants.KEY_WEB_URL) == null ? null
				: bundle.get(AppConstants.KEY_WEB_URL).toString().trim();
		if (temUrl == null || "".equals(temUrl)) {
			siteUrl = AppConstants.DEFAULT_WEB_URL;
		} else {
			siteUrl = temUrl;
		}

		String temTitle = bundle.get(AppConstants.KEY_WEB_TITLE) == null ? null
				: bundle.get(AppConstants.KEY_WEB_TITLE).toString().trim();
		// A missing or blank title falls back to the fixed app name.
		if (temTitle == null || "".equals(temTitle)) {
			titleView.setTitleMessage("U掌柜");
		} else {
			titleView.setTitleMessage(temTitle);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed only when there is web history to go back to; otherwise the default
		// handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			titles.remove(getTitle());
			if (titles.size() > 0) {
				setTitle(titles.get(0));
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 为页面中的每张图片绑定点击事件,把图片地址交给 imagelistner
	 */
	@JavascriptInterface
	final void injectImageClickHandler() {
		// The script sets the handler only on img elements present in the page when it runs, and
		// each click passes that image's src to openImage.
		webView
				.loadUrl(
						"javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
	}

}
