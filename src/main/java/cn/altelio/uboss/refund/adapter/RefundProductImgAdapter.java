/*
 * Shows the media picked for a refund request as a grid of items, followed by an add tile while
 * fewer than maxCount items are picked. Each item view inflates three slot layouts, and binding
 * leaves exactly one of them visible, chosen by position % 3. A tap on the add tile reaches
 * addListener through the ImageAdd listeners. A tap on a delete icon goes through the ImageDelete
 * listeners, which notify itemListener and then remove the entry from the images list they share
 * with this adapter. Binding picks an image path from the item's cut, compressed and original
 * paths and fills in a duration label for audio and video.
 */
package cn.altelio.uboss.refund.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：退款商品图片适配器
 */
public class RefundProductImgAdapter extends RecyclerView.Adapter<RefundProductImgAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * The delete listeners call onItemDelete on this before they remove the item; it is set
     * through setItemListener.
     */
    protected OnItemActionListener itemListener;
    private Context context;
    /**
     * Package-visible so the delete listeners can remove entries in place; setImages stores the
     * caller's list itself, so that list is the one they change.
     */
    List<LocalMedia> images = new ArrayList<>();
    /**
     * Cap on picked items; once the list reaches it, the add tile is no longer counted.
     */
    private int maxCount = 9;
    /**
     * Called by all three add-tile listeners; it is set only in the constructor.
     */
    AddImageListener addListener;
    public static final int VIEW_TYPE_ADD = 1;
    public static final int VIEW_TYPE_ITEM = 2;

    public RefundProductImgAdapter(Context context, AddImageListener addListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addListener = addListener;
    }

    /**
     * Nothing is notified here, so the item count changes only on the next refresh.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Nothing is notified here either; the caller must refresh the view.
     */
    public void setImages(List<LocalMedia> images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        // With 3 images and a cap of 9 this gives 4 items, the last being the add tile; with 9
        // images it gives 9 and no add tile.
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddPosition(position) ? VIEW_TYPE_ADD : VIEW_TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout; the difference is applied in bindHolder.
        View view = inflater.inflate(R.layout.item_refund_product_image, parent, false);
        return new RefundProductImgAdapter.ViewHolder(view);
    }

    private boolean isAddPosition(int position) {
        // Both branches give images.size(), so the add tile is the position just past the last
        // image; for example, with 2 images it is position 2.
        return position == (images.size() == 0 ? 0 : images.size());
    }

    public void bindHolder(final ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_ADD) {
            // The slot follows the position; with 4 images the add tile is at position 4, and 4 %
            // 3 = 1 puts it in the second slot.
            if (position % 3 == 0) {
                holder.itemLayout1.setVisibility(View.VISIBLE);
                holder.border1.setVisibility(View.GONE);
                holder.image1.setImageResource(R.drawable.refund_product_add_img);
                holder.itemLayout2.setVisibility(View.GONE);
                holder.itemLayout3.setVisibility(View.GONE);
            } else if (position % 3 == 1) {
                holder.itemLayout1.setVisibility(View.GONE);
                holder.itemLayout2.setVisibility(View.VISIBLE);
                holder.border2.setVisibility(View.GONE);
                holder.image2.setImageResource(R.drawable.refund_product_add_img);
                holder.itemLayout3.setVisibility(View.GONE);
            } else {
                holder.itemLayout1.setVisibility(View.GONE);
                holder.itemLayout2.setVisibility(View.GONE);
                holder.itemLayout3.setVisibility(View.VISIBLE);
                holder.border3.setVisibility(View.GONE);
                holder.image3.setImageResource(R.drawable.refund_product_add_img);
            }
            // All three image views get an add listener, and only the slot left visible can be
            // tapped.
            holder.image1.setOnClickListener(new ImageAddClickListener(this));
            holder.image2.setOnClickListener(new ImageAddSecondClickListener(this));
            holder.image3.setOnClickListener(new ImageAddThirdClickListener(this));

            // INVISIBLE hides the delete icons but keeps their space in the layout.
            holder.delete1.setVisibility(View.INVISIBLE);
            holder.delete2.setVisibility(View.INVISIBLE);
            holder.delete3.setVisibility(View.INVISIBLE);

        } else {
            // 以下图片均为是选择的图片
            if (position % 3 == 0) {
                // Picked items show the dashed border around the visible slot, which the add tile
                // hides.
                holder.itemLayout1.setVisibility(View.VISIBLE);
                holder.border1.setVisibility(View.VISIBLE);
                holder.itemLayout2.setVisibility(View.GONE);
                holder.itemLayout3.setVisibility(View.GONE);
            } else if (position % 3 == 1) {
                holder.itemLayout1.setVisibility(View.GONE);
                holder.itemLayout2.setVisibility(View.VISIBLE);
                holder.border2.setVisibility(View.VISIBLE);
                holder.itemLayout3.setVisibility(View.GONE);
            } else {
                holder.itemLayout1.setVisibility(View.GONE);
                holder.itemLayout2.setVisibility(View.GONE);
                holder.itemLayout3.setVisibility(View.VISIBLE);
                holder.border3.setVisibility(View.VISIBLE);
            }

            // All three delete icons are wired; each listener reads the holder's position when
            // clicked rather than capturing it here.
            holder.delete1.setVisibility(View.VISIBLE);
            holder.delete1.setOnClickListener(new ImageDeleteClickListener(this, holder));
            holder.delete2.setVisibility(View.VISIBLE);
            holder.delete2.setOnClickListener(new ImageDeleteSecondClickListener(this, holder));

            holder.delete3.setVisibility(View.VISIBLE);
            holder.delete3.setOnClickListener(new ImageDeleteThirdClickListener(this, holder));

            // 通过media.getCompressPath(),media.getCutPath(),media.getPath()优先级来展示图片
            final LocalMedia media = images.get(position);
            // In this branch position is below images.size(), so get does not go out of range.
            int mimeType = media.getMimeType();
            String path = "";
            // Only cut gives the cut path, any compression gives the compressed path, and
            // otherwise the original path is used; for an item that is both cut and compressed,
            // the compressed path wins.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            // 图片
            if (media.isCompressed()) {
                // Integer division by 1024 logs the compressed file size in whole kilobytes,
                // rounded down.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            // The duration label is shown when pictureType is 2 and, just below, always for audio;
            // otherwise it is hidden.
            holder.duration1.setVisibility(pictureType == 2 ? View.VISIBLE : View.GONE);
            // Audio items get the audio icon beside the duration; all others get the video icon.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.duration1.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.duration1, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.duration1, drawable, 0);

            }
            // The text is set even when the label is hidden.
            holder.duration1.setText(DateUtils.timeParse(duration));
            // Audio has no image to load, so a placeholder is shown; other media are loaded from
            // the chosen path into all three slots, of which only the visible one is seen.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.image1.setImageResource(R.drawable.audio_placeholder);
                holder.image2.setImageResource(R.drawable.audio_placeholder);
                holder.image3.setImageResource(R.drawable.audio_placeholder);
            } else {
                Glide.with(context).load(path).into(holder.image1);
                Glide.with(context).load(path).into(holder.image2);
                Glide.with(context).load(path).into(holder.image3);
            }
            if (itemListener != null) {
            }
        }
    }

    public void setItemListener(OnItemActionListener listener) {
        this.itemListener = listener;
    }

    /**
     * Holds the views of all three slots of one item; every binding shows one slot and hides the
     * other two.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView duration1, duration2, duration3; // 视频或音频时,显示视频秒数
        ImageView image1, image2, image3; //图片
        ImageView delete1, delete2, delete3; //删除
        RelativeLayout itemLayout1, itemLayout2, itemLayout3;  //根布局
        ImageView border1, border2, border3; //图片虚线框

        public ViewHolder(View view) {
            super(view);
            itemLayout1 = (RelativeLayout) view.findViewById(R.id.item_refund_product_img_rel1);
            border1 = (ImageView) view.findViewById(R.id.item_refund_product_img_bian_iv);
            image1 = (ImageView) view.findViewById(R.id.item_refund_product_img_iv);
            delete1 = (ImageView) view.findViewById(R.id.item_refund_product_del_iv);
            duration1 = (TextView) view.findViewById(R.id.item_refund_product_duration_tv);

            itemLayout2 = (RelativeLayout) view.findViewById(R.id.item_refund_product_img_rel2);
            border2 = (ImageView) view.findViewById(R.id.item_refund_product_img_bian_iv2);
            image2 = (ImageView) view.findViewById(R.id.item_refund_product_img_iv2);
            delete2 = (ImageView) view.findViewById(R.id.item_refund_product_del_iv2);
            duration2 = (TextView) view.findViewById(R.id.item_refund_product_duration_tv2);

            itemLayout3 = (RelativeLayout) view.findViewById(R.id.item_refund_product_img_rel3);
            border3 = (ImageView) view.findViewById(R.id.item_refund_product_img_bian_iv3);
            image3 = (ImageView) view.findViewById(R.id.item_refund_product_img_iv3);
            delete3 = (ImageView) view.findViewById(R.id.item_refund_product_del_iv3);
            duration3 = (TextView) view.findViewById(R.id.item_refund_product_duration_tv3);
        }
    }

    /**
     * 监听图片添加 接口
     */
    public interface AddImageListener {
        /**
         * Called when any add tile is tapped.
         */
        public void onAddImage();
    }

    /**
     * Callbacks for picked items; onItemDelete receives the position of the item before it is
     * removed.
     */
    public interface OnItemActionListener {
        void onItemClick(int position, View v);

        void onItemDelete(int position, View v);
    }
}
