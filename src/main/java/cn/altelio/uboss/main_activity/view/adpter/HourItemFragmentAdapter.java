/*
 * Supplies a ViewPager with one HourItemFragment per IndexedTitle, letting
 * FragmentStatePagerAdapter create pages on demand. setTitles replaces the list that getCount and
 * getItem read, and getItem stamps each title with its page position before passing it to the
 * fragment factory.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.altelio.uboss.model.IndexedTitle;
import cn.altelio.uboss.main_activity.view.fragment.HourItemFragment;
import cn.altelio.uboss.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :一小时fragment adapter
 */

public class HourItemFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Starts empty, so getCount reports 0 until setTitles supplies a list.
     */
    private List<IndexedTitle> titles;

    public HourItemFragmentAdapter(FragmentManager fm) {
        super(fm);
        titles = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        LogUtils.log("------看看首页一小时使用哪个了--position-------" + position);
        LogUtils.log("------看看首页一小时使用哪个了--title-------" + titles.get(position).title);
        // The title object is changed in place, so the list shared with the caller also carries
        // the page index that the new fragment receives.
        titles.get(position).index = position;
        Fragment fragment = HourItemFragment.newInstance(titles.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * A null argument is ignored and the previous list stays; a non-null list is held by
     * reference, not copied.
     */
    public void setTitles(List<IndexedTitle> titles) {
        if (titles != null) {
            this.titles = titles;
        }
    }
}
