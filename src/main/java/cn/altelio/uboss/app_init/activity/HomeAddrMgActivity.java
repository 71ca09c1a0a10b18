/*
 * Drives an address-selection screen with four sources: addresses saved for the user, the place at
 * the current position, places near that position, and keyword results from the AMap POI search.
 * onCreate sets the layout, binds views, loads data and attaches listeners. initView either reuses
 * a position already in Global or asks LocationHelper for one; onLocation then starts a search
 * bounded by a radius. onPoiSearched sends the result by the fromLocation flag either to the
 * position and nearby views or to the top result list. Saved addresses are read from AppSettings,
 * then fetched through ApiClient on create and on every restart, and updateAddressViews rebuilds
 * their list.
 */
package cn.altelio.uboss.app_init.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.MyApplication;
import cn.altelio.uboss.R;
import cn.altelio.uboss.SelectCityActivity;
import cn.altelio.uboss.adapter.AddressAdapter;
import cn.altelio.uboss.adapter.PoiAddressAdapter2;
import cn.altelio.uboss.adapter.PoiAddressAdapter3;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.app_init.delivery.PtOrderLocator;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.location.LocationCallback;
import cn.altelio.uboss.location.LocationHelper;
import cn.altelio.uboss.model.AddressInfo;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.PoiFilterUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.AltelioTitleView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HomeAddrMgActivity extends BaseActivity implements View.OnClickListener, LocationCallback, PoiSearch.OnPoiSearchListener {


    /**
     * Request code for SelectCityActivity; onActivityResult acts only on this code and only with
     * RESULT_OK.
     */
    private static final int REQUEST_SELECT_CITY = 10002;
    /**
     * Created on the first requestLocation that has permission, then reused, so the callback is
     * registered once.
     */
    private LocationHelper locationHelper;

    /**
     * 标题栏
     */
    @Bind(R.id.home_mage_addr_title)
    AltelioTitleView altelioTitleView;
    @Bind(R.id.home_mage_addr_change_city_tv)
    TextView mChangeCity_tv;

    /**
     * 推荐地址
     */
    @Bind(R.id.home_mage_addr_top_listview_line)
    LinearLayout mTopReAddrs_Line;
    @Bind(R.id.home_mage_addr_top_listview)
    ListView mTopReAddrs_Listview;
    @Bind(R.id.home_mage_addr_top_hint_tv)
    TextView mTopReAddrsHint_tv;

    /**
     * 标题搜索框
     */
    @Bind(R.id.home_mage_addr_title_et)
    EditText mRelateInfor_edit;
    @Bind(R.id.home_mage_addr_title_clear_ib)
    ImageButton mRelateInforClean_ib;

    /**
     * 地址管理(我的收货地址)
     */
    @Bind(R.id.home_mage_addr_add_list_lv)
    ListView mMyAddrs_Listview;
    @Bind(R.id.home_mage_addr_more_line)
    LinearLayout mMyAddrsMore_line;

    /**
     * 附近地址
     */
    @Bind(R.id.home_mage_addr_near_address_tv)
    TextView mNearAdds_tv;
    @Bind(R.id.home_mage_addr_near_listview)
    ListView mNearAdds_Listview;

    /**
     * 当前位置
     */
    @Bind(R.id.home_mage_addr_position_address)
    TextView positionAddress1;
    @Bind(R.id.home_mage_addr_updata_addr_iv)
    ImageView mUpdateAddr_iv;
    @Bind(R.id.home_mage_addr_nogetset_tv)
    TextView mNogetSetAddr_tv;
    @Bind(R.id.home_mage_addr_toset_gps_tv)
    TextView mToSetGps_v;


    @Bind(R.id.home_mage_addr_top_location_line)
    LinearLayout top_location_line;

    @Bind(R.id.home_mage_addr_my_address_tv)
    TextView my_address_msg_tv;

    @Bind(R.id.home_mage_addr_scorllview)
    ScrollView scollview;

    // 用户输入的搜索内容
    String searchText = "";

    // 是否自动定位
    boolean autoLocate = true;


    /**
     * Replaced in initData by the list from AppSettings, which may be null. updateAddressViews and
     * checkAddress both handle that null case.
     */
    List<AddressInfo> addressList = new ArrayList<AddressInfo>();
    /**
     *定位的纬度
     */
    private double latitude;
    /**
     *定位的经度
     */
    private double longitude;

    /**
     * 存储当前坐标的POI
     */
    private PoiItem positionPoi;
    int pageIndex = 0;

    // 当前city
    String cityName;

    /**
     * Set only in updateAddressViews and only when addressList is not null. The "more" click
     * handler relies on it already existing.
     */
    AddressAdapter myAddrAdapter;

    // 周边poi adapter
    private PoiAddressAdapter3 nearAdapter;
    /**
     * Holds what the nearby list shows: the filtered position results minus the first one.
     */
    List<PoiItem> nearPois = new ArrayList<>();
    private PoiAddressAdapter2 topAdapter;
    /**
     * Mirrors the top result list; refreshTopAddrVisibility shows that list only when this is
     * non-empty.
     */
    List<PoiItem> topPois = new ArrayList<>();
    /**
     * Chooses the branch in onPoiSearched. When true, the first result is treated as the current
     * position. Both initView and onLocation set it before starting their search.
     */
    boolean fromLocation = false;

    /**
     * Created before initView, because applyPoi passes each chosen coordinate to it.
     */
    PtOrderLocator addressSaver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters: the layout is set before initView binds views, and initData
        // and setListener both use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_mage_addrs);
        addressSaver = new PtOrderLocator(this);

        this.initView();
        this.initData();
        this.setListener();

        TrackingManager.reportEvent(TrackingConstants.PAGE_0029, TrackingConstants.ADDRESS_SELECT_PAGE);

    }

    @Override
    protected void onRestart() {
        // Fetches the server address list again each time the activity returns from being stopped,
        // so changes made on other screens show up.
        super.onRestart();
        loadAddresses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the default bus actually holds this activity; registration is not
        // done anywhere in this class.
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void initView() {
        // Must run before anything else here touches a widget field; until then every @Bind field
        // is null.
        ButterKnife.bind(this);
        initAddressViews();
        topAdapter = new PoiAddressAdapter2(this);
        mTopReAddrs_Listview.setAdapter(topAdapter);

        nearAdapter = new PoiAddressAdapter3(this);
        mNearAdds_Listview.setAdapter(nearAdapter);

        // A city in Global means a position is already known. Its stored latitude and longitude
        // strings are parsed and a nearby search starts at once, with no new location request.
        // Otherwise a location fix is requested.
        if (!TextUtils.isEmpty(Global.locCity)) {
            fromLocation = true;
            cityName = Global.locCity;
            latitude = Double.parseDouble(Global.locLatitude);
            longitude = Double.parseDouble(Global.locLongitude);
            searchPoi("", cityName);
        } else {
            requestLocation();
        }
    }

    // 请求定位
    private void requestLocation() {
        // With permission, the location fix arrives through onLocation. Without it, permission is
        // requested with code 100, and the result goes to LocationPermissionCallback.
        if (AndPermission.hasPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            if (locationHelper == null) {
                locationHelper = new LocationHelper(mContext);
                locationHelper.setCallback(this);
            }
            locationHelper.startLocation();
        } else {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(permissionCallback)
                    .send();
        }
    }

    /**
     * Holds this activity, so the permission result can continue the location flow here.
     */
    private PermissionListener permissionCallback = new LocationPermissionCallback(this);

    // 根据关键字搜索Poi
    public void searchPoi(String keyword, String cityName) {
        // Searches the given city only (city limit on), asking for sub-POIs and for one page of up
        // to 100 results. An empty keyword means a nearby search: the query is bounded to a 1000
        // radius around the stored latitude and longitude. A non-empty keyword searches across the
        // city. Results arrive asynchronously in onPoiSearched.
        LogUtils.d("" + keyword);
        PoiSearch.Query poiQueru = new PoiSearch.Query(keyword, "", cityName);
        poiQueru.setCityLimit(true);
        poiQueru.requireSubPois(true);
        poiQueru.setPageSize(100);
        poiQueru.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(mContext, poiQueru);

        if (TextUtils.isEmpty(keyword)) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));
        }

        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only status 1000 with a non-null result is handled. Any other outcome is dropped
        // silently, which leaves the refresh icon still spinning in the position case.
        if (i != 1000 || poiResult == null) {
            return;
        }
        // Results go through PoiFilterUtils before use. On the position path, every index below
        // refers to the filtered list, not the raw one.
        List<PoiItem> list = PoiFilterUtils.filterPoiItems(poiResult.getPois());
        // With no place near the position there is nothing to show as the current position.
        if (fromLocation && list.isEmpty()) {
            mUpdateAddr_iv.clearAnimation();
            return;
        }

        // Position path: the first filtered result becomes the current position, and the rest
        // become the nearby list. For example, 5 filtered items give 1 position title and 4 nearby
        // rows. A single item leaves the nearby list empty, and its header is hidden.
        if (fromLocation) {
            Global.locationPoi = list.get(0);
            mUpdateAddr_iv.clearAnimation();

            // 设置当前坐标所在的POI
            positionPoi = list.get(0);

            // Takes the city from the position result only when no city is known yet, so a city
            // picked by hand is kept.
            if (TextUtils.isEmpty(cityName)) {
                cityName = positionPoi.getCityName();
            }

            positionAddress1.setText(positionPoi.getTitle());
            positionAddress1.setTextColor(getResources().getColor(R.color.text_black_color));
            mChangeCity_tv.setText(cityName);
            // The first item is removed so the position does not also appear among the nearby
            // rows; the adapter and nearPois both get the shortened list.
            list.remove(0);
            nearPois.clear();
            nearPois.addAll(list);
            nearAdapter.setItems(list);
            ToastUtils2.setListViewHeight(mNearAdds_Listview);

            if (nearPois == null || nearPois.size() == 0) {
                mNearAdds_tv.setVisibility(View.GONE);
            } else {
                mNearAdds_tv.setVisibility(View.VISIBLE);
            }

        } else {
            // Keyword path: the result replaces the top list entirely, and the list's visibility
            // follows whether anything came back.
            topPois.clear();
            topPois.addAll(list);
            topAdapter.setPoiItems(list);

            refreshTopAddrVisibility();
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        if (i == 1000 && poiItem != null) {
            LogUtils.d(poiItem.getTitle());
        }

    }


    public void refreshTopAddrVisibility() {
        if (topPois != null && topPois.size() > 0) {
            mTopReAddrs_Listview.setVisibility(View.VISIBLE);
        } else {
            mTopReAddrs_Listview.setVisibility(View.GONE);
        }
    }


    @Override
    public void initData() {
        // Shows the stored address list at once, before the server request in loadAddresses can
        // return.
        addressList = AppSettings.getAddrList();
        updateAddressViews();
        scollview.smoothScrollTo(0, 0);
        loadAddresses();

    }

    public void updateLocationViews() {
        // Hides the position title and refresh icon and shows the "go to settings" views when no
        // GPS or network provider is enabled, and the reverse otherwise.
        if (!isLocationEnabled()) {
            positionAddress1.setVisibility(View.GONE);
            mUpdateAddr_iv.setVisibility(View.GONE);
            mNogetSetAddr_tv.setVisibility(View.VISIBLE);
            mToSetGps_v.setVisibility(View.VISIBLE);
        } else {
            positionAddress1.setVisibility(View.VISIBLE);
            mUpdateAddr_iv.setVisibility(View.VISIBLE);
            mNogetSetAddr_tv.setVisibility(View.GONE);
            mToSetGps_v.setVisibility(View.GONE);
        }

    }

    @Override
    public void setListener() {
        // These five views, and the "more" row below, all go to onClick, which tells them apart by
        // view id.
        mChangeCity_tv.setOnClickListener(this);
        // 清空编辑框文本
        mRelateInforClean_ib.setOnClickListener(this);
        positionAddress1.setOnClickListener(this);
        mUpdateAddr_iv.setOnClickListener(this);

        mToSetGps_v.setOnClickListener(this);

        // 添加地址按钮
        altelioTitleView.setBtnRightOnClickListener(new TitleRightClickListener2(this));
        // 编辑框文本改变事件
        mRelateInfor_edit.addTextChangedListener(new SearchTextWatcher(this));

        mRelateInfor_edit.setOnFocusChangeListener(new SearchFocusListener(this));
        // 点击编辑框
        mRelateInfor_edit.setOnClickListener(new SearchClickListener(this));

        mMyAddrs_Listview.setOnItemLongClickListener(new MyAddrLongClickListener(this));
        mMyAddrsMore_line.setOnClickListener(this);

        mNearAdds_Listview.setOnItemClickListener(new NearPoiClickListener(this));
        mTopReAddrs_Listview.setOnItemClickListener(new TopAddrClickListener(this));
    }

    /**
     * Writes a chosen POI into the Global selection fields. The coordinate string is
     * "latitude,longitude", for example 31.2 and 121.5 give "31.2,121.5", and the same string goes
     * to PtOrderLocator and Global.selectedLatLng.
     */
    public void applyPoi(PoiItem poiItem) {

        String gpsLatlng = poiItem.getLatLonPoint().getLatitude() + "," + poiItem.getLatLonPoint().getLongitude();
        addressSaver.locateShopByGps(gpsLatlng, poiItem.getTitle(), -10);

        // The region is province, city and district names joined with commas, in that order.
        Global.selectedRegion = poiItem.getProvinceName() + "," + poiItem.getCityName() + "," + poiItem.getAdName();

        // The detail is the POI's snippet, or its type description when the snippet is empty. The
        // title is the same in both cases.
        if (TextUtils.isEmpty(poiItem.getSnippet())) {
            Global.selectedTitle = poiItem.getTitle();
            Global.selectedDetail = poiItem.getTypeDes();
        } else {
            Global.selectedTitle = poiItem.getTitle();
            Global.selectedDetail = poiItem.getSnippet();
        }

        Global.selectedLatLng = gpsLatlng;

    }

    void reverseGeocode(PoiItem poiItem) {
        // Reverse-geocodes the POI's point within a 1000 radius using the AMap coordinate type.
        // The answer goes to GeocodeResultListener along with the original POI, so the listener
        // can combine the two.
        GeocodeSearch geocodeSearch = new GeocodeSearch(MyApplication.getInstance());

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeResultListener(this, poiItem));

        LatLonPoint lp = poiItem.getLatLonPoint();
        RegeocodeQuery query = new RegeocodeQuery(lp, 1000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }


    @Override
    public void onClick(View view) {
        // The enter and exit trace calls bracket the whole switch. An early return added inside it
        // would leave the trace open.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.home_mage_addr_change_city_tv:
                openCitySelector();
                break;

            case R.id.home_mage_addr_title_clear_ib:
                mRelateInfor_edit.setText("");
                break;

            case R.id.home_mage_addr_position_address:
                // Nothing happens until a position search has set positionPoi.
                if (positionPoi != null) {
                    reverseGeocode(positionPoi);
                }
                break;
            case R.id.home_mage_addr_updata_addr_iv:
                // The icon spins until onPoiSearched clears the animation on the position path.
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.rotate_updata_anim);
                anim.setInterpolator(new LinearInterpolator());
                mUpdateAddr_iv.startAnimation(anim);
                requestLocation();
                break;

            case R.id.home_mage_addr_toset_gps_tv:
                openLocationSettings();
                break;

            case R.id.home_mage_addr_more_line:
                // Expands the address list, hides the "more" row, then re-runs setListViewHeight,
                // as after every item change in these lists.
                myAddrAdapter.setCollapsed(false);
                mMyAddrsMore_line.setVisibility(View.GONE);
                ToastUtils2.setListViewHeight(mMyAddrs_Listview);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    final void openCitySelector() {
        // Passes the current city so the picker can show it; the choice comes back in
        // onActivityResult under REQUEST_SELECT_CITY.
        Bundle mBundle = new Bundle();
        mBundle.putString("city_str_key", cityName);
        NavigationUtils.startActivityForResult(mContext, SelectCityActivity.class, REQUEST_SELECT_CITY, mBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_CITY:
                    // Only the label and cityName change here; no new search is started, so the
                    // next searchPoi call uses the new city.
                    cityName = data.getStringExtra("select_city_name");
                    mChangeCity_tv.setText(cityName);
                    break;
            }
        }

    }

    // 加载我的地址
    final void loadAddresses() {
        // Asks the server only when logged in; HomeAddressLoadCallback handles the reply.
        if (ToastUtils2.isLoggedIn()) {
            ApiClient.getInstance().getAddressList(mContext, new HomeAddressLoadCallback(this));
        }
    }

    // 搜索我的地址
    final void searchAddresses() {
        // Queries the server with the current searchText; HomeAddressRemoveCallback handles the
        // reply.
        ApiClient.getInstance().getAddressDetail(mContext, searchText, new HomeAddressRemoveCallback(this));
    }


    /**
     * 更新地址列表UI
     */
    final void updateAddressViews() {

        // A null or empty list hides the header and "more" row. An empty list still gets an
        // adapter, so the ListView is cleared. More than 3 addresses shows "more" with the adapter
        // collapsed, so 5 addresses show the row and 3 do not.
        if (addressList == null) {
            my_address_msg_tv.setVisibility(View.GONE);
            mMyAddrsMore_line.setVisibility(View.GONE);

        } else {
            if (addressList.size() == 0) {

                my_address_msg_tv.setVisibility(View.GONE);
                mMyAddrsMore_line.setVisibility(View.GONE);

            } else {
                my_address_msg_tv.setVisibility(View.VISIBLE);
                mMyAddrs_Listview.setVisibility(View.VISIBLE);
                mMyAddrsMore_line.setVisibility(View.VISIBLE);
                setupMyAddrListView();
            }
            myAddrAdapter = new AddressAdapter(this, addressList);
            mMyAddrs_Listview.setAdapter(myAddrAdapter);
            myAddrAdapter.setCollapsed(true);
            if (addressList != null && addressList.size() > 3) {
                mMyAddrsMore_line.setVisibility(View.VISIBLE);
            } else {
                mMyAddrsMore_line.setVisibility(View.GONE);
            }
            ToastUtils2.setListViewHeight(mMyAddrs_Listview);
            myAddrAdapter.setCollapsed(true);
        }

    }

    /**
     * 选中某一个地址
     */
    void checkAddress(String checkedAddress) {
        // Marks every address whose id equals checkedAddress as checked and clears the mark on all
        // others, then refills addressList in its original order. Duplicate ids are all checked. A
        // null id leaves every flag unchanged.
        if (addressList == null) {
            LogUtils.d("addressListBeans == null");

        } else {
            List<AddressInfo> temps = new ArrayList<>();
            if (checkedAddress != null) {
                for (int i = 0; i < addressList.size(); i++) {
                    if (TextUtils.equals(checkedAddress, addressList.get(i).id)) {
                        AddressInfo mCheckedAddress = addressList.get(i);
                        mCheckedAddress.setChecked(true);
                        temps.add(mCheckedAddress);
                    } else {
                        AddressInfo mUncheckeAddress = addressList.get(i);
                        mUncheckeAddress.setChecked(false);
                        temps.add(mUncheckeAddress);
                    }
                }
                addressList.clear();
                addressList.addAll(temps);

            } else {
                LogUtils.d("没有被选中的地址");
            }
        }
    }

    // 初始化地址管理界面
    private void initAddressViews() {

        // The location header is always shown. The saved-address section is shown only for a
        // logged-in user, and its item click is wired only in that case.
        autoLocate = true;
        top_location_line.setVisibility(View.VISIBLE);
        altelioTitleView.setTitleMessage(getString(R.string.title_selector_address));
        altelioTitleView.setBtnRightText(getResources().getString(R.string.title_right_add_address));

        if (ToastUtils2.isLoggedIn()) {
            my_address_msg_tv.setVisibility(View.VISIBLE);
            mMyAddrs_Listview.setVisibility(View.VISIBLE);
            mMyAddrsMore_line.setVisibility(View.VISIBLE);
            setupMyAddrListView();
        } else {
            my_address_msg_tv.setVisibility(View.GONE);
            mMyAddrs_Listview.setVisibility(View.GONE);
            mMyAddrsMore_line.setVisibility(View.GONE);
        }


    }


    /**
     * A transparent selector hides the list's built-in pressed highlight. Item clicks go to
     * MyAddrItemClickListener.
     */
    private void setupMyAddrListView() {
        mMyAddrs_Listview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mMyAddrs_Listview.setOnItemClickListener(new MyAddrItemClickListener(this));
    }


    // 确认删除提示
    void confirmDeleteAddress(final int addrid) {
        // Dismissed by an outside touch. Only the OK button passes addrid on to
        // DeleteConfirmListener2.
        ConfirmAlertDialog alertDialog = new ConfirmAlertDialog(this, 1);
        alertDialog.setTitle("");
        alertDialog.setContent("确定是否删除选中地址？");
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOkListener(new DeleteConfirmListener2(this, addrid));
        alertDialog.show();
    }

    /**
     * The dialog carries the address into EditDialogListener, so OK acts on that exact item.
     */
    void showAddressDialog(String message, final AddressInfo addr) {
        ConfirmAlertDialog alertDialog = new ConfirmAlertDialog(mContext, 1);
        alertDialog.setContent(message);
        alertDialog.setOkText("");
        alertDialog.setOkListener(new EditDialogListener(this, addr));
        alertDialog.show();
    }


    @Override
    public void onLocation(double latitude, double logitude, String relate_addr, String cityName) {
        LogUtils.d("latitude: " + latitude + " longitude: " + logitude + " relate_addr: " + relate_addr + "" + cityName);
        fromLocation = true;
        this.latitude = latitude;
        this.longitude = logitude;

        try {
            String cityName2 = cityName.split(",")[1];
            searchPoi("", cityName2);
            // The search above has already used cityName2; the field keeps any city already chosen
            // and takes the located one only when empty.
            if (TextUtils.isEmpty(this.cityName)) {
                this.cityName = cityName2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            positionAddress1.setText("");
            positionAddress1.setTextColor(getResources().getColor(R.color.red_color));
            updateLocationViews();
        }

    }

    //判断定位服务是否开启
    public boolean isLocationEnabled() {
        // Counts location as on when GPS or the network provider is enabled. Any other provider
        // alone returns false.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean enabled = false;
        List<String> accessibleProviders = locationManager.getProviders(true);
        if (accessibleProviders.contains(LocationManager.GPS_PROVIDER)) {
            enabled = true;
            LogUtils.d("");
        } else if (accessibleProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            enabled = true;
            LogUtils.d("");
        } else {
            LogUtils.d("");
        }
        return enabled;
    }

    /**
     * 系统设置界面来开启定位服务
     */
    public void openLocationSettings() {
        // Opens the system location settings as a new task. When no activity handles that action,
        // the same intent falls back to the general settings screen.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);

        } catch (ActivityNotFoundException ex) {
            // The location settings activity may not be found.
            // In that case show the general settings.
            intent.setAction(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }


    // 上报地址页事件
    void trackAddressEvent(String elementId, String elementName, String action, String extra) {
        // Every event is reported under this page's ids; the caller supplies the element id, name,
        // action and extra.
        TrackingManager.reportEvent(TrackingConstants.PAGE_0029, TrackingConstants.ADDRESS_SELECT_PAGE, extra, elementName, action, elementId);
    }


}
