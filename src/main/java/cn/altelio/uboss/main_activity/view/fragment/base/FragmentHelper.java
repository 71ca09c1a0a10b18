/*
 * Switches pages inside one container: showPage hides every other page's fragment found by its
 * provider title, then shows the requested one, adding it under that title the first time. Nothing
 * happens until a provider is set, and titles must be unique because they are the only way
 * fragments are found again. refresh removes every page so the next showPage recreates it;
 * saveState and restoreState carry only the current index.
 */
package cn.altelio.uboss.main_activity.view.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 在一个容器里切换页面: 每页的 Fragment 以 provider 的标签加入一次, 之后只显示或隐藏
 */
public class FragmentHelper {

    private static final String KEY_CURRENT = "fragment_helper_current";

    private FragmentManager fragmentManager;
    private final int containerId;
    private PageProvider provider;
    /**
     * -1 means no page shown yet, or the pages were removed by refresh.
     */
    private int current = -1;

    public FragmentHelper(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * The manager given here replaces the one from the constructor.
     */
    public void setProvider(PageProvider provider, FragmentManager fragmentManager) {
        this.provider = provider;
        this.fragmentManager = fragmentManager;
    }

    /** 显示第 index 页, 隐藏其他已加入的页 */
    public void showPage(int index, boolean allowStateLoss) {
        // A missing provider or an out-of-range index is ignored, leaving current unchanged.
        if (provider == null || index < 0 || index >= provider.getCount()) {
            return;
        }
        String tag = provider.getTitle(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < provider.getCount(); i++) {
            Fragment other = fragmentManager.findFragmentByTag(provider.getTitle(i));
            // Only pages already added and visible are hidden; pages never added are skipped.
            if (i != index && other != null && !other.isHidden()) {
                transaction.hide(other);
            }
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = provider.getFragment(index);
            // When the provider returns null nothing is added, yet current still moves to index.
            if (fragment != null) {
                transaction.add(containerId, fragment, tag);
            }
        } else {
            transaction.show(fragment);
        }
        current = index;
        if (allowStateLoss) {
            // commitNow applies the change before returning, so the next lookup by tag sees it;
            // the plain form throws once the host state is saved, which is why selectPage always
            // allows state loss.
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitNow();
        }
    }

    public void selectPage(int index) {
        showPage(index, true);
    }

    public void saveState(Bundle outState) {
        outState.putInt(KEY_CURRENT, current);
    }

    public void restoreState(Bundle savedState) {
        // Keeps the current value when the key is absent; only the index is restored, and no page
        // is shown.
        current = savedState.getInt(KEY_CURRENT, current);
    }

    /** 移除已加入的页面, 下次显示时重新创建 */
    public void refresh(boolean allowStateLoss) {
        if (provider == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < provider.getCount(); i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(provider.getTitle(i));
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }
        if (allowStateLoss) {
            transaction.commitNowAllowingStateLoss();
        } else {
            transaction.commitNow();
        }
        // Reset after the commit, so the next showPage creates a fresh fragment for any index.
        current = -1;
    }
}
