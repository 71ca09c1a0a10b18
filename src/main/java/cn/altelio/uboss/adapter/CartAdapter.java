/*
 * Binds the legacy expanded cart list: each row shows one CartGoodData's title, formatted
 * vip_price and goods_number, and its - and + get GoodsCountClickListener instances that change
 * the local cart and notify the OnGoodsListener set here.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.listener.OnGoodsListener;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.List;

/**
 * 旧一小时页展开的购物车: 每行是商品标题、价格、数量和 +/-
 */
public class CartAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<CartGoodData> cartGoods;
    /**
     * Captured when a row is bound, so setting it after rows are shown affects them only once they
     * are bound again.
     */
    private OnGoodsListener onGoodsListener;

    public CartAdapter(Context context, List<CartGoodData> cartGoods) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cartGoods = cartGoods;
    }

    public void setOnGoodsListener(OnGoodsListener onGoodsListener) {
        this.onGoodsListener = onGoodsListener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view rather than an exception.
        return cartGoods == null ? 0 : cartGoods.size();
    }

    @Override
    public Object getItem(int position) {
        return cartGoods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as is; every view is rewritten below, so nothing from the old
        // row's item remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cart_legacy, parent, false);
        }
        CartGoodData goods = cartGoods.get(position);
        ((TextView) convertView.findViewById(R.id.item_cart_title)).setText(goods.title);
        ((TextView) convertView.findViewById(R.id.item_cart_price)).setText("￥" + ToastUtils2.formatPrice(goods.vip_price));
        ((TextView) convertView.findViewById(R.id.item_cart_count)).setText(String.valueOf(goods.goods_number));
        // New listeners on every bind make a recycled row act on the goods now at this position;
        // onlyOne is false, so cart rows skip the one-per-item check.
        convertView.findViewById(R.id.item_cart_reduce).setOnClickListener(
                new GoodsCountClickListener(context, goods, false, onGoodsListener, false, null));
        convertView.findViewById(R.id.item_cart_add).setOnClickListener(
                new GoodsCountClickListener(context, goods, true, onGoodsListener, false, null));
        return convertView;
    }
}
