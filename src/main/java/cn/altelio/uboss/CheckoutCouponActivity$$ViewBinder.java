/*
 * Connects the coupon activity's view fields to its inflated layout and later disconnects them.
 * bind looks up each field's view by resource id in source, casts it to the field's declared type
 * and stores it on the target. unbind sets the same fields back to null. bind must run before any
 * code reads these fields, and after unbind every one of them is null.
 */
package cn.altelio.uboss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * T is bounded by CheckoutCouponActivity so the binder can assign the activity's package-private
 * view fields directly. Sharing the activity's package is what gives it that access.
 */
public class CheckoutCouponActivity$$ViewBinder<T extends CheckoutCouponActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails if the id has no view in source, and
   * castView converts the view to the field's type. The quoted text names the field in either
   * failure message, and the single local view is reused for every lookup.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.checkcoupon_title, "field 'altelioTitleView'");
    target.altelioTitleView = finder.castView(view, R.id.checkcoupon_title, "field 'altelioTitleView'");
    view = finder.findRequiredView(source, R.id.checkcoupon_bind_line, "field 'mCouponBind_line'");
    target.mCouponBind_line = finder.castView(view, R.id.checkcoupon_bind_line, "field 'mCouponBind_line'");
    view = finder.findRequiredView(source, R.id.checkcoupon_bind_tojump_tv, "field 'mCouponBindToJump_tv'");
    target.mCouponBindToJump_tv = finder.castView(view, R.id.checkcoupon_bind_tojump_tv, "field 'mCouponBindToJump_tv'");
    view = finder.findRequiredView(source, R.id.checkcoupon_txet_edit, "field 'mCouponCode_edit'");
    target.mCouponCode_edit = finder.castView(view, R.id.checkcoupon_txet_edit, "field 'mCouponCode_edit'");
    view = finder.findRequiredView(source, R.id.my_coupon_txet_change_tv, "field 'mCouponCode_tv'");
    target.mCouponCode_tv = finder.castView(view, R.id.my_coupon_txet_change_tv, "field 'mCouponCode_tv'");
    view = finder.findRequiredView(source, R.id.checkcoupon_qualite_coupon_no_gift_line, "field 'mCouponNoGift_line'");
    target.mCouponNoGift_line = finder.castView(view, R.id.checkcoupon_qualite_coupon_no_gift_line, "field 'mCouponNoGift_line'");
    view = finder.findRequiredView(source, R.id.checkcoupon_qualite_coupon_no_gift_tv, "field 'mCouponNoGift_tv'");
    target.mCouponNoGift_tv = finder.castView(view, R.id.checkcoupon_qualite_coupon_no_gift_tv, "field 'mCouponNoGift_tv'");
    view = finder.findRequiredView(source, R.id.checkcoupon_qualite_num_rel, "field 'mQualiteNumBer_rel'");
    target.mQualiteNumBer_rel = finder.castView(view, R.id.checkcoupon_qualite_num_rel, "field 'mQualiteNumBer_rel'");
    view = finder.findRequiredView(source, R.id.checkcoupon_qualite_num_start__tv, "field 'mQualiteNumBerFirst_tv'");
    target.mQualiteNumBerFirst_tv = finder.castView(view, R.id.checkcoupon_qualite_num_start__tv, "field 'mQualiteNumBerFirst_tv'");
    view = finder.findRequiredView(source, R.id.checkcoupon_qualite_num_number_tv, "field 'mQualiteNumBerNum_tv'");
    target.mQualiteNumBerNum_tv = finder.castView(view, R.id.checkcoupon_qualite_num_number_tv, "field 'mQualiteNumBerNum_tv'");
    view = finder.findRequiredView(source, R.id.checkcoupon_qualite_num_end_tv, "field 'mQualiteNumBerEnd_tv'");
    target.mQualiteNumBerEnd_tv = finder.castView(view, R.id.checkcoupon_qualite_num_end_tv, "field 'mQualiteNumBerEnd_tv'");
    view = finder.findRequiredView(source, R.id.checkcoupon_no_use_line, "field 'mNoUseCoupon_line'");
    target.mNoUseCoupon_line = finder.castView(view, R.id.checkcoupon_no_use_line, "field 'mNoUseCoupon_line'");
    view = finder.findRequiredView(source, R.id.checkcoupon_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.checkcoupon_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.checkcoupon_no_ticket_desk, "field 'mNotCouponList_line'");
    target.mNotCouponList_line = finder.castView(view, R.id.checkcoupon_no_ticket_desk, "field 'mNotCouponList_line'");
    view = finder.findRequiredView(source, R.id.checkcoupon_no_use_btn, "field 'mCouponNoUse_btn'");
    target.mCouponNoUse_btn = finder.castView(view, R.id.checkcoupon_no_use_btn, "field 'mCouponNoUse_btn'");
  }

  /**
   * Clears exactly the fifteen fields that bind assigns, so the target keeps no references to
   * views from a layout that is gone. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.altelioTitleView = null;
    target.mCouponBind_line = null;
    target.mCouponBindToJump_tv = null;
    target.mCouponCode_edit = null;
    target.mCouponCode_tv = null;
    target.mCouponNoGift_line = null;
    target.mCouponNoGift_tv = null;
    target.mQualiteNumBer_rel = null;
    target.mQualiteNumBerFirst_tv = null;
    target.mQualiteNumBerNum_tv = null;
    target.mQualiteNumBerEnd_tv = null;
    target.mNoUseCoupon_line = null;
    target.mListView = null;
    target.mNotCouponList_line = null;
    target.mCouponNoUse_btn = null;
  }
}
