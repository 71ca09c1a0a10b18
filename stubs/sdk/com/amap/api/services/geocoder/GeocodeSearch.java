// Stand-in for the AMap geocoder (a server, not served). getFromLocationAsyn answers with the
// street and number of the nearest place of the local place list (core.LocalPoiData) within the
// query's radius (empty strings when none is that close), on the main looper with code 1000.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LocalPoiData;

public class GeocodeSearch {

    /** Coordinates in AMap's (GCJ-02) system. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LocalPoiData.Place nearest = null;
        double best = Double.MAX_VALUE;
        if (query.getPoint() != null) {
            for (LocalPoiData.Place p : LocalPoiData.places()) {
                double d = LocalPoiData.distance(query.getPoint().getLatitude(), query.getPoint().getLongitude(),
                        p.lat, p.lng);
                if (d <= query.getRadius() && d < best) {
                    best = d;
                    nearest = p;
                }
            }
        }
        StreetNumber number = nearest == null ? new StreetNumber("", "") : new StreetNumber(nearest.street, nearest.number);
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(number));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            }
        });
    }
}
