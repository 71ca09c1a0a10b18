/*
 * Title-bar back handler on RefundResultActivity that hands the click to the activity's
 * backToOrder rather than finishing the activity itself.
 */
package cn.altelio.uboss.refund.activity;

import cn.altelio.uboss.views.AltelioTitleView;

class RefundResultBackClickListener implements AltelioTitleView.TitleViewClickListener {
  final RefundResultActivity activity;

  RefundResultBackClickListener(RefundResultActivity refundResultActivity) {
    this.activity = refundResultActivity;
  }

  @Override
  public void onClick(AltelioTitleView v) {
    this.activity.backToOrder();
  }
}
