/*
 * Binds each group-buy item, from a list shared with the fragment, to a row view and reuses
 * convertView when one is given. Rows are looked up by id on every bind, without a view holder.
 */
package cn.altelio.uboss.pt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.pt.bean.PtTuanItem;
import cn.altelio.uboss.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 拼团列表页 (PinTuanFragment) 的商品: 图片、标题、副标题、拼团价、已售和售罄
 */
public class PinTuanGoodsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<PtTuanItem> goods;

    /**
     * goods is the fragment's own list; it adds pages to it and calls notifyDataSetChanged.
     */
    public PinTuanGoodsAdapter(Context context, List<PtTuanItem> goods) {
        this.inflater = LayoutInflater.from(context);
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so a row's id changes when items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old content, which is why every view below is set on every
        // call, including the default image and the sold-out visibility.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pt_item_pintuan, parent, false);
        }
        PtTuanItem item = goods.get(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.pt_item_image_iv);
        // Only the first image is shown, and a null or empty image list falls back to the default
        // drawable.
        if (item.image != null && item.image.size() > 0) {
            ImageLoaderUtil.displayImage(item.image.get(0), imageView, R.drawable.default_goods_img_pintuan);
        } else {
            imageView.setImageResource(R.drawable.default_goods_img_pintuan);
        }
        ((TextView) convertView.findViewById(R.id.pt_item_title_tv)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.pt_item_desc_tv)).setText(item.title2);
        ((TextView) convertView.findViewById(R.id.pt_item_tuan_price_tv)).setText(item.tuan_price);
        ((TextView) convertView.findViewById(R.id.pt_item_volume_tv)).setText(item.volume + "已售");
        convertView.findViewById(R.id.pt_item_sold_out_tv).setVisibility(item.sale_out ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
