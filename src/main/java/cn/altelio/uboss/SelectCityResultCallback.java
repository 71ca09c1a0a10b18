/*
 * Loads the city list into SelectCityActivity: on ret 0 the data replaces activity.cities, and
 * only a non-empty list is passed to the adapter together with cityStr. A null or empty list
 * leaves the adapter showing what it had.
 */
package cn.altelio.uboss;

import java.util.ArrayList;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.CityListResponse;
import cn.altelio.uboss.callback.ResultListener;

class SelectCityResultCallback implements ResultListener<ApiResponse<ArrayList<CityListResponse>>> {
  final SelectCityActivity activity;

  SelectCityResultCallback(SelectCityActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResponse<ArrayList<CityListResponse>> apiResponse) {
    if (apiResponse.ret == 0) {
      activity.cities = apiResponse.data;
      if (activity.cities != null && activity.cities.size() > 0) {
        activity.adapter.setGroups(activity.cities, activity.cityStr);
      }
    }
  }
}
