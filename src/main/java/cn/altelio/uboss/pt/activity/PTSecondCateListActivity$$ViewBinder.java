/*
 * Generated ButterKnife binder that finds the product list and title views of
 * PTSecondCateListActivity, casts them to their custom view types and assigns them to its fields;
 * unbind nulls both fields.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.AltelioTitleView;
import cn.altelio.uboss.views.altelio_product_recyclerview.AltelioProductRecyclerView;

public class PTSecondCateListActivity$$ViewBinder<T extends PTSecondCateListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a missing id makes binding fail instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.altelioProductRecyclerView = (AltelioProductRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.tuan_second_cate_item_list, "field 'altelioProductRecyclerView'"), R.id.tuan_second_cate_item_list, "field 'altelioProductRecyclerView'");
    target.altelioTitleView = (AltelioTitleView) finder.castView((View) finder.findRequiredView(source, R.id.second_cate_list_title, "field 'altelioTitleView'"), R.id.second_cate_list_title, "field 'altelioTitleView'");
  }

  @Override public void unbind(T target) {
    target.altelioProductRecyclerView = null;
    target.altelioTitleView = null;
  }
}
