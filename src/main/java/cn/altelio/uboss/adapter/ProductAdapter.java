/*
 * Binds the legacy product grid from GiftItem objects, which are passed to GoodsCountClickListener
 * as CartGoodData, so each cell's - and + change the local cart for that item. The listener and
 * the one-per-item setting are read when a cell is bound and copied into that cell's click
 * listeners.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.listener.OnGoodsListener;
import cn.altelio.uboss.model.GiftItem;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.List;

/**
 * 旧一小时页的商品格子: 图片、标题、价格、购物车数量和 +/- (数量为 0 时不显示 - 和数量)
 */
public class ProductAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<GiftItem> products;
    private OnGoodsListener onGoodsListener;
    private boolean onlyOne;
    private String onlyOneMessage;

    public ProductAdapter(Context context, List<GiftItem> products) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.products = products;
    }

    public void setOnGoodsListener(OnGoodsListener onGoodsListener) {
        this.onGoodsListener = onGoodsListener;
    }

    /**
     * 每种商品是否限购一份, 及超出时的提示
     */
    public void setOnlyOne(boolean onlyOne, String onlyOneMessage) {
        // Only cells bound after this call see the new values; cells already shown keep what their
        // listeners captured until they are rebound.
        this.onlyOne = onlyOne;
        this.onlyOneMessage = onlyOneMessage;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_product_legacy, parent, false);
        }
        GiftItem item = products.get(position);
        ImageLoaderUtil.displayImage(item.image, (ImageView) convertView.findViewById(R.id.item_product_image),
                R.drawable.default_goods_img_yixiaoshi);
        ((TextView) convertView.findViewById(R.id.item_product_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.item_product_price)).setText("￥" + ToastUtils2.formatPrice(item.vip_price));
        TextView countView = (TextView) convertView.findViewById(R.id.item_product_count);
        View reduceView = convertView.findViewById(R.id.item_product_reduce);
        // The count is read from the item at bind time, so after a click the cell shows the new
        // count only when the adapter redraws it.
        countView.setText(String.valueOf(item.goods_number));
        // INVISIBLE rather than GONE keeps the space of - and the count, so + does not move when
        // the count goes from 0 to 1; count 0 hides both, count 2 shows "2" and the - button.
        int visibility = item.goods_number > 0 ? View.VISIBLE : View.INVISIBLE;
        countView.setVisibility(visibility);
        reduceView.setVisibility(visibility);
        // Listeners are made on every bind so recycled cells act on the item now at this position.
        reduceView.setOnClickListener(new GoodsCountClickListener(context, item, false, onGoodsListener, onlyOne, onlyOneMessage));
        convertView.findViewById(R.id.item_product_add).setOnClickListener(
                new GoodsCountClickListener(context, item, true, onGoodsListener, onlyOne, onlyOneMessage));
        return convertView;
    }
}
