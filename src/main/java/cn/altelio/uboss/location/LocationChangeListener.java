/*
 * Receives results from the AMap client owned by LocationHelper and stops that client as soon as
 * any result arrives. It logs a text summary built by LocationUtils, then forwards coordinates,
 * place name and region to the helper's LocationCallback. On a successful result with a callback
 * set, it also copies the coordinates and address parts into static Global fields for other code
 * to read.
 */
package cn.altelio.uboss.location;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationChangeListener implements AMapLocationListener {
    final LocationHelper owner;

    LocationChangeListener(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Stopping first keeps the client, which is configured to repeat every interval, from
        // continuing to deliver results after this one.
        owner.stopLocation();
        if (loc != null) {
            // 输出定位结果日志
            String result = LocationUtils.describe(loc);
            LogUtils.log(result);
            // Success needs both a callback and error code 0. Global is only written inside this
            // branch, so with no callback set a good result leaves Global untouched.
            if ((owner.callback != null) && (loc.getErrorCode() == 0)) {
                // The region string joins province, city and district with commas. For example,
                // province A, city B and district C give "A,B,C".
                String address = loc.getProvince() + "," + loc.getCity() + ","
                        + loc.getDistrict();
                owner.callback.onLocation(loc.getLatitude(), loc.getLongitude(),
                        loc.getPoiName(), address);
                // Global is written after the callback returns, so the callback still sees the
                // previous values.
                Global.cityName = loc.getPoiName();
                Global.districtName = address;
                // Street and street number are joined with no separator, while detailAddress holds
                // "lat,lng".
                Global.addressName = loc.getStreet() + loc.getStreetNum();
                Global.detailAddress = loc.getLatitude() + "," + loc.getLongitude();
                Global.locLatitude = "" + loc.getLatitude();
                Global.locLongitude = "" + loc.getLongitude();
                Global.locCity = loc.getCity();
            } else {
                // This branch is reached for a nonzero error code or a missing callback. If a
                // callback exists, it still gets the coordinates and POI name, with an empty
                // region.
                LogUtils.log("定位失败，loc is null");
                ToastUtils2.showToast(owner.context, "定位失败");
                if (owner.callback != null) {
                    owner.callback.onLocation(loc.getLatitude(), loc.getLongitude(),
                            loc.getPoiName(), "");
                }
            }
        } else {
            LogUtils.log("定位失败，loc is null");
            ToastUtils2.showToast(owner.context, "定位失败");
        }
    }
}
