/*
 * Binds BugActivity's four views to its fields from a ButterKnife Finder source and sets a
 * CreatePicCardClickListener, built from this binder and the target, as the click listener of the
 * createPicCard view; unbind nulls the four fields.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class BugActivity$$ViewBinder<T extends BugActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout without one of these ids makes binding fail instead of
     * leaving a field null; the quoted strings name the field or method in that failure.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.picCardImg = finder.castView((View) finder.findRequiredView(source, R.id.picCard_imag, "field 'picCardImg'"), R.id.picCard_imag, "field 'picCardImg'");
        target.h5url = finder.castView((View) finder.findRequiredView(source, R.id.h5url, "field 'h5url'"), R.id.h5url, "field 'h5url'");
        target.h5btn = finder.castView((View) finder.findRequiredView(source, R.id.h5btn, "field 'h5btn'"), R.id.h5btn, "field 'h5btn'");
        target.share_btn = finder.castView((View) finder.findRequiredView(source, R.id.share_btn, "field 'share_btn'"), R.id.share_btn, "field 'share_btn'");
        ((View) finder.findRequiredView(source, R.id.createPicCard, "method 'createPicCardImg'")).setOnClickListener(
                new CreatePicCardClickListener(this, target)
        );
    }

    /**
     * Only the view fields are cleared; the click listener stays on the createPicCard view.
     */
    @Override public void unbind(T target) {
        target.picCardImg = null;
        target.h5url = null;
        target.h5btn = null;
        target.share_btn = null;
    }
}
