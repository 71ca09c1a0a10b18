/*
 * Reacts to a tap on a problem-degree tag: it stores the tapped label's name and parses its number
 * as the refund percentage, recomputes the amounts, then asks the degree tag layout to redraw.
 */
package cn.altelio.uboss.refund.activity;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import cn.altelio.uboss.utils.LogUtils;

class DegreeTagClickListener implements TagFlowLayout.OnTagClickListener {
    final V2_RefundProductActivity activity;

    DegreeTagClickListener(V2_RefundProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {

        activity.selectedDegree = activity.degreeList.get(position).name;
        // A number that is not numeric throws NumberFormatException here, before any view is
        // refreshed.
        activity.refundRatio = Double.parseDouble(activity.degreeList.get(position).number);
        activity.refreshNumberViews();

        LogUtils.log("---" + activity.degreeList.get(position).toString());
        activity.mDegreeFlowLayout.onChanged();
        return true;
    }
}
