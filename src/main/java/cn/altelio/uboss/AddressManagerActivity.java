/*
 * Shows the user's delivery addresses, first from a locally cached JSON copy and then from the
 * server, and lets them add, locate, pick or delete one. The status number read from the launching
 * intent decides the title, whether the locate bar or a list header appears, and whether rows
 * respond to clicks. Network replies arrive in onSuccess keyed by request tag. The list reply
 * replaces addressList, rewrites the cache and rebuilds the adapter. A delete reply may clear the
 * global address and then reloads the list. addressList, headerOffset and statusFlag are handed to
 * the helper each time the list is redrawn.
 */
package cn.altelio.uboss;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.altelio.uboss.adapter.AddressListAdapter;
import cn.altelio.uboss.bean.AddressBean;
import cn.altelio.uboss.bean.AddressListBean;
import cn.altelio.uboss.bean.ApiResponse;
import cn.altelio.uboss.global.AppState;
import cn.altelio.uboss.listener.ResponseListener;
import cn.altelio.uboss.params.AddressParams;
import cn.altelio.uboss.pt.helper.detail;
import cn.altelio.uboss.request.AddressRequest;
import cn.altelio.uboss.utils.AddressUtils;
import cn.altelio.uboss.utils.JsonParser;
import cn.altelio.uboss.utils.Logger;
import cn.altelio.uboss.utils.ViewUtils;
import cn.altelio.uboss.util.goods.GoodsManager;
import cn.altelio.uboss.views.ConfirmDialog;
import cn.altelio.uboss.views.AltelioTitleView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地址列表
 */
