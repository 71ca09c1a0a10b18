/*
 * Attaches the four views of an item_sub_index_list row to a SubIndexAdapter.MyViewHolder. bind
 * looks up each required id in source and casts it into the matching holder field, with the quoted
 * field name used in the error when a view cannot be found. unbind clears the same four fields.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class SubIndexAdapter$MyViewHolder$$ViewBinder<T extends SubIndexAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_sub_index_ll, "field 'sub_index'");
        target.sub_index = finder.castView(view, R.id.item_sub_index_ll, "field 'sub_index'");
        view = finder.findRequiredView(source, R.id.item_sub_index_lab_image_iv, "field 'labImage'");
        target.labImage = finder.castView(view, R.id.item_sub_index_lab_image_iv, "field 'labImage'");
        view = finder.findRequiredView(source, R.id.item_sub_index_image_iv, "field 'image'");
        target.image = finder.castView(view, R.id.item_sub_index_image_iv, "field 'image'");
        view = finder.findRequiredView(source, R.id.item_sub_index_title_tv, "field 'title'");
        target.title = finder.castView(view, R.id.item_sub_index_title_tv, "field 'title'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the holder's references to its views, so a stale holder
        // no longer keeps the row views reachable.
        target.sub_index = null;
        target.labImage = null;
        target.image = null;
        target.title = null;
    }
}
