/*
 * Lists the user's group-buy orders page by page, filtered by a status tab (all, open, success,
 * fail). initData first shows any cached first page from app preferences, then requests page one
 * from the pt_order_list endpoint, whose response goes to OrderListCallback. cacheOrders stores
 * only first-page data for the next launch. Pull-to-refresh and tab changes reset paging to page
 * one and reload, while load-more requests the current pageIndex unless isDataOver is set.
 * showOrders toggles between the list and an empty hint and reuses one adapter over orderList.
 */
package cn.altelio.uboss.pt.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.JsonParser;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.pt.adapter.PtOrderListAdapter;
import cn.altelio.uboss.pt.bean.PtOrderDetail;
import cn.altelio.uboss.pt.bean.PtOrderListData;
import cn.altelio.uboss.pt.params.PtOrderListParams;
import cn.altelio.uboss.views.CustomListView;
import cn.altelio.uboss.views.AltelioTitleView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class PingTuanOrderListActivity extends BaseActivity implements View.OnClickListener, CustomListView.OnLoadMoreListener,
        CustomListView.OnRefreshListener {

    /**
     * These strings are sent as the status request parameter; onClick maps each tab to one of
     * them.
     */
    private final static String STATUS_OPEN = "open";    //开团中
    private final static String STATUS_SUCCESS = "success";   //成功
    private final static String STATUS_FAIL = "fail";  //失败
    private final static String STATUS_ALL = "all";  //全部

    private AltelioTitleView titleView;
    CustomListView listView;
    private LinearLayout emptyHintLayout;

    private TextView allTab;
    private TextView openTab;
    private TextView successTab;
    private TextView failTab;

    ApiResponse<PtOrderListData> orderListLoader;
    private PtOrderListAdapter orderAdapter;
    int pageSize = 9;        //每页记载多少条数据
    private int firstPageIndex = 1;       //第一页下标值为1
    /**
     * onLoadMore requests whatever page this field holds at that moment rather than computing a
     * next page.
     */
    int pageIndex = firstPageIndex;       //默认加载第一页
    /**
     * When true, onLoadMore shows a toast instead of requesting; onRefresh sets it back to false.
     */
    boolean isDataOver = false;   //全部数据加载完成了就不再加载了

    private String status = "all";    //默认获取全部
    /**
     * Shared with the adapter through showOrders; cleared whenever page one is requested so
     * reloaded rows do not append to stale ones.
     */
    List<PtOrderDetail> orderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_layout_pingtuan_list);

        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        titleView = (AltelioTitleView) findViewById(R.id.my_pingtuan_list_title);
        titleView.setTitleMessage("我的拼团");
        listView = (CustomListView) findViewById(R.id.my_pingtuan_list_all_lv);
        emptyHintLayout = (LinearLayout) findViewById(R.id.no_pintuan_list_hint);

        allTab = (TextView) findViewById(R.id.my_pingtuan_list_tab1);
        openTab = (TextView) findViewById(R.id.my_pingtuan_list_tab2);
        successTab = (TextView) findViewById(R.id.my_pingtuan_list_tab3);
        failTab = (TextView) findViewById(R.id.my_pingtuan_list_tab4);

    }

    @Override
    public void initData() {
        loadCachedOrders();
        loadPage(pageIndex);
    }

    @Override
    public void setListener() {
        listView.setOnLoadMoreListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(new ItemClickListener(this));

        allTab.setOnClickListener(this);
        openTab.setOnClickListener(this);
        successTab.setOnClickListener(this);
        failTab.setOnClickListener(this);
    }

    /**
     * The parameter shadows the pageIndex field, so the first-page check and the request use the
     * value passed in; onRefresh passes 1, which clears orderList before sending.
     */
    public void loadPage(int pageIndex) {
        //第一页先清空再加载
        if (pageIndex == firstPageIndex) {
            orderList.clear();
            // Load-more is registered again each time page one is requested, so paging is enabled
            // after a refresh or tab switch.
            listView.setOnLoadMoreListener(this);
        }
        try {
            LogUtils.log("page_size=" + pageSize + "; page_index=" + pageIndex + "; status=" + status);
            // Numbers joined with "" never give an empty string, so in practice only an empty
            // status stops the request here.
            if (TextUtils.isEmpty(pageSize + "") || TextUtils.isEmpty(pageIndex + "") || TextUtils.isEmpty(status)) {
                LogUtils.log("获取拼团列表参数有空值");
                return;
            }

            Map<String, String> maps = new PtOrderListParams(context).getParams(pageSize + "", pageIndex + "", status);
            LogUtils.log("maps.toString(): " + maps.toString());
            // The result is delivered to OrderListCallback instead of being returned from this
            // method; 1071 is passed to ApiClient unchanged.
            new ApiClient<PtOrderListData>(context, PtOrderListData.class, new OrderListCallback(this), 1071)
                    .sendJsonRequest(requestQueue, Global.getHostUrl() + "/app/v5/pt_order_list", maps);

        } catch (Exception e) {
            // Any exception while building or sending the request is only printed, leaving the
            // list as it was.
            e.printStackTrace();
        }
    }


    /**
     * An empty list hides the list view and shows the hint instead. The adapter is created on the
     * first call and afterwards only given the data again and notified.
     */
    void showOrders(List<PtOrderDetail> orderList) {
        if (orderList.size() == 0) {
            emptyHintLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyHintLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        if (orderAdapter == null) {
            orderAdapter = new PtOrderListAdapter(this);
            orderAdapter.setData(orderList);
            listView.setAdapter(orderAdapter);
        } else {
            orderAdapter.setData(orderList);
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        LogUtils.log("isDataOver:" + isDataOver);
        if (!isDataOver) {
            loadPage(pageIndex);
        } else {
            AppUtils.showToast(this, "数据已加载完");
        }
    }

    @Override
    public void onRefresh() {
        // Resetting isDataOver lets load-more work again after the end of an earlier list was
        // reached.
        pageIndex = firstPageIndex;
        orderList.clear();
        isDataOver = false;
        loadPage(pageIndex);
    }

    /**
     * 加载本地缓存信息
     */
    private void loadCachedOrders() {
        // orderList is created at its declaration, so in practice this runs whenever pageIndex is
        // still the first page, as it is during initData.
        if (pageIndex == firstPageIndex && orderList != null) {
            String pt_orderlist_data_string = (String) AppSettings.getAppPref(this, "pt_orderlist_data", "");
            // The literal "null" is rejected too, since Gson writes that string when serialising a
            // null object.
            if (!TextUtils.isEmpty(pt_orderlist_data_string) && !pt_orderlist_data_string.equals("null")) {
                JsonParser<PtOrderListData> jp = new JsonParser<>(PtOrderListData.class);
                LogUtils.log("pt_orderlist_data_string: " + pt_orderlist_data_string);
                PtOrderListData ptCachedData = jp.parseJson(pt_orderlist_data_string);
                if (ptCachedData != null) {
                    // Cached rows appear at once; the loadPage(1) call that follows in initData
                    // clears orderList before requesting fresh data.
                    orderList.addAll(ptCachedData.order_list);
                    showOrders(orderList);
                    LogUtils.log("获取拼团列表信息类本地成功！");
                } else {
                    LogUtils.log("ptPingTuanOrderListData == null");
                }
            } else {
                LogUtils.log("pt_orderlist_data_string is null null");
            }
        }
    }

    /**
     * 保存数据到本地
     */
    void cacheOrders(PtOrderListData orderData) {
        LogUtils.log("mPage_index: " + pageIndex);
        // Only page one is stored, overwriting the earlier cache, and the status is not saved with
        // it, so the cache holds page one of whichever tab last loaded it.
        if (pageIndex == firstPageIndex) {
            AppSettings.putAppPref(this, "pt_orderlist_data", new Gson().toJson(orderData));
            LogUtils.log("保存拼团列表信息类到本地成功！");
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.my_pingtuan_list_tab1:
                // Tab numbers 1 to 4 match highlightTab's branches and pair with all, open,
                // success and fail in that order.
                highlightTab(1);
                selectStatus(STATUS_ALL);
                break;
            case R.id.my_pingtuan_list_tab2:
                highlightTab(2);
                selectStatus(STATUS_OPEN);
                break;
            case R.id.my_pingtuan_list_tab3:
                highlightTab(3);
                selectStatus(STATUS_SUCCESS);
                break;
            case R.id.my_pingtuan_list_tab4:
                highlightTab(4);
                selectStatus(STATUS_FAIL);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void selectStatus(String status) {
        this.status = status;
        // Scrolls to the top before onRefresh empties the list and reloads page one for the new
        // status.
        listView.setSelection(0);
        onRefresh();
    }

    @SuppressLint("NewApi")
    private void highlightTab(int selectedTab) {
        // All four tabs are reset to black with no background first, so only the chosen tab ends
        // up highlighted; a number outside 1 to 4 leaves none highlighted.
        allTab.setTextColor(getResources().getColor(R.color.text_black_color));
        openTab.setTextColor(getResources().getColor(R.color.text_black_color));
        successTab.setTextColor(getResources().getColor(R.color.text_black_color));
        failTab.setTextColor(getResources().getColor(R.color.text_black_color));

        allTab.setBackground(null);
        openTab.setBackground(null);
        successTab.setBackground(null);
        failTab.setBackground(null);

        if (selectedTab == 1) {
            allTab.setTextColor(getResources().getColor(R.color.subject_color));
            allTab.setBackground(getResources().getDrawable(R.drawable.share_line_pintuan_list_bg));
        } else if (selectedTab == 2) {
            openTab.setTextColor(getResources().getColor(R.color.subject_color));
            openTab.setBackground(getResources().getDrawable(R.drawable.share_line_pintuan_list_bg));
        } else if (selectedTab == 3) {
            successTab.setTextColor(getResources().getColor(R.color.subject_color));
            successTab.setBackground(getResources().getDrawable(R.drawable.share_line_pintuan_list_bg));
        } else if (selectedTab == 4) {
            failTab.setTextColor(getResources().getColor(R.color.subject_color));
            failTab.setBackground(getResources().getDrawable(R.drawable.share_line_pintuan_list_bg));
        }
    }

}
