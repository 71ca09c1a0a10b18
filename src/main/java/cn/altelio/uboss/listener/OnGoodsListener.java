/*
 * Callback that receives the cart entry whose quantity a plus or minus tap has just changed.
 */
package cn.altelio.uboss.listener;

import cn.altelio.uboss.db.CartGoodData;

/**
 * 商品列表或购物车列表中 +/- 改变了商品的购物车数量 (旧一小时页 YiXiaoShiFragment)
 */
public interface OnGoodsListener {
    void onGoodsUpdated(CartGoodData goods);
}
