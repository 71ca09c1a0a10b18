/*
 * Reverse-geocode callback for one tapped POI: on a usable result it writes the street and house
 * number into the POI's type description, then posts the POI back to AddressRelateActivity. Every
 * path through onRegeocodeSearched ends in postSelectedPoi, so the selection still goes through
 * when the lookup fails.
 */
package cn.altelio.uboss;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import cn.altelio.uboss.utils.LogUtils;

class AddressRelateGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {
    final AddressRelateActivity activity;
    final PoiItem poiItem;

    AddressRelateGeocodeListener(AddressRelateActivity activity, PoiItem poiItem) {
        this.activity = activity;
        this.poiItem = poiItem;
    }

    /**
     * Forward geocode results are ignored; this listener only acts on reverse lookups.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Any code other than 1000, or a missing result, address or street number, posts the POI
        // unchanged.
        if (rCode != 1000 || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null
                || regeocodeResult.getRegeocodeAddress().getStreetNumber() == null) {
            activity.postSelectedPoi(poiItem);
            return;
        }
        //拿到逆地理编码的地址
        String road = regeocodeResult.getRegeocodeAddress().getStreetNumber().getStreet();
        String number = regeocodeResult.getRegeocodeAddress().getStreetNumber().getNumber();
        LogUtils.log("逆地理编码（坐标转地址）" + road + number);
        // Street and number are joined with no separator, so street "X Rd" and number "5" become
        // "X Rd5".
        poiItem.setTypeDes(road + number);
        activity.postSelectedPoi(poiItem);
    }

}
