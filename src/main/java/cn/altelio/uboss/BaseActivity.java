/*
 * Base activity that gives each subclass a Volley request queue, registers itself with the
 * application object, and wraps navigation, alert, loading and toast helpers. onCreate points the
 * three context fields at this activity, creates the queue and removes the window title. onDestroy
 * closes any loading dialog and stops the queue. Resume and pause are forwarded to
 * AnalyticsHelper, and the showMessage overloads send analytics events rather than showing
 * anything. Subclasses must supply initView, initData and setListener, though this class never
 * calls them.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.altelio.uboss.activity.V3_LoginActivity;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 *
 * 类说明：基础页面
 *
 */
@SuppressLint({ "HandlerLeak", "DefaultLocale" })
public abstract class BaseActivity extends Activity {
	// activity, context and mContext all hold this same instance once onCreate has run, and are
	// null before it.
	public Context activity;
	public Context context;
	public Context mContext;
	protected RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
		mContext = this;
		((MyApplication) getApplication()).addActivity(this);

		requestQueue = Volley.newRequestQueue(this);

		// requestWindowFeature only takes effect before content is added, so subclasses must call
		// setContentView after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Global.hasActivityCreated = true;

		if (savedInstanceState != null) {
			if (activity instanceof V3_LoginActivity) {

			}
		}
	}

	/**
	 * 跳转到另一个界面，无返回码
	 * 
	 * @param clazz
	 * 
	 */
	public void openActivity(Class<?> clazz) {
		// A null bundle means the intent carries no extras.
		openActivity(clazz, null);
	}

	/**
	 * 跳转到另一个界面，无返回码,带Bundle
	 * 
	 * @param clazz
	 * @param bundle
	 *            要传递过去的参数
	 * 
	 */
	public void openActivity(Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(this, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 跳转到另一个界面，无返回码,可以使自定义的ACTION，也可以使用已经存在的ACTION
	 * 
	 * @param action
	 * 
	 */
	protected void startAction(String action) {
		startAction(action, null);
	}

	/**
	 * 跳转到另一个界面，无返回码,带Bundle,可以使自定义的ACTION，也可以使用已经存在的ACTION
	 * 
	 * @param action
	 * @param bundle
	 *            要传递过去的参数
	 * 
	 */
	protected void startAction(String action, Bundle bundle) {
		// This is an implicit intent resolved by action string; if no activity handles it,
		// startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(action);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 跳转到另一个界面，有返回码
	 * 
	 * @param clazz
	 * @param requestCode
	 * 
	 */
	protected void openActivityForResult(Class<?> clazz, int requestCode) {
		openActivityForResult(clazz, requestCode, null);
	}

	/**
	 * 跳转到另一个界面，有返回码,带Bundle
	 * 
	 * @param clazz
	 * @param requestCode
	 * @param bundle
	 *            要传递过去的参数
	 * 
	 */
	protected void openActivityForResult(Class<?> clazz, int requestCode,
			Bundle bundle) {
		Intent intent = new Intent(this, clazz);

		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 提示框
	 * 
	 * @param msg
	 */
	public void alertDialog(String msg, boolean isReturn) {
		// The null title is passed on to DialogUtils as is.
		this.alertDialog(null, msg, isReturn);
	}

	/**
	 * 提示框
	 * 
	 * @param msg
	 */
	public void alertDialog(String title, String msg, boolean isReturn) {
		DialogUtils.showAlertDialog(activity, title, msg, isReturn);
	}

	@Override
	protected void onResume() {
		super.onResume();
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
	protected void onDestroy() {
		// Closes any loading dialog while the window still exists.
		dismissLoading();

		if (requestQueue != null) {
			requestQueue.stop();
			// Nulled after stopping, so any later use in a subclass finds null rather than a
			// stopped queue.
			requestQueue = null;
		}

		super.onDestroy();
	}

	/*
	 * 显示加载框
	 */
	protected void showLoading() {
		DialogUtils.showLoading(activity);
	}

	/*
	 * 隐藏加载条
	 */
	public void dismissLoading() {
		DialogUtils.dismissLoading();
	}

	/**
	 * 显示消息
	 * 
	 * @param msg
	 */
	public void showToast(String msg) {
		ToastUtils2.showToast(activity, msg);
	}

	/**
	 * 显示消息
	 * 
	 * @param resId
	 */
	protected void showToast(int resId) {
		// Looks up the string resource and shows its text; an unknown id makes getString throw
		// Resources.NotFoundException.
		ToastUtils2.showToast(activity, getString(resId));
	}

	/**
	 * 显示消息
	 * 
	 * @param msg
	 */
	protected void showMessage(String msg) {
		// Despite the name, this sends msg to analytics as an event and puts nothing on screen;
		// the two- and three-argument forms add a label and then a params map.
		AnalyticsHelper.trackEvent(this.activity, msg);
	}

	/**
	 * 显示消息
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

	/**
	 * 初始化控件
	 * */
	public abstract void initView();

	/**
	 * 实例化基本数据
	 * */
	public abstract void initData();

	/**
	 * 控件事件
	 * */
	public abstract void setListener();
}
