/*
 * Serializable holder for everything the cart screen draws: sorted cart rows, recommended
 * products, coupon lists, the latest checkout totals and gift info, and two screen flags.
 * CartPresenter fills it through setCartList, setCartCheckoutData and the flag setters, and
 * RecommendSubscriber fills the recommendations. The coupon id is written both to its own field
 * and to the static CartPresenter.defaultRemark, and the getter reads only the static, so the
 * value is shared across instances.
 */
package cn.altelio.uboss.main_activity.cart2;

import android.text.TextUtils;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.main_activity.CartPresenter;
import cn.altelio.uboss.model.CartSettlement;
import cn.altelio.uboss.model.CouponInfo;
import cn.altelio.uboss.model.GiveSkuItem;
import cn.altelio.uboss.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CartPresenterData implements Serializable {
  /**
   * 购物车数据
   */
  private final List<CartGoodData> cartList = new ArrayList<>();
  /**
   * 推荐商品的数据
   */
  private final List<CartGoodData> recommendProductList = new ArrayList<>();
  
  /**
   * 正常可用的优惠券
   */
  public final List<CouponInfo> coupon_list = new ArrayList<>();
  /**
   * 创建订单不能选中的优惠券
   */
  public final List<CouponInfo> un_coupon_list = new ArrayList<>();
  
  /**
   * 优惠券名称
   */
  public String coupon_name;
  /**
   * 优惠券id
   */
  public String coupon_id = "";
  /**
   * 选中商品的总的原价
   */
  public String total;
  /**
   * Amounts are kept as strings, defaulting to "0.0" until the first checkout data arrives; total
   * has no default and stays null until then.
   */
  public String free_delive = "0.0";
  /**
   * 实际支付金额
   */
  public String actual_due = "0.0";
  /**
   * 优惠券减的价格
   */
  public String coupon_disc = "0.0";
  /**
   * 专区标签url
   */
  public String shop_type_img;
  public String coupon_msg;
  public String[] coupon_hl_msg;
  public String give_msg;
  public String[] give_hl_msg;
  
  /**
   * Not final, but both setters refill this list in place rather than replacing it.
   */
  public List<GiveSkuItem> give_sku_info = new ArrayList<>();

  // 购物车 全选按钮是否呗选中
  public boolean isSelectAll = false;
  // 标志购物车中是都有没有买满足条件的数据
  public boolean isHasSellOutCartGoods = false;

  public String spNaTip;
  public int isSp;

  public String freePostageDif;
  public String delivery_fee;
  public String addOnUrl;
  public String couponTip;
  public String deliverAmount;
  public String totalAmount = "0.0";

  /**
   * Clears only the cart and the two coupon lists; recommendations, totals, gifts and the coupon
   * id stay as they were.
   */
  public void clearData() {
    cartList.clear();
    coupon_list.clear();
    un_coupon_list.clear();
  }

  public List<CartGoodData> getCartList() {
    LogUtils.log("cartList size()" + cartList.size());
    return cartList;
  }

  public void setCartList(List<CartGoodData> cartList) {
    this.cartList.clear();

    // 购物车列表排序
    Collections.sort(cartList);

    this.cartList.addAll(cartList);
  }

  public void setCartCheckoutData(CartSettlement cartCheckoutData) {
    LogUtils.log(cartCheckoutData.toString());
    this.shop_type_img = cartCheckoutData.shop_type_img;
    this.coupon_name = cartCheckoutData.coupon_name;
    this.total = cartCheckoutData.total;
    this.free_delive = cartCheckoutData.free_delive;
    this.actual_due = cartCheckoutData.actual_due;
    this.coupon_disc = cartCheckoutData.coupon_disc;
    // coupon_list must be refilled before checkoutCouponId runs below, because that check searches
    // it.
    coupon_list.clear();
    if (cartCheckoutData.coupon_list != null)
      coupon_list.addAll(cartCheckoutData.coupon_list);
    un_coupon_list.clear();
    if (cartCheckoutData.un_coupon_list != null)
      un_coupon_list.addAll(cartCheckoutData.un_coupon_list);

    // Keeps a coupon only if the previously chosen id, read from the static, is in the new
    // coupon_list; it then takes the server's coupon_id. For example, if A was chosen and the new
    // list lacks A, the id becomes empty even when the server sent one.
    if (!checkoutCouponId(getCoupon_id())) {
      setCoupon_id("");
    } else {
      setCoupon_id(cartCheckoutData.coupon_id);
    }

    this.coupon_msg = cartCheckoutData.coupon_msg;
    this.coupon_hl_msg = cartCheckoutData.coupon_hl_msg;

    this.give_msg = cartCheckoutData.give_msg;
    this.give_hl_msg = cartCheckoutData.give_hl_msg;

    this.give_sku_info.clear();
    if (cartCheckoutData.give_sku_info != null)
      this.give_sku_info.addAll(cartCheckoutData.give_sku_info);

    this.freePostageDif = cartCheckoutData.freePostageDif;
    this.delivery_fee = cartCheckoutData.delivery_fee;
    this.deliverAmount = cartCheckoutData.deliverAmount;
    this.totalAmount = cartCheckoutData.totalAmount;
    this.spNaTip = cartCheckoutData.spNaTip;
    this.isSp = cartCheckoutData.isSp;
    this.couponTip = cartCheckoutData.couponTip;
    this.addOnUrl = cartCheckoutData.addOnUrl;
  }

  /**
   * A null argument leaves the existing entries untouched, while setRecommendProductList clears
   * first.
   */
  public void setGive_sku_info(List<GiveSkuItem> give_sku_info) {
    if (give_sku_info != null) {
      this.give_sku_info.clear();
      this.give_sku_info.addAll(give_sku_info);
    }

  }

  public void setRecommendProductList(List<CartGoodData> recommendProductList) {
    this.recommendProductList.clear();
    // A null list therefore empties the recommendations.
    if (recommendProductList != null) {
      this.recommendProductList.addAll(recommendProductList);
    }
  }

  public List<CartGoodData> getRecommendProductList() {
    return recommendProductList;
  }

  public void setCoupon_id(String coupon_id) {
    this.coupon_id = coupon_id;
    // Mirrored into static CartPresenter.defaultRemark, which getCoupon_id reads, so all instances share
    // the value.
    CartPresenter.defaultRemark = coupon_id;
  }

  public String getCoupon_id() {
    // Reads the static, so this can differ from this instance's coupon_id field after another
    // instance sets a value.
    return CartPresenter.defaultRemark;
  }

  /**
   * Linear scan of coupon_list; an empty list always gives false.
   */
  private boolean checkoutCouponId(String id) {
    boolean isContains = false;
    for (CouponInfo coupon : coupon_list) {
      if (TextUtils.equals(coupon.id, id)) {
        isContains = true;
      }
    }
    return isContains;
  }

  public void setSelectAll(boolean selectAll) {
    isSelectAll = selectAll;
  }

  public boolean isSelectAll() {
    return isSelectAll;
  }

  public void setHasSellOutCartGoods(boolean flag) {
    isHasSellOutCartGoods = flag;
  }

  public boolean isHasSellOutCartGoods() {
    return isHasSellOutCartGoods;
  }

  @Override
  public String toString() {
    return "CartPresenterData{" +
        "cartList=" + cartList +
        ", recommendProductList=" + recommendProductList +
        ", coupon_list=" + coupon_list +
        ", un_coupon_list=" + un_coupon_list +
        ", coupon_name='" + coupon_name + '\'' +
        ", coupon_id='" + coupon_id + '\'' +
        ", total='" + total + '\'' +
        ", free_delive='" + free_delive + '\'' +
        ", actual_due='" + actual_due + '\'' +
        ", coupon_disc='" + coupon_disc + '\'' +
        ", shop_type_img='" + shop_type_img + '\'' +
        ", coupon_msg='" + coupon_msg + '\'' +
        ", coupon_hl_msg=" + Arrays.toString(coupon_hl_msg) +
        ", give_msg='" + give_msg + '\'' +
        ", give_hl_msg=" + Arrays.toString(give_hl_msg) +
        ", give_sku_info=" + give_sku_info +
        ", isSelectAll=" + isSelectAll +
        ", isHasSellOutCartGoods=" + isHasSellOutCartGoods +
        ", freePostageDif='" + freePostageDif + '\'' +
        ", delivery_fee='" + delivery_fee + '\'' +
        ", deliverAmount='" + deliverAmount + '\'' +
        '}';
  }
}
