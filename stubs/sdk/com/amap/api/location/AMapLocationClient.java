// Stand-in for the AMap location client (a device), which is not served: once started it reports one
// location on the main looper, read from the system properties uboss.location.lat, .lng, .city,
// .address (and optional .province, .district, .poi); without uboss.location.lat it reports error 12.
package com.amap.api.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(readLocation());
            }
        }
    };
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /**
     * The option is stored but never read: startLocation reports one location, whereas AMap's
     * client keeps reporting at the option's interval unless onceLocation is set.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        handler.removeCallbacks(report);
        listener = null;
    }

    static AMapLocation readLocation() {
        AMapLocation loc = new AMapLocation(LocationManager.NETWORK_PROVIDER);
        String lat = System.getProperty("uboss.location.lat");
        if (lat == null || lat.trim().isEmpty()) {
            loc.errorCode = 12;
            loc.errorInfo = "no position set";
            loc.locationDetail = "system property uboss.location.lat is not set";
            return loc;
        }
        loc.setLatitude(Double.parseDouble(lat.trim()));
        loc.setLongitude(Double.parseDouble(System.getProperty("uboss.location.lng", "0").trim()));
        loc.setTime(System.currentTimeMillis());
        loc.city = System.getProperty("uboss.location.city", "");
        loc.province = System.getProperty("uboss.location.province", loc.city);
        loc.district = System.getProperty("uboss.location.district", "");
        loc.address = System.getProperty("uboss.location.address", "");
        loc.poiName = System.getProperty("uboss.location.poi", loc.address);
        // The country is fixed here, unlike AMap's client, which reports the country where the
        // device is.
        loc.country = "中国";
        return loc;
    }
}
