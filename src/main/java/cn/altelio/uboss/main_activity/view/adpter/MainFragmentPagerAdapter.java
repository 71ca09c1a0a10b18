/*
 * Serves a replaceable list of fragments to a ViewPager and logs each position it is asked for.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import cn.altelio.uboss.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager适配
 */

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    public MainFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int i) {
        LogUtils.log(""+i);
        return fragments.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The id is tied to the fragment object itself. A new fragment at the same position
        // therefore gets a new id, and FragmentPagerAdapter does not reuse the fragment it stored
        // under the old id.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so calling notifyDataSetChanged after setFragments
        // rebuilds all pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        LogUtils.log(""+position);
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * A null argument is ignored. Otherwise the given list itself is stored, not a copy.
     */
    public void setFragments(List<Fragment> fragments) {
        if (fragments != null)
            this.fragments = fragments;
    }
}
