/*
 * Base fragment that inflates the subclass's layout, binds views with ButterKnife, subscribes the
 * subclass's StoreListener to the shared Store singleton and this fragment to the default
 * EventBus, and only then calls initData. onDestroyView reverses the binding and both
 * subscriptions, so they last as long as the view. Page start and end events go to TCAgent when
 * the fragment is both resumed and visible to the user. They are triggered from onResume/onPause
 * or from setUserVisibleHint, whichever changes last.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;

import cn.altelio.uboss.utils.AppLog;
import cn.altelio.uboss.main_activity.flux.action.creator.ActionCreator;
import cn.altelio.uboss.main_activity.flux.store.Store;
import cn.altelio.uboss.main_activity.flux.listener.StoreListener;
import cn.altelio.uboss.main_activity.mvp.presenter.Presenter;

public abstract class FluxBaseFragment extends Fragment {

    protected View rootView;
    /**
     * Null until onViewCreated runs initStore, so getStore() returns null before the view exists.
     */
    protected Store store;
    protected ActionCreator actionCreator;
    public static final String TAG = FluxBaseFragment.class.getSimpleName();
    protected Presenter presenter;
    protected EventBus eventBus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initStore();
        AppLog.log("dispatcher.register(store)");
        // Register here and unregister in onDestroyView each call getStoreListener() separately,
        // so they pair up only if the subclass returns the same listener object both times.
        getStore().register(getStoreListener());
        eventBus = EventBus.getDefault();
        // The isRegistered check keeps this fragment from being registered twice, which EventBus
        // refuses with an exception.
        if (eventBus != null && !eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Runs last, so subclasses can use bound views, the store and eventBus inside initData.
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inside a ViewPager only the page whose user-visible hint is true is reported, so resumed
        // off-screen neighbours stay untracked.
        if (getUserVisibleHint()) {
            trackPageVisibility(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            trackPageVisibility(false, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        AppLog.log("dispatcher.unregister(store)");
        getStore().unregister(getStoreListener());
        if (eventBus != null && eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed the start event is left to onResume, so a hint set early
        // is tracked once rather than twice.
        if (isResumed()) {
            trackPageVisibility(isVisibleToUser, true);
        }
    }

    /**
     * 跟踪页面的可见性
     */
    public void trackPageVisibility(boolean isVisible, boolean checkResume) {
        // Pages whose getPageName() returns null are never reported, and the checkResume flag does
        // not change what is sent.
        if (isVisible) {
            if (getPageName() != null) {
                AppLog.log("fragment_item开始:" + getPageName());
                TCAgent.onPageStart(getActivity(), getPageName());
            }
        } else {
            if (getPageName() != null) {
                AppLog.log("fragment_item结束:" + getPageName());
                TCAgent.onPageEnd(getActivity(), getPageName());
            }
        }
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract StoreListener getStoreListener();

    protected abstract String getPageName();

    protected abstract ActionCreator getActionCreator();

    protected abstract int getLayoutId();

    private void initStore() {
        store = Store.getInstance();
    }

    public Store getStore() {
        return store;
    }
}
