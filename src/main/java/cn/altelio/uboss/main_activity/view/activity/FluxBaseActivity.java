/*
 * Base activity for the store-driven pages. onCreate sets the layout from getLayoutId, binds views
 * with ButterKnife, takes the shared BusService and registers the subclass's store with it,
 * subscribes this activity to the default EventBus, and only then calls initPage. onDestroy undoes
 * the binding, the subscription and the store registration. presenter and action have getters but
 * are not set here.
 */
package cn.altelio.uboss.main_activity.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.bus.handler.BaseHandler;
import cn.altelio.uboss.main_activity.bus.handler.HandlerHolder;
import cn.altelio.uboss.main_activity.bus.service.BusService;
import cn.altelio.uboss.main_activity.cart.BaseStore;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.AppSettings;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述： BaseActivity
 */
public abstract class FluxBaseActivity extends Activity {
	protected HandlerHolder presenter;
	protected BaseHandler action;
	protected BusService store;
	protected EventBus eventBus;
	protected Context context;


	protected String globalKey;

	/**
	 * 获得Presenter
	 */
	public HandlerHolder getPresenter() {
		return presenter;
	}

	/**
	 * 获得Action
	 */
	public BaseHandler getAction() {
		return action;
	}

	/**
	 * 获得Store
	 */
	public BusService getStore() {
		return store;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before ButterKnife.bind, because binding looks up views in it.
		setContentView(getLayoutId());
		context = this;
		globalKey = AppSettings.getPrivateKey(this);

		ButterKnife.bind(this);
		initStore();

		// getStoreConfig is called again in onDestroy to unregister, so it should return the same
		// store both times.
		getStore().register(getStoreConfig());
		// 订阅订阅者本身
		eventBus = EventBus.getDefault();
		// EventBus throws if the same subscriber registers twice, hence the isRegistered check.
		if (eventBus != null && !eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
		// Runs last, so the subclass sees bound views and a registered store.
		initPage(savedInstanceState);
	}


	/**
	 * 初始化Store
	 *
	 */
	@SuppressWarnings("unchecked")
	private void initStore() {
		store = BusService.getInstance();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		// 取消订阅订阅者本身
		if (eventBus != null && eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
		getStore().unregister(getStoreConfig());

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


	/**
	 * 获得布局ID
	 */
	protected abstract int getLayoutId();

	/**
	 * Store与界面信息更新
	 */
	protected abstract BaseStore getStoreConfig();

	/**
	 * 初始化内容页面
	 */
	protected abstract void initPage(Bundle savedInstanceState);




}
