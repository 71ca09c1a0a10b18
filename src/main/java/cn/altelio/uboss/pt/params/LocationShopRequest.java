/*
 * Finds the shop for the device location or for a saved address, adds the shop's delivery config,
 * saves the result and reports through a Handler message. locateShop starts the locator;
 * onLocation turns the fix into a "lat,lng" string and calls requestLocationAddress, which builds
 * params via RegionRequest and subscribes a LocationObserver. subscribeRequest chains the shop
 * lookup into ShopDeliveryMapper and ShopDeliverySource, and the result lands in
 * handleLocationResult. callback and requestCode are set at the start of each run and read by
 * notifyResult, so a newer call replaces the target of an older one.
 */
package cn.altelio.uboss.pt.params;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.api.ResponseMapper;
import cn.altelio.uboss.api.ServiceFactory;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.location.LocationCallback;
import cn.altelio.uboss.location.LocationHelper;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.params2.RegionRequest;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;

import java.util.Map;

public class LocationShopRequest implements LocationCallback {
    private Context context;
    private LocationHelper locator;
    private boolean locating = false;
    private Handler callback;
    private int requestCode;
    private String relateAddr;
    public LocationShopRequest(Context context) {
        // The context argument is ignored; the application instance is used instead.
        this.context = MyApplication.getInstance();
        this.locator = new LocationHelper(this.context);
        this.locator.setCallback(this);
    }

    /**
     * 1.该方法会自己定位，并定位到门店---》保存到本地
     */
    public void locateShop(Handler callback, int tag) {
        LogUtils.log("APP启动定位当前门店和区域");
        if (locator != null) {
            this.callback = callback;
            requestCode = tag;
            locator.startLocation();
            // locating gates onLocation and is not cleared here, so each later fix sends another
            // shop request.
            locating = true;
        }
    }

    public void locateFromLastAddress(String daoStatus, String latitude_longitude, String regionId, Handler callback, int tag) {
        LogUtils.log("APP启动根据上次选中地址，定位门店。");
        this.callback = callback;
        requestCode = tag;
        // The saved address is sent at once and locating is not set, so the fix started next only
        // updates relateAddr unless locateShop ran earlier.
        requestLocationAddress(latitude_longitude, regionId, daoStatus);
        locator.startLocation();
    }

    @Override
    public void onLocation(double latitude, double longitude, String relateAddr, String city) {
        LogUtils.log("latitude: " + latitude + " longitude: " + longitude + " relate_addr: " + relateAddr + "locCity: " + city);
        // Kept on every fix, even when no request follows, and written into the saved shop info by
        // handleLocationResult.
        this.relateAddr = relateAddr;
        if (locating) {
            // For example 31.23 and 121.47 give "31.23,121.47"; region and dao status are sent
            // empty for a device fix.
            String location = latitude + "," + longitude;
            requestLocationAddress(location, "", "");
        }
    }

    /**
     * arg1 is 0 on success and -1 on failure, and what carries the caller's tag; with no callback
     * the result is dropped.
     */
    void notifyResult(int isPossible) {
        Message msg = new Message();
        msg.arg1 = isPossible;
        msg.what = requestCode;
        if (callback != null) {
            callback.sendMessage(msg);
        }
    }

    private void requestLocationAddress(String location, String regionId, String daoStatus) {
        RegionRequest request = new RegionRequest(context);
        Map<String, String> params = request.buildLocationParams(location, regionId, daoStatus);

        subscribeRequest(new LocationObserver(this), params);
    }

    void handleLocationResult(ApiResponse<ShopInfoResponse> response) {
        LogUtils.log("app启动手机定位当前地址location结果");
        // A null response sends no message at all.
        if (response != null) {
            int ret = response.ret;
            String msg = response.msg;
            String logData = String.format("ret=%s;meg=%s", ret, msg);
            LogUtils.log(logData);
            AnalyticsHelper.trackEventWithLabel(context, "app启动手机定位当前地址location结果", logData);
            // Success needs ret 0 and data; the address fields are filled from relateAddr and
            // Global before saving, and every other case reports -1.
            if (ret == 0 && response.data != null) {
                ShopInfoResponse info = response.data;
                info.address = relateAddr;
                info.city = Global.districtName;
                info.detail = Global.addressName;
                // 保存最后定位地址
                info.loc = Global.detailAddress;

                AppSettings.saveLocatShopData(info);
                notifyResult(0);
                return;

            }
            notifyResult(-1);

        }
    }

    public <T> void subscribeRequest(Observer<ApiResponse<T>> observer, Map<String, String> params) {
        // retry(3) resubscribes the whole chain, shop lookup and delivery lookup, up to three more
        // times before onError; results are observed on the main thread.
        params.put("control_app_version", "342_Android");
        ServiceFactory.getInstance().getLocationShop(params).map(new ResponseMapper<ShopInfoResponse>())
                .flatMap(new ShopDeliveryMapper(this))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).retry(3).subscribe(observer);

    }

    /**
     * Called by ShopDeliveryMapper for each shop response.
     */
    final Observable<ApiResponse<ShopInfoResponse>> createShopDeliverySource(ApiResponse<ShopInfoResponse> shopResponse) {
        return Observable.create(new ShopDeliverySource(this, shopResponse));
    }
}
