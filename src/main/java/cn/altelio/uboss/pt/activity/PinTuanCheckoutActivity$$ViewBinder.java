/*
 * Wires PinTuanCheckoutActivity's view fields to the views of its inflated layout. bind looks up
 * each id in source through the ButterKnife finder and stores the cast result in the matching
 * field of target. unbind sets every one of those fields back to null. bind must run after the
 * layout is set, because every lookup is required and fails when the id is absent. The activity
 * reads these fields in its own setup and click handling, so this field list and the activity's
 * @Bind declarations have to stay in step.
 */
package cn.altelio.uboss.pt.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.pt.views.PT_Rule_View;

/**
 * Generic over T, so the same binder serves the activity or any subclass of it. The fields it
 * writes are package-visible members of the activity, which is why this class sits in the same
 * package.
 */
public class PinTuanCheckoutActivity$$ViewBinder<T extends PinTuanCheckoutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView resolves the id in source, and castView converts
   * the found View to the field's declared type. The string argument names the field, so a missing
   * id or a wrong view type fails with a message that points at it. ButterKnife.bind(this) in the
   * activity passes the activity as both target and source.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it only carries the found view from
    // findRequiredView to castView.
    View view;
    // Address section: the back arrow, the row holding name and phone, the address-type label, the
    // placeholder shown when no address exists, and the name, phone, change-address row and
    // address views. The activity switches between the filled row and the placeholder depending on
    // whether a location is stored.
    view = finder.findRequiredView(source, R.id.pt_checkout_back_iv, "field 'mBack_iv'");
    target.mBack_iv = finder.castView(view, R.id.pt_checkout_back_iv, "field 'mBack_iv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_adress_usermess_line, "field 'mAddNameAndTel_line'");
    target.mAddNameAndTel_line = finder.castView(view, R.id.pt_checkout_adress_usermess_line, "field 'mAddNameAndTel_line'");
    view = finder.findRequiredView(source, R.id.pt_checkout_back_changeaddr_addrlabel_tv, "field 'mAddrlabel_tv'");
    target.mAddrlabel_tv = finder.castView(view, R.id.pt_checkout_back_changeaddr_addrlabel_tv, "field 'mAddrlabel_tv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_user_no_address_tv, "field 'mNoAddNameAndTel_tv'");
    target.mNoAddNameAndTel_tv = finder.castView(view, R.id.pt_checkout_user_no_address_tv, "field 'mNoAddNameAndTel_tv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_user_name_tv, "field 'mName_tv'");
    target.mName_tv = finder.castView(view, R.id.pt_checkout_user_name_tv, "field 'mName_tv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_user_phone_tv, "field 'mNamePhone_tv'");
    target.mNamePhone_tv = finder.castView(view, R.id.pt_checkout_user_phone_tv, "field 'mNamePhone_tv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_rel_changeaddr_rel, "field 'mChangeAddr_rel'");
    target.mChangeAddr_rel = finder.castView(view, R.id.pt_checkout_rel_changeaddr_rel, "field 'mChangeAddr_rel'");
    view = finder.findRequiredView(source, R.id.pt_checkout_user_address_tv, "field 'mNameAddress_tv'");
    target.mNameAddress_tv = finder.castView(view, R.id.pt_checkout_user_address_tv, "field 'mNameAddress_tv'");
    // Goods section. castView returns the field's declared type, so the view at
    // pt_checkout_goods_image_iv must be an ImageView in the layout, otherwise binding fails here.
    view = finder.findRequiredView(source, R.id.pt_checkout_goods_image_iv, "field 'mGoodsPicture_iv'");
    target.mGoodsPicture_iv = finder.castView(view, R.id.pt_checkout_goods_image_iv, "field 'mGoodsPicture_iv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_goods_name_tv, "field 'mGoodsName_tv'");
    target.mGoodsName_tv = finder.castView(view, R.id.pt_checkout_goods_name_tv, "field 'mGoodsName_tv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_goods_people_num_tv, "field 'mGoodsRroupNum_tv'");
    target.mGoodsRroupNum_tv = finder.castView(view, R.id.pt_checkout_goods_people_num_tv, "field 'mGoodsRroupNum_tv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_goods_price_tv, "field 'mGoodsEumePrice_tv'");
    target.mGoodsEumePrice_tv = finder.castView(view, R.id.pt_checkout_goods_price_tv, "field 'mGoodsEumePrice_tv'");
    // Quantity controls. The reduce and add fields end in _tv yet are typed ImageView, so the
    // views at these ids must be image views. The activity hides the two rows together when the
    // count cannot change.
    view = finder.findRequiredView(source, R.id.pt_checkout_change_goods_number_xian_line, "field 'mChangeGoodsNumber_xian_line'");
    target.mChangeGoodsNumber_xian_line = finder.castView(view, R.id.pt_checkout_change_goods_number_xian_line, "field 'mChangeGoodsNumber_xian_line'");
    view = finder.findRequiredView(source, R.id.pt_checkout_change_goods_number_line, "field 'mChangeGoodsNumber_line'");
    target.mChangeGoodsNumber_line = finder.castView(view, R.id.pt_checkout_change_goods_number_line, "field 'mChangeGoodsNumber_line'");
    view = finder.findRequiredView(source, R.id.pt_checkout_reduce_goods_number_iv, "field 'mReduceGoodsNumber_tv'");
    target.mReduceGoodsNumber_tv = finder.castView(view, R.id.pt_checkout_reduce_goods_number_iv, "field 'mReduceGoodsNumber_tv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_add_goods_number_iv, "field 'mAddGoodsNumber_tv'");
    target.mAddGoodsNumber_tv = finder.castView(view, R.id.pt_checkout_add_goods_number_iv, "field 'mAddGoodsNumber_tv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_show_goods_number_tv, "field 'mShowGoodsNumber_tv'");
    target.mShowGoodsNumber_tv = finder.castView(view, R.id.pt_checkout_show_goods_number_tv, "field 'mShowGoodsNumber_tv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_inventory_nervous_tv, "field 'mInventoryNervous_tv'");
    target.mInventoryNervous_tv = finder.castView(view, R.id.pt_checkout_inventory_nervous_tv, "field 'mInventoryNervous_tv'");
    // Delivery time: a plain text view, plus a tappable row with its own text. The activity shows
    // only one of the two, depending on app configuration.
    view = finder.findRequiredView(source, R.id.pt_checkout_tranlate_message_tv, "field 'mTranlateCartTitle_tv'");
    target.mTranlateCartTitle_tv = finder.castView(view, R.id.pt_checkout_tranlate_message_tv, "field 'mTranlateCartTitle_tv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_tranlate_change_message_line, "field 'mTranlateCartChangeTitle_line'");
    target.mTranlateCartChangeTitle_line = finder.castView(view, R.id.pt_checkout_tranlate_change_message_line, "field 'mTranlateCartChangeTitle_line'");
    view = finder.findRequiredView(source, R.id.pt_checkout_tranlate_change_message_tv, "field 'mTranlateCartChangeTitle_tv'");
    target.mTranlateCartChangeTitle_tv = finder.castView(view, R.id.pt_checkout_tranlate_change_message_tv, "field 'mTranlateCartChangeTitle_tv'");
    // Coupon row, its discount text and the text shown when coupons cannot be used. The activity
    // toggles the row's clickability rather than its listener set in setListener.
    view = finder.findRequiredView(source, R.id.pt_checkout_discount_coupon_rel, "field 'mDiscountCoupon_rel'");
    target.mDiscountCoupon_rel = finder.castView(view, R.id.pt_checkout_discount_coupon_rel, "field 'mDiscountCoupon_rel'");
    view = finder.findRequiredView(source, R.id.pt_checkout_discount_coupon_tv, "field 'mDiscountCoupon_tv'");
    target.mDiscountCoupon_tv = finder.castView(view, R.id.pt_checkout_discount_coupon_tv, "field 'mDiscountCoupon_tv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_discount_nouse_coupon_tv, "field 'mDiscountNoUseCoupon_tv'");
    target.mDiscountNoUseCoupon_tv = finder.castView(view, R.id.pt_checkout_discount_nouse_coupon_tv, "field 'mDiscountNoUseCoupon_tv'");
    // Balance row and its parts, including the recharge area checkout_balance_ll that the activity
    // opens a recharge page from. Unlike most ids here, these carry no pt_checkout prefix.
    view = finder.findRequiredView(source, R.id.checkout_remain_line, "field 'mRemain_checked_line'");
    target.mRemain_checked_line = finder.castView(view, R.id.checkout_remain_line, "field 'mRemain_checked_line'");
    view = finder.findRequiredView(source, R.id.checkout_remain_money_tv, "field 'mRemain_Money_tv'");
    target.mRemain_Money_tv = finder.castView(view, R.id.checkout_remain_money_tv, "field 'mRemain_Money_tv'");
    view = finder.findRequiredView(source, R.id.checkout_remain_check_iv, "field 'mRemain_checked_iv'");
    target.mRemain_checked_iv = finder.castView(view, R.id.checkout_remain_check_iv, "field 'mRemain_checked_iv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_remain_favour_label_tv, "field 'mRemain_Favour_label_tv'");
    target.mRemain_Favour_label_tv = finder.castView(view, R.id.pt_checkout_remain_favour_label_tv, "field 'mRemain_Favour_label_tv'");
    view = finder.findRequiredView(source, R.id.checkout_remain_nobalance_line, "field 'mRemain_checked_noBalance_line'");
    target.mRemain_checked_noBalance_line = finder.castView(view, R.id.checkout_remain_nobalance_line, "field 'mRemain_checked_noBalance_line'");
    view = finder.findRequiredView(source, R.id.checkout_balance_ll, "field 'checkout_balance_ll'");
    target.checkout_balance_ll = finder.castView(view, R.id.checkout_balance_ll, "field 'checkout_balance_ll'");
    view = finder.findRequiredView(source, R.id.checkout_remain_check_tv, "field 'mRemain_checked_tv'");
    target.mRemain_checked_tv = finder.castView(view, R.id.checkout_remain_check_tv, "field 'mRemain_checked_tv'");
    // Each payment method has a row and a check image. The activity swaps drawables on the check
    // images to mark the selected method.
    view = finder.findRequiredView(source, R.id.pt_checkout_wechat_line, "field 'mWecha_checked_line'");
    target.mWecha_checked_line = finder.castView(view, R.id.pt_checkout_wechat_line, "field 'mWecha_checked_line'");
    view = finder.findRequiredView(source, R.id.pt_checkout_wecha_check_iv, "field 'mWecha_checked_iv'");
    target.mWecha_checked_iv = finder.castView(view, R.id.pt_checkout_wecha_check_iv, "field 'mWecha_checked_iv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_cmb_bank_line, "field 'mCmbBank_checked_line'");
    target.mCmbBank_checked_line = finder.castView(view, R.id.pt_checkout_cmb_bank_line, "field 'mCmbBank_checked_line'");
    view = finder.findRequiredView(source, R.id.pt_checkout_cmb_bank_check_iv, "field 'mCmbBank_checked_iv'");
    target.mCmbBank_checked_iv = finder.castView(view, R.id.pt_checkout_cmb_bank_check_iv, "field 'mCmbBank_checked_iv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_cmb_bank_favour_label_tv, "field 'mCmbBank_Favour_label_tv'");
    target.mCmbBank_Favour_label_tv = finder.castView(view, R.id.pt_checkout_cmb_bank_favour_label_tv, "field 'mCmbBank_Favour_label_tv'");
    // Besides its row and check image, this method has an extra recommendation image whose
    // visibility follows app configuration.
    view = finder.findRequiredView(source, R.id.pt_checkout_alipay_line, "field 'mAlipay_checked_line'");
    target.mAlipay_checked_line = finder.castView(view, R.id.pt_checkout_alipay_line, "field 'mAlipay_checked_line'");
    view = finder.findRequiredView(source, R.id.pt_checkout_alipay_check_iv, "field 'mAlipay_checked_iv'");
    target.mAlipay_checked_iv = finder.castView(view, R.id.pt_checkout_alipay_check_iv, "field 'mAlipay_checked_iv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_alipay_default_tuijian_label_iv, "field 'mAlipay_Tuijian_iv'");
    target.mAlipay_Tuijian_iv = finder.castView(view, R.id.pt_checkout_alipay_default_tuijian_label_iv, "field 'mAlipay_Tuijian_iv'");
    view = finder.findRequiredView(source, R.id.pt_checkout_leave_message_line, "field 'mLeaveMessage_line'");
    target.mLeaveMessage_line = finder.castView(view, R.id.pt_checkout_leave_message_line, "field 'mLeaveMessage_line'");
    view = finder.findRequiredView(source, R.id.pt_checkout_leave_message_tv, "field 'mLeaveMessage_tv'");
    target.mLeaveMessage_tv = finder.castView(view, R.id.pt_checkout_leave_message_tv, "field 'mLeaveMessage_tv'");
    // This id is cast to the custom PT_Rule_View type, so the layout must declare that class at
    // this id.
    view = finder.findRequiredView(source, R.id.pt_checkout_rule_view, "field 'mPtRuleTotalStep_view'");
    target.mPtRuleTotalStep_view = finder.castView(view, R.id.pt_checkout_rule_view, "field 'mPtRuleTotalStep_view'");
    view = finder.findRequiredView(source, R.id.pt_checkout_pay_money_tv, "field 'mPayMoney_tv'");
    target.mPayMoney_tv = finder.castView(view, R.id.pt_checkout_pay_money_tv, "field 'mPayMoney_tv'");
    // The pay button is the last field bound; as a Button it is type-checked by castView like the
    // others.
    view = finder.findRequiredView(source, R.id.pt_checkout_pay_btn, "field 'mCheckOut_btn'");
    target.mCheckOut_btn = finder.castView(view, R.id.pt_checkout_pay_btn, "field 'mCheckOut_btn'");
  }

  /**
   * Drops every reference set in bind, in the same order. After this call every bound field is
   * null.
   */
  @Override
  public void unbind(T target) {
    target.mBack_iv = null;
    target.mAddNameAndTel_line = null;
    target.mAddrlabel_tv = null;
    target.mNoAddNameAndTel_tv = null;
    target.mName_tv = null;
    target.mNamePhone_tv = null;
    target.mChangeAddr_rel = null;
    target.mNameAddress_tv = null;
    target.mGoodsPicture_iv = null;
    target.mGoodsName_tv = null;
    target.mGoodsRroupNum_tv = null;
    target.mGoodsEumePrice_tv = null;
    target.mChangeGoodsNumber_xian_line = null;
    target.mChangeGoodsNumber_line = null;
    target.mReduceGoodsNumber_tv = null;
    target.mAddGoodsNumber_tv = null;
    target.mShowGoodsNumber_tv = null;
    target.mInventoryNervous_tv = null;
    target.mTranlateCartTitle_tv = null;
    target.mTranlateCartChangeTitle_line = null;
    target.mTranlateCartChangeTitle_tv = null;
    target.mDiscountCoupon_rel = null;
    target.mDiscountCoupon_tv = null;
    target.mDiscountNoUseCoupon_tv = null;
    target.mRemain_checked_line = null;
    target.mRemain_Money_tv = null;
    target.mRemain_checked_iv = null;
    target.mRemain_Favour_label_tv = null;
    target.mRemain_checked_noBalance_line = null;
    // Same field set as bind, including checkout_balance_ll, which lacks the m prefix. A field
    // added to bind needs a matching line here.
    target.checkout_balance_ll = null;
    target.mRemain_checked_tv = null;
    target.mWecha_checked_line = null;
    target.mWecha_checked_iv = null;
    target.mCmbBank_checked_line = null;
    target.mCmbBank_checked_iv = null;
    target.mCmbBank_Favour_label_tv = null;
    target.mAlipay_checked_line = null;
    target.mAlipay_checked_iv = null;
    target.mAlipay_Tuijian_iv = null;
    target.mLeaveMessage_line = null;
    target.mLeaveMessage_tv = null;
    target.mPtRuleTotalStep_view = null;
    target.mPayMoney_tv = null;
    target.mCheckOut_btn = null;
  }
}
