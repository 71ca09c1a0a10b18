/*
 * Base for store-free pages: onCreateView inflates the subclass layout, onViewCreated binds views,
 * registers on the default event bus and then calls initData, and onDestroyView undoes both.
 * Visibility reaches onVisibleChanged from two sources, resume/pause and the user-visible hint,
 * and the second argument says which one fired.
 */
package cn.altelio.uboss.main_activity.view.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * 不用 store 的页面基类: 加载布局, 绑定控件, 订阅事件总线, 可见性变化时回调 onVisibleChanged
 */
public abstract class BaseFragment extends Fragment {

	/** 根View */
	protected View rootView;
	/** 事件总线 */
	protected EventBus eventBus;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		eventBus = EventBus.getDefault();
		// The check avoids a double-registration error when the view is rebuilt for the same
		// instance; registering still throws if the subclass has no @Subscribe method.
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
		// Runs after binding, so bound views are ready inside initData.
		initData(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the page currently marked visible reports, so a hidden pager page stays silent on
		// resume.
		if (getUserVisibleHint()) {
			onVisibleChanged(true, false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getUserVisibleHint()) {
			onVisibleChanged(false, false);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Page switches report only while resumed; before that, onResume does the reporting, so
		// one switch is not delivered twice.
		if (isResumed()) {
			onVisibleChanged(isVisibleToUser, true);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
	}

	/** 页面可见性变化 */
	public void onVisibleChanged(boolean visible, boolean userVisibleHint) {
	}

	/** 获得布局ID */
	protected abstract int getLayoutId();

	/** 初始化内容页面 */
	protected abstract void initData(Bundle savedInstanceState);

	/** 获得页面名称 */
	protected abstract String getPageName();
}
