/*
 * Sets the label holder's text field to its view when ButterKnife binds the holder, and clears it
 * again on unbind.
 */
package cn.altelio.uboss.refund.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class RefundProductLabelAdapter$RefundProductLabelHodle$$ViewBinder<T extends RefundProductLabelAdapter.RefundProductLabelHodle>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the field description when the ID is missing from the
        // layout, instead of leaving the field null.
        target.refund_labels_tv = finder.castView((View) finder.findRequiredView(source, R.id.item_refund_labels_tv, "field 'refund_labels_tv'"), R.id.item_refund_labels_tv, "field 'refund_labels_tv'");
    }

    @Override
    public void unbind(T target) {
        target.refund_labels_tv = null;
    }
}
