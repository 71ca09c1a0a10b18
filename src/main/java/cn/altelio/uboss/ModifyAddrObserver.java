/*
 * Handles the modify-address response as an RxJava observer. On ret 0, if the edited address is
 * the globally selected location, it copies the server's detail fields into the activity's
 * address, saves it and posts EmptyModelD. It then either shows a server alert or closes the
 * screen. A null response or any other ret shows a toast and logs. onError hides the loading
 * indicator and shows a toast.
 */
package cn.altelio.uboss;

import android.text.TextUtils;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.AddressResponse;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.event.EmptyModelD;

class ModifyAddrObserver implements Observer<ApiResponse<AddressResponse>> {

    final AddressAddActivity activity;

    ModifyAddrObserver(AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    @Override
    public void onNext(@NonNull ApiResponse<AddressResponse> apiResponse) {

        handleModifyResult(apiResponse);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        activity.dismissLoading();
        Toast.makeText(activity.context, "添加地址失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onComplete() {

    }

    public void handleModifyResult(ApiResponse<AddressResponse> result) {
        if (result != null && result.ret == 0) {
            // Only an address whose id matches the global location's id refreshes the stored copy.
            // Editing any other address leaves it untouched.
            if (Global.getLocationData() != null && Global.getLocationData().id != null && activity.address.id != null && TextUtils.equals(activity.address.id, Global.getLocationData().id)) {
                // Only detail_addr and detail_addr2 come from the response. Other fields keep the
                // values already on the activity's address.
                if (result.data != null) {
                    activity.address.detail_addr = result.data.detail_addr;
                    activity.address.detail_addr2 = result.data.detail_addr2;
                }
                // The save and event happen before the alert check, so the stored copy is
                // refreshed even when a dialog keeps the screen open.
                AppSettings.saveAddr(null, activity.address);
                EventBus.getDefault().post(new EmptyModelD());
            }
            // An alert with a message keeps the screen open. Otherwise the screen closes.
            if (result.data != null && result.data.alert && result.data.message != null) {
                activity.showMessageDialog(result.data.message);
            } else {
                activity.finish();//关闭当前界面
            }


        } else {
            Toast.makeText(activity.context, "修改地址失败", Toast.LENGTH_SHORT).show();
            LogUtils.log("修改地址请求 返回数据无法解析\u2026\u2026\u2026\u2026");
        }
    }

}
