/*
 * Lists the products of one order that can be picked for return or exchange. start passes the
 * order id. onCreate binds the views, builds a two-column grid with a step-one rule view as its
 * header, reads the id and attaches the listeners. It then requests the list from the refund_list
 * endpoint and hands the reply to a RefundListSubscriber built with this activity.
 */
package cn.altelio.uboss.refund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.refund.bean.RefundCartItem;
import cn.altelio.uboss.refund.bean.RefundListData;
import cn.altelio.uboss.refund.adapter.RefundListAdapter;
import cn.altelio.uboss.refund.request.RefundDetailRequest;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.RecycleViewGridDivider;
import cn.altelio.uboss.views.Refund_Rule_View;
import cn.altelio.uboss.views.AltelioTitleView;

import java.util.ArrayList;
import java.util.Map;

/**
 *  function:退换货初始化列表
 */
public class RefundListActivity extends BaseActivity{

    private static final String ORDER_ID_KEY = "order_id_key";
    /**
     * The rule view is built in code rather than bound, because it serves as the adapter's header
     * and is not part of the layout.
     */
    private Refund_Rule_View ruleView;

    @Bind(R.id.refund_list_recyclerview)
    RecyclerView mRecycler_view;
    @Bind(R.id.refund_list_title_view)
    AltelioTitleView altelioTitleView;
    @Bind(R.id.refund_list_msg)
    TextView mMsg_tv;
    private String orderId = "";
    /**
     * These fields are package-private, so classes in this package that are built with this
     * activity can store the response and cart items here.
     */
    RefundListData refundDetail;
    ArrayList<RefundCartItem> cartItems = new ArrayList<>();
    RefundListAdapter adapter;

    Handler handler = new RefundListHandler(this);


    public static void start(Context context , String order_id){
        Intent intent = new Intent(context,RefundListActivity.class);
        intent.putExtra(ORDER_ID_KEY, order_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layot_refund_list);
        ButterKnife.bind(this);
        initView();
        // Reading orderId after initView is fine because initView does not use it; initData below
        // does need it.
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);
        // setListener must run after initView, because it registers a listener on adapter, which
        // initView creates.
        setListener();
        initData();

        clearState();
        TrackingManager.reportEvent(TrackingConstants.PAGE_0051, TrackingConstants.PROBLEM_PRODUCT_SELECT_PAGE);
    }

    private void clearState() {
    }


    @Override
    public void initView() {
        //init title
        altelioTitleView.setTitleMessage(getResources().getString(R.string.title_refund_list));
        altelioTitleView.setBtnRightText(getResources().getString(R.string.title_right_custom_service));
        altelioTitleView.showRightButton();
        //init ruleView
        ruleView = new Refund_Rule_View(this);
        // This screen shows step 1; the result screen sets step 3 on its own rule view.
        ruleView.setRefundRuleStep(1);

        // 创建GridLayoutManager，并设置Recyclerview的LayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycler_view.setLayoutManager(gridLayoutManager);
        mRecycler_view.addItemDecoration(new RecycleViewGridDivider(this,
                10,
                ContextCompat.getColor(context, R.color.gray_bg3), true));
        // 设置RecyclerView的ItemAnimator
        mRecycler_view.setItemAnimator(new DefaultItemAnimator());
        adapter = new RefundListAdapter(this);
        adapter.setHeaderView(ruleView);
        mRecycler_view.setAdapter(adapter);

    }

    @Override
    public void initData() {
        RefundDetailRequest refundDetailRequest = new RefundDetailRequest(this);

        // orderId is passed exactly as read from the intent, so it is null when the activity was
        // started without the extra.
        Map params = refundDetailRequest.buildParams(orderId);
        LogUtils.log("--map---"+ params.toString());
        ApiClient.getInstance().fetchRefundDetail("/app/v5/refund_list", params, new RefundListSubscriber(this));

    }

    @Override
    public void setListener() {
        // Both the custom service button and item taps hand off to listener classes built with
        // this activity.
        altelioTitleView.setBtnRightOnClickListener(new RefundListServiceClickListener(this));
        adapter.setOnItemClickListener(new RefundListItemClickListener(this));
    }



}
