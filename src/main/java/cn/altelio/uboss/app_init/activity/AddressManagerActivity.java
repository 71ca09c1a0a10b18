/*
 * Shows the user's delivery addresses, and a numeric mode from the launch extras decides whether
 * the screen only manages them (mode 2) or lets the user pick one (modes 4 to 8). onCreate reads
 * the mode, binds views and wires listeners, then shows the cached list from AppSettings before
 * refreshing it through ApiClient. onRestart refreshes the list again. Both click handlers map
 * list positions into the shared addressList. A long press leads through a confirm dialog to
 * deleteAddress, which reloads the list. A picked address goes to PtOrderLocator in modes 4 to 7,
 * or to Global.webView as a JavaScript object in mode 8.
 */
package cn.altelio.uboss.app_init.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.AddressAddActivity;
import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.adapter.AddressListAdapter;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.app_init.delivery.PtOrderLocator;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.event.EmptyModelD;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.AddressListInfo;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.callback.ResultListener;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.AltelioTitleView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AddressManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 保存地址值得key并传递得时候得key
     */
    public static final String ADDR_KEY = "AddressManagerActivity_addr_key";
    /**
     * Extra keys that start() fills with the order type, tuan id, order id and goods count it
     * receives.
     */
    public static final String ORDER_TYPE_KEY = "pt_order_type";
    public static final String TUAN_ID_KEY = "tuan_id";
    public static final String ORDER_ID_KEY = "pt_order_id";
    public static final String GOODS_NUMBER_KEY = "pt_goods_number";

    @Bind(R.id.manager_address_add_list_lv)
    ListView lvAddrsList;
    @Bind(R.id.manager_address_title)
    AltelioTitleView altelioTitleView;
    @Bind(R.id.manager_address_add_address_bottom_line)
    LinearLayout botton_add_address_line;               //地址管理界面底部添加

    AddressListAdapter addressAdapter;
    /**
     * Id of the address confirmed for removal. confirmDelete sets it just before deleteAddress,
     * and deleteAddress's callback compares it with the global location id to decide whether the
     * saved current address must be cleared.
     */
    String pendingDeleteId = "";
    /**
     * Last reply from loadAddresses. deleteAddress reports success only once this is non-null,
     * that is, after at least one list load has returned.
     */
    ApiResponse<AddressListInfo> addressResponse;
    /**
     * When true, each list load marks the address whose id matches Global.getLocationData() as
     * checked. Mode 2 turns this off so the management view shows no selection.
     */
    boolean autoSelect = true;
    List<AddressInfo> addressList = new ArrayList<>();
    /**
     * Added to each adapter position before indexing addressList in both click handlers.
     * applyStatusMode sets it to 0 in every mode it handles, so row 3 maps to addressList.get(3).
     */
    int listOffset = 0;
    /**
     * 页面状态，由 address_status_key 传入
     */
    int statusMode = 0;


    /**
     * Created in readArguments with this activity. It receives the picked list index in modes 4 to
     * 7.
     */
    private PtOrderLocator addressOperations;

    /**
     * Opens this screen with the mode under address_status_key, plus the order extras. The mode
     * decides the title, whether rows can be picked and what a pick does; see applyStatusMode and
     * handleItemClick.
     */
    public static void start(Context context, int mode, String unused, String type, String tuanId, String orderId, int number) {
        Bundle bundle = new Bundle();
        bundle.putInt("address_status_key", mode);
        bundle.putString(ORDER_TYPE_KEY, type);
        bundle.putString(TUAN_ID_KEY, tuanId);
        bundle.putString(ORDER_ID_KEY, orderId);
        bundle.putInt(GOODS_NUMBER_KEY, number);
        NavigationUtils.startActivity(context, AddressManagerActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_manager_address_activity);
        // The order matters. readArguments must set statusMode before initView calls
        // applyStatusMode, and ButterKnife.bind in initView must fill the view fields before
        // setListener and initData use them.
        readArguments();
        initView();
        setListener();
        initData();
        TrackingManager.reportEvent(TrackingConstants.PAGE_0028, TrackingConstants.SETTLEMENT_ADDRESS_SELECT_PAGE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the user returns to this screen, for example after adding an address in
        // AddressAddActivity, so the new entry appears.
        loadAddresses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        // In mode 8, leaving the page calls the web page's setUserAddressId with no argument. A
        // pick in handleItemClick calls finish() after its own call with the address, so this call
        // without an argument follows it as well.
        if (statusMode == 8 && Global.webView != null) {
            Global.webView.loadUrl("javascript:setUserAddressId()");
        }

    }

    @Override
    public void initView() {
        // Must run before applyStatusMode, which uses the bound title, footer and list views.
        ButterKnife.bind(this);
        applyStatusMode();
        altelioTitleView.setBtnRightText(getResources().getString(R.string.title_right_add_address));
    }

    @Override
    public void initData() {
        // Shows the cached list first so the screen is filled before the network reply arrives;
        // loadAddresses then replaces it.
        addressList = AppSettings.getAddrList();
        bindAdapter();
        loadAddresses();
    }

    @Override
    public void setListener() {
        botton_add_address_line.setOnClickListener(this);
        altelioTitleView.setBtnRightOnClickListener(new AltelioTitleView.TitleViewClickListener() {
            @Override
            public void onClick(AltelioTitleView v) {
                TrackingManager.reportEvent(TrackingConstants.PAGE_0028, TrackingConstants.SETTLEMENT_ADDRESS_SELECT_PAGE, TrackingConstants.ADDRESS_ADD_BUTTON);
                Bundle bundle = new Bundle();
                // Forwards whatever address the launching intent carried under ADDR_KEY, together
                // with the current mode. getExtras() is read without a null check, so the screen
                // is expected to be opened with extras.
                bundle.putSerializable(ADDR_KEY, getIntent().getExtras().getSerializable(ADDR_KEY));
                bundle.putInt("address_status_key", statusMode);
                NavigationUtils.startActivity(context, AddressAddActivity.class, bundle);
            }
        });
        //长按进行删除地址
        lvAddrsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (addressList != null) {
                    // Shifts by listOffset so the row matches an index in addressList. The size
                    // check ignores presses past the end of the list.
                    position += listOffset;
                    if (position < addressList.size()) {
                        confirmDelete(position);
                    }
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire and pick the address.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.manager_address_add_address_bottom_line: //地址列表-新增地址
                TCAgent.onEvent(context, "地址列表》新增地址\n");
                TrackingManager.reportEvent(TrackingConstants.PAGE_0028, TrackingConstants.SETTLEMENT_ADDRESS_SELECT_PAGE, TrackingConstants.ADDRESS_ADD_BUTTON);
                LogUtils.log("底部添加地址被点击");
                // Only the select modes 4 and 6 forward the incoming ADDR_KEY extra and the mode.
                // Every other mode, including 2, opens AddressAddActivity with no extras.
                if (statusMode == 4 || statusMode == 6) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ADDR_KEY, getIntent().getExtras().getSerializable(ADDR_KEY));
                    bundle.putInt("address_status_key", statusMode);
                    NavigationUtils.startActivity(context, AddressAddActivity.class, bundle);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, AddressAddActivity.class);
                    startActivity(intent);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 加载地址列表
     */
    final void loadAddresses() {
        // On a null reply or null data nothing changes, and the list already on screen (possibly
        // the cached one) stays.
        ApiClient.getInstance().getAddressList(context, new ResultListener<ApiResponse<AddressListInfo>>() {
            @Override
            public void onResult(ApiResponse<AddressListInfo> apiResponse) {
                addressResponse = apiResponse;
                if (addressResponse != null && addressResponse.data != null) {
                    // Replaces the list reference, so the existing adapter keeps the old list
                    // until bindAdapter below builds a new one.
                    addressList = addressResponse.data.addr;
                    AppSettings.saveAddrList(addressResponse.data);
                    // checkAddress must run before bindAdapter so the new adapter sees the updated
                    // checked flags.
                    if (Global.getLocationData() != null && autoSelect) {
                        checkAddress(Global.getLocationData().id);
                    }
                    bindAdapter();
                }
            }
        });
    }

    /**
     * 删除地址
     */
    final void deleteAddress() {
        // Sends pendingDeleteId through getAddressDetail and treats a reply with ret == 0 as a
        // successful removal.
        ApiClient.getInstance().getAddressDetail(context, pendingDeleteId, new ResultListener<ApiResponse<AddressListInfo>>() {
            @Override
            public void onResult(ApiResponse<AddressListInfo> apiResponse) {
                // Success also needs addressResponse, meaning a finished list load. Without one,
                // the failure toast shows even when ret is 0.
                if (addressResponse != null && apiResponse != null && apiResponse.ret == 0) {
                    // If the removed address is the one held as the global location, the saved
                    // address is cleared and EmptyModelD is posted so subscribers can react.
                    if (pendingDeleteId != null && Global.getLocationData() != null && TextUtils.equals(pendingDeleteId, Global.getLocationData().id)) {
                        LogUtils.log("删除地址 为 选中 地址 全局地址 变化");
                        AppSettings.saveAddr((Context) null, (AddressInfo) null);
                        EventBus.getDefault().post(new EmptyModelD());
                    }
                    Toast.makeText(context, getString(R.string.dialog_remove_address_success), Toast.LENGTH_SHORT).show();
                    // Reloads so the removed entry disappears and the AppSettings cache is
                    // rewritten.
                    loadAddresses();
                } else {
                    Toast.makeText(context, getString(R.string.dialog_remove_address_faild), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a fresh adapter on each call so it always reads the current list object. When the
     * list is null, the previous adapter stays.
     */
    final void bindAdapter() {
        if (addressList != null) {
            addressAdapter = new AddressListAdapter(this, addressList);
            lvAddrsList.setAdapter(addressAdapter);
            ToastUtils2.adjustListView(lvAddrsList);
        }
    }

    /**
     * Sets the checked flag on every item: true where the id matches, false elsewhere. For
     * example, id "b" over items a, b, c gives false, true, false. A null id or a null list leaves
     * all flags unchanged.
     */
    private void checkAddress(String id) {
        if (addressList == null) {
            LogUtils.log("addressListBeans == null");
        } else {
            List<AddressInfo> addrs_temp = new ArrayList<>();
            if (id != null) {
                for (int i = 0; i < addressList.size(); i++) {
                    if (TextUtils.equals(id, addressList.get(i).id)) {
                        AddressInfo addr_temp = addressList.get(i);
                        addr_temp.setChecked(true);
                        addrs_temp.add(addr_temp);
                    } else {
                        /*设置为false*/
                        AddressInfo addr_temp = addressList.get(i);
                        addr_temp.setChecked(false);
                        addrs_temp.add(addr_temp);
                    }
                }
                // The same item objects are flagged in place. Clearing and refilling keeps their
                // order and the same list instance.
                addressList.clear();
                addressList.addAll(addrs_temp);
            } else {
                LogUtils.log("没有被选中的地址");
            }
        }
    }

    /**
     * Shown instead of picking when a row has if_old2 set. The text comes from that item's msg,
     * and OK hands the item to the adapter's upgradeAddress.
     */
    private void showUpgradeDialog(String msg, final AddressInfo addr) {
        ConfirmAlertDialog alertDialog = new ConfirmAlertDialog(context, 1);
        alertDialog.setContent(msg);
        alertDialog.setOkText("去升级");
        alertDialog.setOkListener(new ConfirmAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(ConfirmAlertDialog dialog) {

                if (addressAdapter != null) {
                    addressAdapter.upgradeAddress(addr);
                } else {
                    LogUtils.log("managerAddrListAdapter!=null");
                }
            }
        });
        alertDialog.show();
    }


    /**
     * 读取传递过来的参数值
     */
    private void readArguments() {
        // If there are no extras or the key is missing, statusMode stays 0. That matches no case
        // in applyStatusMode, so no title is set and rows cannot be picked.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            statusMode = bundle.getInt("address_status_key");
            LogUtils.log("flag: " + statusMode);
        }
        addressOperations = new PtOrderLocator(this);
    }

    /**
     * Resets autoSelect to true, and mode 2 then turns it off. Only modes 4 to 8 register the item
     * click listener, so in mode 2 or an unknown mode a tap does nothing.
     */
    private void applyStatusMode() {
        autoSelect = true;
        switch (statusMode) {
            case 2:
                altelioTitleView.setTitleMessage(getString(R.string.title_manage_address));
                botton_add_address_line.setVisibility(View.VISIBLE);
                lvAddrsList.setVisibility(View.VISIBLE);
                autoSelect = false;
                listOffset = 0;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                altelioTitleView.setTitleMessage(getString(R.string.title_selector_address));
                botton_add_address_line.setVisibility(View.VISIBLE);
                lvAddrsList.setVisibility(View.VISIBLE);
                listOffset = 0;
                setItemClickListener();
                break;
        }
    }

    /**
     * 设置地址的点击事件
     */
    private void setItemClickListener() {
        // A transparent selector removes the pressed highlight on rows.
        lvAddrsList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lvAddrsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, p, this);
                TrackingManager.reportEvent(TrackingConstants.PAGE_0028, TrackingConstants.SETTLEMENT_ADDRESS_SELECT_PAGE, TrackingConstants.ADDRESS_SELECT_BUTTON);
                if (addressList == null) {
                    // Every exit path must call onItemClickExit to pair with the enter call above,
                    // so this early return makes the call itself.
                    NBSEventTraceEngine.onItemClickExit();
                    return;
                }
                int position = p + listOffset;  //点击时 加上偏移值
                LogUtils.log(position + "被点击");
                int size = addressList.size();
                if (size > position && position >= 0) {
                    // Addresses flagged if_old2 cannot be picked; the upgrade dialog is offered
                    // instead.
                    if (addressList.get(position).if_old2) {
                        showUpgradeDialog(addressList.get(position).msg, addressList.get(position));
                    } else {
                        if (position >= 0 && position < size) {
                            handleItemClick(position);

                        } else {
                            LogUtils.log("addressListBeans为null，或是managerAddrListAdapter为null");
                        }
                    }
                } else {
                    LogUtils.log("数组越界");
                }
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * Routes a valid pick by mode: 5 to 7 go to locateShopForTuan, 8 goes to the web page, and any
     * other mode goes to locateShopByPosition. Because only modes 4 to 8 wire clicks, that last
     * branch in practice serves mode 4. Both locator calls take the index into addressList.
     */
    private void handleItemClick(int position) {
        switch (statusMode) {
            case 5:
            case 6:
            case 7:
                addressOperations.locateShopForTuan(position);
                break;
            case 8:
                String name = escapeJs(addressList.get(position).name);
                String mobile = escapeJs(addressList.get(position).tel);
                String address = escapeJs(addressList.get(position).addr);
                String addrId = escapeJs(addressList.get(position).id);
                // Builds a JavaScript object literal rather than strict JSON. Each value is
                // escaped first so a quote or line break cannot end its string early; for example,
                // the name O'Hara becomes receiveName:'O\'Hara'.
                String json = "{addressId:'" + addrId + "',receiveName:'" + name + "', receiveNumber:'" + mobile + "', receiveAddress:'" + address + "'}";
                LogUtils.log("获得json_data传入" + json);
                if (Global.webView != null) {
                    Global.webView.loadUrl("javascript:var android_data =" + json + ";setUserAddressId(android_data)");
                } else {
                    ToastUtils2.showToast(context, "地址选择失败");
                }
                // finish() runs whether or not the web view existed, so the screen still closes
                // after the failure toast.
                finish();
                break;
            default:
                addressOperations.locateShopByPosition(position);
                break;
        }
    }

    /**
     * 转义拼入 JS 单引号字符串的内容
     */
    private static String escapeJs(String value) {
        // A null value passes through, and the string concatenation in handleItemClick then
        // inserts the text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added later for quotes and line breaks
        // are not doubled again. For example, a\b'c becomes a\\b'c and then a\\b\'c.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    /**
     * 删除地址确认
     */
    private void confirmDelete(final int position) {
        // Touching outside the dialog cancels it without deleting anything.
        ConfirmAlertDialog alert = new ConfirmAlertDialog(this, 1);
        alert.setTitle("掌柜提示");
        alert.setContent("确定是否删除选中地址？");
        alert.setCanceledOnTouchOutside(true);
        alert.setOkListener(new ConfirmAlertDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(ConfirmAlertDialog dialog) {
                // Reads the id when OK is pressed, from the list held at that moment. It must be
                // set before deleteAddress, which both sends the id and compares it in its
                // callback.
                pendingDeleteId = addressList.get(position).id;
                //进行删除操作
                deleteAddress();
                dialog.dismiss();
            }
        });
        alert.show();
    }

}
