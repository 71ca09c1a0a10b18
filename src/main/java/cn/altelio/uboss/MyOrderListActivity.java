/*
 * Pages through the user's orders. loadPage stores the requested page in pageIndex and starts the
 * request with OrderListObserver. handleOrderList then uses pageIndex to replace or extend the
 * shared orders list, refreshes the adapter and the empty view, and decides on the evaluation
 * image and the page-0 alert. Reloads also arrive as EventBus OrderListResponse posts; these rely
 * on the register in onCreate and the unregister in onDestroy.
 */
package cn.altelio.uboss;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.altelio.uboss.adapter.OrderListAdapter;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.OrderItem;
import cn.altelio.uboss.model.OrderListResponse;
import cn.altelio.uboss.params3.OrderListRequest;
import cn.altelio.uboss.utils.DialogUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.AltelioTitleView;
import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.CustomListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的订单: 分页的订单列表(下拉刷新, 上拉加载更多), 点击进入订单详情.
 * Payment from a row comes back on handler with 65793, which reloads the first page.
 */
public class MyOrderListActivity extends BaseActivity implements CustomListView.OnRefreshListener,
        CustomListView.OnLoadMoreListener, AdapterView.OnItemClickListener {

    /** Handler tag given to the pay dialog through the adapter; OrderListHandler reloads on it. */
    public static final int REQUEST_PAY = 65793;
    /**
     * Rows asked for per request; passed with the page index to the request builder.
     */
    private static final int PAGE_SIZE = 10;

    AltelioTitleView titleView;
    CustomListView listView;
    View kefuTipsView;
    View emptyView;
    ImageView promoteEvalImage;

    OrderListResponse orderListResponse;
    /**
     * Created at field initialisation, so it exists before initView hands it to the adapter.
     */
    Handler handler = new OrderListHandler(this);
    private OrderListAdapter adapter;
    /**
     * Rows gathered across all loaded pages. The same list instance is given to the adapter on
     * every load.
     */
    private final List<OrderItem> orders = new ArrayList<>();
    /** The page asked for last; page 0 replaces the list, later pages append to it. */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.layout_myorder_list);
        initView();
        initData();
        setListener();
        TrackingManager.reportEvent(TrackingConstants.PAGE_0021, TrackingConstants.ORDER_LIST_PAGE);
    }

    @Override
    public void initView() {
        titleView = (AltelioTitleView) findViewById(R.id.myorder_list_title);
        listView = (CustomListView) findViewById(R.id.myorder_list_lv);
        kefuTipsView = findViewById(R.id.myorder_list_kefu_tips);
        emptyView = findViewById(R.id.myorder_list_empty_line);
        promoteEvalImage = (ImageView) findViewById(R.id.myorder_list_promote_eval_iv);
        titleView.setTitleMessage("我的订单");
        titleView.setBtnRightText("联系客服");
        titleView.initRightButton();
        // The service button and its tips bubble show only when an online service page is set.
        if (TextUtils.isEmpty(Global.getAppConfig().h5_online_service)) {
            // An empty or null online-service address from the global app config hides both the
            // button and the tips.
            titleView.setBtnRightVisibility(View.GONE);
            kefuTipsView.setVisibility(View.GONE);
        } else {
            titleView.setBtnRightVisibility(View.VISIBLE);
            kefuTipsView.setVisibility(View.VISIBLE);
        }
        // The adapter gets the handler and REQUEST_PAY so that pay outcomes from a row reach this
        // activity.
        adapter = new OrderListAdapter(this, handler, REQUEST_PAY);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshOrders();
    }

    @Override
    public void setListener() {
        titleView.setBtnRightOnClickListener(new OrderListServiceClickListener(this));
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(new OrderListTouchListener(this));
        promoteEvalImage.setOnClickListener(new OrderListEvalClickListener(this));
    }

    /** Reloads from the first page. */
    public void refreshOrders() {
        loadPage(0);
    }

    private void loadPage(int page) {
        // pageIndex is set before the request starts, so handleOrderList reads the reply against
        // the page most recently asked for.
        pageIndex = page;
        Map<String, String> params = new OrderListRequest(context).buildOrderListParams(page, PAGE_SIZE);
        ApiClient.getInstance().fetchStockInfo("/app/v5/order_list", params, new OrderListObserver(this));
    }

    /**
     * Shows a loaded page: page 0 replaces the rows, later pages are appended. Then the evaluation
     * prompt and the promotion image, when the server asks for them.
     */
    public void handleOrderList(final OrderListResponse response) {
        // Page 0 replaces the rows. After pages 0 and 1 of 10 rows each the list holds 20; a
        // refresh clears it and holds 10 again.
        if (pageIndex == 0) {
            orders.clear();
        }
        // A null order_list adds no rows, but the adapter, empty view and flags below are still
        // refreshed.
        if (response.order_list != null) {
            orders.addAll(response.order_list);
        }
        adapter.setOrderKind(response.credit);
        adapter.setOrders(orders, response.out_compensate_explain);
        adapter.notifyDataSetChanged();
        // The empty view depends on all rows gathered so far, not only on this page.
        emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);

        // The image needs both the flag and a non-empty URL; otherwise it is hidden. This is
        // re-checked on every page.
        if (response.promote_eval_flag && !TextUtils.isEmpty(response.promote_eval_img)) {
            promoteEvalImage.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(response.promote_eval_img, promoteEvalImage);
        } else {
            promoteEvalImage.setVisibility(View.GONE);
        }

        // The alert is limited to page 0, so loading more pages does not show it again.
        if (pageIndex == 0 && response.alert_eval_flag) {
            DialogUtils.showConfirmDialog(context, response.alert_eval_title, response.alert_order_time, true,
                    new ConfirmAlertDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(ConfirmAlertDialog dialog) {
                            // The final response parameter is captured here, so the listener acts
                            // on the response that raised the dialog.
                            new OrderListAlertListener(MyOrderListActivity.this, response).onClick();
                        }
                    });
        }
    }

    @Override
    public void onRefresh() {
        refreshOrders();
    }

    /** Asks for the next page while fewer rows than the server's total are shown. */
    @Override
    public void onLoadMore() {
        // With total 25 and 20 rows shown, the next page is requested; with 25 shown, or before
        // orderListResponse is set, the load-more state ends with no request.
        if (orderListResponse == null || orders.size() >= orderListResponse.total) {
            listView.onLoadMoreComplete();
            return;
        }
        loadPage(pageIndex + 1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include any header rows the list adds, so the item is taken from the parent
        // and checked by type instead of indexing orders.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof OrderItem) {
            MyOrderDetailActivity.start(context, ((OrderItem) item).order_id);
        }
    }

    /** OrderOperator posts an empty OrderListResponse after a receipt is confirmed: reload. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrdersChanged(OrderListResponse event) {
        // The event's fields are not read; any posted OrderListResponse reloads from page 0, on
        // the main thread as the subscription requests.
        refreshOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
