/*
 * Renders each RefundProblemLabel as a TextView tag, inflated with the activity's inflater, in a
 * FlowLayout. A tag is marked selected when its name equals the activity's selectedDegree. The
 * adapter keeps no selection of its own, so a change to selectedDegree shows only after the layout
 * is refreshed.
 */
package cn.altelio.uboss.refund.activity;

import android.view.View;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.refund.bean.RefundProblemLabel;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class RefundCategoryTagAdapter extends TagAdapter<RefundProblemLabel> {
  final V2_RefundProductActivity activity;

  RefundCategoryTagAdapter(V2_RefundProductActivity v2_RefundProductActivity, List labels) {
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
    // Matching is by name, so two labels with the same name are selected together, and a null name
    // throws here.
    return refundProblemLabel.name.equals(this.activity.selectedDegree);
  }
}
