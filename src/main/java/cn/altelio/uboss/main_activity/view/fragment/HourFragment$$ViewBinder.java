/*
 * Connects a HourFragment's views to its fields by resource id through ButterKnife's Finder, and
 * clears those fields again on unbind. bind looks up each required view in the source, casts it to
 * the field's type and stores it on the target. The gift icon also gets a click listener that
 * holds this binder and the target. unbind nulls the same seven fields, so afterwards the target
 * holds no view references.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class HourFragment$$ViewBinder<T extends cn.altelio.uboss.main_activity.view.fragment.HourFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.fragmet_hour_tabview, "field 'altelioTabView'");
    target.altelioTabView = finder.castView(view, R.id.fragmet_hour_tabview, "field 'altelioTabView'");
    view = finder.findRequiredView(source, R.id.fragment_hour_viewpager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.fragment_hour_viewpager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.fragment_hour_title_view, "field 'mHourFragmentTitleView'");
    target.mHourFragmentTitleView = finder.castView(view, R.id.fragment_hour_title_view, "field 'mHourFragmentTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_hour_empty_view, "field 'fragmentEmptyView'");
    target.fragmentEmptyView = finder.castView(view, R.id.fragment_hour_empty_view, "field 'fragmentEmptyView'");
    view = finder.findRequiredView(source, R.id.fragment_hour_main_btton_new_user_iv, "field 'newUserGiftPacg_iv' and method 'showNewUserGiftPacg'");
    target.newUserGiftPacg_iv = finder.castView(view, R.id.fragment_hour_main_btton_new_user_iv, "field 'newUserGiftPacg_iv'");
    // Only the gift icon gets a listener; unbind does not remove it, it only drops the field
    // reference.
    view.setOnClickListener(new NewUserGiftClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.altelioTabView = null;
    target.mPager = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.mHourFragmentTitleView = null;
    target.fragmentEmptyView = null;
    target.newUserGiftPacg_iv = null;
  }
}
