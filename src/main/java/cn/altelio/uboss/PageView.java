/*
 * Declares what an activity page implements: load start/end, network error, retry, empty, refresh
 * and load-more hooks, navigation by class or action string with optional Bundle and request code,
 * messages and toasts, title, error logging, loading and empty indicators, the content layout,
 * resume/stop data hooks, and listener setup. No behaviour is defined here.
 */
package cn.altelio.uboss;

import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * 页面(Activity)的基本操作: 加载状态, 跳转, 提示, 标题, 日志, 点击监听
 */
public interface PageView {

	void onLoadStart();

	void onLoadEnd();

	void onNetworkError();

	void onRetry();

	void onEmpty();

	void onRefresh();

	void onLoadMore();

	void openActivity(Class<?> clazz);

	void openActivity(Class<?> clazz, Bundle bundle);

	void startAction(String action);

	void startAction(String action, Bundle bundle);

	void openActivityForResult(Class<?> clazz, int requestCode);

	void openActivityForResult(Class<?> clazz, int requestCode, Bundle bundle);

	void showMessage(CharSequence msg);

	void showToast(int resId);

	void showToast(String msg);

	void setTitleRes(int resId);

	void logError(String tag, Object msg);

	void onShowLoading();

	void onHideLoading();

	void onShowEmpty();

	LinearLayout getContentLayout();

	void onResumeData();

	void onStopData();

	void setupClickListeners();
}
