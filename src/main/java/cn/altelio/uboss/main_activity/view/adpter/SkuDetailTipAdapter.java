/*
 * Shows the product detail page's tip strings, one TextView row per string. setTips stores the
 * caller's list by reference, and getItemCount reports zero until a non-null list is set.
 * bindHolder writes the string at each position into its row.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;

import java.util.List;

/**
 * Description :商品详情提示适配器
 */

public class SkuDetailTipAdapter extends RecyclerView.Adapter<SkuDetailTipAdapter.SkuDetailTipViewHolder> {
    private List<String> tips;

    @Override
    public SkuDetailTipViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Stores the list itself, so later changes by the caller appear at the next count or bind;
     * passing null makes the adapter report zero rows.
     */
    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public SkuDetailTipViewHolder createHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row's XML layout params are
        // resolved for the RecyclerView.
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sku_detail_tip,
                viewGroup, false);
        return new SkuDetailTipViewHolder(root);
    }

    @Override
    public void onBindViewHolder(SkuDetailTipViewHolder holder, int i) {
        bindHolder(holder, i);
    }

    public void bindHolder(SkuDetailTipViewHolder holder, int i) {
        holder.tipTv.setText(tips.get(i));
    }

    @Override
    public int getItemCount() {
        return tips == null ? 0 : tips.size();
    }

    public class SkuDetailTipViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_sku_detail_tip_tv)
        TextView tipTv;
        public SkuDetailTipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
