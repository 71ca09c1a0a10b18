/*
 * Binds the OrderTrackActivity view fields to their layout views and releases them again. bind
 * looks up each id in source through the Finder as a required view, passing the field name as the
 * description for the lookup's error. It then casts the view to the field's declared type and
 * assigns it directly into the target's package-private field. unbind nulls the same twelve
 * fields, so the activity drops its view references. The type parameter lets a subclass of
 * OrderTrackActivity be bound by this same code.
 */
package cn.altelio.uboss;

import android.view.View;

import butterknife.ButterKnife;

public class OrderTrackActivity$$ViewBinder<T extends OrderTrackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView and castView pair must name
        // the same id, or the field receives a different view than its @Bind annotation declares.
        View view;
        view = finder.findRequiredView(source, R.id.order_track_title, "field 'title'");
        target.title = finder.castView(view, R.id.order_track_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.order_track_product_image, "field 'product_image'");
        target.product_image = finder.castView(view, R.id.order_track_product_image, "field 'product_image'");
        view = finder.findRequiredView(source, R.id.order_track_deliver_status, "field 'deliver_status'");
        target.deliver_status = finder.castView(view, R.id.order_track_deliver_status, "field 'deliver_status'");
        view = finder.findRequiredView(source, R.id.order_track_carrier, "field 'carrier'");
        target.carrier = finder.castView(view, R.id.order_track_carrier, "field 'carrier'");
        view = finder.findRequiredView(source, R.id.order_track_product_msg_view3, "field 'carrierXian_View'");
        // carrierXian_View is declared as a plain View, so the found view is assigned without
        // castView.
        target.carrierXian_View = (View) view;
        view = finder.findRequiredView(source, R.id.order_track_order_number, "field 'order_number'");
        target.order_number = finder.castView(view, R.id.order_track_order_number, "field 'order_number'");
        view = finder.findRequiredView(source, R.id.order_track_list, "field 'order_track_list'");
        target.order_track_list = finder.castView(view, R.id.order_track_list, "field 'order_track_list'");
        view = finder.findRequiredView(source, R.id.order_track_scroll_view, "field 'order_track_scroll_view'");
        target.order_track_scroll_view = finder.castView(view, R.id.order_track_scroll_view, "field 'order_track_scroll_view'");
        view = finder.findRequiredView(source, R.id.order_track_deliver_status_line, "field 'deliver_status_line'");
        target.deliver_status_line = finder.castView(view, R.id.order_track_deliver_status_line, "field 'deliver_status_line'");
        view = finder.findRequiredView(source, R.id.order_track_order_number_ll, "field 'order_number_ll'");
        target.order_number_ll = finder.castView(view, R.id.order_track_order_number_ll, "field 'order_number_ll'");
        view = finder.findRequiredView(source, R.id.order_track_query_img, "field 'query_img'");
        target.query_img = finder.castView(view, R.id.order_track_query_img, "field 'query_img'");
        view = finder.findRequiredView(source, R.id.order_track_order_number_copy, "field 'copy_order_number'");
        target.copy_order_number = finder.castView(view, R.id.order_track_order_number_copy, "field 'copy_order_number'");
    }

    @Override
    public void unbind(T target) {
        // References are cleared in the same order bind set them. Any field added to bind needs a
        // matching line here, or the activity keeps holding that view.
        target.title = null;
        target.product_image = null;
        target.deliver_status = null;
        target.carrier = null;
        target.carrierXian_View = null;
        target.order_number = null;
        target.order_track_list = null;
        target.order_track_scroll_view = null;
        target.deliver_status_line = null;
        target.order_number_ll = null;
        target.query_img = null;
        target.copy_order_number = null;
    }
}
