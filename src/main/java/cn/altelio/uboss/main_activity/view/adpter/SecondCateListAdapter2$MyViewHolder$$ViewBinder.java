/*
 * Wires the three views of a second-category row into MyViewHolder's fields by resource id,
 * following ButterKnife's ViewBinder contract. Each lookup is required, so a layout missing an id
 * fails with a message naming the field, and castView converts the view to the field's declared
 * type.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class SecondCateListAdapter2$MyViewHolder$$ViewBinder<T extends SecondCateListAdapter2.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pt_item_second_cate_ll, "field 'second_cate'");
    target.second_cate = finder.castView(view, R.id.pt_item_second_cate_ll, "field 'second_cate'");
    view = finder.findRequiredView(source, R.id.pt_item_second_cate_image_iv, "field 'image'");
    target.image = finder.castView(view, R.id.pt_item_second_cate_image_iv, "field 'image'");
    view = finder.findRequiredView(source, R.id.pt_item_second_cate_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.pt_item_second_cate_title_tv, "field 'title'");
  }

  /**
   * Nulls exactly the three fields assigned in bind, so the holder stops referencing the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.second_cate = null;
    target.image = null;
    target.title = null;
  }
}
