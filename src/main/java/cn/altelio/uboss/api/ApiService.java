package cn.altelio.uboss.api;

import io.reactivex.Observable;

import cn.altelio.uboss.cmb_pay.PayResponseData;
import cn.altelio.uboss.cmb_pay.SignCheckResponse;
import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.model.AddressListInfo;
import cn.altelio.uboss.model.AddressResponse;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.SkipInfo;
import cn.altelio.uboss.model.CouponListInfo;
import cn.altelio.uboss.model.BalanceDetailItem;
import cn.altelio.uboss.model.CartListResponse;
import cn.altelio.uboss.model.CartSettlement;
import cn.altelio.uboss.model.CityListResponse;
import cn.altelio.uboss.model.CouponCashInfo;
import cn.altelio.uboss.model.CreditReturnInfo;
import cn.altelio.uboss.model.DeliveryConfig;
import cn.altelio.uboss.model.EmptyApiResponse;
import cn.altelio.uboss.model.HomeIndexResponse;
import cn.altelio.uboss.model.LoginInfo;
import cn.altelio.uboss.model.LogoutResponse;
import cn.altelio.uboss.model.OrderConfirmResponse;
import cn.altelio.uboss.model.OrderDetailResponse;
import cn.altelio.uboss.model.OrderListResponse;
import cn.altelio.uboss.model.OrderPayInfo;
import cn.altelio.uboss.model.OrderShareResponse;
import cn.altelio.uboss.model.PayOrderInfo;
import cn.altelio.uboss.model.ProductDetailInfo;
import cn.altelio.uboss.model.ProductPageQuery;
import cn.altelio.uboss.model.SessionInfo;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.model.UserCenterInfo;
import cn.altelio.uboss.pt.bean.CheckoutData;
import cn.altelio.uboss.pt.bean.DeliveryCheck;
import cn.altelio.uboss.pt.bean.LogisticsInfo;
import cn.altelio.uboss.pt.bean.PtHomeBanner;
import cn.altelio.uboss.pt.bean.PtHomeData;
import cn.altelio.uboss.refund.bean.RefundDetailData;
import cn.altelio.uboss.refund.bean.RefundListData;
import cn.altelio.uboss.refund.bean.RefundProductData;
import cn.altelio.uboss.refund.bean.RefundResultData;
import cn.altelio.uboss.refund.bean.UploadImageData;
import cn.altelio.uboss.search.bean.FuzzyWordGoodsListData;
import cn.altelio.uboss.search.bean.HotWordListData;
import cn.altelio.uboss.search.bean.SkuListData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit interface of the app's backend. Paths are relative, so they resolve under the base URL
 * set by ServiceFactory. Several names are the callers' names and do not say what the call does;
 * the comment above each one does. Paths marked "chosen" are not named anywhere in the app.
 */
public interface ApiService {

    //===================================启动 / 门店=========================================

    /** Shop by location (pt/params/LocationShopRequest). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/location_shop")
    Observable<ApiResponse<ShopInfoResponse>> getLocationShop(@FieldMap Map<String, String> params);

    /** Same endpoint as getLocationShop (app_init/delivery/LocationApiImpl). */
    @FormUrlEncoded
    @POST("app/v5/location_shop")
    Observable<ApiResponse<ShopInfoResponse>> postShopsByLocation(@FieldMap Map<String, String> params);

    /** Delivery config of a shop, by shop_code (pt/params/ShopDeliverySource). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/shop_delivery")
    Observable<ApiResponse<DeliveryConfig>> postShopDelivery(@FieldMap Map<String, String> params);

    /** Same endpoint as postShopDelivery (ApiClient). */
    @FormUrlEncoded
    @POST("app/v5/shop_delivery")
    Observable<ApiResponse<DeliveryConfig>> getShopInfoByCode(@FieldMap Map<String, String> params);

    /** Can the group-buy be delivered to the address (LocationApiImpl). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/pt_location")
    Observable<DeliveryCheck> postPtLocation(@FieldMap Map<String, String> params);

    /** My coupons (MyCouponActivity). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/coupon_list")
    Observable<ApiResponse<CouponListInfo>> getShopInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/v5/city_list")
    Observable<ApiResponse<ArrayList<CityListResponse>>> getCityList(@FieldMap Map<String, String> params);

    //===================================商品 / 拼团=========================================

    /** Hour tab SKU list; shopCode also goes as the shop_id query (CategoryApiImpl). */
    @FormUrlEncoded
    @POST("app/v6/sku_list_first")
    Observable<ApiResponse<HomeIndexResponse>> getCategoryProducts(@FieldMap Map<String, String> params, @Query("shop_id") String shopCode);

