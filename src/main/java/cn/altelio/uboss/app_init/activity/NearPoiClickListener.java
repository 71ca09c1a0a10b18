/*
 * Handles a tap on a nearby-POI row. It reports the POI's "latitude,longitude", title and
 * one-based row number to the activity's tracking, then asks the activity to reverse-geocode that
 * POI.
 */
package cn.altelio.uboss.app_init.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.altelio.uboss.analytics.TrackingConstants;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NearPoiClickListener implements AdapterView.OnItemClickListener {

	final HomeAddrMgActivity activity;
	NearPoiClickListener(HomeAddrMgActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		if (activity.nearPois != null && activity.nearPois.size()>0) {
			String location = activity.nearPois.get(position).getLatLonPoint().getLatitude()+","+
					activity.nearPois.get(position).getLatLonPoint().getLongitude();
			// The rank is position plus one, so the first row is sent as "1"; a POI at 31.2, 121.5
			// gives location "31.2,121.5".
			activity.trackAddressEvent(TrackingConstants.ADDRESS_NEARBY_SELECT_BUTTON, location,
					activity.nearPois.get(position).getTitle(), (position+1)+"");
			activity.reverseGeocode(activity.nearPois.get(position));
		}
		NBSEventTraceEngine.onItemClickExit();
	}
}
