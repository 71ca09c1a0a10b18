/*
 * Takes a loaded address list and stores the response on the activity, then saves its data through
 * AppSettings. For status 20 it asks the presenter to locate a shop by position, and for status 19
 * to locate a shop for tuan, both starting at 0.
 */
package cn.altelio.uboss;

import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.AddressListInfo;
import cn.altelio.uboss.utils.AppSettings;

class AddrDataObserver implements ResultListener<ApiResponse<AddressListInfo>> {

    final AddressAddActivity activity;

    AddrDataObserver(AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    @Override
    public void onResult(ApiResponse<AddressListInfo> dataBaseApiResponse) {
        activity.addressList = dataBaseApiResponse;
        // A null response or null data still replaces the activity's list, but saving and the shop
        // lookup are skipped.
        if (activity.addressList != null && activity.addressList.data != null) {
            AppSettings.saveAddrList(activity.addressList.data);

            if (activity.status == 20) {
                activity.presenter.locateShopByPosition(0);
            } else if (activity.status == 19) {
                activity.presenter.locateShopForTuan(0);
            }

        }
    }

}