    /** Group-buy tab list (PtCateApiImpl). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/pt_sku_list")
    Observable<ApiResponse<PtHomeData>> getPtCateList(@FieldMap Map<String, String> params);

    /** Group-buy second category list (ApiClient). */
    @FormUrlEncoded
    @POST("app/v5/s_pt_sku_list")
    Observable<ApiResponse<PtHomeData>> getSkuList(@FieldMap Map<String, String> params);

    /** Group-buy promoted SKUs (pt/views/DrainageSeemView2); the caller passes the region id. Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/pt_promote_sku")
    Observable<ApiResponse<PtHomeBanner>> getCategoryTree(@FieldMap Map<String, String> params, @Query("region_id") String regionId);

    /** Product detail at sku_host_url + "/app/v5/sku_detail" (SkuDetailApiImpl). */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<ProductDetailInfo>> getSkuDetail(@Url String url, @FieldMap Map<String, String> params);

    /** Search hot words (ApiClient.searchProducts). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/search_hot_words")
    Observable<ApiResponse<HotWordListData>> searchProducts(@FieldMap Map<String, String> params);

    /** Search suggestions for a keyword. Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/search_suggest")
    Observable<ApiResponse<FuzzyWordGoodsListData>> searchSuggestions(@FieldMap Map<String, String> params, @Query("shop_id") String shopId);

    /** SKUs found for a keyword (ApiClient.searchHotWords). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/search_sku")
    Observable<ApiResponse<SkuListData>> searchHotWords(@FieldMap Map<String, String> params, @Query("shop_id") String shopId);

    //===================================购物车=========================================

    /** Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/get_cart")
    Observable<ApiResponse<CartSettlement>> getCart(@FieldMap Map<String, String> params);

    /** Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/update_cart")
    Observable<ApiResponse> updateCart(@FieldMap Map<String, String> params);

    /** Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/set_shop_amount")
    Observable<ApiResponse<CartSettlement>> setShopAmount(@FieldMap Map<String, String> params);

    /** Recommendations at AppConfig.cart_promote_url (CartApiImpl). */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<ProductPageQuery>> getPromoteProducts(@Url String url, @FieldMap Map<String, String> params);

    /** Recommended SKUs by id (CartApiImpl.getSkuList). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/recommend_sku_list")
    Observable<ApiResponse<List<CartGoodData>>> getRecommendSkuList(@FieldMap Map<String, String> params);

    //===================================结算 / 支付=========================================

    /** Confirm order (CheckoutApiImpl). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/order_checkout")
    Observable<ApiResponse<OrderConfirmResponse>> submitCheckout(@FieldMap Map<String, String> params);

    /** Checkout reprice with the submitCheckout keys plus changeShop/changeType: same endpoint. */
    @FormUrlEncoded
    @POST("app/v5/order_checkout")
    Observable<ApiResponse<OrderConfirmResponse>> getCoupons(@FieldMap Map<String, String> params);

    /** Group-buy checkout coupon list (CheckoutCouponActivity), with the Volley tuan checkout's keys. */
    @FormUrlEncoded
    @POST("app/v5/pt_order_checkout3")
    Observable<ApiResponse<CheckoutData>> getOrderDetail(@FieldMap Map<String, String> params);

    /** Where a coupon applies (MyCouponActivity). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/coupon_check")
    Observable<ApiResponse<SkipInfo>> getPaymentStatus(@FieldMap Map<String, String> params);

    /** CMB order (PayApiImpl). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/cmb_pay_order")
    Observable<PayResponseData> payOrder(@FieldMap Map<String, String> params);

    /** CMB sign check (PayApiImpl). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/cmb_sign_check")
    Observable<SignCheckResponse> getPayConfig(@FieldMap Map<String, String> params);

    /** Recharge prepay (ApiClient.getWechatLogin). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/deposit_prepay")
    Observable<ApiResponse<PayOrderInfo>> getWechatLogin(@FieldMap Map<String, String> params);

    /** First-order info; the caller passes the paid order's id. */
    @POST("app/v5/first_order")
    Observable<ApiResponse<OrderPayInfo>> getFirstOrderInfo(@Query("order_id") String orderId);

    //===================================订单=========================================

