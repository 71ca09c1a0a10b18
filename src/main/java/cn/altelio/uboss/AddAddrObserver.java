/*
 * Handles the result of an add-address request as an RxJava observer and drives the owning address
 * screen from it. onNext passes each response to handleAddResult. onError hides the loading
 * indicator and shows a failure toast. Subscription and completion do nothing, so the Disposable
 * is not kept.
 */
package cn.altelio.uboss;

import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.AddressResponse;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.utils.LogUtils;

class AddAddrObserver implements Observer<ApiResponse<AddressResponse>> {

    final AddressAddActivity activity;

    AddAddrObserver(AddressAddActivity addressAddActivity) {
        this.activity = addressAddActivity;
    }

    @Override
    public void onNext(@NonNull ApiResponse<AddressResponse> apiResponse) {

        handleAddResult(apiResponse);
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

    public void handleAddResult(ApiResponse<AddressResponse> result) {
        // Only ret 0 counts as success. A null response or any other ret shows the failure toast
        // and writes a log line.
        if (result != null && result.ret == 0) {
            // A server alert that carries a message comes first: the dialog is shown and the
            // screen stays open.
            if (result.data != null && result.data.alert && result.data.message != null) {
                activity.showMessageDialog(result.data.message);
            } else {
                // With status 20 or 19 the screen stays open and reloads its addresses. Any other
                // status closes it.
                if (activity.status == 20 || activity.status == 19) {
                    activity.loadAddresses();
                } else {
                    activity.finish();//关闭当前界面

                }
            }


        } else {
            Toast.makeText(activity.context, "添加地址失败", Toast.LENGTH_SHORT).show();
            LogUtils.log("添加地址请求 返回数据无法解析\u2026\u2026\u2026\u2026");
        }
    }


}