public class AddressManagerActivity extends BaseActivity implements
		View.OnClickListener, ResponseListener<Object> {
	public static final String ADDRESS_KEY = "AddressManagerActivity_addr_key";
	/**
	 * Last list reply; the delete branch in onSuccess reports success only while this is non-null.
	 */
	private ApiResponse<AddressListBean> addressResponse;
	private AltelioTitleView titleView;
	private RequestQueue requestQueue;
	detail addressHelper;
	AddressListAdapter adapter;
	private ListView listView;
	private LinearLayout emptyView; // 空的listview显示的提示布局
	private Button addButton; // 添加地址 按钮
	private LinearLayout listContainer;
	private LinearLayout addAddressLayout; // 添加地址按钮
	private RelativeLayout locateLayout; // 定位按钮布局
	/**
	 * Id that deleteAddress sends to the server; after a successful delete it is compared with the
	 * global address id.
	 */
	String selectedId = ""; // 要删除的地址id
	int selectedPosition = -1; // 保存点击的 地址的下标

	/**
	 * When true, a list reply marks the global address as checked; status 2 sets it false so no
	 * row is pre-checked.
	 */
	private boolean firstLoad = true;
	List<AddressBean> addressList = new ArrayList<AddressBean>();
	private RelativeLayout headerLocateLayout;
	/**
	 * Passed to the helper with the list; it is -1 when a list header is added (status 17 or 18),
	 * because the header takes position 0, so row position 1 maps to list index 0.
	 */
	int headerOffset = 0;

	/**
	 * Status code from the intent extra; it is 0 when absent.
	 */
	private int statusFlag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		requestQueue = Volley.newRequestQueue(this);
		
		setContentView(R.layout.activity_address_manager);
		// The status must be read before initView, because initView calls configureTitleByStatus,
		// which branches on it.
		readIntentStatus();
		initView();
		setListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so coming back from the add-address screen shows the cache at once
		// and then refetches from the server.
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		// Hides any loading indicator, so it does not stay up when the screen leaves view while a
		// request is pending.
		dismissLoading();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			// Stopping the queue ends dispatch of further replies once the activity is gone.
			requestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public void initView() {
		titleView = (AltelioTitleView) findViewById(R.id.urfreshtitleview);
		titleView.setTitleMessage(getResources().getString(
				R.string.address_title));
		titleView.setBtnRightImage(R.drawable.address_manager_bt);

		listView = (ListView) findViewById(R.id.listView);
		View listFooterView = View.inflate(this, R.layout.footer_view_address,
				null);
		listView.addFooterView(listFooterView);
		listContainer = (LinearLayout) findViewById(R.id.listContainer);

		emptyView = (LinearLayout) findViewById(R.id.address_empty_view);

		addButton = (Button) findViewById(R.id.addBtn);
		addAddressLayout = (LinearLayout) findViewById(R.id.addAddressLayout);
		locateLayout = (RelativeLayout) findViewById(R.id.relayout_location);

		addressHelper = new detail(this);
		// Runs after the views above are looked up, since it changes the title, hides the locate
		// bar or adds a list header; any header is added here, before refreshListView first calls
		// setAdapter from onStart.
		configureTitleByStatus();
	}

	@Override
	public void initData() {
		addressList = loadCachedAddresses();
		// The cached list is drawn first; with no cache, addressList is null and refreshListView
		// leaves the views as they are until the server replies.
		refreshListView();
		loadAddressList();
	}

	@Override
	public void setListener() {
		addButton.setOnClickListener(this);
		addAddressLayout.setOnClickListener(this);
		locateLayout.setOnClickListener(this);
		titleView.setBtnRightOnClickListener(new AddressTitleRightClickListener(this));
		listView.setOnItemLongClickListener(new AddressItemLongClickListener(this));
	}

	@Override
	public void setHanMsg(Message msg) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.addBtn:
			TCAgent.onEvent(context, "地址列表》新增地址\n");
			Intent intent1 = new Intent();
			intent1.setClass(context, AddressAddActivity.class);
			startActivity(intent1);
			break;
		case R.id.addAddressLayout:
			TCAgent.onEvent(context, "地址列表》新增地址\n");
			Logger.log("添加收货地址3 被点击");
			Intent intent2 = new Intent();
			intent2.setClass(context, AddressAddActivity.class);
			startActivity(intent2);
			break;
		// 地址栏定位地址按钮
		case R.id.relayout_location:
			Logger.log("定位当前地址按钮 被点击");
			addressHelper.locate();
			break;
		// ListView的header定位 按钮
		case R.id.address_header_btn_locate:
			// The header's locate button exists only for status 17 or 18 and does the same as the
			// locate bar.
			addressHelper.locate();
			break;
		}
	}

	@Override
	public void onSuccess(Object response, int url_tag) {
		dismissLoading();
		switch (url_tag) {

		// 地址列表
		case 1010:
			addressResponse = (ApiResponse<AddressListBean>) response;
			if (addressResponse != null && addressResponse.data != null) {
				addressList = addressResponse.data.addr;
				// 缓存数据
				cacheAddressBean(addressResponse.data);
				// The global address is checked in the list only while firstLoad is set.
				if (AppState.addr != null && firstLoad) {
					markSelected(AppState.addr.id);
				}
				refreshListView();
			}
			break;
		// 删除地址
		case 1021:
			ApiResponse deleteBean = (ApiResponse) response;
			if (addressResponse != null && deleteBean.ret == 0) {
				// Only under status 2 is the deleted id compared with the global address; on a
				// match the global address is cleared and the goods state reset.
				if(AppState.addressStatus == 2&&AppState.addr!=null&&AppState.addr.id!=null){
					Logger.log("addr_id:"+selectedId+"Global.addr.id"+AppState.addr.id);
				if(selectedId!=null&&AppState.addr!=null&&TextUtils.equals(selectedId, AppState.addr.id)){//删除了当前全局地址之后把全局地址置空
					Logger.log("删除地址 为 选中 地址 全局地址 变化");
					AppState.clearAddress();
					GoodsManager.reset(context);
				}
				}
				Toast.makeText(AddressManagerActivity.this,
						getString(R.string.toast_address_delete_ok),
						Toast.LENGTH_SHORT).show();
				// Refetches so the deleted row disappears; the reply comes back through the 1010
				// branch.
				loadAddressList();
			} else {
				Toast.makeText(AddressManagerActivity.this,
						getString(R.string.toast_address_delete_fail),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(VolleyError error, int url_tag) {
		dismissLoading();
		// Every failed request, list or delete, gets the same connection-error toast.
		ViewUtils.showToast(context, getString(R.string.toast_server_connecting_error));
	}

	/**
	 * 获取地址列表数据
	 */
	private void loadAddressList() {
		// Clears the global dirty flag before the request is sent.
		AppState.addressListDirty = false;
		Map<String, String> params = new AddressParams(context).listParams();
		AddressRequest.requestAddressList(this, requestQueue, params, this);
	}

	final void deleteAddress() {
		Map<String, String> params = new AddressParams(context).deleteParams(selectedId);
		AddressRequest.requestDeleteAddress(this, requestQueue, params, this);
	}

	// 刷新数据
	private void refreshListView() {
		// A null list (no cache, or an unreadable one) leaves the empty view and the list
		// container untouched.
		if (addressList == null) {
			Log.i(TAG, "未获得数据");
			return;
		}
		// 有无数据显示
		if (addressList.size() == 0) {
			Logger.log("无收货地址");
			listContainer.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listContainer.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}

		// A new adapter is built on each redraw, and the helper gets the same current addressList.
		adapter = new AddressListAdapter(AddressManagerActivity.this,
				addressList);
		addressHelper.setAddressList(headerOffset, statusFlag, addressList);
		listView.setAdapter(adapter);
	}

	// 从本地缓存 在读取数据
	private List<AddressBean> loadCachedAddresses() {
		String json = AddressUtils
				.getAddressCache(AddressManagerActivity.this);
		List<AddressBean> addr = null;
		// An empty cache, or the literal text "null" that Gson writes for a null bean, counts as
		// no cache and returns null.
		if (TextUtils.isEmpty(json) || json.equals("null")) {
			return addr;
		}
		JsonParser<AddressListBean> jsonMapper = new JsonParser<AddressListBean>(AddressListBean.class);
		try {
			AddressListBean addressBean = jsonMapper.parse(json);
			addr = addressBean.addr;
		} catch (Exception e) {
			e.printStackTrace();
			Logger.log(e.toString());
		}
		return addr;
	}

	// 缓存地址数据
	private void cacheAddressBean(AddressListBean addrBean) {
		Gson gson = new Gson();
		// 缓存
		AddressUtils.saveAddressCache(AddressManagerActivity.this,
				gson.toJson(addrBean));
	}

	// 标记已选中的地址
	private void markSelected(String id) {
		if (addressList == null) {
			Logger.log("addressListBeans == null");
			return;
		}
		// Each bean is checked or unchecked in place; for ids [a, b, c] and id b, only b ends up
		// checked. The list is then cleared and refilled with the same beans in the same order.
		List<AddressBean> list = new ArrayList<AddressBean>();
		if (id != null) {
			for (int i = 0; i < addressList.size(); i++) {
				if (TextUtils.equals(id, addressList.get(i).id)) {
					AddressBean bean = addressList.get(i);
					bean.setChecked(true);
					list.add(bean);
				} else {
					AddressBean bean = addressList.get(i);
					bean.setChecked(false);
					list.add(bean);
				}
			}
			addressList.clear();
			addressList.addAll(list);
		} else {
			Logger.log("没有被选中的地址");
		}
	}

	private void readIntentStatus() {
		// 读取意图传递过来的值
		Bundle intentBundle = getIntent().getExtras();
		if (intentBundle != null) {
			// getInt gives 0 when the key is missing, the same as when there are no extras at all.
			statusFlag = intentBundle.getInt("address_status_key");
			Logger.log("flag: " + statusFlag);
		}
	}

	private void configureTitleByStatus() {
		// Reset on each call so that only status 2 turns pre-selection off.
		firstLoad = true;
		switch (statusFlag) {
		case 2:
			locateLayout.setVisibility(View.GONE);
			firstLoad = false;
			headerOffset = 0;
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			titleView.setTitleMessage(getString(R.string.address_manager_title)); // 切换标题
			locateLayout.setVisibility(View.GONE);
			headerOffset = 0;
			setupItemClick();
			break;

		case 17:
		case 18:
			titleView.setTitleMessage(getString(R.string.address_manager_title)); // 切换标题
			View headerView = View.inflate(this,
					R.layout.header_view_address_manage, null);
			listView.addHeaderView(headerView);
			headerLocateLayout = (RelativeLayout) findViewById(R.id.address_header_btn_locate);
			headerLocateLayout.setOnClickListener(this);

			// The -1 shifts list positions back by the header row added above.
			headerOffset = -1;
			setupItemClick();
			break;
		// Any other value, including 0, keeps the default title and the locate bar and attaches no
		// item click listener.
		default:
			// 没有传值
			break;
		}
		
	}

	
	/**
	 * listView加载header 或者 footer 会影响到 id和position的对应（差一个 ）
	 */
	private void setupItemClick() {
		// The transparent selector means tapping a row shows no highlight.
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(new AddressItemClickListener(this));
	}

	/**
	 * Static entry that lets other classes open the private delete dialog for a row position.
	 */
	static void access$4600(AddressManagerActivity activity, int i) {
		activity.showDeleteDialog(i);
	}

	// 提示删除
	private void showDeleteDialog(int position) {
		ConfirmDialog dialog = new ConfirmDialog(this,
				1);
		dialog.setTitleText("掌柜提示");
		dialog.setMessage("确定是否删除选中地址？");
		dialog.setCanceledOnTouchOutside(true);
		// Confirming passes the row position on to the listener; the dialog itself sends no
		// request.
		dialog.setOnConfirmListener(new AddressDeleteConfirmListener(this, position));
		dialog.show();
	}

	/**
	 * Static entry that lets other classes open the private upgrade dialog with a message and an
	 * address.
	 */
	static void access$4700(AddressManagerActivity activity, String msg, AddressBean bean) {
		activity.showUpgradeDialog(msg, bean);
	}

	// 提示升级
	private void showUpgradeDialog(String msg, final AddressBean bean) {
		ConfirmDialog dialog = new ConfirmDialog(context,
				1);
		dialog.setMessage(msg);
		dialog.setConfirmText("去升级");
		dialog.setOnConfirmListener(new AddressUpgradeConfirmListener(this, bean));
		dialog.show();
	}
	
}
