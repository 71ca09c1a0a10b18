/*
 * EventBus event carrying one support-library Fragment; the field is protected, so subclasses can
 * read it directly as well as through the getter.
 */
package cn.altelio.uboss.event;

import android.support.v4.app.Fragment;

/**
 * EventBus 传递 fragment 的对象
 *
 * @className FragmentHolder
 */
public class FragmentHolder {

	protected Fragment fragment;

	public FragmentHolder(Fragment fragment) {
		this.fragment = fragment;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}

}
