/*
 * Reverse-geocodes a picked POI and returns it to the activity. Forward results are ignored. A
 * usable reverse result writes street plus number into the POI's type description before applyPoi
 * receives the POI.
 */
package cn.altelio.uboss.app_init.activity;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import cn.altelio.uboss.utils.LogUtils;

class GeocodeResultListener implements GeocodeSearch.OnGeocodeSearchListener {

	final HomeAddrMgActivity activity;
	final PoiItem poiItem;

	GeocodeResultListener(HomeAddrMgActivity activity, PoiItem poiItem) {
		this.activity = activity;
		this.poiItem = poiItem;
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Any code other than 1000, or a missing result or address, still calls applyPoi with the
		// POI unchanged, so a failed lookup still completes the selection.
		if (rCode != 1000 || result == null
				|| result.getRegeocodeAddress() == null) {
			activity.applyPoi(poiItem);// 统一处理返回结果
			return;
		}
		String mTitle = result.getRegeocodeAddress().getStreetNumber()
				.getStreet();
		String mNum = result.getRegeocodeAddress().getStreetNumber()
				.getNumber();
		LogUtils.log("逆地理编码（坐标转地址）" + mTitle + mNum);
		// Street and number are joined with no separator, so "X Road" and "12" become "X Road12".
		poiItem.setTypeDes(mTitle + mNum);
		activity.applyPoi(poiItem);// 统一处理返回结果
	}
}
