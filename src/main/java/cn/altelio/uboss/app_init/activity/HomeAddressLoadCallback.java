/*
 * Handles the address-list reply for HomeAddrMgActivity by writing straight into its
 * package-visible fields. On a non-null reply with data, it replaces owner.addressList, caches the
 * data through AppSettings, marks the global location's address as checked when owner.autoLocate
 * is set, and then refreshes the owner's views. A null reply or null data changes nothing.
 */
package cn.altelio.uboss.app_init.activity;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.AddressListInfo;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.AppSettings;

class HomeAddressLoadCallback implements ResultListener<ApiResponse<AddressListInfo>> {

    final HomeAddrMgActivity owner;

    HomeAddressLoadCallback(HomeAddrMgActivity ref) {
        owner = ref;
    }

    @Override
    public void onResult(ApiResponse<AddressListInfo> apiResponse) {
        if (apiResponse != null && apiResponse.data != null) {
            owner.addressList = apiResponse.data.addr;
            AppSettings.saveAddrList(apiResponse.data);
            if (Global.getLocationData() != null && owner.autoLocate) {
                owner.checkAddress(Global.getLocationData().id);
            }
            owner.updateAddressViews();
        }
    }
}
