/*
 * Deprecated presenter for a product detail screen that keeps one ProductDetailInfo and loads its
 * detail, adds it or other items to the cart, and builds a share poster. Adding writes to
 * CartManager and the store's local count, posts a DataWrapper with a null payload on EventBus,
 * and shows a recommendation toast. Network results go to SkuDetailObserver and BitmapObserver on
 * the main thread.
 */
package cn.altelio.uboss.main_activity.cart2;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.event.DataWrapper;
import cn.altelio.uboss.main_activity.CartPresenter;
import cn.altelio.uboss.main_activity.CartUtils;
import cn.altelio.uboss.main_activity.api.impl.SkuDetailApiImpl;
import cn.altelio.uboss.main_activity.contract.HourSkuDetailContract;
import cn.altelio.uboss.model.ProductDetailInfo;
import cn.altelio.uboss.utils.CooldownGate;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils;
import cn.altelio.uboss.utils.model.PosterBuilder;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情页面逻辑
 */
@Deprecated
public class ProductDetailPresenter implements HourSkuDetailContract.HourSkuDetailPresenter {
  final HourSkuDetailContract.HourSkuDetailView view;

  private ProductDetailInfo goods;
  private SkuDetailApiImpl detailApi;
  private CartPresenter cartStore;
  private PosterBuilder shareApi;

  public ProductDetailPresenter(HourSkuDetailContract.HourSkuDetailView view) {
    this.view = view;

    // Starts with an empty ProductDetailInfo so getGoods has a value before setGoods is called.
    goods = new ProductDetailInfo();
    detailApi = new SkuDetailApiImpl();
    cartStore = new CartPresenter();
    shareApi = new PosterBuilder();
  }

  @Override
  public void loadDetail() {
    view.showLoading();
    // Sends whatever product_id the last setGoods provided, so setGoods must come first.
    detailApi.getSkuDetail(Global.getShopId(), goods.product_id, "")
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new SkuDetailObserver(this));
  }

  @Override
  public void setGoods(ProductDetailInfo product) {
    goods = product;
  }

  @Override
  public ProductDetailInfo getGoods() {
    return goods;
  }

  @Override
  public void addCurrentGoods() {
    if (!CooldownGate.tryStart())
      return;

    // Adds only when the item is not purchase-limited and on_sale is 1. Otherwise a message
    // appears only when max_can_buy is positive and the count equals it exactly: with max 2 and
    // count 2 the message shows, and any other refusal is silent.
    if (!CartUtils.isPurchaseLimited(goods) && goods.on_sale == 1) {
      CartManager.addToCart(goods);
      cartStore.increaseItemLocal(goods);

      EventBus.getDefault().post(new DataWrapper(null));

      ToastUtils.showCartRecommendToast();
    } else if (goods.max_can_buy > 0 && goods.getGoods_number() == goods.max_can_buy) {
      view.showToast(goods.getMessage());
    }
  }

  @Override
  public void addCartItem(CartGoodData data) {
    if (!CooldownGate.tryStart())
      return;

    // Unlike addCurrentGoods, this has no on_sale check and shows no message when refused.
    if (!CartUtils.isPurchaseLimited(data)) {
      CartManager.addToCart(data);
      cartStore.increaseItemLocal(data);

      EventBus.getDefault().post(new DataWrapper(null));

      ToastUtils.showCartRecommendToast();
    }
  }

  @Override
  public void share() {
    if (goods != null && goods.share_info != null) {
      // 二维码生成 字符串拼接
      String uid = Global.getSessionId();
      String shop_id = Global.getShopId();
      String sku = goods.product_id;
      // The current time makes each generated share URL distinct.
      long share_tick = System.currentTimeMillis();
      goods.share_info.share_url2 = goods.share_info.share_url + "?user_id=" + uid +
          "&shop_id=" + shop_id +
          "&sku=" + sku +
          "&share_tick=" + share_tick;
      LogUtils.log("商品详情分享二维码生成url:" + goods.share_info.share_url2);

      if (goods.share_info != null) {
        view.showLoading();
        // The first product image becomes the poster image; with no images, any earlier
        // sku_image_url is kept.
        if (goods.product_images != null && goods.product_images.size() > 0) {
          goods.share_info.sku_image_url = goods.product_images.get(0);
        }
        shareApi.generateSkuPoster(goods.share_info)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new BitmapObserver(this));
      }

    }
  }
}
