/*
 * Handles the delete-address response. On ret 0, if the deleted address is the globally selected
 * location, the stored address is replaced with null and an EmptyModelD event is posted. It then
 * shows a success toast and closes the screen. A null response or any other ret shows a failure
 * toast and leaves the screen open.
 */
package cn.altelio.uboss;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.EmptyModelD;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.AddressListInfo;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;

class DeleteAddrObserver implements ResultListener<ApiResponse<AddressListInfo>> {

    final AddressAddActivity activity;

    DeleteAddrObserver(AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    @Override
    public void onResult(ApiResponse<AddressListInfo> dataBaseApiResponse) {
        if (dataBaseApiResponse != null && dataBaseApiResponse.ret == 0) {

            // TextUtils.equals accepts a null location id, so a location with no id simply does
            // not match.
            if (activity.address.id != null && Global.getLocationData() != null && TextUtils.equals(activity.address.id, Global.getLocationData().id)) {
                LogUtils.log("删除地址 为 选中 地址 全局地址 变化");
                // The stored address is set to null before the event is posted.
                AppSettings.saveAddr((Context) null, (AddressInfo) null);
                EventBus.getDefault().post(new EmptyModelD());//地址变化

            }
            Toast.makeText(activity.context, activity.getString(R.string.dialog_remove_address_success), Toast.LENGTH_SHORT).show();
            activity.finish();//关闭当前界面


        } else {
            Toast.makeText(activity.context, activity.getString(R.string.dialog_remove_address_faild), Toast.LENGTH_SHORT).show();
        }
    }

}
