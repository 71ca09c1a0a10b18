/*
 * Cart line item that Java serialization and CartManager's greenDAO dao both store. It holds
 * product fields copied in as given (prices are kept as strings, with no arithmetic here) and
 * local cart state. That state is goods_number, isSelected and addCartTime, which CartManager
 * reads and updates by product_id. compareTo sorts items whose quantity CartUtils reports as not
 * exhausted ahead of exhausted ones. getGiftNum turns a bought quantity into a count using xx and
 * yy.
 */
package cn.altelio.uboss.db;

import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.utils.LogUtils;

import java.io.Serializable;

public class CartGoodData implements Serializable,Comparable<CartGoodData> {

    private static final long serialVersionUID = 1L;
    /**
     * CartManager looks rows up by this value, and addToCart merges a new item into the first row
     * with the same product_id.
     */
    public String product_id;
    public String title;
    public String price;
    public int num;
    public int promote;
    public String promote_img;
    public String image;
    public int max_can_buy;
    public String message;
    public String spec;
    public String pro_sub_title;
    public int xx;
    public int yy;
    /**
     * Per-product count in the cart: addToCart adds 1, removeFromCart takes 1 off or deletes at 1
     * or less, and CartManager.totalGoodsNumber sums it over all rows.
     */
    public int goods_number;
    public String first_order;
    public String vip_price;
    /**
     * New items go in selected. CartManager.toggleSelected flips this flag and findSelected
     * queries on it.
     */
    public boolean isSelected;
    /**
     * Set to System.currentTimeMillis() on first add only; findAllOrderedByTime sorts on it,
     * newest first.
     */
    public long addCartTime;


    /**
     * Copies every argument into the like-named field, including the promotion and price-tip
     * fields declared further down the class. No value is checked or changed.
     */
    public CartGoodData(String product_id,
                        String title,
                        String price,
                        int num,
                        int promote,
                        String promote_img,
                        String image,
                        int max_can_buy,
                        String message,
                        String spec,
                        String pro_sub_title,
                        int xx,
                        int yy,
                        int goods_number,
                        String first_order,
                        String vip_price,

                        boolean isSelected,
                        long addCartTime,

                        int promId,
                        int promType,
                        String promRule,
                        String promValue,

                        String priceTip,
                        String tipUrl) {
        this.product_id = product_id;
        this.title = title;
        this.price = price;
        this.num = num;
        this.promote = promote;
        this.promote_img = promote_img;
        this.image = image;
        this.max_can_buy = max_can_buy;
        this.message = message;
        this.spec = spec;
        this.pro_sub_title = pro_sub_title;
        this.xx = xx;
        this.yy = yy;
        this.goods_number = goods_number;
        this.first_order = first_order;
        this.vip_price = vip_price;

        this.isSelected = isSelected;
        this.addCartTime = addCartTime;

        this.promId = promId;
        this.promType = promType;
        this.promRule = promRule;
        this.promValue = promValue;

        this.priceTip = priceTip;
        this.tipUrl = tipUrl;

    }

    /**
     * Leaves every field at its Java default: null strings, zero ints, false and 0L.
     */
    public CartGoodData() {

    }

    /**
     * Gives only three results. It returns -1 when this item is not exhausted and the other is, 1
     * for the reverse, and 0 when both are in the same state. With a stable sort such as
     * Collections.sort, items keep their earlier relative order inside each group. Each call logs
     * both titles and the result.
     */
    @Override
    public int compareTo(CartGoodData cartGoodData) {

        LogUtils.log("this name:" + this.title + "  another name:" + cartGoodData.title);

        int result = 0;
        if (!CartUtils.isQuantityExhausted(this)
                && CartUtils.isQuantityExhausted(cartGoodData)) {
            result = -1;
        } else if (CartUtils.isQuantityExhausted(this)
                && !CartUtils.isQuantityExhausted(cartGoodData)) {
            result = 1;
        }
        LogUtils.log("result:" + result);

        return result;

    }


    /**
     * Integer division happens before the multiply. With xx = 3, yy = 1 and buyNum = 7, 7 / 3 = 2
     * and 2 * 1 = 2. With xx at zero or below it returns 0, which also avoids dividing by zero.
     */
    public int getGiftNum(int buyNum) {
        if (xx > 0) {
            return buyNum / xx * yy;
        }

        return 0;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPromote() {
        return promote;
    }

    public void setPromote(int promote) {
        this.promote = promote;
    }

    public String getPromote_img() {
        return promote_img;
    }

    public void setPromote_img(String promote_img) {
        this.promote_img = promote_img;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getMax_can_buy() {
        return max_can_buy;
    }

    public void setMax_can_buy(int max_can_buy) {
        this.max_can_buy = max_can_buy;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getPro_sub_title() {
        return pro_sub_title;
    }

    public void setPro_sub_title(String pro_sub_title) {
        this.pro_sub_title = pro_sub_title;
    }

    public int getXx() {
        return xx;
    }

    public void setXx(int xx) {
        this.xx = xx;
    }

    public int getYy() {
        return yy;
    }

    public void setYy(int yy) {
        this.yy = yy;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public String getFirst_order() {
        return first_order;
    }

    public void setFirst_order(String first_order) {
        this.first_order = first_order;
    }


    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public long getAddCartTime() {
        return addCartTime;
    }

    public void setAddCartTime(long addCartTime) {
        this.addCartTime = addCartTime;
    }


    /**
     * These fields are filled by the full constructor and have no other logic in this class.
     */
    public int promType;

    public int getPromType() {
        return promType;
    }

    public void setPromType(int promType) {
        this.promType = promType;
    }

    public int promId;

    public int getPromId() {
        return promId;
    }

    public void setPromId(int promId) {
        this.promId = promId;
    }

    public String promRule;

    public String getPromRule() {
        return promRule;
    }

    public void setPromRule(String promRule) {
        this.promRule = promRule;
    }

    public String promValue;

    public String getPromValue() {
        return promValue;
    }

    public void setPromValue(String promValue) {
        this.promValue = promValue;
    }

    public String priceTip;
    public String tipUrl;

    public String getPriceTip() {
        return priceTip;
    }

    public void setPriceTip(String priceTip) {
        this.priceTip = priceTip;
    }

    public String getTipUrl() {
        return tipUrl;
    }

    public void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
    }
}
