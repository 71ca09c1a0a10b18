/*
 * Lays out a detail page's spec tags as equal-width cells across the screen, each with an icon and
 * a title. setTags supplies the list and turns null into an empty one. bindHolder sizes each cell
 * by dividing the screen width by the tag count. It then loads the icon through Glide as a bitmap
 * into a SkuTagImageTarget kept on the holder, and shows the divider on every cell except the
 * first.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.model.IconInfo;
import cn.altelio.uboss.utils.DisplayUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :详情页面规格信息
 */

public class SkuDetailTagAdapter extends RecyclerView.Adapter<SkuDetailTagAdapter.SkuDetailTagViewHolder> {
    private List<IconInfo> tags;
    /**
     * Captured once at construction; bindHolder divides it among the tags.
     */
    private int screenWidth;


    public SkuDetailTagAdapter() {
        screenWidth = DisplayUtils.getScreenSize(MyApplication.getInstance())[0];
    }

    @Override
    public SkuDetailTagViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Keeps the caller's list by reference, so a null argument becomes an empty list, never a null
     * field.
     */
    public void setTags(List<IconInfo> tags) {
        if (tags != null) {
            this.tags = tags;
        } else {
            this.tags = new ArrayList<>();
        }
    }

    public SkuDetailTagViewHolder createHolder(ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sku_detial_tag,
                viewGroup, false);
        SkuDetailTagViewHolder holder = new SkuDetailTagViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(SkuDetailTagViewHolder holder, int i) {
        bindHolder(holder, i);
    }

    public void bindHolder(SkuDetailTagViewHolder holder, int i) {
        int size = tags.size();
        // Integer division: a 1080-pixel width with 4 tags gives 270-pixel cells, and with 7 tags
        // gives 154-pixel cells with 2 pixels left over. bindHolder only runs for positions below
        // the count, so size is at least 1 here.
        int itemWidth = screenWidth / size;
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.tagLine.setLayoutParams(params);
        holder.icoName.setText(tags.get(i).ico_title);
        String url = tags.get(i).ico_url;
        // Clearing the target saved on this holder cancels the load started for the row's previous
        // item, so a slow earlier icon cannot land on a recycled row.
        Glide.with(MyApplication.getInstance()).clear(holder.iconTarget);
        // Uses the application context, so the request follows the application lifecycle rather
        // than an activity's; the returned target is saved for the next bind to clear.
        holder.iconTarget = Glide.with(MyApplication.getInstance()).asBitmap().load(url)
                .into(new SkuTagImageTarget(this, holder));
        // Hiding the divider only at position 0 means n cells show n - 1 dividers.
        if ((i == 0)) {
            holder.tagDivide_iv.setVisibility(View.GONE);
        } else {
            holder.tagDivide_iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    public class SkuDetailTagViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_sku_detail_tag_ico)
        ImageView ico;
        @Bind(R.id.item_sku_detail_tag_tv)
        TextView icoName;
        @Bind(R.id.item_sku_detail_tag_line)
        RelativeLayout tagLine;
        @Bind(R.id.item_sku_detail_tag_divide_iv)
        ImageView tagDivide_iv;
        /**
         * Glide target for this holder's current icon load, set and cleared only by bindHolder.
         */
        SkuTagImageTarget iconTarget;
        public SkuDetailTagViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
