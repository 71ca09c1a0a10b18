/*
 * Looks up the three views of a second-level category row by id in source, casts each to its field
 * type and stores it on the MyViewHolder, then nulls the same three fields on unbind.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class SecondCateListAdapter$MyViewHolder$$ViewBinder<T extends SecondCateListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each id must exist in the row layout; findRequiredView fails otherwise.
        view = finder.findRequiredView(source, R.id.pt_item_second_cate_ll, "field 'second_cate'");
        target.second_cate = finder.castView(view, R.id.pt_item_second_cate_ll, "field 'second_cate'");
        view = finder.findRequiredView(source, R.id.pt_item_second_cate_image_iv, "field 'image'");
        target.image = finder.castView(view, R.id.pt_item_second_cate_image_iv, "field 'image'");
        view = finder.findRequiredView(source, R.id.pt_item_second_cate_title_tv, "field 'title'");
        target.title = finder.castView(view, R.id.pt_item_second_cate_title_tv, "field 'title'");
    }

    /**
     * Drops the three view references from the holder.
     */
    @Override public void unbind(T target) {
        target.second_cate = null;
        target.image = null;
        target.title = null;
    }
}
