/*
 * Drives shop location for an address screen and decides what happens with the result according to
 * the address status read from the launching intent. The three locate methods build a repository
 * Observable, run it on the IO scheduler and deliver to LocateShopObserver on the main thread,
 * which calls handleLocateResult or shows error dialogs. handleLocateResult saves the address and
 * shop and finishes, starts a pt checkout through PtCheckoutPresenter, or asks the user through
 * dialogs whose listeners call back into saveAddressAndNotify. A message from the pt check travels
 * through LocationResultCallback into pendingMessage and hasPendingMessage before the result
 * arrives.
 */
package cn.altelio.uboss.app_init.delivery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.EmptyModelA;
import cn.altelio.uboss.event.EmptyModelD;
import cn.altelio.uboss.main_activity.cart.HourCartStore;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.ShopInfoResponse;
import cn.altelio.uboss.pt.presenter.PtCheckoutPresenter;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.ConfirmAlertDialog;

import java.util.List;

/**
 * 根据地址定位门店，并按地址状态处理定位结果
 */
public class PtOrderLocator {

    /**
     * Position marker meaning no saved address: saveAddressAndNotify then clears the saved address
     * instead of keeping it.
     */
    public static final int NO_ADDRESS_POSITION = -10;
    Context context;
    Activity activity;
    PtCheckoutPresenter ptManager;
    /**
     * Read from address_status_key; it selects the branch in handleLocateResult and in the error
     * and dialog handlers. It stays 0 without extras, which falls to the default branch.
     */
    int addressStatus;
    String ptOrderType;
    String tuanId;
    int goodsNumber;
    String ptOrderId;
    /**
     * Written by LocationResultCallback during the pt check and consumed once by
     * handleLocateResult; both fields are reset together after the dialog is shown.
     */
    String pendingMessage = "";
    boolean hasPendingMessage = false;

    private LocationRepository repository;
    /**
     * Field initializers run before the constructor body, so the handler already exists when
     * PtCheckoutPresenter receives it.
     */
    private Handler handler = new PtLocateHandler(this);

    public PtOrderLocator(Context context) {
        this.repository = new LocationRepository(new LocationResultCallback(this));
        this.context = context;
        // The context must be an Activity, since getIntent and finish are called on it.
        activity = (Activity) context;
        ptManager = new PtCheckoutPresenter(this.context, handler);

        // Extras are read last; without extras the pt fields stay null and the status stays 0.
        loadIntentExtras();
    }

