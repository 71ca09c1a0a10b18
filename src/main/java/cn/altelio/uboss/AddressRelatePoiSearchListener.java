/*
 * POI search callback for the address-relate screen. A successful keyword search replaces
 * activity.poiItems with the filtered results and shows them, which is the list the item-click
 * listener later indexes by position; failures log and toast 地址搜索失败. Single-item lookups only log
 * the returned title.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.PoiFilterUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

class AddressRelatePoiSearchListener implements PoiSearch.OnPoiSearchListener {
    final AddressRelateActivity activity;

    AddressRelatePoiSearchListener(AddressRelateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == 1000) {
            ArrayList<PoiItem> poiItems = poiResult.getPois();
            // The filtered list, not the raw result, is stored, so list positions match what
            // showPoiResults displays.
            activity.poiItems = PoiFilterUtils.filterPoiItems(poiItems);
            activity.showPoiResults(activity.poiItems);
        } else {
            LogUtils.log("地址搜索失败");
            ToastUtils2.showToast(activity.context, "地址搜索失败");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        if (rCode == 1000) {//返回成功
            List resultPois = new ArrayList();
            resultPois.add(poiItem);
            // The list holds just the one returned item, so this loop logs a single title.
            for (int j = 0; j < resultPois.size(); j++) {
                PoiItem poi = (PoiItem) resultPois.get(j);
                LogUtils.log(poi.getTitle());
            }
        } else {
            LogUtils.log("地址搜索失败");
            ToastUtils2.showToast(activity.context, "地址搜索失败");
        }
    }
}
