/*
 * Provides one TuanItemFragment page per KeyTitle for a view pager. getItem builds each page from
 * the entry at its index, and setItems swaps the backing list. The null check in getCount handles
 * a list set to null.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.altelio.uboss.model.KeyTitle;
import cn.altelio.uboss.main_activity.view.fragment.TuanItemFragment;

import java.util.ArrayList;
import java.util.List;

public class TuanItemFragmentAdapter extends FragmentStatePagerAdapter {
    private List<KeyTitle> items = new ArrayList<>();

    public TuanItemFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        TuanItemFragment fragment = TuanItemFragment.newInstance(items.get(i));
        return fragment;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The list is stored by reference. The adapter is not notified here, so a caller must trigger
     * a refresh for the pager to see new items.
     */
    public void setItems(List<KeyTitle> items) {
        this.items = items;
    }
}
