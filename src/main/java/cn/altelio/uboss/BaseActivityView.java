/*
 * Contract for a screen's view layer: setup hooks for views, data and listeners, loading and
 * empty-state toggles, and titles, toasts and closing the page. It also covers refresh and
 * load-more, event registration, and navigation by class, action name, bundle, result request code
 * or web URL.
 */
package cn.altelio.uboss;

import android.os.Bundle;
import android.widget.LinearLayout;

public interface BaseActivityView {

    void initView();
    void initData();
    void initListener();

    void showLoading();

    void hideLoading();

    void showEmptyView();

    void hideEmptyView();

    void setTitleRes(int resId);

    void setTitle(String title);

    void finishPage();

    LinearLayout getRootLayout();

    void setArgument(String action, Object object);

    void startActivityByAction(String action, Bundle bundle);

    void refreshData();

    void loadMoreData();


    void showToastRes(int resId);

    void showToast(CharSequence msg);

    /**
     * Both result-starting forms take a request code that the caller later uses to match the
     * returned result.
     */
    void startActivityForResult(Class<?> clazz, int requestCode);
    void startActivityForResultWithBundle(Class<?> clazz, int requestCode, Bundle bundle);

    void startActivity(Class<?> clazz);

    void startActivityWithBundle(Class<?> clazz, Bundle bundle);

    void startWebActivity(String url);

    void registerEvents();

    void unregisterEvents();
}
