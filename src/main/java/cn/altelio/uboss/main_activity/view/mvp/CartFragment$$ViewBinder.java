/*
 * Looks up each of the cart screen's eight widgets in the given source by resource id, casts it to
 * the type of the matching field and stores it on the target fragment; unbind later clears those
 * same fields. The text passed with each lookup names the field, so a missing or wrongly typed
 * view is reported against that field.
 */
package cn.altelio.uboss.main_activity.view.mvp;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

public class CartFragment$$ViewBinder<T extends CartFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each pair of calls reuses the single local view. findRequiredView fails when the id is
     * absent from source, and castView converts the view to the field's declared type, so the
     * layout and the field types must agree.
     */
    @SuppressWarnings("unchecked")
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fragment_cart_title_back_icon, "field 'titleBackIcon'");
        target.titleBackIcon = finder.castView(view, R.id.fragment_cart_title_back_icon, "field 'titleBackIcon'");
        view = finder.findRequiredView(source, R.id.fragment_cart_swipetoloadlayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.fragment_cart_swipetoloadlayout, "field 'swipeToLoadLayout'");
        // The list is found under the generic id swipe_target, the id the SwipeToLoadLayout
        // container expects for its scrolling child.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'cartList'");
        target.cartList = finder.castView(view, R.id.swipe_target, "field 'cartList'");
        view = finder.findRequiredView(source, R.id.fragment_cart_bottom_line, "field 'bottomLine'");
        target.bottomLine = finder.castView(view, R.id.fragment_cart_bottom_line, "field 'bottomLine'");
        view = finder.findRequiredView(source, R.id.fragment_cart_bottom_total_select, "field 'bottomSelectAll'");
        target.bottomSelectAll = finder.castView(view, R.id.fragment_cart_bottom_total_select, "field 'bottomSelectAll'");
        view = finder.findRequiredView(source, R.id.fragment_cart_bottom_hint_msg, "field 'bottomHintMsg'");
        target.bottomHintMsg = finder.castView(view, R.id.fragment_cart_bottom_hint_msg, "field 'bottomHintMsg'");
        view = finder.findRequiredView(source, R.id.fragment_cart_bottom_due, "field 'bottomDue'");
        target.bottomDue = finder.castView(view, R.id.fragment_cart_bottom_due, "field 'bottomDue'");
        view = finder.findRequiredView(source, R.id.fragment_cart_bottom_to_checkout_page, "field 'toCheckoutPage'");
        target.toCheckoutPage = finder.castView(view, R.id.fragment_cart_bottom_to_checkout_page, "field 'toCheckoutPage'");
    }

    /**
     * Nulls every field that bind set. Any code touching these widgets must therefore run between
     * bind and unbind.
     */
    @Override public void unbind(T target) {
        target.titleBackIcon = null;
        target.swipeToLoadLayout = null;
        target.cartList = null;
        target.bottomLine = null;
        target.bottomSelectAll = null;
        target.bottomHintMsg = null;
        target.bottomDue = null;
        target.toCheckoutPage = null;
    }
}
