/*
 * Binds and releases the four views of Pt_OrderNoteActivity. bind finds each view by resource id
 * in source and stores it in the target's field, and unbind sets the same fields back to null.
 * ButterKnife.bind on the activity runs this binder.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.AltelioTitleView;

/**
 * butterknife代码生成绑定
 * @param <T>
 */
public class Pt_OrderNoteActivity$$ViewBinder<T extends Pt_OrderNoteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is missing, and
        // castView names the same field when the view has the wrong type. A layout change
        // therefore reports which field broke.
        target.altelioTitleView = (AltelioTitleView) finder.castView((View) finder.findRequiredView(source, R.id.pt_order_note_title,
                "field 'altelioTitleView'"), R.id.pt_order_note_title, "field 'altelioTitleView'");
        target.mLeaveContent_edit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.pt_order_note_content_edit,
                "field 'mLeaveContent_edit'"), R.id.pt_order_note_content_edit, "field 'mLeaveContent_edit'");
        target.mLeaveContentNum_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pt_order_note_content_num_tv,
                "field 'mLeaveContentNum_tv'"), R.id.pt_order_note_content_num_tv, "field 'mLeaveContentNum_tv'");
        target.mLeaveSubmit_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.pt_order_note_submit_btn,
                "field 'mLeaveSubmit_btn'"), R.id.pt_order_note_submit_btn, "field 'mLeaveSubmit_btn'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the target's references to the views, so later access
        // sees null rather than detached views.
        target.altelioTitleView = null;
        target.mLeaveContent_edit = null;
        target.mLeaveContentNum_tv = null;
        target.mLeaveSubmit_btn = null;
    }
}
