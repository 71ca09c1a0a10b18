/*
 * Declares the per-feature network interfaces, each returning an RxJava Observable, and wraps one
 * implementation per instance. The feature areas are payment, category, group-buy list, product
 * detail, cart and checkout. Every constructor sets exactly one field, so an instance holds only
 * the api it was built with and the other fields stay null. The implementations in the impl
 * package extend BaseManager to sign and send each call.
 */
package cn.altelio.uboss.main_activity.api.base;

import io.reactivex.Observable;

import cn.altelio.uboss.cmb_pay.PayResponseData;
import cn.altelio.uboss.cmb_pay.SignCheckResponse;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CartSettlement;
import cn.altelio.uboss.model.HomeIndexResponse;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.model.ProductDetailInfo;
import cn.altelio.uboss.model.ProductPageQuery;
import cn.altelio.uboss.pt.bean.PtHomeData;

import java.util.List;

/**
 * @desction:Api的定义的地方都在这里
 */
public class ApiServices {
    CategoryApi categoryApi;
    /**
     * Returns null unless this instance was built with the CategoryApi constructor.
     */
    public CategoryApi getCategoryApi() {return categoryApi;}

    /**
     * No getter exists for these two, so only code in the same package reaches them.
     */
    CheckoutApi checkoutApi;
    SkuDetailApi skuDetailApi;
    private PtCateApi ptCateApi;
    public PtCateApi getPtCateApi() {
        return ptCateApi;
    }


    public ApiServices(CategoryApi categoryApi) {
        this.categoryApi = categoryApi;
    }

    public ApiServices(CheckoutApi checkoutApi) {
        this.checkoutApi = checkoutApi;
    }

    public ApiServices(SkuDetailApi skuDetailApi) {
        this.skuDetailApi = skuDetailApi;
    }

    /**
     * 拼团类型接口声明....
     * @param ptCateApi
     */
    public ApiServices(PtCateApi ptCateApi) {
        this.ptCateApi = ptCateApi;
    }



    private PayApi payApi;
    public PayApi getPayApi(){return payApi;}
    public ApiServices(PayApi payApi){ this.payApi =payApi;}



    /**
     * 购物车支付 Api
     */
    public interface PayApi{
        /**
         * The result arrives as PayResponseData directly, without the ApiResponse wrapper that the
         * category, detail and cart calls use.
         */
        Observable<PayResponseData> requestPay(String orderId, String priceAll,
                                                          String note, String deliveryTime);
        Observable<SignCheckResponse> getPayConfig();
    }
    /**
     * 分类的Api接口声明
     */
    public interface CategoryApi {
        Observable<ApiResponse<HomeIndexResponse>> getCategoryProducts(String shopCode, String category,
                                                              String pageIndex);
    }


    /**
     * 拼团消费接口；
     */
    public interface PtCateApi{
        Observable<ApiResponse<PtHomeData>> getPtCateList(String cityId, String pageNo, String ptCate);
    }

    /**
     * 详情页接口声明
      */
    public interface SkuDetailApi {
        Observable<ApiResponse<ProductDetailInfo>> getSkuDetail(String shopId, String productId, String checkNew);
    }

    /**
     * 购物车接口声明
     */
    public interface CartApi {

        /**
         * Unlike the other interfaces, CartApi has no matching field or constructor in
         * ApiServices; this call resolves a list of product ids into cart rows.
         */
        Observable<ApiResponse<List<CartGoodData>>> getSkuList(List<String> productIds);

        Observable<ApiResponse<CartSettlement>> getCart(List<String> productIds, String shopId, String ruleId);

        /**
         * The ApiResponse is raw, so no typed data comes back from an update.
         */
        Observable<ApiResponse> updateCart(String type, List<String> productIdList, String skuCount);

        Observable<ApiResponse<CartSettlement>> setShopAmount(String shopId, String amount);

        /**
         * pageIndex and pageSize are ints here and become strings only when the request map is
         * built.
         */
        Observable<ApiResponse<ProductPageQuery>> getPromoteProducts(List<String> productIds, int pageIndex, int pageSize);
    }

    /**
     * 收银台的接口声明
     */
    public interface CheckoutApi {
        /**
         * cart is a prebuilt string passed through unchanged; deliveryId is sent but left out of
         * the signature.
         */
        Observable<ApiResponse<OrderConfirmResponse>> submitCheckout(String shopId, String addrId, String couponId, String useCredit, String cart, String deliveryId, String ruleId);
    }
}
