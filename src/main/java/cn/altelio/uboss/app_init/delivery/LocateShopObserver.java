/*
 * Final consumer of every locate chain started by PtOrderLocator, running on the main thread: a
 * shop result goes back to the locator with its address index, and a LocateException becomes a log
 * line, a toast or a dialog according to its type.
 */
package cn.altelio.uboss.app_init.delivery;

import io.reactivex.Observer;

import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;

class LocateShopObserver implements Observer {
    final PtOrderLocator owner;
    /**
     * Index into the saved address list, or a negative marker such as NO_ADDRESS_POSITION, passed
     * through to handleLocateResult unchanged.
     */
    final int position;

    LocateShopObserver(PtOrderLocator owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onNext(Object value) {
        handleResult((ShopInfoResponse) value);
    }

    @Override
    public void onError(Throwable e) {
        // Errors that are not LocateException are dropped without any message or log.
        if (e instanceof LocateException) {
            LocateException ex = (LocateException) e;
            // Only BAIDU_LOCATION_FAIL and PT_LOCAT_NO_MATCH reach the user; the network, ret and
            // no-shop cases are logged only, and FIRST_HAND_FAIL has no case here so it is
            // ignored.
            switch (ex.getRx_type()) {
                case LocateException.BAIDU_LOCATION_FAIL: {
                    LogUtils.log("百度定位失败，网络原因");
                    ToastUtils2.show(owner.context, "定位失败");
                    break;
                }
                case LocateException.PT_LOCAT_NET_ERROR: {
                    LogUtils.log("拼团地址匹配， 网络原因");
                    break;
                }
                case LocateException.PT_LOCAT_NO_MATCH: {
                    LogUtils.log("拼团地址匹配， 返回负值");
                    // Status 19 gets the non-cancelable change-address dialog, status 6 the plain
                    // confirm dialog with no shop data, and every other status a simple alert; all
                    // three show the exception's message.
                    if (owner.addressStatus == 19) {
                        owner.showChangeAddressDialog(owner.addressStatus, ex.getRx_message());
                    } else if (owner.addressStatus == 6) {
                        owner.showMessageDialog(ex.getRx_message());
                    } else {
                        DialogUtils.showAlert(owner.context, ex.getRx_message(),true);
                    }
                    break;
                }
                case LocateException.LOCATSHOP_NET_WORK_ERROR: {
                    LogUtils.log("定位门店失败，网络原因");
                    break;
                }
                case LocateException.LOCATSHOP_RET_ERROR: {
                    LogUtils.log("定位门店失败， 返回负值");
                    break;
                }
                case LocateException.LOCATSHOP_FAIL: {
                    LogUtils.log("定位门店失败， 不在一小时，也不在次日达");
                    break;
                }
            }
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
    }


    public void handleResult(ShopInfoResponse data) {
        LogUtils.log("onNext():" + data.toString());
        owner.handleLocateResult(data, position);
    }
}
