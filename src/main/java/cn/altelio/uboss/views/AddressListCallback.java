/*
 * Receives the address-list reply, stores it on the view, caches its data through AppSettings and,
 * for mode 20 or 19, starts the shop lookup from position 0.
 */
package cn.altelio.uboss.views;

import cn.altelio.uboss.model.AddressListInfo;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.AppSettings;

class AddressListCallback implements ResultListener<ApiResponse<AddressListInfo>> {

    final  AddressAddView view;

    AddressListCallback(AddressAddView view) {

        this.view = view;
    }

    @Override
    public void onResult(ApiResponse<AddressListInfo> addressListInfoApiResponse) {
        // Assigned before the null check, so a null reply also replaces the view's previous list.
        view.listHolder = addressListInfoApiResponse;
        if (view.listHolder != null && view.listHolder.data != null) {
            AppSettings.saveAddrList(view.listHolder.data);
            if (view.mode == 20) {
                view.addressHelper.locateShopByPosition(0);
            } else if (view.mode == 19) {
                view.addressHelper.locateShopForTuan(0);
            }
        }
    }
}
