/*
 * Links MineFragment's view fields to the views in its layout, and releases them again. bind finds
 * each view by its resource id in source through the Finder, then casts it to the field's declared
 * type, one find-and-cast pair per field. unbind sets those same fields back to null. bind must
 * run before any MineFragment code reads these fields. Code that may run after unbind, like
 * showCenterInfo and showDepositCards, has to check them for null, as those methods do.
 */
package cn.altelio.uboss.main_activity.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.CircleImageView2;

/**
 * The bound type T may be MineFragment or any subclass, because the binder only writes fields that
 * MineFragment itself declares.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind fail
   * with an exception rather than leave a field null. The quoted field text is the description
   * ButterKnife puts in that error. castView takes its target type from the field, so a view whose
   * class does not match the declared field type also fails here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds only the untyped view between each find and its cast.
    View view;
    view = finder.findRequiredView(source, R.id.person_top_message_bg_top_iv, "field 'mTopMessageBg_iv'");
    target.mTopMessageBg_iv = finder.castView(view, R.id.person_top_message_bg_top_iv, "field 'mTopMessageBg_iv'");
    view = finder.findRequiredView(source, R.id.personal_point_iv, "field 'pointImg'");
    target.pointImg = finder.castView(view, R.id.personal_point_iv, "field 'pointImg'");
    view = finder.findRequiredView(source, R.id.person_activity_wx_user_line, "field 'wx_user_lin'");
    target.wx_user_lin = finder.castView(view, R.id.person_activity_wx_user_line, "field 'wx_user_lin'");
    view = finder.findRequiredView(source, R.id.personal_user_img, "field 'userImge'");
    target.userImge = finder.castView(view, R.id.personal_user_img, "field 'userImge'");
    view = finder.findRequiredView(source, R.id.person_activity_tv_wx_nicename, "field 'wx_nice_name'");
    target.wx_nice_name = finder.castView(view, R.id.person_activity_tv_wx_nicename, "field 'wx_nice_name'");
    view = finder.findRequiredView(source, R.id.person_activity_grade_level_iv, "field 'mGradeLevel_iv'");
    target.mGradeLevel_iv = finder.castView(view, R.id.person_activity_grade_level_iv, "field 'mGradeLevel_iv'");
    view = finder.findRequiredView(source, R.id.person_activity_user_arrow, "field 'user_arrow'");
    target.user_arrow = finder.castView(view, R.id.person_activity_user_arrow, "field 'user_arrow'");
    view = finder.findRequiredView(source, R.id.personal_skip_login_rel, "field 'skip_login_rel'");
    target.skip_login_rel = finder.castView(view, R.id.personal_skip_login_rel, "field 'skip_login_rel'");
    view = finder.findRequiredView(source, R.id.personal_skip_login_btn, "field 'skip_login_btn'");
    target.skip_login_btn = finder.castView(view, R.id.personal_skip_login_btn, "field 'skip_login_btn'");
    view = finder.findRequiredView(source, R.id.personal_invita_polite_iv, "field 'invita_polite_iv'");
    target.invita_polite_iv = finder.castView(view, R.id.personal_invita_polite_iv, "field 'invita_polite_iv'");
    view = finder.findRequiredView(source, R.id.personal_addmoney_card_line, "field 'mAddmoney_card_line'");
    target.mAddmoney_card_line = finder.castView(view, R.id.personal_addmoney_card_line, "field 'mAddmoney_card_line'");
    view = finder.findRequiredView(source, R.id.personal_addmoney_gridview, "field 'mAddMoney_gridview'");
    // This is the grid that showDepositCards and resizeDepositGrid later fill and size, and that
    // initListeners gives an item listener.
    target.mAddMoney_gridview = finder.castView(view, R.id.personal_addmoney_gridview, "field 'mAddMoney_gridview'");
    view = finder.findRequiredView(source, R.id.personal_addmoney_btn, "field 'mAddMoneyCard_btn'");
    target.mAddMoneyCard_btn = finder.castView(view, R.id.personal_addmoney_btn, "field 'mAddMoneyCard_btn'");
    view = finder.findRequiredView(source, R.id.personal_order_lin, "field 'order_lin'");
    target.order_lin = finder.castView(view, R.id.personal_order_lin, "field 'order_lin'");
    view = finder.findRequiredView(source, R.id.personal_order_promote_iv, "field 'order_promote_iv'");
    target.order_promote_iv = finder.castView(view, R.id.personal_order_promote_iv, "field 'order_promote_iv'");
    view = finder.findRequiredView(source, R.id.personal_manage_employers_lin, "field 'employers_lin'");
    target.employers_lin = finder.castView(view, R.id.personal_manage_employers_lin, "field 'employers_lin'");
    view = finder.findRequiredView(source, R.id.personal_manage_address_lin, "field 'address_lin'");
    target.address_lin = finder.castView(view, R.id.personal_manage_address_lin, "field 'address_lin'");
    view = finder.findRequiredView(source, R.id.personal_service_tel, "field 'servicetel_lin'");
    target.servicetel_lin = finder.castView(view, R.id.personal_service_tel, "field 'servicetel_lin'");
    view = finder.findRequiredView(source, R.id.personal_manage_message_lin, "field 'message_lin'");
    target.message_lin = finder.castView(view, R.id.personal_manage_message_lin, "field 'message_lin'");
    view = finder.findRequiredView(source, R.id.personal_phone_line, "field 'mPhoneNum_line'");
    target.mPhoneNum_line = finder.castView(view, R.id.personal_phone_line, "field 'mPhoneNum_line'");
    view = finder.findRequiredView(source, R.id.personal_phone_tv, "field 'mPhoneNum_tv'");
    target.mPhoneNum_tv = finder.castView(view, R.id.personal_phone_tv, "field 'mPhoneNum_tv'");
    view = finder.findRequiredView(source, R.id.person_activity_tv_balance_content, "field 'mBalanceMony_tv'");
    target.mBalanceMony_tv = finder.castView(view, R.id.person_activity_tv_balance_content, "field 'mBalanceMony_tv'");
    view = finder.findRequiredView(source, R.id.person_activity_tv_coupons_num, "field 'mCouponNum_tv'");
    target.mCouponNum_tv = finder.castView(view, R.id.person_activity_tv_coupons_num, "field 'mCouponNum_tv'");
    view = finder.findRequiredView(source, R.id.person_activity_tv_score_num, "field 'mSoreNum_tv'");
    target.mSoreNum_tv = finder.castView(view, R.id.person_activity_tv_score_num, "field 'mSoreNum_tv'");
    view = finder.findRequiredView(source, R.id.personal_title_tosetting_tv, "field 'mToSetting_iv'");
    target.mToSetting_iv = finder.castView(view, R.id.personal_title_tosetting_tv, "field 'mToSetting_iv'");
  }

  /**
   * Clears exactly the fields bind set, so the fragment stops holding views of a layout it no
   * longer shows. Any later use of these fields without a null check throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mTopMessageBg_iv = null;
    target.pointImg = null;
    target.wx_user_lin = null;
    target.userImge = null;
    target.wx_nice_name = null;
    target.mGradeLevel_iv = null;
    target.user_arrow = null;
    target.skip_login_rel = null;
    target.skip_login_btn = null;
    target.invita_polite_iv = null;
    target.mAddmoney_card_line = null;
    target.mAddMoney_gridview = null;
    target.mAddMoneyCard_btn = null;
    target.order_lin = null;
    target.order_promote_iv = null;
    target.employers_lin = null;
    target.address_lin = null;
    target.servicetel_lin = null;
    target.message_lin = null;
    target.mPhoneNum_line = null;
    target.mPhoneNum_tv = null;
    target.mBalanceMony_tv = null;
    target.mCouponNum_tv = null;
    target.mSoreNum_tv = null;
    target.mToSetting_iv = null;
  }
}
