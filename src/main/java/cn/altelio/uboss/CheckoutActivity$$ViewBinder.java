/*
 * Fills each view field of CheckoutActivity from its checkout layout and empties those fields
 * again. bind looks up every resource id in the given source through the ButterKnife finder, casts
 * the found view to the field's declared type and stores it on the target, one field after
 * another. unbind sets the same 49 fields back to null. CheckoutActivity.onCreate reaches bind by
 * calling ButterKnife.bind(this) right after setContentView, so every id listed here must already
 * exist in the inflated layout at that point.
 */
package cn.altelio.uboss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound T lets one binder serve CheckoutActivity or any subclass of it; it only touches
 * fields declared on CheckoutActivity, which have no access modifier and so are reachable from
 * this class in the same package.
 */
public class CheckoutActivity$$ViewBinder<T extends CheckoutActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs top to bottom with one lookup per field, searching source for each id. The first id that
   * cannot be found or cast stops the method with an exception, leaving every field after it
   * unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference reused for each lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    // The last argument only describes the field for the error message raised when the id is
    // absent or the view has the wrong type. castView's return type is inferred from the field it
    // is assigned to, here an ImageView.
    view = (View) finder.findRequiredView(source, R.id.checkout_back_iv, "field 'mBack_iv'");
    target.mBack_iv = finder.castView(view, R.id.checkout_back_iv, "field 'mBack_iv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_goodetail_common_show_tv, "field 'mGoodCommon_tv'");
    target.mGoodCommon_tv = finder.castView(view, R.id.checkout_goodetail_common_show_tv, "field 'mGoodCommon_tv'");
    // mScrollView is declared as MyScrollView, so the layout element with this id must be that
    // class or a subclass, otherwise castView fails.
    view = (View) finder.findRequiredView(source, R.id.checkout_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.checkout_scrollview, "field 'mScrollView'");
    view = (View) finder.findRequiredView(source, R.id.checkout_back_changeaddr_left_addrlabel_tv, "field 'mAddrLabel_tv'");
    target.mAddrLabel_tv = finder.castView(view, R.id.checkout_back_changeaddr_left_addrlabel_tv, "field 'mAddrLabel_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_adress_usermess_line, "field 'mAddNameAndTel_line'");
    target.mAddNameAndTel_line = finder.castView(view, R.id.checkout_adress_usermess_line, "field 'mAddNameAndTel_line'");
    view = (View) finder.findRequiredView(source, R.id.checkout_user_no_address_tv, "field 'mNoAddNameAndTel_tv'");
    target.mNoAddNameAndTel_tv = finder.castView(view, R.id.checkout_user_no_address_tv, "field 'mNoAddNameAndTel_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_user_name_tv, "field 'mName_tv'");
    target.mName_tv = finder.castView(view, R.id.checkout_user_name_tv, "field 'mName_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_user_phone_tv, "field 'mNamePhone_tv'");
    target.mNamePhone_tv = finder.castView(view, R.id.checkout_user_phone_tv, "field 'mNamePhone_tv'");
    // A RelativeLayout whose visibility the activity toggles and which it also uses as the
    // change-address click target.
    view = (View) finder.findRequiredView(source, R.id.checkout_rel_changeaddr_rel, "field 'mChangeAddr_rel'");
    target.mChangeAddr_rel = finder.castView(view, R.id.checkout_rel_changeaddr_rel, "field 'mChangeAddr_rel'");
    view = (View) finder.findRequiredView(source, R.id.checkout_user_address_tv, "field 'mNameAddress_tv'");
    target.mNameAddress_tv = finder.castView(view, R.id.checkout_user_address_tv, "field 'mNameAddress_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_botton_address_addr_tv, "field 'mBottonAddress_tv'");
    target.mBottonAddress_tv = finder.castView(view, R.id.checkout_botton_address_addr_tv, "field 'mBottonAddress_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_botton_addr_label_tv, "field 'mBottonAddressLabel_tv'");
    target.mBottonAddressLabel_tv = finder.castView(view, R.id.checkout_botton_addr_label_tv, "field 'mBottonAddressLabel_tv'");
    // Amount text views such as this one later receive strings built from the order data with a
    // currency sign; the binder only supplies the reference.
    view = (View) finder.findRequiredView(source, R.id.checkout_goods_money_tv, "field 'mGoodsMoney_tv'");
    target.mGoodsMoney_tv = finder.castView(view, R.id.checkout_goods_money_tv, "field 'mGoodsMoney_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_coupon_reduce_money_rel, "field 'mReduceCouponMoney_rel'");
    target.mReduceCouponMoney_rel = finder.castView(view, R.id.checkout_coupon_reduce_money_rel, "field 'mReduceCouponMoney_rel'");
    view = (View) finder.findRequiredView(source, R.id.checkout_coupon_reduce_money_tv, "field 'mReduceCouponMoney_tv'");
    target.mReduceCouponMoney_tv = finder.castView(view, R.id.checkout_coupon_reduce_money_tv, "field 'mReduceCouponMoney_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_balance_reduce_money_rel, "field 'mReduceBalanceMoney_rel'");
    target.mReduceBalanceMoney_rel = finder.castView(view, R.id.checkout_balance_reduce_money_rel, "field 'mReduceBalanceMoney_rel'");
    view = (View) finder.findRequiredView(source, R.id.checkout_balance_reduce_money_tv, "field 'mReduceBalanceMoney_tv'");
    target.mReduceBalanceMoney_tv = finder.castView(view, R.id.checkout_balance_reduce_money_tv, "field 'mReduceBalanceMoney_tv'");
    // This field is named after its id rather than with the m prefix used by the others; the
    // lookup works exactly the same way.
    view = (View) finder.findRequiredView(source, R.id.checkout_balance_ll, "field 'checkout_balance_ll'");
    target.checkout_balance_ll = finder.castView(view, R.id.checkout_balance_ll, "field 'checkout_balance_ll'");
    view = (View) finder.findRequiredView(source, R.id.checkout_need_pay_money_tv, "field 'mNeedPayMoney_tv'");
    target.mNeedPayMoney_tv = finder.castView(view, R.id.checkout_need_pay_money_tv, "field 'mNeedPayMoney_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_translate_time_msg_line, "field 'mTranslateTimeMsg_line'");
    target.mTranslateTimeMsg_line = finder.castView(view, R.id.checkout_translate_time_msg_line, "field 'mTranslateTimeMsg_line'");
    view = (View) finder.findRequiredView(source, R.id.checkout_translate_time_msg_tv, "field 'mTranslateTimeMsg_tv'");
    target.mTranslateTimeMsg_tv = finder.castView(view, R.id.checkout_translate_time_msg_tv, "field 'mTranslateTimeMsg_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_translate_money_tv, "field 'mTranslateMoney_tv'");
    target.mTranslateMoney_tv = finder.castView(view, R.id.checkout_translate_money_tv, "field 'mTranslateMoney_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_first_order_line, "field 'mFirstOrder_line'");
    target.mFirstOrder_line = finder.castView(view, R.id.checkout_first_order_line, "field 'mFirstOrder_line'");
    view = (View) finder.findRequiredView(source, R.id.checkout_first_order_tv, "field 'mFirstOrder_tv'");
    target.mFirstOrder_tv = finder.castView(view, R.id.checkout_first_order_tv, "field 'mFirstOrder_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_discount_coupon_rel, "field 'mDiscountCoupon_rel'");
    target.mDiscountCoupon_rel = finder.castView(view, R.id.checkout_discount_coupon_rel, "field 'mDiscountCoupon_rel'");
    view = (View) finder.findRequiredView(source, R.id.checkout_discount_coupon_tv, "field 'mDiscountCoupon_tv'");
    target.mDiscountCoupon_tv = finder.castView(view, R.id.checkout_discount_coupon_tv, "field 'mDiscountCoupon_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_leave_message_line, "field 'mLeaveMessage_line'");
    target.mLeaveMessage_line = finder.castView(view, R.id.checkout_leave_message_line, "field 'mLeaveMessage_line'");
    view = (View) finder.findRequiredView(source, R.id.checkout_leave_message_tv, "field 'mLeaveMessage_tv'");
    target.mLeaveMessage_tv = finder.castView(view, R.id.checkout_leave_message_tv, "field 'mLeaveMessage_tv'");
    // The balance row; the activity shows or hides it from the order data and treats a tap on it
    // as toggling balance use.
    view = (View) finder.findRequiredView(source, R.id.checkout_remain_rel, "field 'mRemain_checked_rel'");
    target.mRemain_checked_rel = finder.castView(view, R.id.checkout_remain_rel, "field 'mRemain_checked_rel'");
    view = (View) finder.findRequiredView(source, R.id.checkout_remain_money_tv, "field 'mRemain_Money_tv'");
    target.mRemain_Money_tv = finder.castView(view, R.id.checkout_remain_money_tv, "field 'mRemain_Money_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_remain_check_iv, "field 'mRemain_checked_iv'");
    target.mRemain_checked_iv = finder.castView(view, R.id.checkout_remain_check_iv, "field 'mRemain_checked_iv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_remain_favour_label_tv, "field 'mRemain_Favour_label_tv'");
    target.mRemain_Favour_label_tv = finder.castView(view, R.id.checkout_remain_favour_label_tv, "field 'mRemain_Favour_label_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_remain_check_nobalance_line, "field 'mRemain_checked_noBalance_line'");
    target.mRemain_checked_noBalance_line = finder.castView(view, R.id.checkout_remain_check_nobalance_line, "field 'mRemain_checked_noBalance_line'");
    // Each payment method is bound as a row plus its check icon; the activity swaps the icon
    // images to show which method is selected.
    view = (View) finder.findRequiredView(source, R.id.checkout_alipay_line, "field 'mAlipay_checked_line'");
    target.mAlipay_checked_line = finder.castView(view, R.id.checkout_alipay_line, "field 'mAlipay_checked_line'");
    view = (View) finder.findRequiredView(source, R.id.checkout_alipay_check_iv, "field 'mAlipay_checked_iv'");
    target.mAlipay_checked_iv = finder.castView(view, R.id.checkout_alipay_check_iv, "field 'mAlipay_checked_iv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_alipay_default_tuijian_label_iv, "field 'mAlipay_Tuijian_iv'");
    target.mAlipay_Tuijian_iv = finder.castView(view, R.id.checkout_alipay_default_tuijian_label_iv, "field 'mAlipay_Tuijian_iv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_wechat_line, "field 'mWecha_checked_line'");
    target.mWecha_checked_line = finder.castView(view, R.id.checkout_wechat_line, "field 'mWecha_checked_line'");
    view = (View) finder.findRequiredView(source, R.id.checkout_wecha_check_iv, "field 'mWecha_checked_iv'");
    target.mWecha_checked_iv = finder.castView(view, R.id.checkout_wecha_check_iv, "field 'mWecha_checked_iv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_cmb_bank_line, "field 'mCmbBank_checked_line'");
    target.mCmbBank_checked_line = finder.castView(view, R.id.checkout_cmb_bank_line, "field 'mCmbBank_checked_line'");
    view = (View) finder.findRequiredView(source, R.id.checkout_cmb_bank_check_iv, "field 'mCmbBank_checked_iv'");
    target.mCmbBank_checked_iv = finder.castView(view, R.id.checkout_cmb_bank_check_iv, "field 'mCmbBank_checked_iv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_cmb_bank_favour_label_tv, "field 'mCmbBank_Favour_label_tv'");
    target.mCmbBank_Favour_label_tv = finder.castView(view, R.id.checkout_cmb_bank_favour_label_tv, "field 'mCmbBank_Favour_label_tv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_gift_good_line, "field 'mGoodGift_line'");
    target.mGoodGift_line = finder.castView(view, R.id.checkout_gift_good_line, "field 'mGoodGift_line'");
    view = (View) finder.findRequiredView(source, R.id.checkout_gift_goodname_tv, "field 'mGoodGiftName_tv'");
    target.mGoodGiftName_tv = finder.castView(view, R.id.checkout_gift_goodname_tv, "field 'mGoodGiftName_tv'");
    // This field is an ImageView; the gift's title goes to mGoodGiftName_tv instead.
    view = (View) finder.findRequiredView(source, R.id.checkout_gift_goodimg_iv, "field 'mGoodGiftName_iv'");
    target.mGoodGiftName_iv = finder.castView(view, R.id.checkout_gift_goodimg_iv, "field 'mGoodGiftName_iv'");
    view = (View) finder.findRequiredView(source, R.id.checkout_gift_goodnumber_tv, "field 'mGoodGiftNumber_tv'");
    target.mGoodGiftNumber_tv = finder.castView(view, R.id.checkout_gift_goodnumber_tv, "field 'mGoodGiftNumber_tv'");
    // The goods ListView; CheckoutActivity attaches its adapter to it in initView, which therefore
    // has to run after this binding.
    view = (View) finder.findRequiredView(source, R.id.checkout_goodetail_listview, "field 'mGoodsListView'");
    target.mGoodsListView = finder.castView(view, R.id.checkout_goodetail_listview, "field 'mGoodsListView'");
    view = (View) finder.findRequiredView(source, R.id.checkout_pay_money_tv, "field 'mPayMoney_tv'");
    target.mPayMoney_tv = finder.castView(view, R.id.checkout_pay_money_tv, "field 'mPayMoney_tv'");
    // The pay button; the activity later changes its label, text size, background and clickability
    // depending on the minimum order amount.
    view = (View) finder.findRequiredView(source, R.id.checkout_pay_btn, "field 'mCheckOut_btn'");
    target.mCheckOut_btn = finder.castView(view, R.id.checkout_pay_btn, "field 'mCheckOut_btn'");
    // A custom AddressAddView; the activity calls setFlag, setVisibility and clearInputs on it,
    // all of which rely on this assignment.
    view = (View) finder.findRequiredView(source, R.id.checkout_address_add_view, "field 'addressAdd'");
    target.addressAdd = finder.castView(view, R.id.checkout_address_add_view, "field 'addressAdd'");
  }

  /**
   * Clears each field that bind set, in the same order, so the activity no longer holds the views;
   * any use of these fields after this, before another bind, would meet null.
   */
  @Override public void unbind(T target) {
    target.mBack_iv = null;
    target.mGoodCommon_tv = null;
    target.mScrollView = null;
    target.mAddrLabel_tv = null;
    target.mAddNameAndTel_line = null;
    target.mNoAddNameAndTel_tv = null;
    target.mName_tv = null;
    target.mNamePhone_tv = null;
    target.mChangeAddr_rel = null;
    target.mNameAddress_tv = null;
    target.mBottonAddress_tv = null;
    target.mBottonAddressLabel_tv = null;
    target.mGoodsMoney_tv = null;
    target.mReduceCouponMoney_rel = null;
    target.mReduceCouponMoney_tv = null;
    target.mReduceBalanceMoney_rel = null;
    target.mReduceBalanceMoney_tv = null;
    target.checkout_balance_ll = null;
    target.mNeedPayMoney_tv = null;
    target.mTranslateTimeMsg_line = null;
    target.mTranslateTimeMsg_tv = null;
    target.mTranslateMoney_tv = null;
    target.mFirstOrder_line = null;
    target.mFirstOrder_tv = null;
    target.mDiscountCoupon_rel = null;
    target.mDiscountCoupon_tv = null;
    target.mLeaveMessage_line = null;
    target.mLeaveMessage_tv = null;
    target.mRemain_checked_rel = null;
    target.mRemain_Money_tv = null;
    target.mRemain_checked_iv = null;
    target.mRemain_Favour_label_tv = null;
    target.mRemain_checked_noBalance_line = null;
    target.mAlipay_checked_line = null;
    target.mAlipay_checked_iv = null;
    target.mAlipay_Tuijian_iv = null;
    target.mWecha_checked_line = null;
    target.mWecha_checked_iv = null;
    target.mCmbBank_checked_line = null;
    target.mCmbBank_checked_iv = null;
    target.mCmbBank_Favour_label_tv = null;
    target.mGoodGift_line = null;
    target.mGoodGiftName_tv = null;
    target.mGoodGiftName_iv = null;
    target.mGoodGiftNumber_tv = null;
    target.mGoodsListView = null;
    target.mPayMoney_tv = null;
    target.mCheckOut_btn = null;
    target.addressAdd = null;
  }
}
