/*
 * Base fragment for the store-driven pages. It inflates getLayoutId, then onViewCreated binds
 * views, registers the subclass's store with the shared BusService, subscribes to the default
 * EventBus and calls initPage. onDestroyView reverses all three. It also reports page start and
 * end to TCAgent under getPageName. These reports combine the resume/pause lifecycle with the
 * user-visible hint, so a page inside a pager is tracked only while it is both resumed and shown.
 */
package cn.altelio.uboss.main_activity.view.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.bus.handler.HandlerHolder;
import cn.altelio.uboss.main_activity.bus.service.BusService;
import cn.altelio.uboss.main_activity.cart.BaseStore;
import cn.altelio.uboss.utils.LogUtils;

import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class FluxBaseFragment extends Fragment {

	public static final String TAG = FluxBaseFragment.class.getSimpleName();
	/** 根View */
	protected View rootView;
	/** 事件总线 */
	protected EventBus eventBus;
	/** 宿主 Activity */
	protected Context context;
	/** 分发器 */
	protected BusService dispatcher = BusService.getInstance();
	/** 接口 */
	protected ApiServices apiServices;
	/** handler */
	protected HandlerHolder handlerHolder;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(getLayoutId(), container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 使用黄油刀
		ButterKnife.bind(this, view);

		LogUtils.log("dispatcher.register(store)");

		// 给Store与Page界面建立关系
		dispatcher.register(getStore());
		// 订阅订阅者本身
		eventBus = EventBus.getDefault();
		// When the view is recreated, the fragment may still be subscribed, and EventBus rejects a
		// second register with an exception.
		if (eventBus != null && !eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
		initPage(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a fragment the user can see starts a page on resume. For example, a pager page
		// resumed off screen has the hint false and reports nothing until setUserVisibleHint(true)
		// arrives.
		if (this.getUserVisibleHint()) {
			this.onVisibleChanged(true, false);
		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (this.getUserVisibleHint()) {
			this.onVisibleChanged(false, false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		ButterKnife.unbind(this);
		LogUtils.log("dispatcher.unregister(store)");
		// Pairs with the register call in onViewCreated; both ask getStore(), so it should
		// return the same store each time.
		dispatcher.unregister(getStore());

		// 取消订阅订阅者本身
		if (eventBus != null && eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}

	}

	/**
	 * 获得布局ID
	 */
	protected abstract int getLayoutId();

	/**
	 * 获得页面名称，用来做统计，如果为null，则不统计
	 */
	protected abstract String getPageName();

	/**
	 * 初始化内容页面
	 */
	protected abstract void initPage(Bundle savedInstanceState);

	/**
	 * 获得Store
	 */
	protected abstract BaseStore getStore();

	/**
	 * 获得handler
	 */
	protected abstract HandlerHolder getPresenter();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Acts only once resumed. A hint set before that is picked up by onResume instead.
		if (this.isResumed()) {
			this.onVisibleChanged(isVisibleToUser, true);
		}
	}
	

	public void onVisibleChanged(boolean visible, boolean userVisibleHint) {
		if (visible) {
			// A null page name skips both the log line and the TCAgent call, in either direction.
			if (this.getPageName() != null) {
				LogUtils.log(
						"fragment_item开始:"
								+ this.getPageName());
				TCAgent.onPageStart(this.getActivity(), this.getPageName());
			}
			
		} else {
			if (this.getPageName() != null) {
				LogUtils.log(
						"fragment_item结束:"
								+ this.getPageName());
				TCAgent.onPageEnd(this.getActivity(), this.getPageName());
			}
		}
	}

	 
}
