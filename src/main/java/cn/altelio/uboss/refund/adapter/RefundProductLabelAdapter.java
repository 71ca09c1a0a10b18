/*
 * Lists refund problem labels as tappable chips and highlights each one whose name equals
 * selectedName. setLabels copies the new labels into the adapter's own list, stores the selection
 * and redraws all rows. Taps go through RefundLabelClickListener to selectListener. The adapter
 * changes selectedName only in setLabels, so a tap changes the highlight only after the caller
 * passes a new selection there.
 */
package cn.altelio.uboss.refund.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.refund.bean.RefundProblemLabel;
import cn.altelio.uboss.refund.listener.OnItemCheckedListener;

import java.util.ArrayList;

public class RefundProductLabelAdapter extends RecyclerView.Adapter<RefundProductLabelAdapter.RefundProductLabelHodle> {
    /**
     * Owned copy that setLabels clears and refills; the caller's list is not kept.
     */
    private ArrayList<RefundProblemLabel> labels = new ArrayList<RefundProblemLabel>();
    private Context context;
    /**
     * Empty means no chip is highlighted.
     */
    private String selectedName = "";
    /**
     * Optional; the click listener checks it for null before calling it.
     */
    OnItemCheckedListener selectListener; // 点击标签

    public RefundProductLabelAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public RefundProductLabelHodle onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RefundProductLabelHodle holder, int position) {
        bindHolder(holder, position);
    }

    public RefundProductLabelHodle createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_refund_labels_layout, null);
        RefundProductLabelHodle hodle = new RefundProductLabelHodle(view);
        return hodle;
    }

    public void bindHolder(final RefundProductLabelHodle hodle, final int position) {
        hodle.refund_labels_tv.setText(labels.get(position).name);
        // isEmpty treats null the same as empty, so in both cases every chip is drawn gray.
        if (TextUtils.isEmpty(selectedName)) {
            hodle.refund_labels_tv.setBackgroundResource(R.drawable.selector_gray_center_write_img);
            hodle.refund_labels_tv.setTextColor(context.getResources().getColor(R.color.gray_text));
        } else {
            // Labels are matched by name, so duplicates are all highlighted; with labels A, B, A
            // and selectedName A, positions 0 and 2 are highlighted.
            if (TextUtils.equals(labels.get(position).name, selectedName)) {
                hodle.refund_labels_tv.setBackgroundResource(R.drawable.selector_main_button_buy_img4);
                hodle.refund_labels_tv.setTextColor(context.getResources().getColor(R.color.whiter_color));
            } else {
                // Each branch sets both the background and the text color, so a recycled chip does
                // not keep an earlier highlight.
                hodle.refund_labels_tv.setBackgroundResource(R.drawable.selector_gray_center_write_img);
                hodle.refund_labels_tv.setTextColor(context.getResources().getColor(R.color.gray_text));

            }
        }
    }

    public void setSelectListener(OnItemCheckedListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Clearing first makes this a replacement of the labels rather than an append.
     */
    public void setLabels(ArrayList<RefundProblemLabel> newlabels, String selectedName) {
        labels.clear();
        labels.addAll(newlabels);
        this.selectedName = selectedName;
        // A full refresh is used because both the rows and the highlight can change.
        notifyDataSetChanged();
    }

    /**
     * The click listener is attached once per holder, and the position is read when a chip is
     * tapped.
     */
    class RefundProductLabelHodle extends RecyclerView.ViewHolder {
        @Bind(R.id.item_refund_labels_tv)
        TextView refund_labels_tv;

        public RefundProductLabelHodle(View itemView) {
            super(itemView);
            // Binding must run before the next line, because refund_labels_tv is null until
            // ButterKnife sets it.
            ButterKnife.bind(this, itemView);
            refund_labels_tv.setOnClickListener(new RefundLabelClickListener(this, RefundProductLabelAdapter.this));
        }
    }
}
