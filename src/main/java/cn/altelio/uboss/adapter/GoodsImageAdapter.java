/*
 * Feeds a row's goods thumbnails to a grid that shows at most four cells. The first three cells
 * show images loaded from the URL list. The fourth cell, when it exists, shows a dot marker
 * instead of an image. Views are recycled through a holder stored in each view's tag.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.ImageLoaderUtil;

import java.util.ArrayList;

/**
 * 处理订单item里的图片显示，以及更多按钮
 */
public class GoodsImageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<String> imageUrls;

    /**
     * This is the cell cap; its last index, 3, is reserved for the dot marker.
     */
    private static final int MAX_COUNT = 4;

    public GoodsImageAdapter(Context context,ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list gives 0 cells; for example, 2 URLs give 2 cells and 7 URLs give 4.
        int count = 0;
        if (imageUrls == null) {
            count = 0;
        } else if (imageUrls.size() >= MAX_COUNT) {
            count = MAX_COUNT;
        } else {
            count = imageUrls.size();
        }

        return count;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsImageViewHolder holder;
        if (convertView == null) {
            holder = new GoodsImageViewHolder();
            convertView = inflater.inflate(R.layout.item_orderitem_imgs_layout, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_orderitem_goodimg_iv);
            holder.dotView = (ImageView) convertView.findViewById(R.id.item_orderitem_goodimg_dian_iv);
            convertView.setTag(holder);
        } else {
            holder = (GoodsImageViewHolder) convertView.getTag();
        }
        // Index 3 exists only when the list holds four or more URLs, so the dot appears just when
        // the list reaches the cap, and that URL is never loaded.
        if (position == (MAX_COUNT - 1)) {
            holder.imageView.setVisibility(View.GONE);
            holder.dotView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.dotView.setVisibility(View.GONE);
            // Visibility is reset on both branches because a recycled cell may have been the dot
            // cell before.
            ImageLoaderUtil.displayImage(imageUrls.get(position), holder.imageView, R.drawable.default_goods_img_pintuan_detail);
        }
        return convertView;
    }

    class GoodsImageViewHolder {
        ImageView imageView;
        ImageView dotView;

    }

}
