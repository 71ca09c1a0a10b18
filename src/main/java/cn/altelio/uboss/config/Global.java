/*
 * Process-wide static state shared between pages: flags handed from one screen to another, the
 * latest location, and lazily loaded copies of the app configuration, current shop, delivery
 * address and login session. The lazy getters read saved settings on first use and keep the result
 * in a private static field; the matching setters only replace that field and save nothing.
 * Nothing here is synchronized, and every value lasts until the process ends.
 */
package cn.altelio.uboss.config;

import android.webkit.WebView;

import com.amap.api.services.core.PoiItem;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.AppConfig;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.utils.AppSettings;

/**
 * 全局状态: 启动配置, 当前商铺, 当前地址, 登录会话和页面间的标志位
 */
public class Global {

    /** 启动流程是否成功(商铺已定位) */
    public static boolean isStartSuccess;
    /** 启动跳转流程是否已执行 */
    public static boolean isStartRouted;
    public static boolean isLocationReady;
    public static boolean isVibrateEnabled;
    public static boolean isSoundEnabled;
    /** 收货地址已修改(保存地址时置位, 结算页读取后清除) */
    public static boolean isAddressChanged;
    public static boolean isDebugMode;
    /** 回到主页后是否打开商品详情(returnProductId 为商品id) */
    public static boolean openProductOnReturn;
    /** 支付后锁定点击和返回键, 支付结束时恢复 */
    public static boolean isClickEnabled = true;
    public static boolean isOffline;
    public static boolean isPaySupported;
    public static boolean isAddressHintShown;
    public static boolean hasActivityCreated;
    public static boolean checkoutPageAlive;
    /** 旧一小时页回到前台时重新加载商品 / 购物车; keepRefreshFlag 为真时这两个标志多保留一次 */
    public static boolean needRefresh;
    public static boolean needRefreshCart;
    public static boolean keepRefreshFlag;
    /** 旧一小时页的商品列表是否已加载 */
    public static boolean productListLoaded;
    /** 旧一小时页的配送方式: 非 0 时回到页面后静默检出购物车, 1 时要求收货地址 */
    public static int deliveryType;
    public static int pageMode;
    public static String returnProductId;
    public static String gobackProductId;
    public static String pendingAddress;
    public static String lastError;
    public static String lastMessage;
    /** 旧拼团列表页回到前台时重新加载 (与 needRefresh 同用); skipRefresh 为真时两个标志多保留一次 */
    public static boolean needReload;
    public static boolean skipRefresh;
    /** 旧拼团列表页请求商品后清除 */
    public static boolean ptNeedReload;
    /** 当前收货地址状态: 1 时旧拼团详情页购买前先打开地址页 */
    public static int addressState;
    /** 旧拼团详情页打开地址页前记下的参团订单id、拼团类型、团id, 以及该团所在区域(与当前区域不同时置位 regionChanged) */
    public static String pendingOrderId;
    public static String pendingTuanType;
    public static String pendingTuanId;
    public static String targetRegionId;
    public static boolean regionChanged;
    /** 用户手机号 */
    public static String userToken;
    public static WebView webView;
    /** 最近一次定位: POI 名称, "省,市,区", 街道门牌, "纬度,经度", 城市, 纬度, 经度 */
    public static String cityName;
    public static String districtName;
    public static String addressName;
    public static String detailAddress;
    public static String locCity;
    public static String locLatitude;
    public static String locLongitude;
    /** 首页地址选择的 POI: "省,市,区", 名称, 详细地址, "纬度,经度" */
    public static String selectedRegion;
    public static String selectedTitle;
    public static String selectedDetail;
    public static String selectedLatLng;
    /** 当前定位处的 POI */
    public static PoiItem locationPoi;
    /** get_settings2 返回的配置 */
    public static AppConfig settingsData;

    /**
     * Null means not loaded yet, so while the saved session is also null, getSessionId reads
     * settings again on every call.
     */
    private static String sessionId;
    /**
     * Same pattern as sessionId: while no shop is cached, each getShopInfo call looks it up in
     * saved settings again.
     */
    private static ShopInfoResponse shopInfo;
    private static AddressInfo locationData;
    /**
     * The address itself may be null, so this separate flag is what keeps getLocationData from
     * reading settings more than once.
     */
    private static boolean locationLoaded;
    /**
     * Milliseconds since the epoch, taken when the class loads; it stays fixed until
     * refreshRequestTimestamp replaces it.
     */
    private static String requestTimestamp = String.valueOf(System.currentTimeMillis());

    /** 应用配置, 未请求到时取本地保存的 */
    public static AppConfig getAppConfig() {
        // Falls back to saved settings and then to a new default AppConfig, so the result is never
        // null and is cached either way.
        if (settingsData == null) {
            settingsData = AppSettings.getSettings();
        }
        if (settingsData == null) {
            settingsData = new AppConfig();
        }
        return settingsData;
    }

    /** 当前商铺, 没有时为 null */
    public static ShopInfoResponse getShopInfo() {
        if (shopInfo == null) {
            shopInfo = AppSettings.getLocatShopData();
        }
        return shopInfo;
    }

    public static void setShopInfo(ShopInfoResponse shop) {
        shopInfo = shop;
    }

    public static String getShopId() {
        // Gives an empty string instead of null when no shop is known.
        return getShopInfo() == null ? "" : getShopInfo().shop_id;
    }

    public static String getHourShopId() {
        // Only a shop with shop_1h set yields its id; any other shop, or none, gives an empty
        // string.
        return getShopInfo() != null && getShopInfo().shop_1h ? getShopInfo().shop_id : "";
    }

    public static String getRegionId() {
        return getShopInfo() == null ? "" : getShopInfo().region_id;
    }

    public static String getCityId() {
        return getShopInfo() == null ? "" : getShopInfo().city;
    }

    /** 当前收货地址 */
    public static AddressInfo getLocationData() {
        if (!locationLoaded) {
            // The flag is set before loading, so a null result counts as loaded and is not
            // retried.
            locationLoaded = true;
            locationData = AppSettings.getAddr(MyApplication.getInstance());
        }
        return locationData;
    }

    public static void setLocationData(AddressInfo address) {
        // Marking it loaded keeps a later getLocationData from replacing this value, null
        // included, with the saved one.
        locationLoaded = true;
        locationData = address;
    }

    /** 登录会话 */
    public static String getSessionId() {
        if (sessionId == null) {
            sessionId = AppSettings.getLoginSession(MyApplication.getInstance());
        }
        return sessionId;
    }

    public static void setSessionId(String session) {
        sessionId = session;
    }

    /** 接口地址(服务器配置返回的 Host_Url) */
    public static String getHostUrl() {
        // Read from settings on every call, not cached.
        return AppSettings.getHostUrl(MyApplication.getInstance());
    }

    public static String getImageBaseUrl() {
        // Image URLs use the same base address as the interface.
        return getHostUrl();
    }

    public static String getImageUrlPrefix() {
        return getHostUrl();
    }

    public static String getRequestTimestamp() {
        return requestTimestamp;
    }

    public static void refreshRequestTimestamp() {
        requestTimestamp = String.valueOf(System.currentTimeMillis());
    }
}
