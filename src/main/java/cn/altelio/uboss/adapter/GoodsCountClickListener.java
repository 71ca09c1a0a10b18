/*
 * Each instance is tied to one item and one direction when its row is bound. On + three checks run
 * in order, and any of them that stops the click returns without touching the cart or calling the
 * listener.
 */
package cn.altelio.uboss.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.listener.OnGoodsListener;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.utils.ToastUtils2;

/**
 * ProductAdapter / CartAdapter 的 +/-: 本地购物车 (CartManager) 中该商品加一或减一, 然后通知 OnGoodsListener.
 * 加一时: 限购一份且已在购物车中、或达到 max_can_buy 时提示; 库存不够时不加
 */
class GoodsCountClickListener implements View.OnClickListener {
    final Context context;
    final CartGoodData goods;
    final boolean add;
    final OnGoodsListener listener;
    final boolean onlyOne;
    final String onlyOneMessage;

    GoodsCountClickListener(Context context, CartGoodData goods, boolean add, OnGoodsListener listener,
                            boolean onlyOne, String onlyOneMessage) {
        this.context = context;
        this.goods = goods;
        this.add = add;
        this.listener = listener;
        this.onlyOne = onlyOne;
        this.onlyOneMessage = onlyOneMessage;
    }

    @Override
    public void onClick(View v) {
        if (add) {
            // With onlyOne, any count of 1 or more refuses another add and shows onlyOneMessage.
            if (onlyOne && goods.goods_number >= 1) {
                ToastUtils2.show(context, onlyOneMessage);
                return;
            }
            // max_can_buy 0 skips this check; with max 3, 3 already in the cart and a non-empty
            // message, the message is shown and nothing is added, while an empty message lets the
            // click fall through to the next check.
            if (goods.max_can_buy != 0 && goods.goods_number >= goods.max_can_buy && !TextUtils.isEmpty(goods.message)) {
                ToastUtils2.show(context, goods.message);
                return;
            }
            if (CartUtils.isPurchaseLimited(goods)) {
                return;
            }
            CartManager.addToCart(goods);
        } else {
            CartManager.removeFromCart(goods);
        }
        // Reached only after the cart changed; a refused add returns earlier and does not notify.
        if (listener != null) {
            listener.onGoodsUpdated(goods);
        }
    }
}
