/*
 * Shows a SKU detail page's product images in a RecyclerView, loading each URL with Glide into its
 * row's ImageView. setImages copies URLs into a list the adapter owns, and bindHolder reads it by
 * position. Each load attaches a SkuImageLoadListener that receives this adapter and the holder.
 * Screen width is read once in the constructor and kept in a public field that the listener can
 * reach through its adapter reference.
 */
package cn.altelio.uboss.main_activity.view.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.LogUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailProductImageAdapter extends RecyclerView.Adapter<SkuDetailProductImageAdapter.SkuDetailProductViewHolder> {
    /**
     * This class only clears and refills this list; it never replaces it.
     */
    public List<String> images;
    public int screenWidth;
    private Context context;

    public SkuDetailProductImageAdapter(Context context) {
        images = new ArrayList<>();
        this.context = context;
        int[] screenSize = DisplayUtils.getScreenSize(MyApplication.getInstance());
        screenWidth = screenSize[0];
    }

    /**
     * The argument must not be null: the list is cleared first, then addAll throws on null,
     * leaving the adapter empty. Elements are copied, so later changes to the caller's list do not
     * show here.
     */
    public void setImages(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
    }

    @Override
    public SkuDetailProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public SkuDetailProductViewHolder createHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout params on the row's root element are not applied.
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sku_detial_image,
                null, false);
        return new SkuDetailProductViewHolder(root);
    }

    @Override
    public void onBindViewHolder(SkuDetailProductViewHolder holder, int i) {
        bindHolder(holder, i);
    }

    public void bindHolder(SkuDetailProductViewHolder holder, int i) {
        LogUtils.log("===position====" + i + "====" + images.get(i));
        // A fresh RequestOptions is built per bind. RESOURCE disk caching stores the decoded,
        // transformed image rather than the original download, and one drawable serves both as the
        // loading placeholder and as the error image.
        final com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
        options.placeholder(R.drawable.default_goods_img_yixiaoshi);
        options.error(R.drawable.default_goods_img_yixiaoshi);
        // Passing the ImageView to into() makes Glide cancel any earlier request on that recycled
        // view, so a reused row does not end up with the previous URL's image.
        Glide.with(context)
                .load(images.get(i))
                .listener(new SkuImageLoadListener(this, holder))
                .apply(options)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // The constructor always creates the list, so null can only occur if the public field is
        // reassigned from outside.
        return images == null ? 0 : images.size();
    }

    public class SkuDetailProductViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_sku_detail_imageview)
        ImageView imageView;
        public SkuDetailProductViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
