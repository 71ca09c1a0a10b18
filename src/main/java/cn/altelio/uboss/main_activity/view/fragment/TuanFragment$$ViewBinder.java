/*
 * Binds the fragment's view fields by looking up each resource id in the source view and casting
 * the result to the field's type. The gift image also gets a click listener that forwards to
 * showNewUserGiftPacg. unbind clears every field that bind set.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.FragmentEmptyView;
import cn.altelio.uboss.views.HourFragmentTitleView;
import cn.altelio.uboss.views.AltelioTabView;

public class TuanFragment$$ViewBinder<T extends TuanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error; castView then converts the found view to the declared field type.
    view = finder.findRequiredView(source, R.id.fragment_tuan_tab_view, "field 'altelioTabView'");
    target.altelioTabView = finder.castView(view, R.id.fragment_tuan_tab_view, "field 'altelioTabView'");
    view = finder.findRequiredView(source, R.id.fragment_tuan_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.fragment_tuan_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fragment_tuan_title, "field 'tuanFragmentTitleView'");
    target.tuanFragmentTitleView = finder.castView(view, R.id.fragment_tuan_title, "field 'tuanFragmentTitleView'");
    view = finder.findRequiredView(source, R.id.fragment_tuan_empty_view, "field 'fragmentEmptyView'");
    target.fragmentEmptyView = finder.castView(view, R.id.fragment_tuan_empty_view, "field 'fragmentEmptyView'");
    view = finder.findRequiredView(source, R.id.fragment_tuan_main_btton_new_user_iv, "field 'newUserGiftPacg_iv' and method 'showNewUserGiftPacg'");
    target.newUserGiftPacg_iv = finder.castView(view, R.id.fragment_tuan_main_btton_new_user_iv, "field 'newUserGiftPacg_iv'");
    // The debouncing listener filters rapid repeat clicks, so showNewUserGiftPacg is not run twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.showNewUserGiftPacg(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the fragment from holding views after its view hierarchy is
    // gone.
    target.altelioTabView = null;
    target.viewPager = null;
    target.tuanFragmentTitleView = null;
    target.fragmentEmptyView = null;
    target.newUserGiftPacg_iv = null;
  }
}
