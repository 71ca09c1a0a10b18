/*
 * Connects CartFragment's twelve view fields to the views in its layout, and clears them again.
 * bind looks up each field's id in source through the ButterKnife Finder, which fails if the view
 * is missing, and casts the view to the field's type. unbind sets the same twelve fields back to
 * null. bind must run after the layout exists and before the fragment uses any of these fields,
 * and the fields must not be used after unbind until the next bind.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

/**
 * The binder is generic in T, so it also serves subclasses of CartFragment, and it assigns the
 * package-private fields directly, which is why it sits in the same package.
 */
public class CartFragment$$ViewBinder<T extends CartFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single view local is reused for every lookup, and the quoted field description appears
        // only in the error raised when a lookup or cast fails.
        View view;
        view = finder.findRequiredView(source, R.id.fragment_cart_title_back_icon, "field 'titleBackIcon'");
        target.titleBackIcon = finder.castView(view, R.id.fragment_cart_title_back_icon, "field 'titleBackIcon'");
        view = finder.findRequiredView(source, R.id.fragment_cart_swipetoloadlayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.fragment_cart_swipetoloadlayout, "field 'swipeToLoadLayout'");
        // cartList is bound through the shared swipe_target id rather than a fragment_cart_ id,
        // because SwipeToLoadLayout finds its scrolling child by that id.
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
        view = finder.findRequiredView(source, R.id.fragment_cart_bottom_to_add_goods, "field 'to_add_goods'");
        target.to_add_goods = finder.castView(view, R.id.fragment_cart_bottom_to_add_goods, "field 'to_add_goods'");
        view = finder.findRequiredView(source, R.id.fragment_cart_bottom_to_checkout_page_ll, "field 'to_checkout_page_ll'");
        target.to_checkout_page_ll = finder.castView(view, R.id.fragment_cart_bottom_to_checkout_page_ll, "field 'to_checkout_page_ll'");
        view = finder.findRequiredView(source, R.id.fragment_cart_bottom_free, "field 'bottomFree'");
        target.bottomFree = finder.castView(view, R.id.fragment_cart_bottom_free, "field 'bottomFree'");
        view = finder.findRequiredView(source, R.id.fragment_cart_bottom_select_all_tv, "field 'select_all_tv'");
        target.select_all_tv = finder.castView(view, R.id.fragment_cart_bottom_select_all_tv, "field 'select_all_tv'");
    }

    @Override
    public void unbind(T target) {
        // Setting every bound field to null lets the old views be released once the fragment's
        // view is gone, so any later read of these fields gets null.
        target.titleBackIcon = null;
        target.swipeToLoadLayout = null;
        target.cartList = null;
        target.bottomLine = null;
        target.bottomSelectAll = null;
        target.bottomHintMsg = null;
        target.bottomDue = null;
        target.toCheckoutPage = null;
        target.to_add_goods = null;
        target.to_checkout_page_ll = null;
        target.bottomFree = null;
        target.select_all_tv = null;
    }
}
