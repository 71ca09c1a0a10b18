/*
 * Shows the images of a refund as a flat list, one row per image with its quantity. setImages
 * copies the entries into the adapter's own list and refreshes. onCreateViewHolder delegates to
 * createHolder, and onBindViewHolder delegates to bindImage, which writes the count and starts a
 * Glide load for the image.
 */
package cn.altelio.uboss.refund.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.R;
import cn.altelio.uboss.refund.bean.RefundImage;
import cn.altelio.uboss.utils.LogUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class QueryRefundImagesAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<RefundImage> images = new ArrayList<>();

    public QueryRefundImagesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Every view type gets the same item_query_image_refund row, since this adapter has no header.
     */
    public MyQueryImageHodler createHolder(ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_image_refund, null);
        final MyQueryImageHodler myQueryHodler = new MyQueryImageHodler(inflate);
        return myQueryHodler;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindImage(((MyQueryImageHodler) holder), position);
    }

    /**
     * The text is the count prefixed with x, so num 3 shows as x3. Glide loads the image
     * asynchronously and sets it into the row's ImageView. Starting a new load on a recycled
     * holder replaces the request made for its earlier row.
     */
    public void bindImage(MyQueryImageHodler holder, int position) {
        holder.mRefundNumber_tv.setText("x" + images.get(position).num);
        LogUtils.log("---devnick--" + images.get(position).imgaes);
        Glide.with(context).load(images.get(position).imgaes).into(holder.mRefundImages_iv);
    }


    class MyQueryImageHodler extends ViewHolder {

        @Bind(R.id.item_query_refund_image_iv)
        ImageView mRefundImages_iv;
        @Bind(R.id.item_query_refund_number_tv)
        TextView mRefundNumber_tv;

        public MyQueryImageHodler(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }

    /**
     * Copies the given entries into the adapter's own list and redraws every row. A null argument
     * makes addAll throw.
     */
    public void setImages(ArrayList<RefundImage> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }
}
