/*
 * Supplies, for each index, the fragment to add and the title FragmentHelper uses as its tag, plus
 * the number of pages.
 */
package cn.altelio.uboss.main_activity.view.fragment.base;

import android.support.v4.app.Fragment;

/**
 * FragmentHelper 的页面来源: 页面的 Fragment 和标签
 */
public interface PageProvider {

    Fragment getFragment(int position);

    String getTitle(int position);

    int getCount();
}
