/*
 * Tag-click handler for the category flow layout. It records the clicked label's name and id as
 * the activity's selectedCategory and selectedCategoryId, then calls onChanged so the tags redraw
 * with the new selection.
 */
package cn.altelio.uboss.refund.activity;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import cn.altelio.uboss.refund.bean.RefundProblemLabel;
import cn.altelio.uboss.utils.LogUtils;

class RefundProductCategoryTagListener implements TagFlowLayout.OnTagClickListener {
  final V2_RefundProductActivity activity;

  RefundProductCategoryTagListener(V2_RefundProductActivity v2_RefundProductActivity) {
    this.activity = v2_RefundProductActivity;
  }

  @Override
  public boolean onTagClick(View view, int position, FlowLayout parent) {
    // position indexes categoryList directly, so the adapter's list must hold the labels in the
    // same order as categoryList.
    this.activity.selectedCategory = ((RefundProblemLabel) this.activity.categoryList.get(position)).name;
    this.activity.selectedCategoryId = ((RefundProblemLabel) this.activity.categoryList.get(position)).id;
    LogUtils.log("---" + ((RefundProblemLabel) this.activity.categoryList.get(position)).toString());
    this.activity.mCategoryFlowLayout.onChanged();
    return true;
  }
}
