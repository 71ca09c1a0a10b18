/*
 * Handles the reply to an add-address request as an RxJava observer. Each emitted response goes to
 * handleAddResult, and a stream error shows the same failure toast. On success, a server alert
 * message is shown as a dialog when flagged; otherwise modes 20 and 19 reload the receive address
 * from the view.
 */
package cn.altelio.uboss.views;

import android.widget.Toast;

import cn.altelio.uboss.model.AddressResponse;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.utils.LogUtils;

class AddAddressObserver implements io.reactivex.Observer<ApiResponse<AddressResponse>> {

    final  AddressAddView view;


    AddAddressObserver(AddressAddView view) {
        this.view = view;
    }

    @Override
    public void onNext(ApiResponse<AddressResponse> addressResponseApiResponse) {
        handleAddResult(addressResponseApiResponse);
    }
    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(view.context, "添加地址失败", Toast.LENGTH_SHORT).show();
    }

    public void handleAddResult(ApiResponse<AddressResponse> address) {
        // A null response and any nonzero ret both count as failure; the toast is shown and
        // nothing else runs.
        if (address == null || address.ret != 0) {
            Toast.makeText(view.context, "添加地址失败", Toast.LENGTH_SHORT).show();
            LogUtils.log("添加地址请求 返回数据无法解析…………");
            return;
        }
        AddressResponse data = address.data;
        if(data != null && data.alert && data.message != null) {
            view.showDialog(data.message);
        } else if (view.mode == 20
                || view.mode == 19) {
            view.getReceiveAddress();
        }
    }
}
