/*
 * Maps bottom menu entries to tab fragments and titles for a pager. setMenus must run first: it
 * stores the menu list and builds a code-to-tag map. In that map the four fixed codes get built-in
 * fragment tags, and the first two other codes get the two H5 tags. getFragment and getTitle look
 * up the menu at a position and turn its code into a tag; getFragment then builds a new fragment
 * for that tag. Before setMenus, getCount is 0, getFragment returns null and getTitle returns an
 * empty string.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.altelio.uboss.main_activity.view.fragment.CartFragment;
import cn.altelio.uboss.main_activity.view.fragment.H5Fragment;
import cn.altelio.uboss.main_activity.view.fragment.HourFragment;
import cn.altelio.uboss.main_activity.view.fragment.MineFragment;
import cn.altelio.uboss.main_activity.view.fragment.TuanFragment;
import cn.altelio.uboss.main_activity.view.fragment.base.PageProvider;
import cn.altelio.uboss.model.BottomMenuItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HourPagerProvider implements PageProvider {
	public static final String CODE_HOUR = "001";
	public static final String CODE_TUAN = "002";
	public static final String CODE_MINE = "005";
	public static final String CODE_CART = "006";
	public static final String TAG_FIRST_H5="FirstH5Fragment";
	public static final String TAG_SECOND_H5="SecondH5Fragment";
	/**
	 * Maps menu code to fragment tag, and is rebuilt from scratch on every setMenus call.
	 */
	private Map<String, String> fragmentTags;
	private List<BottomMenuItem> menuList;
	/**
	 * These are the menu entries handed to the two H5 fragments. setMenus does not clear them, so
	 * they keep earlier values unless a new list overwrites them.
	 */
	private BottomMenuItem firstH5Item;
	private BottomMenuItem secondH5Item;
	
	public void setMenus(List<BottomMenuItem> menus) {
		this.menuList = menus;
		// Counts the non-built-in menus seen so far, starting at 1.
		int h5Index = 1;
		this.fragmentTags = new HashMap<String, String>();
		this.fragmentTags.put(CODE_HOUR, HourFragment.TAG);
		this.fragmentTags.put(CODE_TUAN, TuanFragment.TAG);
		this.fragmentTags.put(CODE_MINE, MineFragment.TAG);
		this.fragmentTags.put(CODE_CART, "CartFragment");
		// Menus other than the built-in ones become H5 pages; only the first two are mapped
		for (BottomMenuItem bottomMenuItem : menus) {
			String code = bottomMenuItem.menu_code;
			if (TextUtils.equals(code, CODE_HOUR) || TextUtils.equals(code, CODE_TUAN) || TextUtils.equals(code, CODE_MINE) || TextUtils.equals(code, CODE_CART)) {
				continue;
			}
			// Example: codes 001, 003, 004, 007 map 003 to the first H5 tag and 004 to the second.
			// 007 gets no entry, so both its fragment and its title come out null.
			if (h5Index==1) {
				this.fragmentTags.put(code, TAG_FIRST_H5);
				firstH5Item=bottomMenuItem;
			}
			
			if (h5Index==2) {
				this.fragmentTags.put(code, TAG_SECOND_H5);
				secondH5Item=bottomMenuItem;
			}
			h5Index++;
			
		}
	}

	private String getTagForCode(String code) {
		return fragmentTags != null ? fragmentTags.get(code) : "";
	}

	private Fragment createFragment(String tag) {
		// TextUtils.equals is used, so a null tag matches no branch and null is returned.
		if (TextUtils.equals(tag, HourFragment.TAG)) {
			return new HourFragment();
		} else if (TextUtils.equals(tag, TuanFragment.TAG)) {
			return new TuanFragment();
		} else if (TextUtils.equals(tag, MineFragment.TAG)) {
			return new MineFragment();
		}else if (TextUtils.equals(tag, "CartFragment")){
			return CartFragment.newInstance();
		}else if (TextUtils.equals(tag,TAG_FIRST_H5)) {
			return H5Fragment.newInstance(firstH5Item);
		}else if (TextUtils.equals(tag, TAG_SECOND_H5)){
			return H5Fragment.newInstance(secondH5Item);
		}
		return null;
	}

	@Override
	public Fragment getFragment(int position) {
		if (menuList == null) {
			return null;
		}
		// A code with no map entry gives a null tag and therefore a null fragment. Each call
		// builds a new fragment instance.
		String tag=fragmentTags.get(menuList.get(position).menu_code);
		return createFragment(tag);
	}

	@Override
	public String getTitle(int position) {
		if (menuList == null) {
			return "";
		}
		// The title is the tag mapped to the menu's code, such as TAG_FIRST_H5 for the first H5
		// menu.
		return getTagForCode(menuList.get(position).menu_code);
	}

	@Override
	public int getCount() {
		return menuList != null ? menuList.size() : 0;
	}
}
