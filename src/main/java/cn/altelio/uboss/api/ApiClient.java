/*
 * Turns each endpoint of the service interface into a request that runs in the background and
 * reports back on the main thread. Most public methods first build a parameter map, either from a
 * request-builder class or from the caller. They add the control_app_version entry, pass the
 * service's Observable through ResponseMapper and give it to one of two private helpers. Both
 * helpers subscribe on the io scheduler, deliver on the Android main thread and attach a
 * RequestErrorConsumer. subscribeWithContext wraps a ResultListener and tags errors with an empty
 * name, while subscribeWithPath takes a ready Observer and tags errors with the given path.
 */
package cn.altelio.uboss.api;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.AddressResponse;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.BalanceDetailItem;
import cn.altelio.uboss.model.CartListResponse;
import cn.altelio.uboss.model.CreditReturnInfo;
import cn.altelio.uboss.model.OrderListResponse;
import cn.altelio.uboss.model.SessionInfo;
import cn.altelio.uboss.model.UserCenterInfo;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.network.callback.ResultSubscriber;
import cn.altelio.uboss.params2.AddressRequest;
import cn.altelio.uboss.params2.AuthParams;
import cn.altelio.uboss.params2.ProductParams;
import cn.altelio.uboss.params2.ShopRequest;
import cn.altelio.uboss.params3.OrderIdRequest;
import cn.altelio.uboss.params3.OrderStatusParams;
import cn.altelio.uboss.pt.bean.PtHomeData;
import cn.altelio.uboss.refund.bean.RefundDetailData;
import cn.altelio.uboss.refund.bean.RefundListData;
import cn.altelio.uboss.refund.bean.RefundProductData;
import cn.altelio.uboss.refund.bean.RefundResultData;
import cn.altelio.uboss.refund.bean.UploadImageData;
import cn.altelio.uboss.search.bean.FuzzyWordGoodsListData;
import cn.altelio.uboss.search.bean.HotWordListData;
import cn.altelio.uboss.search.bean.SkuListData;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.wxapi.WxPayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ApiClient {
   /**
    * Created once in the private constructor and shared by every request method, so all calls
    * reuse the same service object.
    */
   private ApiService service;

   /**
    * Private so that only SingletonHolder can construct the client; ServiceFactory.create
    * therefore runs once per process.
    */
   private ApiClient()
   {
      service = ServiceFactory.create();
   }

   /**
    * The holder class is initialised on the first call only, so the client is built lazily, and
    * JVM class-initialisation rules build one instance even if first calls race.
    */
   public static ApiClient getInstance()
   {
      return SingletonHolder.INSTANCE;
   }

   /**
    * Used by endpoints whose callers pass a Context and ResultListener rather than an Observer;
    * errors are tagged with an empty name because no path is known here.
    */
   private <T> void subscribeWithContext(Context context, Observable<T> request, ResultListener listener)
   {
      // The subscriber ties the listener to the given context, so result delivery depends on that
      // context.
      ResultSubscriber<T> subscriber = new ResultSubscriber<>(context, listener);
      // subscribeOn(io) keeps the blocking network call off the UI thread, and
      // observeOn(mainThread) lets the subscriber touch views. doOnError comes before subscribe,
      // so the error consumer sees each failure before the subscriber's onError does.
      request
         .subscribeOn(Schedulers.io())
         .unsubscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .doOnError(createErrorHandler(""))
         .subscribe(subscriber);
   }

   /**
    * Same scheduler chain as subscribeWithContext, but the caller supplies the Observer and the
    * path is handed to the error consumer so failures can be attributed to an endpoint.
    */
   private <T> void subscribeWithPath(Observable<T> request, Observer<T> subscriber, String path)
   {
      request
         .subscribeOn(Schedulers.io())
         .unsubscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .doOnError(createErrorHandler(path))
         .subscribe(subscriber);
   }

   /**
    * A new RequestErrorConsumer is made per request, holding this client and the name; the context
    * helper always passes an empty string.
    */
   private Consumer<Throwable> createErrorHandler(final String name)
   {
      return new RequestErrorConsumer(this, name);
   }


   /**
    * Like every method that calls put on params, this writes into the caller's map. The map must
    * be non-null and mutable, and an existing control_app_version value is overwritten. The path
    * only labels errors; it is not passed to the service.
    */
   public void fetchWithMap(Observer<ApiResponse<ArrayList<BalanceDetailItem>>> subscriber, String path,
                            Map<String, String> params) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchWithMap(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

    /**
     * Wraps the listener in a ResultSubscriber itself and goes through subscribeWithPath, so
     * unlike the context helper its errors are tagged with the fixed city-list path.
     */
    public void getCityList(Context context, ResultListener listener)
    {
        ResultSubscriber subscriber = new ResultSubscriber<>(context, listener);
        Map<String, String> params = new AddressRequest(context).buildKeyParams();
        params.put("control_app_version", "342_Android");
        subscribeWithPath(service.getCityList(params)
           .map(new ResponseMapper<>()), subscriber, "/app/v5/city_list");
    }

   /**
    * The path argument is used only to label errors; the service call receives just the map.
    */
   public void fetchWithPath(String path, Map<String, String> params, Observer<ApiResponse<UserCenterInfo>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchWithPath(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

   /**
    * The shop id is read from Global at call time, so a shop change before this call is reflected
    * in the request.
    */
   public void getShopInfo(Context context, ResultListener listener)
   {
      Map<String, String> params = new ShopRequest(context).buildShopParams(Global.getShopId());
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getShopInfo(params)
         .map(new ResponseMapper<>()), listener);
   }

   public void fetchAlternate(String path, Map<String, String> params, Observer<ApiResponse<CreditReturnInfo>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchAlternate(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

   /**
    * Username and password go through WxPayUtils.buildDepositParams; the version entry is added to
    * the map that method returns.
    */
   public void getWechatLogin(Context context, String username, String password, ResultListener listener)
   {
      Map<String, String> params = WxPayUtils.buildDepositParams(context, username, password);
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getWechatLogin(params)
         .map(new ResponseMapper<>()), listener);
   }


   public void fetchCart(String path, Map<String, String> params,Observer<ApiResponse<CreditReturnInfo>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchCart(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

   public void getCoupons(Context context, Map<String, String> params, ResultListener listener)
   {
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getCoupons(params)
         .map(new ResponseMapper<>()), listener);
   }

   public void getOrderDetail(Context context, Map<String, String> params, ResultListener listener)
   {
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getOrderDetail(params)
         .map(new ResponseMapper<>()), listener);
   }

   public void fetchStockInfo(String path, Map<String, String> params, Observer<ApiResponse<OrderListResponse>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchStockInfo(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }


   /**
    * The sku id is passed to buildOrderIdParams, and the resulting map is sent to the
    * product-detail endpoint.
    */
   public void getProductDetail(Context context, String skuId, ResultListener listener)
   {
      Map<String, String> params = new OrderIdRequest(context).buildOrderIdParams(skuId);
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getProductDetail(params)
         .map(new ResponseMapper<>()), listener);
   }

   /**
    * Shares buildOrderIdParamsThird with getBrandProducts; only the service method differs.
    */
   public void getCategoryProducts(Context context, String keywords, ResultListener listener)
   {
      Map<String, String> params = new OrderIdRequest(context).buildOrderIdParamsThird(keywords);
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getCategoryProducts(params)
         .map(new ResponseMapper<>()), listener);
   }

   /**
    * Same parameters as getCategoryProducts, sent to the brand endpoint instead.
    */
   public void getBrandProducts(Context context, String keywords, ResultListener listener)
   {
      Map<String, String> params = new OrderIdRequest(context).buildOrderIdParamsThird(keywords);
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getBrandProducts(params)
         .map(new ResponseMapper<>()), listener);
   }

   public void getSkuList(Map<String, String> params, Observer<ApiResponse<PtHomeData>> subscriber) {
      // Logged before the version entry is added, so the log shows only the caller's parameters.
      LogUtils.log(params.toString());
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.getSkuList(params)
         .map(new ResponseMapper<>()), subscriber, "/app/v5/s_pt_sku_list");
   }

   public void getUserProfile(Context context, ResultListener listener)
   {
      Map<String, String> params = new AuthParams(context).buildSecretParams();
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getUserProfile(params)
         .map(new ResponseMapper<>()), listener);
   }

   /**
    * Needs no Context: both AuthParams and ResultSubscriber use their context-free constructors,
    * and the map from buildVoiceParams is sent as built.
    */
   public void submitCustomerVoice(String content, ResultListener listener)
   {
     ResultSubscriber subscriber = new ResultSubscriber<>(listener);
      Map<String, String> params = new AuthParams().buildVoiceParams(content);
      subscribeWithPath(service.submitCustomerVoice(params)
         .map(new ResponseMapper<>()), subscriber, "/app/v3/customer_voice");
   }

   public void getCommentList(Context context, String orderStatus, ResultListener listener)
   {
      // The order status string is turned into parameters by buildOrderStatusParams.
      Map<String, String> params = new OrderStatusParams(context).buildOrderStatusParams(orderStatus);
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getCommentList(params)
         .map(new ResponseMapper<>()), listener);
   }

   public void getFavoriteList(Context context, String start, ResultListener listener)
   {
      // The start value and the current shop id from Global are combined by buildCodeParams.
      Map<String, String> params = new ShopRequest(context).buildCodeParams(start, Global.getShopId());
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getFavoriteList(params)
         .map(new ResponseMapper<>()), listener);
   }

   public void getPaymentStatus(Context context, String productType, String cart, ResultListener listener)
   {
      // Shop and region ids are read from Global when the call is made and passed with the product
      // type and cart to buildCheckoutParams.
      Map<String, String> params = new ShopRequest(context).buildCheckoutParams(productType, cart, Global.getShopId(), Global.getRegionId());
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getPaymentStatus(params)
         .map(new ResponseMapper<>()), listener);
   }

   /**
    * 获取首单信息
    */
   public void getFirstOrderInfo(String version, ResultListener listener) {
      // Sends the version string straight to the service with no parameter map, so no
      // control_app_version entry is added here.
      ResultSubscriber subscriber = new ResultSubscriber<>(listener);
      subscribeWithPath(service.getFirstOrderInfo(version)
         .map(new ResponseMapper<>()), subscriber, "/app/v5/first_order");
   }

   public void fetchRecords(String path, Map<String, String> params, Observer<ApiResponse<SessionInfo>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchRecords(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

   public void getTaskList(Context context, String phone, String phoneNum, ResultListener listener)
   {
      // phoneNum is passed as the first argument, phone as the second, and an empty string as the
      // third.
      Map<String, String> params = new AuthParams(context).buildRandParams(phoneNum, phone, "");
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getTaskList(params)
         .map(new ResponseMapper<>()), listener);
   }

    /**
     * 收货地址
     */
    public void getAddressList(Context context, ResultListener listener) {
        // Like getCityList, it builds its own ResultSubscriber and uses subscribeWithPath so
        // errors are tagged with the address-list path.
        ResultSubscriber subscriber = new ResultSubscriber<>(context, listener);
        Map<String, String> params = new AddressRequest(context).buildAuthParams();
        params.put("control_app_version", "342_Android");
        subscribeWithPath(service.getAddressList(params)
           .map(new ResponseMapper<>()), subscriber, "/app/v3/addr_list");
    }


    public void getAddressDetail(Context context, String id, ResultListener listener)
    {
       // The address id is turned into parameters by buildAddressDeleteParams.
       Map<String, String> params = new AddressRequest(context).buildAddressDeleteParams(id);
       params.put("control_app_version", "342_Android");
       subscribeWithContext(context, service.getAddressDetail(params)
          .map(new ResponseMapper<>()), listener);
    }

   public void fetchCouponPackages(String path, Map<String, String> params,Observer<ApiResponse<AddressResponse>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchCouponPackages(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

   public void fetchBanners(String path, Map<String, String> params,Observer<ApiResponse<AddressResponse>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchBanners(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

   /**
    * 商品分类
    */
   public void getCategoryTree(Context context, String version, ResultListener listener) {
      // The version value is used twice: inside the session parameters and as a separate argument
      // to getCategoryTree.
      Map<String, String> params = new ProductParams(context).buildSessionParams(version);
      params.put("control_app_version", "342_Android");
      subscribeWithContext(context, service.getCategoryTree(params, version)
         .map(new ResponseMapper<>()), listener);
   }

   //===================================售后=========================================

   public void fetchRefundDetail(String path, Map<String, String> params,Observer<ApiResponse<RefundListData>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchRefundDetail(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

   public void fetchRefundReasons(String path, Map<String, String> params,Observer<ApiResponse<RefundProductData>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchRefundReasons(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

   public void fetchRefundStatus(String path, Map<String, String> params, Observer<ApiResponse<UploadImageData>> subscriber) {
      params.put("control_app_version", "342_Android");
      // Repeats the scheduler chain inline but adds no doOnError, so no RequestErrorConsumer runs
      // and failures reach only the subscriber.
      service.fetchRefundStatus(params)
         .map(new ResponseMapper<>())
         .subscribeOn(Schedulers.io())
         .unsubscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(subscriber);
   }

   /**
    * Returns the service Observable with no ResponseMapper and no schedulers applied; the caller
    * must pick threads and subscribe. Only the version entry is added to param.
    */
   public Observable<ApiResponse<UploadImageData>> buildRefundStatusRequest(String s, Map<String,String> param) {
      param.put("control_app_version", "342_Android");
      return service.fetchRefundStatus(param);
   }

   public void fetchRefundList(String path, Map<String, String> params,Observer<ApiResponse<RefundResultData>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchRefundList(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

   public void fetchRefundAudit(String path, Map<String, String> params,Observer<ApiResponse<RefundDetailData>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchRefundAudit(params)
         .map(new ResponseMapper<>()), subscriber, path);

   }

   public void fetchOrderStatus(String path, Map<String, String> params, Observer<ApiResponse<CartListResponse>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.fetchOrderStatus(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

   public void getShopInfoByCode(Context context, String code, ResultListener listener)
   {
      // A null code becomes an empty string, so the map never holds a null value.
      String shopCode = code == null ? "" :code;
      // A fresh map with shop_code as its only entry; no control_app_version entry is added.
      Map<String, String> params = new HashMap<>();
      params.put("shop_code", shopCode);
      subscribeWithContext(context, service.getShopInfoByCode(params)
         .map(new ResponseMapper<>()), listener);
   }

   public void searchProducts(String path, Map<String, String> params, Observer<ApiResponse<HotWordListData>> subscriber) {
      params.put("control_app_version", "342_Android");
      subscribeWithPath(service.searchProducts(params)
         .map(new ResponseMapper<>()), subscriber, path);
   }

   public void searchSuggestions(String path, Map<String, String> params,Observer<ApiResponse<FuzzyWordGoodsListData>> subscriber) {
      params.put("control_app_version", "342_Android");
      // The shop id from Global is passed as a separate service argument rather than placed in the
      // map.
      subscribeWithPath(service.searchSuggestions(params, Global.getShopId())
         .map(new ResponseMapper<>()), subscriber, path);
   }

   public void searchHotWords(String path, Map<String, String> params, Observer<ApiResponse<SkuListData>> subscriber) {
      params.put("control_app_version", "342_Android");
      // As in searchSuggestions, the shop id is a separate argument read from Global at call time.
      subscribeWithPath(service.searchHotWords(params, Global.getShopId())
         .map(new ResponseMapper<>()), subscriber, path);
   }

   /**
    * Holder idiom: INSTANCE is created only when getInstance first touches this class.
    */
   private static class SingletonHolder
   {
      private static final ApiClient INSTANCE = new ApiClient();
   }
}
