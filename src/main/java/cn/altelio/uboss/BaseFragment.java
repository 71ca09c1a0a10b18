/*
 * Base class for fragments. On creation it takes the host activity as context, builds its own
 * Volley queue and reads the user token and id from ViewUtils; onDestroy stops that queue.
 * Navigation and toast methods pass through to NavigationUtils and ViewUtils with the host
 * activity, and the loading methods use DialogUtils. Most BaseView hooks are left empty for
 * subclasses to override. Two flags, loaded and hiddenFlag, are only stored here, for callers to
 * set and read.
 */
package cn.altelio.uboss;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.LinearLayout;

import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ViewUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public abstract class BaseFragment extends Fragment implements
		BaseView {
	public Context context;
	public RequestQueue requestQueue;
	public String tag = getClass().getSimpleName();
	protected String userToken;
	protected String userId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is non-null only while the fragment is attached, so context and the queue
		// built from it rely on onCreate running in an attached fragment.
		context = getActivity();
		requestQueue = Volley.newRequestQueue(context);
		// Token and id are read once per creation and are not refreshed anywhere in this class.
		userToken = ViewUtils
				.getUserToken();
		userId = ViewUtils
				.getUserId();
		if (savedInstanceState != null) {
			// Only on re-creation from saved state does ViewUtils get a chance to restore app-wide
			// state.
			ViewUtils.handleRestoredState(context);
		}
	}

	@Override
	public void onDestroy() {
		// requestQueue is set only in onCreate, so this assumes onCreate has run.
		requestQueue.stop();
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.altelio.uboss.BaseView#onInitialize()
	 */
	@Override
	public void onInitialize() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.altelio.uboss.BaseView#onRefreshData()
	 */
	@Override
	public void onRefreshData() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.altelio.uboss.BaseView#onClearData()
	 */
	@Override
	public void onClearData() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.altelio.uboss.BaseView#openActivity(java.lang.Class)
	 */
	@Override
	public void openActivity(Class<?> activity) {
		// All four openActivity forms navigate from the host activity, either by class or by
		// action string, with or without a Bundle.
		NavigationUtils.startActivity(getActivity(), activity);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.altelio.uboss.BaseView#openActivity(java.lang.Class,
	 * android.os.Bundle)
	 */
	@Override
	public void openActivity(Class<?> activity, Bundle params) {
		NavigationUtils.startActivity(getActivity(), activity, params);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.altelio.uboss.BaseView#openActivity(java.lang.String)
	 */
	@Override
	public void openActivity(String url) {
		NavigationUtils.startActivityByAction(getActivity(), url);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.altelio.uboss.BaseView#openActivity(java.lang.String,
	 * android.os.Bundle)
	 */
	@Override
	public void openActivity(String url, Bundle params) {
		NavigationUtils.startActivityByAction(getActivity(), url, params);
	}

	@Override
	public void openActivityForResult(Class<?> activity, int requestCode) {
		NavigationUtils.startActivityForResult(getActivity(), activity, requestCode);
	}

	@Override
	public void openActivityForResult(Class<?> activity, int requestCode, Bundle params) {
		NavigationUtils.startActivityForResult(getActivity(), activity, requestCode, params);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.altelio.uboss.BaseView#showToast(java.lang.String)
	 */
	@Override
	public void showToast(String msgString) {
		ViewUtils.showToast(context, msgString);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.altelio.uboss.BaseView#showToast(int)
	 */
	@Override
	public void showToast(int msgResID) {
		// The resource id is resolved with the fragment's getString before the toast is shown.
		ViewUtils.showToast(context, getString(msgResID));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.altelio.uboss.BaseView#setTitle(java.lang.CharSequence)
	 */
	@Override
	public void setTitle(CharSequence title) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see cn.altelio.uboss.BaseView#setTitle(int)
	 */
	@Override
	public void setTitle(int titleId) {
	}

	/* Log 日志 */

	@Override
	public void log(String tag, Object msg) {
		// Every message is logged at error level; String.valueOf turns a null tag or message into
		// "null".
		Log.e(String.valueOf(tag), String.valueOf(msg));
	}

	@Override
	public void showProgress() {
	}

	@Override
	public void hideProgress() {
	}

	@Override
	public void dismissLoading() {
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoadSuccess() {
	}

	@Override
	public void onLoadFailed() {
	}

	protected void showLoading() {
		DialogUtils.showLoading(context);
	}

	protected void hideLoading() {
		DialogUtils.dismiss();
	}

	public void showLoading(String msg, boolean cancelable) {
		// Delegates to the three-argument form with a null title.
		showLoading(null, msg, cancelable);
	}

	public void showLoading(String title, String msg, boolean cancelable) {
		// Only context reaches DialogUtils, so the title, message and cancelable values do not
		// change the dialog shown here.
		DialogUtils.showLoading(context);
	}

	protected void onLazyLoad() {
	}

	/**
	 * Stored only; nothing in this class sets it, so subclasses and callers decide when it becomes
	 * true.
	 */
	private boolean loaded;

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	@Override
	public void onPageRefresh() {
	}

	private boolean hiddenFlag;

	public boolean isHiddenFlag() {
		return hiddenFlag;
	}

	public void setHiddenFlag(boolean hiddenFlag) {
		this.hiddenFlag = hiddenFlag;
	}

	@Override
	public LinearLayout getContentLayout() {
		// Returns no content layout by default.
		return null;
	}

	@Override
	public void onPageShow() {
	}

	@Override
	public void onPageHide() {
	}

}
