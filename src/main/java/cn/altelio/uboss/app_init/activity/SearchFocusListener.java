/*
 * Focus handler for the search field. Any focus change opens the city selector if no city is
 * chosen yet. Gaining focus also clears fromLocation, shows the suggestion area and refreshes its
 * visibility.
 */
package cn.altelio.uboss.app_init.activity;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

	final HomeAddrMgActivity activity;
	SearchFocusListener(HomeAddrMgActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (activity.mChangeCity_tv.getText().equals("请选择")) {
			activity.openCitySelector();
		}
		if (hasFocus) {
			activity.fromLocation = false;
			activity.mTopReAddrs_Line.setVisibility(View.VISIBLE);
			activity.refreshTopAddrVisibility();
		}
	}

}