    /** Order list; no caller outside ApiClient. Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/order_list")
    Observable<ApiResponse<OrderListResponse>> fetchStockInfo(@FieldMap Map<String, String> params);

    /** Order detail. Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/order_detail")
    Observable<ApiResponse<OrderDetailResponse>> getProductDetail(@FieldMap Map<String, String> params);

    /** Cancel order (ApiClient). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/order_cancel")
    Observable<ApiResponse<OrderDetailResponse>> getCategoryProducts(@FieldMap Map<String, String> params);

    /** Confirm receipt. Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/order_confirm")
    Observable<ApiResponse<OrderShareResponse>> getBrandProducts(@FieldMap Map<String, String> params);

    /** Order tracking. Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/order_track")
    Observable<ApiResponse<LogisticsInfo>> getCommentList(@FieldMap Map<String, String> params);

    //===================================账户=========================================

    /** Send the SMS code. */
    @FormUrlEncoded
    @POST("app/v3/user_login")
    Observable<ApiResponse<SessionInfo>> fetchRecords(@FieldMap Map<String, String> params);

    /** Check the SMS code and sign in. Path chosen. */
    @FormUrlEncoded
    @POST("app/v3/user_check_rand")
    Observable<ApiResponse<LoginInfo>> getTaskList(@FieldMap Map<String, String> params);

    /** Logout (SettingActivity). Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/user_logout")
    Observable<ApiResponse<LogoutResponse>> getUserProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/v3/customer_voice")
    Observable<ApiResponse<EmptyApiResponse>> submitCustomerVoice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/v5/center_info")
    Observable<ApiResponse<UserCenterInfo>> fetchWithPath(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/v5/get_credit")
    Observable<ApiResponse<CreditReturnInfo>> fetchAlternate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/v5/credit_history")
    Observable<ApiResponse<ArrayList<BalanceDetailItem>>> fetchWithMap(@FieldMap Map<String, String> params);

    /** Recharge card. */
    @FormUrlEncoded
    @POST("app/v5/add_credit2")
    Observable<ApiResponse<CreditReturnInfo>> fetchCart(@FieldMap Map<String, String> params);

    /** Exchange a coupon code. Path chosen. */
    @FormUrlEncoded
    @POST("app/v5/coupon_exchange")
    Observable<ApiResponse<CouponCashInfo>> getFavoriteList(@FieldMap Map<String, String> params);

    //===================================地址=========================================

    @FormUrlEncoded
    @POST("app/v3/addr_list")
    Observable<ApiResponse<AddressListInfo>> getAddressList(@FieldMap Map<String, String> params);

    /** Delete an address. Path chosen. */
    @FormUrlEncoded
    @POST("app/v3/addr_delete")
    Observable<ApiResponse<AddressListInfo>> getAddressDetail(@FieldMap Map<String, String> params);

    /** Add an address. */
    @FormUrlEncoded
    @POST("app/v3/addr_add")
    Observable<ApiResponse<AddressResponse>> fetchBanners(@FieldMap Map<String, String> params);

    /** Modify an address. */
    @FormUrlEncoded
    @POST("app/v3/addr_modify")
    Observable<ApiResponse<AddressResponse>> fetchCouponPackages(@FieldMap Map<String, String> params);

    //===================================售后=========================================

    @FormUrlEncoded
    @POST("app/v5/refund_list")
    Observable<ApiResponse<RefundListData>> fetchRefundDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("app/v5/refund_sku")
    Observable<ApiResponse<RefundProductData>> fetchRefundReasons(@FieldMap Map<String, String> params);

    /** Image upload (Base64 form fields file0..n). */
    @FormUrlEncoded
    @POST("self/selfUpload/upload2.do")
    Observable<ApiResponse<UploadImageData>> fetchRefundStatus(@FieldMap Map<String, String> params);

    /** Submit a refund. */
    @FormUrlEncoded
    @POST("self/selfRefund/save.do")
    Observable<ApiResponse<RefundResultData>> fetchRefundList(@FieldMap Map<String, String> params);

    /** Refund progress. */
    @FormUrlEncoded
    @POST("self/selfChg/chg.do")
    Observable<ApiResponse<RefundDetailData>> fetchRefundAudit(@FieldMap Map<String, String> params);

    /** Refund records of an order. */
    @FormUrlEncoded
    @POST("self/selfChg/get.do")
    Observable<ApiResponse<CartListResponse>> fetchOrderStatus(@FieldMap Map<String, String> params);
}