    private void loadIntentExtras() {
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            addressStatus = bundle.getInt("address_status_key");
            ptOrderType = bundle.getString("pt_order_type");
            tuanId = bundle.getString("tuan_id");
            ptOrderId = bundle.getString("pt_order_id");
            goodsNumber = bundle.getInt("pt_goods_number");
        }
    }


    public void locateShopByGps(String loc, String city, int position) {
        LogUtils.log("gpsLocatShop() position:" + position);
        // The city goes in the fourth argument, which ShopLocateSubscriber treats as the address;
        // when non-empty, ShopLocateObserver overwrites the result's address, city, detail and
        // loc.
        subscribeLocation(repository.locateShop(loc, "", "", city), position);
    }

    public void locateShopByPosition(int position) {
        // Locates by the saved address's coordinates, detail and city; an invalid position only
        // logs and nothing is located.
        AddressInfo addressInfo = findAddressByIndex(position);
        if (addressInfo == null) {
            LogUtils.log("addr == null");
            return;
        }
        subscribeLocation(repository.locateShop(addressInfo.loc, addressInfo.detail_addr2, addressInfo.city, ""), position);
    }

    public void locateShopForTuan(int position) {
        AddressInfo addressInfo = findAddressByIndex(position);
        if (addressInfo == null) {
            LogUtils.log("addr == null");
            return;
        }
        // Runs the pt check for tuanId first; any pending message it sets is read when the shop
        // result arrives.
        subscribeLocation(repository.locateByAddress(addressInfo, tuanId), position);
    }

    private void subscribeLocation(io.reactivex.Observable<ShopInfoResponse> observable, int position) {
        // Network work runs on the IO scheduler and the observer on the main thread, where the
        // dialogs and activity calls must run.
        observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LocateShopObserver(this, position));
    }

    public void handleLocateResult(ShopInfoResponse data, int position) {
        // Example: status 4 with shop_1h and shop_24h both false shows the confirm dialog with
        // data.message and saves nothing until OK is pressed; if either is true the address and
        // shop are saved and the screen closes.
        switch (addressStatus) {
            case 4: {
                if (data.shop_1h || data.shop_24h) {
                    saveAddressAndNotify(position, data);
                    activity.finish();
                } else {
                    showConfirmDialog(position, data, data.message);
                }
                break;
            }

            case 20: {
                if (data.shop_24h || data.shop_1h) {
                    saveAddressAndNotify(position, data);
                    activity.finish();

                } else {
                    showChangeAddressConfirmDialog(addressStatus, position, data, data.message);

                }
                break;
            }
            // For 5 and 7, an empty pending message leads straight to saving and starting a pt
            // checkout with the current region and location id; the presenter's answer comes back
            // through PtLocateHandler.
            case 7: {
                if (hasPendingMessage && !TextUtils.isEmpty(pendingMessage)) {
                    showConfirmDialog(position, data, pendingMessage);
                    pendingMessage = "";
                    hasPendingMessage = false;
                } else {
                    saveAddressAndNotify(position, data);
                    ptManager.setParamsAndCheckout("1", Global.getRegionId(), Global.getLocationData().id, ptOrderType, tuanId, "", ptOrderId, "" + goodsNumber, false, "1");
                }
                break;
            }
            case 6: {
                if (hasPendingMessage && !TextUtils.isEmpty(pendingMessage)) {
                    showConfirmDialog(position, data, pendingMessage);
                    pendingMessage = "";
                    hasPendingMessage = false;
                } else {
                    saveAddressAndNotify(position, data);
                    activity.finish();
                }
                break;
            }
            case 5: {

                if (hasPendingMessage && !TextUtils.isEmpty(pendingMessage)) {
                    showConfirmDialog(position, data, pendingMessage);
                    pendingMessage = "";
                    hasPendingMessage = false;
                } else {
                    saveAddressAndNotify(position, data);
                    ptManager.setParamsAndCheckout("1", Global.getRegionId(), Global.getLocationData().id, ptOrderType, tuanId, "", ptOrderId, "" + goodsNumber, false, "1");
                }
                break;
            }
            case 9:
            case 17:
            case 18:
                // With an empty cart the new shop is accepted without question. With items in the
                // cart and no current shop, or one serving neither 1h nor 24h, the new shop is
                // also taken; only when the current shop serves and the new one does not is the
                // user asked.
                HourCartStore hourCartStore = HourCartStore.getINSTANCE();
                if (hourCartStore.getmCartGoodsList().size() > 0) {
                    if (Global.getShopInfo() == null || (!Global.getShopInfo().shop_1h && !Global.getShopInfo().shop_24h)) {
                        saveAddressAndNotify(position, data);
                        activity.finish();
                        break;
                    }

                    if (data.shop_1h || data.shop_24h) {
                        saveAddressAndNotify(position, data);
                        activity.finish();
                    } else {
                        DialogUtils.showConfirmDialog(context, null, data.message, false, new ShopDeliveryDialogListener(this, position, data));
                    }
                } else {
                    saveAddressAndNotify(position, data);
                    activity.finish();
                }
                break;
            case 19: {
                if (hasPendingMessage && !TextUtils.isEmpty(pendingMessage)) {
                    showChangeAddressConfirmDialog(addressStatus, position, data, pendingMessage);
                    pendingMessage = "";
                    hasPendingMessage = false;
                } else {
                    saveAddressAndNotify(position, data);
                    activity.finish();
                }
                break;
            }
            default: {
                saveAddressAndNotify(position, data);
                break;
            }
        }
        // Runs after the switch for status 17 whichever branch was taken, including when a dialog
        // is open.
        if (addressStatus == 17 && data.shopDeliveryData != null) {
            ToastUtils2.show(context, data.shopDeliveryData.deliveryTips);
        }
    }


    /**
     * 保存地址，并通布地址改变事件
     */
    void saveAddressAndNotify(int position, ShopInfoResponse data) {
        LogUtils.log("position:" + position + "百度定位的模糊地址：" + data.address);
        // A valid index saves that list entry, NO_ADDRESS_POSITION saves null, and any other
        // negative such as -1 from the message dialogs leaves the saved address alone. The shop
        // data is saved and both events are posted in every case.
        if (position >= 0) {
            AddressInfo addr = findAddressByIndex(position);
            if (addr != null) {
                AppSettings.saveAddr(MyApplication.getInstance(), addr);
            }
        } else if (position == NO_ADDRESS_POSITION) {
            AppSettings.saveAddr(MyApplication.getInstance(), (AddressInfo) null);
        }

        AppSettings.saveLocatShopData(data);
        EventBus.getDefault().post(new EmptyModelD());
        EventBus.getDefault().post(new EmptyModelA());
    }


    /**
     * 从已保存的地址列表中取地址
     *
     * @param position 地址索引
     */
    private AddressInfo findAddressByIndex(int position) {
        // Negative, out-of-range or missing-list positions give null, for example position 3 with
        // a two-entry list.
        if (position >= 0) {
            List<AddressInfo> addressInfoList = AppSettings.getAddrList();
            if (addressInfoList != null && addressInfoList.size() > position && position >= 0) {
                return addressInfoList.get(position);
            }
        }
        return null;
    }


    void showMessageDialog(String msg) {
        // Position -1 and null data make the OK button only navigate and close, saving nothing.
        showConfirmDialog(-1, null, msg);
    }

    /**
     * 显示确认弹窗
     *
     * @param msg 弹窗信息
     */
    private void showConfirmDialog(final int position, final ShopInfoResponse data, String msg) {
        // Cancel only dismisses; OK accepts the shop through GpsShopDialogListener.
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(context, 1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContent(msg);
        dialog.setCancelText(context.getString(R.string.manager_address_dialog_shopping_cancle));
        dialog.setOkText(context.getString(R.string.manager_address_dialog_shopping_ok));
        dialog.setCancelListener(new CancelDialogListener(this, dialog));
        dialog.setOkListener(new GpsShopDialogListener(this, data, position, dialog));
        dialog.show();
    }


    void showChangeAddressDialog(int addressStatus, String message) {
        showChangeAddressConfirmDialog(addressStatus, -1, null, message);
    }

    private void showChangeAddressConfirmDialog(final int addressStatus, final int position, final ShopInfoResponse data, String message) {
        ConfirmAlertDialog dialog = new ConfirmAlertDialog(context,
                1);
        dialog.setCanceledOnTouchOutside(false);
        // Unlike the plain confirm dialog this one ignores back presses and outside taps, so the
        // user must choose change address or continue.
        dialog.setCancelable(false);
        dialog.setContent(message);
        dialog.setCancelText(context.getString(R.string.manager_address_dialog_change_addr));
        dialog.setOkText(context.getString(R.string.manager_address_dialog_shopping_ok));
        dialog.setCancelListener(new ChangeAddressDialogListener(this, addressStatus, dialog));
        dialog.setOkListener(new FallbackShopDialogListener(this, data, position, dialog));
        dialog.show();
    }
}
