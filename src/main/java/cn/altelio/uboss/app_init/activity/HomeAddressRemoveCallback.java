/*
 * Handles the reply to an address removal made from HomeAddrMgActivity, treating ret 0 as success.
 * On success, if owner.searchText equals the global location's id, the saved address is cleared
 * and an EmptyModelD event is posted so subscribers see the change; a success toast then shows and
 * the owner reloads its list. Any other reply, including null, shows the failure toast.
 */
package cn.altelio.uboss.app_init.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.EmptyModelD;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.AddressListInfo;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

class HomeAddressRemoveCallback implements ResultListener<ApiResponse<AddressListInfo>> {

    final HomeAddrMgActivity owner;

    HomeAddressRemoveCallback(HomeAddrMgActivity ref) {
        owner = ref;
    }

    @Override
    public void onResult(ApiResponse<AddressListInfo> apiResponse) {
        if (apiResponse != null && apiResponse.ret == 0) {
            if (owner.searchText != null && Global.getLocationData() != null && TextUtils.equals(owner.searchText, Global.getLocationData().id)) {
                LogUtils.log("删除地址 为 选中 地址 全局地址 变化");
                AppSettings.saveAddr((Context) null, (AddressInfo) null);
                EventBus.getDefault().post(new EmptyModelD());
            }
            Toast.makeText(owner.context, owner.getString(R.string.dialog_remove_address_success), Toast.LENGTH_SHORT).show();
            // Reloading refreshes the owner's list and rewrites the AppSettings cache.
            owner.loadAddresses();
        } else {
            Toast.makeText(owner.context, owner.getString(R.string.dialog_remove_address_faild), Toast.LENGTH_SHORT).show();
        }
    }
}
