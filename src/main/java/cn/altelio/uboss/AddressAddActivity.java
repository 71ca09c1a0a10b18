/*
 * Shows the form for adding or editing a delivery address. The intent's status picks modify mode,
 * which fills all fields from the passed AddressInfo and shows save and delete buttons, or an add
 * mode, which prefills only the city and location and shows one submit button. Focus changes and
 * clicks mostly toggle the default phone hint. A LocationInfo posted on the EventBus fills in the
 * located place and sets a flag that onResume turns into a one-time toast. Each submit first
 * copies the widget text into the shared address object, checks it, then sends parameters built
 * from it.
 */
package cn.altelio.uboss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.altelio.uboss.adapter.AddressLabelAdapter;
import cn.altelio.uboss.app_init.delivery.PtOrderLocator;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.model.AddressListInfo;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.LocationInfo;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.ChineseLengthFilter;
import cn.altelio.uboss.utils.ClickThrottle;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.AltelioTitleView;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 地址修改页, 新建页
 */
public class AddressAddActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Integer math in getToastPosition turns this into 113 / 4 * 3 = 28 * 3 = 84 pixels of extra
     * lift above the address field.
     */
    private static int TOAST_OFFSET = 113;

    /**
     * Status codes read from the intent's address_status_key extra; STATUS_MODIFY selects editing
     * of an existing address, while 19, 20, 4 and 6 all take the add path with a prefilled
     * location.
     */
    public static final int STATUS_VIEW = 1;

    public static final int STATUS_ADD_CHOOSE = 19;

    public static final int STATUS_ADD_NEW = 20;

    public static final int STATUS_MODIFY = 21;

    /**
     * Stays 0 when the intent has no extras, which falls through to the plain add title with an
     * empty address.
     */
    int status = 0;
    /**
     * Shared draft: initData may replace it with the passed object, the location event and setData
     * calls overwrite its fields, and the submits read it. When the extra is missing, initData
     * puts a new empty object in its place.
     */
    AddressInfo address = new AddressInfo();
    PtOrderLocator presenter;
    @Bind(R.id.add_receiv_addr_top_rel)
    RelativeLayout add_receiv_top_rel;
    @Bind(R.id.add_receiv_addr_name_edit)
    EditText input_text_name;
    @Bind(R.id.add_receiv_addr_phone_edit)
    EditText input_text_phone;
    @Bind(R.id.add_receiv_addr_city_tv)
    TextView input_text_city;
    @Bind(R.id.add_receiv_addr_location_edit)
    EditText input_text_addr;
    @Bind(R.id.add_receiv_default_phone_tv)
    TextView defaule_phone_tv;
    @Bind(R.id.add_receiv_addr_label_gridview)
    GridView mAddr_label_gridview;
    @Bind(R.id.add_receiv_addr_new_submit_btn)
    Button mReceive_NewSubmit_btn; // 新增提交

    @Bind(R.id.add_receiv_addr_submit_btn_save)
    Button mReceive_Submit_btn_save; // 修改保存地址

    @Bind(R.id.add_receiv_addr_submit_btn_del)
    Button mReceive_Submit_btn_del;  // 删除地址

    @Bind(R.id.add_receiv_addr_relate_addr_tv)
    TextView mReceive_releate_title_addr_tv;

    @Bind(R.id.add_receiv_addr_remian_space)
    LinearLayout remainSpace;

    @Bind(R.id.add_address_title)
    AltelioTitleView altelioTitleView;

    @Bind(R.id.add_receiv_addr_relate_nocity_tv)
    TextView mReceive_releate_nocity_tv;
    @Bind(R.id.add_receiv_addr_relate_havecity_tv)
    TextView mReceive_releate_havecity_tv;
    @Bind(R.id.add_receiv_addr_city_divide_tv)
    TextView mReceive_releate_havecity_divide_tv;

    /**
     * Filled from AppSettings in initData; the hint logic acts only when it is exactly 11
     * characters long.
     */
    private String defaultPhone = "";

    /**
     * 定位地址返回后置位, 在onResume中显示提示
     */
    private boolean needsRefresh = false;

    /**
     * Receives message 1 one second after each location event.
     */
    private Handler handler = new KeyboardShowHandler(this);

    public static final String LOCATION_ADDR_KEY = "location_addr_key";
    public static final String CITY_KEY = "city_key"; // 当前城市


    private EventBus eventBus;
    /**
     * Each map is one label; the first key of the first map becomes the default addr_type.
     */
    ArrayList<Map<String, String>> addrTabs = new ArrayList<Map<String, String>>();
    AddressLabelAdapter labelAdapter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_receiver_addrs);
        // The isRegistered guard keeps EventBus from throwing on a second registration of the same
        // subscriber; it is undone in onDestroy.
        eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        // Order matters: initView binds the views that initData fills, and setListener attaches
        // the text watchers after initData's setText calls, so prefilled values do not fire them.
        initView();
        initData();
        setListener();
        logLayoutHeights();
        TrackingManager.reportEvent(TrackingConstants.PAGE_0030, TrackingConstants.ADDRESS_ADD_PAGE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Modify mode only makes save clickable and hides the new-submit button, leaving the save
        // and delete visibility to the layout; every other status shows only the new-submit
        // button.
        if (status == STATUS_MODIFY) {
            mReceive_Submit_btn_save.setClickable(true);
            mReceive_NewSubmit_btn.setVisibility(View.GONE);

        } else {
            mReceive_NewSubmit_btn.setVisibility(View.VISIBLE);
            mReceive_Submit_btn_save.setVisibility(View.GONE);
            mReceive_Submit_btn_del.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void initView() {
        // Binding must precede every field access below; the city views start hidden and are shown
        // once a non-empty city is known.
        ButterKnife.bind(this);
        altelioTitleView.setBtnRightText("保存");
        input_text_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        setCityVisible(false);

        presenter = new PtOrderLocator(this);
    }

    /**
     * Switches four views as a group: true shows the city text, its label and its divider and
     * hides the no-city text; false reverses all four.
     */
    private void setCityVisible(boolean visible) {
        if (visible) {
            input_text_city.setVisibility(View.VISIBLE);
            mReceive_releate_havecity_tv.setVisibility(View.VISIBLE);
            mReceive_releate_havecity_divide_tv.setVisibility(View.VISIBLE);
            mReceive_releate_nocity_tv.setVisibility(View.GONE);
        } else {
            input_text_city.setVisibility(View.GONE);
            mReceive_releate_havecity_tv.setVisibility(View.GONE);
            mReceive_releate_havecity_divide_tv.setVisibility(View.GONE);
            mReceive_releate_nocity_tv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing key defaults to 0, which matches no mode.
            status = bundle.getInt("address_status_key", 0);
        }
        // Modify fills name, phone, city, location line and detailed address, and places the
        // cursor at the end of the name.
        if (bundle != null && status == STATUS_MODIFY) {
            address = (AddressInfo) bundle.getSerializable("AddressManagerActivity_addr_key");
            if (address != null) {
                LogUtils.d("-地址信息-" + address.toString());
                input_text_name.setText(address.name);
                input_text_name.setSelection(input_text_name.length());
                input_text_phone.setText(address.tel);
                input_text_city.setText(address.city);
                if (!TextUtils.isEmpty(address.city)) {
                    setCityVisible(true);
                }
                // Title and detail are shown as one line joined by a space; validateAddress later
                // reads this same text to decide whether a location was chosen.
                mReceive_releate_title_addr_tv.setText(address.title + " " + address.detail);
                input_text_addr.setText(address.addr);
            } else {
                address = new AddressInfo();
            }
            altelioTitleView.setTitleMessage(getResources().getString(R.string.title_modify_address));
        } else if (bundle != null && (status == STATUS_ADD_NEW || status == STATUS_ADD_CHOOSE || status == 4 || status == 6)) {
            address = (AddressInfo) bundle.getSerializable("AddressManagerActivity_addr_key");
            if (address != null) {
                LogUtils.d("-地址信息-" + address.toString());
                input_text_city.setText(address.city);
                if (!TextUtils.isEmpty(address.city)) {
                    setCityVisible(true);
                }
                mReceive_releate_title_addr_tv.setText(address.title + " " + address.detail);
                input_text_addr.setText(address.addr);
            } else {
                address = new AddressInfo();
            }
            altelioTitleView.setTitleMessage(getResources().getString(R.string.title_add_address));
        } else {
            altelioTitleView.setTitleMessage(getResources().getString(R.string.title_add_address));
        }
        defaultPhone = AppSettings.getUserPhone(context);
        defaule_phone_tv.setText(defaultPhone);


        // Without a config or tab list the method returns early, leaving labelAdapter null and
        // addr_type untouched.
        if (Global.getAppConfig() == null || Global.getAppConfig().addr_tab == null) {
            return;
        } else {
            addrTabs = Global.getAppConfig().addr_tab;
            if (addrTabs != null && addrTabs.size() > 0) {

                // The adapter receives addr_type as it stands before the fallback below is
                // applied.
                labelAdapter = new AddressLabelAdapter(AddressAddActivity.this, addrTabs, address.addr_type);
                mAddr_label_gridview.setAdapter(labelAdapter);
                // The fallback takes the first key of the first label map by iterating its
                // entries, so it depends on that map's iteration order.
                if (TextUtils.isEmpty(address.addr_type)) {
                    address.addr_type = addrTabs.get(0).entrySet().iterator().next().getKey();
                }
            }
        }
    }

    /**
     * 根据已输入的号码, 决定是否显示默认手机号的提示
     */
    public void updateDefaultPhoneVisibility() {
        // The hint is only offered for an 11-character saved number. The substring-then-endsWith
        // test compares two strings of equal length, so it is true exactly when the typed text is
        // a prefix of the saved number. Typing its first four digits shows the hint. A full
        // 11-digit match hides it, since nothing is left to suggest. Any differing digit also
        // hides it.
        if (!TextUtils.isEmpty(defaultPhone) && defaultPhone.length() == 11) {
            String tmp = input_text_phone.getText().toString();
            if (tmp.length() == 0 || (tmp.length() <= defaultPhone.length() && defaultPhone.substring(0, tmp.length()).endsWith(tmp))) {
                if (tmp.length() != 11) {
                    defaule_phone_tv.setVisibility(View.VISIBLE);
                } else {
                    defaule_phone_tv.setVisibility(View.GONE);
                }
            } else {
                defaule_phone_tv.setVisibility(View.GONE);
            }
        } else {
            defaule_phone_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        // The title's save and back buttons use listener objects built on this activity; the four
        // inputs share this activity's onFocusChange.
        altelioTitleView.setBtnRightOnClickListener(new TitleSaveClickListener(this));
        altelioTitleView.setBackOnClickListener(new TitleBackClickListener(this));
        input_text_name.setOnFocusChangeListener(this);
        input_text_phone.setOnFocusChangeListener(this);
        input_text_city.setOnFocusChangeListener(this);
        input_text_addr.setOnFocusChangeListener(this);

        // Each setFilters call replaces the field's filters with a one-element array; the name
        // limit passed is 20 and the address limit is 80, counted as ChineseLengthFilter defines.
        InputFilter[] fNameFilters = new InputFilter[1];
        fNameFilters[0] = new ChineseLengthFilter(20);
        input_text_name.setFilters(fNameFilters);
        input_text_name.addTextChangedListener(new NameTextWatcher(this));
        input_text_phone.addTextChangedListener(new PhoneTextWatcher(this));

        InputFilter[] fAddrFilters = new InputFilter[1];
        fAddrFilters[0] = new ChineseLengthFilter(80);
        input_text_addr.setFilters(fAddrFilters);

        input_text_addr.addTextChangedListener(new AddrTextWatcher(this));

        mAddr_label_gridview.setOnItemClickListener(new AddrTypeItemClickListener(this));
    }

    /**
     * 刷新提交按钮状态
     */
    public void updateSubmitButtonBackground() {
        // Only the new-submit button's background changes. It follows isAddressComplete, which
        // also copies the inputs into address as a side effect.
        if (isAddressComplete()) {
            mReceive_NewSubmit_btn.setBackgroundResource(R.drawable.radius_rectangle_add_address_button_save);
        } else {
            mReceive_NewSubmit_btn.setBackgroundResource(R.drawable.selector_balance_money_default_btn_bg);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When name, city or address gains focus the hint is hidden, and when phone gains focus
        // the hint is re-evaluated against the typed prefix; losing focus changes nothing.
        switch (v.getId()) {
            case R.id.add_receiv_addr_name_edit:
            case R.id.add_receiv_addr_city_tv:
            case R.id.add_receiv_addr_location_edit:
                if (hasFocus) {
                    defaule_phone_tv.setVisibility(View.GONE);
                }
                break;
            case R.id.add_receiv_addr_phone_edit:
                if (hasFocus) {
                    updateDefaultPhoneVisibility();
                }
                break;
            default:
                break;
        }
    }

    final void loadAddresses() {
        // The result is delivered to an AddrDataObserver built around this activity.
        ApiClient.getInstance().getAddressList(context, new AddrDataObserver(this));
    }

    ApiResponse<AddressListInfo> addressList;

    @Subscribe
    public void onEventMainThread(LocationInfo locationInfo) {
        LogUtils.d("onEventMainThread()");
        // An event without a place name is only logged, leaving the form unchanged.
        if (locationInfo == null || locationInfo.name == null) {
            LogUtils.d("返回的定位地址类为null");
        } else {
            if (address != null) {
                address.title = locationInfo.name;
                address.detail = locationInfo.address;
                // Stored as latitude then longitude joined by a comma; for example, 30.5 and 114.3
                // give 30.5,114.3.
                address.loc = locationInfo.latitude + "," + locationInfo.longitude;
                address.city = locationInfo.city;
            }
            input_text_city.setText(locationInfo.city);
            if (!TextUtils.isEmpty(locationInfo.city)) {
                setCityVisible(true);
            }
            mReceive_releate_title_addr_tv.setText(address.title + " " + address.detail);
            mReceive_releate_title_addr_tv.setTextColor(getResources().getColor(R.color.black_color));

            // The detailed address is emptied for every new location, so isAddressComplete fails
            // until it is entered again.
            input_text_addr.setText("");
            handler.sendEmptyMessageDelayed(1, 1000L);
            // Read and cleared by onResume, so the toast appears once per location event, when the
            // activity next resumes.
            needsRefresh = true;
            LogUtils.d("address:" + locationInfo.address + "  llatitude:" + locationInfo.latitude + "  longitude:" + locationInfo.longitude);
            LogUtils.d("--city:" + address.city);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            showAddressToast();
            needsRefresh = false;
        }
    }

    @OnClick(R.id.add_receiv_addr_new_submit_btn)
    public void onClickSubmitNewAddr() {
        defaule_phone_tv.setVisibility(View.GONE);
        // Incomplete input is ignored silently here; unlike the save path, no toast names the
        // missing field.
        if (isAddressComplete()) {
            LogUtils.d("点击底部添加地址的方法");
            submitNewAddress();
        }
    }

    /**
     * 保存修改, 直接提交修改地址信息
     */
    @OnClick(R.id.add_receiv_addr_submit_btn_save)
    public void onClickSaveModifyAddr(View v) {
        defaule_phone_tv.setVisibility(View.GONE);

        // validateAddress is checked last, so its toasts appear only in modify mode with a
        // non-null address.
        if (status == STATUS_MODIFY && address != null && validateAddress()) {
            LogUtils.d("保存修改地址喽");
            submitModifiedAddress();

        }
    }

    @OnClick(R.id.add_receiv_addr_top_rel)
    public void onClickTopRel(View v) {
        defaule_phone_tv.setVisibility(View.GONE);
    }

    @OnClick(R.id.add_receiv_addr_name_edit)
    public void onClickName(View v) {
        defaule_phone_tv.setVisibility(View.GONE);
    }

    @OnClick(R.id.add_receiv_addr_phone_edit)
    public void onClickPhoneEdit(View v) {
        // A tap on the phone field re-checks the hint the same way gaining focus does.
        updateDefaultPhoneVisibility();
    }

    @OnClick(R.id.add_receiv_default_phone_tv)
    public void onClickDefaultPhone(View v) {
        defaule_phone_tv.setVisibility(View.GONE);
        // Fills in the saved number and puts the cursor after it; the phone watcher sees this
        // change the same way it sees typing.
        input_text_phone.setText(defaultPhone);
        input_text_phone.setSelection(defaultPhone.length());

    }

    @OnClick(R.id.add_receiv_addr_location_edit)
    public void onClickAddress(View v) {
        defaule_phone_tv.setVisibility(View.GONE);
    }

    @OnClick(R.id.add_receiv_addr_submit_btn_del)
    public void onClickDeleteAddr(View v) {
        defaule_phone_tv.setVisibility(View.GONE);
        showDeleteDialog();
    }

    @OnClick(R.id.add_receiv_addr_city_tv)
    public void onClickShowSelectCity(View view) {
        defaule_phone_tv.setVisibility(View.GONE);

    }

    @OnClick(R.id.add_receiv_addr_to_relateaddr_line)
    public void onClickShowRelateAddr(View view) {
        defaule_phone_tv.setVisibility(View.GONE);
        /**
         * 跳转地址关联
         */
        Bundle bundle = new Bundle();
        // Passes the current city and the shown location line as extras under CITY_KEY and
        // LOCATION_ADDR_KEY.
        bundle.putString(CITY_KEY, input_text_city.getText().toString());
        bundle.putString(LOCATION_ADDR_KEY, mReceive_releate_title_addr_tv.getText().toString());
        NavigationUtils.startActivity(this, AddressRelateActivity.class, bundle);
    }

    final boolean validateAddress() {
        // Checks run in this order: name, phone present, phone format, detailed address, chosen
        // location. Only the first failure is toasted. The location counts as missing when its
        // line is empty or still equals the placeholder text.
        boolean flag = false;
        // setData copies the four widgets into address before checking, so every call overwrites
        // the draft with what is on screen.
        address.setData(input_text_name, input_text_phone, input_text_city, input_text_addr);
        if (TextUtils.isEmpty(address.name)) {
            Toast.makeText(this, getString(R.string.dialog_ueser_name_error), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address.tel)) {
            Toast.makeText(this, getString(R.string.dialog_tel_num_null), Toast.LENGTH_SHORT).show();
        } else if (!ToastUtils2.isPhoneNumber(address.tel)) {
            Toast.makeText(this, getString(R.string.dialog_tel_num_error), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(address.addr)) {
            Toast.makeText(this, getString(R.string.dialog_address_error), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.equals("街道、小区名、大厦、学校等", mReceive_releate_title_addr_tv.getText().toString()) || TextUtils.isEmpty(mReceive_releate_title_addr_tv.getText().toString())) {
            Toast.makeText(this, getString(R.string.dialog_address_location_addr_error), Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Runs the same sequence as validateAddress without toasts, and it does not compare the
     * location line against the placeholder text.
     */
    private boolean isAddressComplete() {
        address.setData(input_text_name, input_text_phone, input_text_city, input_text_addr);

        if (TextUtils.isEmpty(address.name)) {
            return false;
        } else if (TextUtils.isEmpty(address.tel)) {
            return false;
        } else if (!ToastUtils2.isPhoneNumber(address.tel)) {
            return false;
        } else if (TextUtils.isEmpty(address.addr)) {
            return false;
        } else if (TextUtils.isEmpty(mReceive_releate_title_addr_tv.getText().toString())) {
            return false;
        }
        return true;
    }

    final void submitNewAddress() {
        // A click inside the throttle interval returns before tracking, so neither the event nor a
        // second request is sent.
        if (!ClickThrottle.isIntervalPassed()) {
            return;
        }
        TrackingManager.reportEvent(TrackingConstants.PAGE_0030, TrackingConstants.ADDRESS_ADD_PAGE, TrackingConstants.ADDRESS_SAVE_BUTTON);

        if (address != null) {
            // Parameters are built from the draft that isAddressComplete just refreshed; loading
            // is shown before the request, and the response goes to AddAddrObserver.
            Map<String, String> params = new cn.altelio.uboss.params2.AddressRequest(this).buildAddParams(address);
            showLoading();
            ApiClient.getInstance().fetchBanners("/app/v3/addr_add", params, new AddAddrObserver(this));
        } else {
            Toast.makeText(this, "地址信息不完整", Toast.LENGTH_SHORT).show();
        }
    }

    final void submitModifiedAddress() {
        // The same flow for edits, using update parameters and ModifyAddrObserver, but without the
        // click throttle.
        if (address != null) {
            Map<String, String> params = new cn.altelio.uboss.params2.AddressRequest(this).buildUpdateParams(address);
            showLoading();
            ApiClient.getInstance().fetchCouponPackages("/app/v3/addr_modify", params, new ModifyAddrObserver(this));
        } else {
            Toast.makeText(this, "地址信息不完整", Toast.LENGTH_SHORT).show();
        }

    }

    final void deleteAddress(String city) {
        // The city argument is forwarded to the request, and the result is handled by
        // DeleteAddrObserver.
        ApiClient.getInstance().getAddressDetail(context, city, new DeleteAddrObserver(this));
    }

    private void showDeleteDialog() {
        // Only the OK action gets a listener here.
        ConfirmAlertDialog pDialog = new ConfirmAlertDialog(this, 2);
        pDialog.setContent(getString(R.string.dialog_delete_address));
        pDialog.setOkListener(new ConfirmDeleteDialogListener(this));
        pDialog.show();
    }

    /**
     * 计算父容器最上部的参数
     */
    private void logLayoutHeights() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int height = wm.getDefaultDisplay().getHeight();
        LogUtils.d("屏幕的higth：" + height);
        //通知栏的高度
        LogUtils.d("通知栏的高度：" + DisplayUtils.getStatusBarHeight(this));
        //手动测量空白区域的高度
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the spacer's natural size.
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        remainSpace.measure(w, h);
        LogUtils.d("空白区域的higth：" + remainSpace.getMeasuredHeight() + "   空白区域的width：" + remainSpace.getMeasuredWidth());
        //计算父容器下半部的size
        int selectorCityHight = ((height - remainSpace.getMeasuredHeight()) - DisplayUtils.getStatusBarHeight(this)) + remainSpace.getMeasuredHeight() / 6;
        LogUtils.d("************selectorCityHight：" + selectorCityHight + "*********");
    }

    /**
     * 请求焦点&弹出键盘
     */
    void focusEditText(EditText editText) {
        LogUtils.d("kai");
        // setFocusable comes before requestFocus because a view that is not focusable refuses
        // focus; the keyboard is then toggled with SHOW_FORCED.
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setSelection(editText.length());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED); // 强制自动显示
    }

    /**
     * 定位地址返回后,显示Toast
     */
    private void showAddressToast() {
        Toast toast = new Toast(this);
        // getToastPosition is called twice and measures the address field on each call; the
        // offsets count from the screen's top-start corner.
        toast.setGravity(Gravity.TOP | Gravity.START, getToastPosition()[0], getToastPosition()[1]);
        toast.setDuration(Toast.LENGTH_LONG);
        View tostView = View.inflate(this, R.layout.layout_toast_addaddress, null);
        toast.setView(tostView);
        toast.show();
    }

    /**
     * 弹出提示对话框
     */
    final void showMessageDialog(String message) {
        ConfirmAlertDialog pDialog = new ConfirmAlertDialog(this);
        pDialog.setContent(message);
        // The OK button runs a DialogCancelListener built on this activity.
        pDialog.setOkListener(new DialogCancelListener(this));
        pDialog.show();
    }

    /**
     * 获取Toast显示的位置
     */
    private int[] getToastPosition() {
        int[] cityLocation = new int[2];
        // Example: a field whose top is at y 600 on screen, with natural height 120 and width 900,
        // places the toast at x 450 and y 600 - 120 - 84 = 396.
        input_text_addr.getLocationOnScreen(cityLocation); //获取view在屏幕上的坐标
        //view的y坐标
        int y = cityLocation[1];
        //测量地址输入框的高度
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs give the field's natural height, while getWidth below returns its
        // laid-out width.
        input_text_addr.measure(w, h);
        LogUtils.d("Toast的Y坐标：" + (y - input_text_addr.getMeasuredHeight()));

        return new int[]{input_text_addr.getWidth() / 2, (y - input_text_addr.getMeasuredHeight()) - TOAST_OFFSET / 4 * 3};
    }
}
