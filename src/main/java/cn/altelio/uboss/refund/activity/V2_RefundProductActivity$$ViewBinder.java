/*
 * Connects the refund product activity's view fields to its inflated layout for ButterKnife. bind
 * looks up each view by resource id, fails if the id is absent, casts it to the field's type and
 * assigns it. unbind sets the same eighteen fields back to null. bind has to run after the layout
 * is set on the source, because the finder searches that source for the ids.
 */
package cn.altelio.uboss.refund.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;

/**
 * T is bounded by the activity type so that bind can write the activity's fields directly; those
 * fields therefore cannot be private.
 */
public class V2_RefundProductActivity$$ViewBinder<T extends V2_RefundProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup. The id and the quoted field text passed to
    // each call only go into the error raised when a view is missing or has the wrong type.
    View view;
    // No lookup depends on another, so a new field can be added anywhere in this sequence, as long
    // as it gets a matching line in unbind.
    view = finder.findRequiredView(source, R.id.refund_product_title_view, "field 'altelioTitleView'");
    target.altelioTitleView = finder.castView(view, R.id.refund_product_title_view, "field 'altelioTitleView'");
    view = finder.findRequiredView(source, R.id.refund_product_rule_view, "field 'refundProduct_Rule_View'");
    target.refundProduct_Rule_View = finder.castView(view, R.id.refund_product_rule_view, "field 'refundProduct_Rule_View'");
    view = finder.findRequiredView(source, R.id.refund_product_img_iv, "field 'mPoductImg_iv'");
    target.mPoductImg_iv = finder.castView(view, R.id.refund_product_img_iv, "field 'mPoductImg_iv'");
    view = finder.findRequiredView(source, R.id.refund_product_title_tv, "field 'mPoductTitle_tv'");
    target.mPoductTitle_tv = finder.castView(view, R.id.refund_product_title_tv, "field 'mPoductTitle_tv'");
    view = finder.findRequiredView(source, R.id.refund_product_title_right_tips_iv, "field 'mPoductTitleTips_iv'");
    target.mPoductTitleTips_iv = finder.castView(view, R.id.refund_product_title_right_tips_iv, "field 'mPoductTitleTips_iv'");
    view = finder.findRequiredView(source, R.id.refund_product_num_tv, "field 'mPoductNum_tv'");
    target.mPoductNum_tv = finder.castView(view, R.id.refund_product_num_tv, "field 'mPoductNum_tv'");
    view = finder.findRequiredView(source, R.id.refund_product_money_tv, "field 'mPoductMoney_tv'");
    target.mPoductMoney_tv = finder.castView(view, R.id.refund_product_money_tv, "field 'mPoductMoney_tv'");
    view = finder.findRequiredView(source, R.id.refund_product_problem_reduce_num_iv, "field 'mProblemReduceNum_iv'");
    target.mProblemReduceNum_iv = finder.castView(view, R.id.refund_product_problem_reduce_num_iv, "field 'mProblemReduceNum_iv'");
    view = finder.findRequiredView(source, R.id.refund_product_problem_add_num_iv, "field 'mProblemAddNum_iv'");
    target.mProblemAddNum_iv = finder.castView(view, R.id.refund_product_problem_add_num_iv, "field 'mProblemAddNum_iv'");
    view = finder.findRequiredView(source, R.id.refund_product_problem_num_tv, "field 'mProblemNum_tv'");
    target.mProblemNum_tv = finder.castView(view, R.id.refund_product_problem_num_tv, "field 'mProblemNum_tv'");
    view = finder.findRequiredView(source, R.id.refund_product_problem_back_monery_tv, "field 'mBackMoney_tv'");
    target.mBackMoney_tv = finder.castView(view, R.id.refund_product_problem_back_monery_tv, "field 'mBackMoney_tv'");
    view = finder.findRequiredView(source, R.id.refund_product_submit_tv, "field 'mSumit_tv'");
    target.mSumit_tv = finder.castView(view, R.id.refund_product_submit_tv, "field 'mSumit_tv'");
    // castView throws if the layout holds some other view type under this id, because the cast
    // targets the field's RecyclerView type.
    view = finder.findRequiredView(source, R.id.refund_product_checkedimg_recyclerview, "field 'mCheckedImg_recyclerview'");
    target.mCheckedImg_recyclerview = finder.castView(view, R.id.refund_product_checkedimg_recyclerview, "field 'mCheckedImg_recyclerview'");
    // Each problem list has two tag layouts: this TagFlowLayout here and a FlowTagLayout further
    // down. The activity fills both from the same degree and category lists.
    view = finder.findRequiredView(source, R.id.refund_product_problem_degree_flow, "field 'mDegreeFlowLayout'");
    target.mDegreeFlowLayout = finder.castView(view, R.id.refund_product_problem_degree_flow, "field 'mDegreeFlowLayout'");
    view = finder.findRequiredView(source, R.id.refund_product_problem_category_flow, "field 'mCategoryFlowLayout'");
    target.mCategoryFlowLayout = finder.castView(view, R.id.refund_product_problem_category_flow, "field 'mCategoryFlowLayout'");
    // This is the loading indicator that the activity shows while picked images are compressed and
    // uploaded.
    view = finder.findRequiredView(source, R.id.avi, "field 'avi'");
    target.avi = finder.castView(view, R.id.avi, "field 'avi'");
    view = finder.findRequiredView(source, R.id.refund_product_problem_degree_flowTagLayout, "field 'mDegreeFlowTagLayout'");
    target.mDegreeFlowTagLayout = finder.castView(view, R.id.refund_product_problem_degree_flowTagLayout, "field 'mDegreeFlowTagLayout'");
    view = finder.findRequiredView(source, R.id.refund_product_problem_category_flowTagLayout, "field 'mCategoryFlowTagLayout'");
    target.mCategoryFlowTagLayout = finder.castView(view, R.id.refund_product_problem_category_flowTagLayout, "field 'mCategoryFlowTagLayout'");
  }

  /**
   * Clears every bound field so the activity stops holding its views after unbinding. Any field
   * added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.altelioTitleView = null;
    target.refundProduct_Rule_View = null;
    target.mPoductImg_iv = null;
    target.mPoductTitle_tv = null;
    target.mPoductTitleTips_iv = null;
    target.mPoductNum_tv = null;
    target.mPoductMoney_tv = null;
    target.mProblemReduceNum_iv = null;
    target.mProblemAddNum_iv = null;
    target.mProblemNum_tv = null;
    target.mBackMoney_tv = null;
    target.mSumit_tv = null;
    target.mCheckedImg_recyclerview = null;
    target.mDegreeFlowLayout = null;
    target.mCategoryFlowLayout = null;
    target.avi = null;
    target.mDegreeFlowTagLayout = null;
    target.mCategoryFlowTagLayout = null;
  }
}
