/*
 * Fragment-based counterpart of the plain base activity: it sets the same context fields,
 * registers with the application, creates a Volley queue and implements the PageView contract.
 * Navigation is delegated to NavigationUtils, toasts to ToastUtils2, and alerts and loading
 * dialogs to DialogUtils. The String showMessage overloads go to AnalyticsHelper, while most of
 * the other PageView methods are left empty.
 */
package cn.altelio.uboss;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;

import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * Base for fragment activities. The PageView callbacks below are empty defaults for subclasses to
 * override, and navigation goes through NavigationUtils.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements
		PageView {
	public Context activity;
	public Context context;
	public Context mContext;
	protected RequestQueue requestQueue;
	/**
	 * getClass() runs on the runtime object, so tag and className hold the concrete subclass's
	 * simple name: a subclass named OrderActivity gets "OrderActivity", not
	 * "BaseFragmentActivity".
	 */
	protected String tag = this.getClass().getSimpleName();
	/**
	 * Starts as null and nothing in this class assigns it.
	 */
	protected Handler handler = null;
	protected String className = this.getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		context = this;
		mContext = this;
		((MyApplication) getApplication()).addActivity(this);
		requestQueue = Volley.newRequestQueue(this);
		// This call comes after super.onCreate, but it must still come before any setContentView
		// in the subclass.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoadEnd() {
	}

	@Override
	public void onNetworkError() {

	}

	@Override
	public void onRetry() {
	}

	@Override
	public void onEmpty() {

	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void openActivity(Class<?> clazz) {
		NavigationUtils.startActivity(this, clazz);
	}

	@Override
	public void openActivity(Class<?> clazz, Bundle bundle) {
		NavigationUtils.startActivity(this, clazz, bundle);
	}

	@Override
	public void startAction(String action) {
		NavigationUtils.startActivityByAction(this, action);
	}

	@Override
	public void startAction(String action, Bundle bundle) {
		NavigationUtils.startActivityByAction(this, action, bundle);
	}

	@Override
	public void openActivityForResult(Class<?> clazz, int requestCode) {
		NavigationUtils.startActivityForResult(this, clazz, requestCode);
	}

	@Override
	public void openActivityForResult(Class<?> clazz, int requestCode,
			Bundle bundle) {
		NavigationUtils.startActivityForResult(this, clazz, requestCode, bundle);
	}

	/**
	 * This CharSequence overload does nothing. A call with a String argument binds to the more
	 * specific showMessage(String) below, which sends an analytics event instead.
	 */
	@Override
	public void showMessage(CharSequence msg) {

	}

	@Override
	public void showToast(int resId) {
		ToastUtils2.showToast(this.activity, this.getString(resId));
	}

	@Override
	public void setTitleRes(int resId) {
	}

	@Override
	public void showToast(String msg) {
		ToastUtils2.showToast(this.activity, msg);
	}

	/**
	 * String.valueOf turns a null tag or message into the text "null" instead of failing.
	 */
	@Override
	public void logError(String tag, Object msg) {
		Log.e(String.valueOf(tag), String.valueOf(msg));
	}

	@Override
	public void onShowLoading() {

	}

	@Override
	public void onHideLoading() {

	}

	@Override
	public void onShowEmpty() {

	}

	/**
	 * Returns null, so callers of getContentLayout must handle having no layout.
	 */
	@Override
	public LinearLayout getContentLayout() {
		return null;
	}

	@Override
	protected void onResume() {
		// An exception from the framework resume is printed and not rethrown, so
		// AnalyticsHelper.onResume still runs.
		try {
			super.onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
		AnalyticsHelper.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		// As in onResume, an exception from the framework start is printed and swallowed.
		try {
			super.onStart();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// There is no null check here, so this relies on onCreate having created the queue.
		requestQueue.stop();
		super.onDestroy();
	}

	/*
	 * 显示加载框
	 */
	protected void showLoading() {
		DialogUtils.showLoading(this.activity);
	}

	/*
	 * 隐藏加载条
	 */
	protected void dismissLoading() {
		DialogUtils.dismissLoading();
	}

	@Override
	public void setupClickListeners() {

	}

	@Override
	public void onResumeData() {

	}

	@Override
	public void onStopData() {

	}

	/**
	 * 功能描述：弹出消息
	 * 
	 * @param msg
	 */
	public void showAlert(String msg, boolean isReturn) {
		// Passes a null title through to the three-argument form.
		this.showAlert(null, msg, isReturn);
	}

	public void showAlert(String title, String msg, boolean isReturn) {
		DialogUtils.showAlertDialog(activity, title, msg, isReturn);
	}

	/**
	 * 功能描述：显示消息
	 * 
	 * @param msg
	 */
	protected void showMessage(String msg) {
		// Sends msg to analytics as an event; nothing appears on screen.
		AnalyticsHelper.trackEvent(this.activity, msg);
	}

	/**
	 * 功能描述：显示消息
	 * 
	 * @param msg
	 */
	protected void showMessage(String title, String msg) {
		AnalyticsHelper.trackEventWithLabel(this.activity, title, msg);
	}

	/**
	 * 功能描述：显示消息
	 * 
	 * @param params
	 */
	protected void showMessage(String title, String msg, Map params) {
		AnalyticsHelper.trackEventWithParams(this.activity, title, msg, params);
	}
}
