/*
 * Renders each RefundProblemLabel as a TextView tag, inflated with the activity's inflater, and
 * marks a tag selected when its name equals the activity's selectedCategory. The adapter keeps no
 * selection state of its own, so it reflects selectedCategory only when the layout is refreshed.
 */
package cn.altelio.uboss.refund.activity;

import android.view.View;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.refund.bean.RefundProblemLabel;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class RefundReasonTagAdapter extends TagAdapter<RefundProblemLabel> {
  final V2_RefundProductActivity activity;

  RefundReasonTagAdapter(V2_RefundProductActivity v2_RefundProductActivity, List labels) {
    super(labels);
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public View getView(FlowLayout parent, int position, RefundProblemLabel refundProblemLabel) {
    TextView tv = (TextView) this.activity.inflater.inflate(R.layout.item_refund_label_tv_tv, parent, false);
    tv.setText(refundProblemLabel.name);
    return tv;
  }

  @Override
  public boolean setSelected(int position, RefundProblemLabel refundProblemLabel) {
    return refundProblemLabel.name.equals(this.activity.selectedCategory);
  }
}
