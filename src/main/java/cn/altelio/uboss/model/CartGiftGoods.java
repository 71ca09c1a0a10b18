/*
 * Cart line for a gift product that works out how many gift units an order quantity earns and
 * compares items by product id only.
 */
package cn.altelio.uboss.model;

import android.text.TextUtils;

import cn.altelio.uboss.db.CartGoodData;

import java.io.Serializable;

/** 赠品购物车商品 */
public class CartGiftGoods extends CartGoodData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Integer division drops remainders: with xx = 3 and yy = 1, an order of 7 gives (7 / 3) * 1 =
     * 2; an xx of zero or below returns 0 and never divides.
     */
    @Override
    public int getGiftNum(int targetOrderNum) {
        if (xx > 0) {
            return (targetOrderNum / xx) * yy;
        } else {
            return 0;
        }
    }

    /**
     * Equal only to another CartGiftGoods with the same product_id; TextUtils.equals treats two
     * null ids as equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof CartGiftGoods && TextUtils.equals(((CartGiftGoods) o).product_id, product_id);
    }
}
