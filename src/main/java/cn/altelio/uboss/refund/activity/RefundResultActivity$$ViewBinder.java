/*
 * Connects the refund result screen's views to its activity. bind finds six views by id in the
 * source: the title bar, the step rule view, the status image, the status text, the tips text and
 * the service phone text. Each one is cast to its field type and stored in the matching activity
 * field. Every lookup is required, so the layout must contain all six ids.
 */
package cn.altelio.uboss.refund.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.views.Refund_Rule_View;
import cn.altelio.uboss.views.AltelioTitleView;

public class RefundResultActivity$$ViewBinder<T extends RefundResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.altelioTitleView = finder.castView((View) finder.findRequiredView(source, R.id.refund_result_title_view, "field 'altelioTitleView'"), R.id.refund_result_title_view, "field 'altelioTitleView'");
    // The rule view comes from the layout here, unlike the list screen, which builds its rule view
    // in code.
    target.refundResult_Rule_View = finder.castView((View) finder.findRequiredView(source, R.id.refund_result_rule_view, "field 'refundResult_Rule_View'"), R.id.refund_result_rule_view, "field 'refundResult_Rule_View'");
    target.mResultStatus_iv = finder.castView((View) finder.findRequiredView(source, R.id.refund_result_status_img_iv, "field 'mResultStatus_iv'"), R.id.refund_result_status_img_iv, "field 'mResultStatus_iv'");
    target.mResultStatus_tv = finder.castView((View) finder.findRequiredView(source, R.id.refund_result_status_msg_tv, "field 'mResultStatus_tv'"), R.id.refund_result_status_msg_tv, "field 'mResultStatus_tv'");
    target.mResultTips_tv = finder.castView((View) finder.findRequiredView(source, R.id.refund_result_tips_msg_tv, "field 'mResultTips_tv'"), R.id.refund_result_tips_msg_tv, "field 'mResultTips_tv'");
    target.mResultServiceTel_tv = finder.castView((View) finder.findRequiredView(source, R.id.refund_result_service_msg_tv, "field 'mResultServiceTel_tv'"), R.id.refund_result_service_msg_tv, "field 'mResultServiceTel_tv'");
  }

  /**
   * Unbind nulls every bound field, so the activity keeps no view references after teardown.
   */
  @Override public void unbind(T target) {
    target.altelioTitleView = null;
    target.refundResult_Rule_View = null;
    target.mResultStatus_iv = null;
    target.mResultStatus_tv = null;
    target.mResultTips_tv = null;
    target.mResultServiceTel_tv = null;
  }
}
