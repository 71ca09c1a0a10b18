/*
 * Item-click listener for the POI result list of the address-relate screen. A tapped POI that has
 * an address snippet is posted straight back; one without a snippet first goes through reverse
 * geocoding, whose listener posts it once the street is filled in.
 */
package cn.altelio.uboss;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.services.core.PoiItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressRelateItemClickListener implements AdapterView.OnItemClickListener {
    final AddressRelateActivity activity;

    AddressRelateItemClickListener(AddressRelateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(v, position, this);
        if (activity.poiItems != null && activity.poiItems.size() >= position - 1) {
            // position indexes activity.poiItems directly, so the displayed list must be that same
            // list in the same order.
            PoiItem poi = (PoiItem) activity.poiItems.get(position);
            if (TextUtils.isEmpty(poi.getSnippet())) {
                //逆地理编码
                activity.reverseGeocode(poi);
            } else {
                activity.postSelectedPoi(poi);
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
