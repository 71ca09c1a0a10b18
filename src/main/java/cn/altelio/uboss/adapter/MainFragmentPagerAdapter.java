/*
 * Pages through a fixed list of fragments: the page count is the list size, and each position
 * returns the fragment at that index.
 */
package cn.altelio.uboss.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public MainFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
		this.fragments = new ArrayList<Fragment>();
	}

	public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		// The caller's list is stored as given, so later edits to that list change the pages.
		this.fragments = list;
	}

	@Override
	public Fragment getItem(int position) {
		
		  return fragments.get(position);
	}

	@Override
	public int getCount() {
		
		
		  return fragments.size();
	}

}
