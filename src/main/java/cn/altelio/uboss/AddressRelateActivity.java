/*
 * Lets the user pick a place within a city: it searches AMap points of interest, lists them, and
 * on a pick posts a LocationInfo on EventBus and closes. onCreate reads the city and a prefilled
 * address from the intent. initData then starts a keyword search, a nearby search around a known
 * location, or a location request whose onLocation callback runs the nearby search. The shared
 * fields cityName, latitude/longitude and hasLocation decide each query's region and bounds, and
 * the city can be changed through SelectCityActivity. The listener classes are built with this
 * activity, and its package-visible members such as searchPoi, setSearchState, reverseGeocode and
 * postSelectedPoi are open to them.
 */
package cn.altelio.uboss;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.altelio.uboss.adapter.PoiAddressAdapter;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.location.LocationCallback;
import cn.altelio.uboss.location.LocationHelper;
import cn.altelio.uboss.model.LocationInfo;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联地址
 */
@NBSInstrumented
public class AddressRelateActivity extends BaseActivity implements View.OnClickListener,
		LocationCallback {

	/**
	 * Request code that onActivityResult matches to pick up the city chosen in SelectCityActivity.
	 */
	private static final int SELECT_CITY_REQUEST_CODE = 1;

	private ImageButton backButton;
	private ImageButton searchButton;

	EditText searchEdit;
	ImageButton clearButton;
	TextView changeCityTv;
	private ListView resultListView;
	private ProgressBar progressBar;
	private TextView hintTv;
	private LinearLayout resultLayout;

	private PoiAddressAdapter poiAdapter;

	/**
	 * Centre of the 1000 m nearby search; used only while hasLocation is true.
	 */
	private double latitude, longitude;
	private LocationHelper locationHelper;
	private String cityName, locationAddr;
	List<PoiItem> poiItems = new ArrayList<>();

	/**
	 * Set when a coordinate is known, from the global location or onLocation. It makes searchPoi
	 * bound the search around latitude/longitude and tells the adapter to show its header.
	 * showPoiResults clears it after one result set, so later typed searches cover the whole city.
	 */
	private boolean hasLocation = false;


	private PermissionListener permissionCallback = new AddressRelatePermissionListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_address_relate_activity);
		initView();
		// Must run after initView and before initData, since initData reads cityName and
		// locationAddr.
		parseCityFromIntent();
		initData();
		setListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the keyboard comes up again when returning from
		// SelectCityActivity.
		showKeyboard();
	}


	@Override
	public void initView() {
		backButton = (ImageButton) findViewById(R.id.address_relate_title_back);
		changeCityTv = (TextView) findViewById(R.id.address_relate_change_city_tv);
		searchEdit = (EditText) findViewById(R.id.address_relate_title_et);
		searchButton = (ImageButton) findViewById(R.id.address_relate_title_search_ib);
		resultLayout = (LinearLayout) findViewById(R.id.address_relate_lv_line);
		resultListView = (ListView) findViewById(R.id.address_relate_lv);
		clearButton = (ImageButton) findViewById(R.id.address_relate_title_clear_ib);
		progressBar = (ProgressBar) findViewById(R.id.address_relate_title_progressbar);
		hintTv = (TextView) findViewById(R.id.address_relate_hint_tv);
		searchEdit.requestFocus();
	}

	/**
	 * 取出cityName，和只能识别的地址
	 */
	private void parseCityFromIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String cityNameTemp = bundle.getString("city_key");
				LogUtils.log("city_temp: " + cityNameTemp);

				// city_key is expected as three comma-separated parts, the same
				// province,city,district form that postSelectedPoi writes. For "A,B,C" cityName
				// becomes "B"; any other count leaves cityName unset.
				if (cityNameTemp.split(",").length == 3) {
					cityName = cityNameTemp.split(",")[1];
				}
				locationAddr = bundle.getString("location_addr_key");
			}
		}
	}

	@Override
	public void initData() {
		poiAdapter = new PoiAddressAdapter(this, poiItems);
		resultListView.setAdapter(poiAdapter);

		if (TextUtils.isEmpty(cityName)) {
			changeCityTv.setText("");
		} else {
			changeCityTv.setText(cityName);
		}

		searchEdit.setText(locationAddr);
		// Puts the cursor at the end of the prefilled text.
		searchEdit.setSelection(searchEdit.length());
		String searching = searchEdit.getText().toString();
		// Three start paths: a prefilled address is searched as typed; with none, a location saved
		// in Global gives a nearby search with an empty keyword; otherwise a fresh location fix is
		// requested and onLocation starts the search.
		if (TextUtils.isEmpty(searching)) {
			if (!TextUtils.isEmpty(Global.locCity)) {
				hasLocation = true;
				latitude = Double.parseDouble(Global.locLatitude);
				longitude = Double.parseDouble(Global.locLongitude);
				if (TextUtils.isEmpty(cityName)) {
					changeCityTv.setText(cityName);
					LogUtils.log("city\u9ed8\u8ba4\u7684\u5b9a\u4f4d\u55bd: " + cityName);
				}
				// The global location's city replaces any city from the intent, so the city and
				// the search centre agree.
				cityName = Global.locCity;
				changeCityTv.setText(cityName);
				LogUtils.log("city: " + cityName);
				searchPoi("");
			} else {
				requestLocation();
			}
		} else {
			clearButton.setVisibility(View.VISIBLE);
			searchPoi(searching);
		}
	}

	@Override
	public void setListener() {
		backButton.setOnClickListener(this);
		changeCityTv.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		searchEdit.addTextChangedListener(new AddressRelateTextWatcher(this));
		searchEdit.setOnEditorActionListener
				(new AddressRelateEditorActionListener(this));
		resultListView.setOnItemClickListener(new AddressRelateItemClickListener(this));
		resultListView.setOnTouchListener(new AddressRelateTouchListener(this));
		searchEdit.setOnFocusChangeListener(new AddressRelateFocusListener(this));
		searchEdit.setOnClickListener(new AddressRelateClickListener(this));
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.address_relate_title_back:
				finish();
				break;
			case R.id.address_relate_title_cancel:
				showKeyboard();
				break;
			case R.id.address_relate_change_city_tv:
				openCitySelect();
				break;
			case R.id.address_relate_title_search_ib:
				searchPoi(searchEdit.getText().toString());
				break;
			case R.id.address_relate_title_clear_ib:
				searchEdit.setText("");
				setSearchState(SearchState.NULL);
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	final void openCitySelect() {
		Bundle bundle = new Bundle();
		bundle.putString("city_str_key", cityName);
		LogUtils.log(cityName + "");
		NavigationUtils.startActivityForResult(context,
				SelectCityActivity.class, SELECT_CITY_REQUEST_CODE, bundle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed result from the city picker changes the city; cancelling keeps the old
		// one.
		if (resultCode == RESULT_OK && requestCode == SELECT_CITY_REQUEST_CODE) {
			cityName = data.getStringExtra("select_city_name");
			changeCityTv.setText(cityName);
			LogUtils.log(cityName + "");
		}
	}

	/**
	 * 显示搜索结果的地址列表
	 *
	 * @param poiItems
	 */
	void showPoiResults(List<PoiItem> poiItems) {
		// A null list changes nothing. An empty list hides the list and shows the no-result hint,
		// and the adapter still receives it so stale rows disappear.
		if (poiItems != null) {
			if (poiItems.size() <= 0) {
				resultLayout.setVisibility(View.GONE);
				hintTv.setVisibility(View.VISIBLE);
				hintTv.setText(getString(R.string.address_relate_hint_message2));
			} else {
				resultLayout.setVisibility(View.VISIBLE);
				hintTv.setVisibility(View.GONE);
			}
			poiAdapter.setPoiItems(poiItems);
			poiAdapter.setShowHeader(hasLocation);
			poiAdapter.notifyDataSetChanged();
			hasLocation = false;
		}
	}

	/**
	 * 弹出软键盘
	 */
	private void showKeyboard() {
		LogUtils.log("");
		searchEdit.setFocusable(true);
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
	}


	/**
	 * 根据状态显示，清除按钮或进度条
	 *
	 * @param state
	 */
	void setSearchState(SearchState state) {
		// The clear button and progress bar are never shown together; NULL hides both.
		switch (state) {
			case NULL:
				clearButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				break;
			case PROGRESS:
				clearButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				break;
			case CLEAR:
				clearButton.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				break;
		}
	}

	final void requestLocation() {
		// With permission, one LocationHelper is created lazily and reused on later calls. Without
		// it, a request with code 100 goes out and permissionCallback decides what follows.
		if (AndPermission.hasPermission(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
			if (locationHelper == null) {
				locationHelper = new LocationHelper(context);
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
	 * 搜索兴趣点列表
	 *
	 * @param content
	 */
	void searchPoi(String content) {
		// Arguments are the keyword, an empty type and cityName as the region.
		PoiSearch.Query query = new PoiSearch.Query(content, "", cityName);//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.requireSubPois(true);
		// Results are limited to cityName, and up to 100 items from the first page come back in
		// one request.
		query.setCityLimit(true);
		query.setPageSize(100);
		query.setPageNum(0);
		PoiSearch poiSearch = new PoiSearch(context, query);
		// The search is narrowed to a 1000 m circle only right after a location is known.
		if (hasLocation) {
			poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));//设置周边搜索的中心点以及区域
		}
		poiSearch.searchPOIAsyn();
		// Results come back asynchronously through AddressRelatePoiSearchListener, which is built
		// with this activity.
		poiSearch.setOnPoiSearchListener(new AddressRelatePoiSearchListener(this));
	}

	/**
	 * 定位成功回调
	 *
	 * @param latitude
	 * @param longitude
	 * @param relate_address
	 * @param address
	 */
	@Override
	public void onLocation(double latitude, double longitude, String relate_address, String address) {
		LogUtils.log("latitude: " + latitude + " longitude: " + longitude + " relate_addr: " + relate_address + "" + address);
		hasLocation = true;
		this.latitude = latitude;
		this.longitude = longitude;
		// The fix supplies the city only when none came from the intent or the picker. address is
		// split on commas and its second part taken, so it needs at least two parts.
		if (TextUtils.isEmpty(cityName)) {
			cityName = address.split(",")[1];
			changeCityTv.setText(cityName);
			LogUtils.log("city1: " + cityName);
		}
		LogUtils.log("city2: " + cityName);
		// An empty keyword lists points around the new fix.
		searchPoi("");
	}

	/**
	 * 响应逆地理编码
	 */
	void reverseGeocode(final PoiItem item) {
		// Built on the application instance rather than this activity; the listener receives the
		// item so the reply can be tied to it.
		GeocodeSearch geocoderSearch = new GeocodeSearch(MyApplication.getInstance());
		geocoderSearch.setOnGeocodeSearchListener(new AddressRelateGeocodeListener(this, item));
		// 第一个参数表示一个Latlng，第二参数表示范围多少米，GeocodeSearch.AMAP表示是国测局坐标系还是GPS原生坐标系
		RegeocodeQuery query = new RegeocodeQuery(item.getLatLonPoint(), 1000, GeocodeSearch.AMAP);
		geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
	}

	/**
	 * 发送选择的地址信息并关闭页面
	 */
	void postSelectedPoi(PoiItem item) {
		// 选择结果返回
		LocationInfo locationInfo = new LocationInfo();
		locationInfo.name = item.getTitle();

		// address falls back to the type description when the snippet is empty.
		if (TextUtils.isEmpty(item.getSnippet())) {
			locationInfo.address = item.getTypeDes();
		} else {
			locationInfo.address = item.getSnippet();
		}
		// Without a point, latitude and longitude keep LocationInfo's defaults.
		if (item.getLatLonPoint() != null) {
			locationInfo.latitude = item.getLatLonPoint().getLatitude();
			locationInfo.longitude = item.getLatLonPoint().getLongitude();
		} else {
			LogUtils.log("");
		}
		// Same three-part form that parseCityFromIntent splits, e.g. "A,B,C".
		locationInfo.city = item.getProvinceName() + "," + item.getCityName() + "," + item.getAdName();
		// Posting comes before finish(); subscribers to LocationInfo on the default bus receive
		// the pick.
		EventBus.getDefault().post(locationInfo);
		finish();
	}

	// 地址搜索状态
	enum SearchState {
		NULL,
		PROGRESS,
		CLEAR
	}
}
