/*
 * Looks up the recycler view by its id in the source, casts it and stores it in the fragment's
 * recyclerView field. unbind clears that field so the fragment stops holding the view after
 * teardown.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class HourSkuDetailBottomFragment$$ViewBinder<T extends HourSkuDetailBottomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_hour_sku_detail_bottom_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_hour_sku_detail_bottom_recyclerview, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
