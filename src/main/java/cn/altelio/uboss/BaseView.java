/*
 * Declares what a page implements: data lifecycle hooks, navigation by class or URL string with
 * optional Bundle and request code, toasts, titles, logging, progress display, load
 * start/success/failure notices, page refresh, the content layout, and show/hide notices. No
 * behaviour or call order is defined here; each implementer supplies both.
 */
package cn.altelio.uboss;

import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * 页面(Fragment)的基本操作: 初始化/刷新/清理数据, 跳转, 提示, 标题, 日志, 加载状态和显示/隐藏
 */
public interface BaseView {

	void onInitialize();

	void onRefreshData();

	void onClearData();

	void openActivity(Class<?> activity);

	void openActivity(Class<?> activity, Bundle params);

	void openActivity(String url);

	void openActivity(String url, Bundle params);

	void openActivityForResult(Class<?> activity, int requestCode);

	void openActivityForResult(Class<?> activity, int requestCode, Bundle params);

	void showToast(String msgString);

	void showToast(int msgResID);

	void setTitle(CharSequence title);

	void setTitle(int titleId);

	void log(String tag, Object msg);

	void showProgress();

	void hideProgress();

	void dismissLoading();

	void onLoadStart();

	void onLoadSuccess();

	void onLoadFailed();

	void onPageRefresh();

	LinearLayout getContentLayout();

	void onPageShow();

	void onPageHide();
}
