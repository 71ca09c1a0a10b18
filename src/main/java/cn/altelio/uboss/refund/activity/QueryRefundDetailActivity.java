/*
 * Shows one refund's details for an order. start packs the order id and the refund code into an
 * intent, and onCreate reads them back. initView builds a vertical list whose header holds the
 * refund's title, state, time and amount, plus a horizontal strip of images. initData requests the
 * detail only when both values are present. updateViews copies refundDetail into the header and
 * the list, and does nothing while refundDetail is null.
 */
package cn.altelio.uboss.refund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.refund.bean.RefundDetailData;
import cn.altelio.uboss.refund.bean.ReturnChgRecord;
import cn.altelio.uboss.refund.adapter.QueryRefundAdapter;
import cn.altelio.uboss.refund.adapter.QueryRefundImagesAdapter;
import cn.altelio.uboss.refund.request.RefundCodeRequest;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.AltelioTitleView;

import java.util.ArrayList;
import java.util.Map;

/**
 * function:查询退款详情
 */
public class QueryRefundDetailActivity extends BaseActivity {


    /**
     * These extra keys are shared by start and onCreate, so any other way of launching this screen
     * must use the same strings.
     */
    private static final String ORDER_ID_KEY = "order_id_key";
    private static final String REFUND_CODE_KEY = "refund_code_key";

    private TextView titleTv;
    private TextView stateTv;
    private TextView createTimeTv;
    private TextView returnAmountTv;
    /**
     * The header views are looked up by hand in the inflated header layout, because binding covers
     * only the content layout.
     */
    private RecyclerView headerRecyclerView;
    //初始化参数
    @Bind(R.id.query_refund_title_view)
    AltelioTitleView altelioTitleView;
    @Bind(R.id.query_refund_recyclerview)
    RecyclerView mRecyclerView;

    private QueryRefundImagesAdapter imagesAdapter;
    private QueryRefundAdapter adapter;
    private String orderId = "";
    private String refundCode = "";
    /**
     * It is package-private, so classes in this package can set it; updateViews reads it.
     */
    RefundDetailData refundDetail;
    /**
     * updateViews clears and refills this single list instance and hands the same object to the
     * adapter each time.
     */
    private ArrayList<ReturnChgRecord> returnChgList = new ArrayList<ReturnChgRecord>();


    Handler handler = new RefundDetailHandler(this);


    /**
     * initData sends a request only when both values are non-empty.
     */
    public static void start(Context context, String orderId, String refundCode) {
        Intent intent = new Intent(context, QueryRefundDetailActivity.class);
        intent.putExtra(ORDER_ID_KEY, orderId);
        intent.putExtra(REFUND_CODE_KEY, refundCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_query_refund);
        // Binding must happen before initView, which uses altelioTitleView and mRecyclerView
        // straight away.
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing extra, which replaces the "" default; initData
        // treats null and "" the same way.
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);
        refundCode = getIntent().getStringExtra(REFUND_CODE_KEY);
        initView();
        setListener();
        initData();
        TrackingManager.reportEvent(TrackingConstants.PAGE_0050, TrackingConstants.AFTER_SALES_PROGRESS_PAGE);
    }


    @Override
    public void initView() {
        //titile
        altelioTitleView.setTitleMessage(getResources().getString(R.string.query_refund_list));
        altelioTitleView.setBtnRightText(getResources().getString(R.string.title_right_custom_service));
        altelioTitleView.showRightButton();

        //listView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new QueryRefundAdapter(this);
        mRecyclerView.setAdapter(adapter);


        //headerView
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_query_refund, null);
        titleTv = (TextView) headerView.findViewById(R.id.header_query_refund_type_tv);
        stateTv = (TextView) headerView.findViewById(R.id.header_query_refund_state_tv);
        createTimeTv = (TextView) headerView.findViewById(R.id.header_query_refund_create_time_tv);
        returnAmountTv = (TextView) headerView.findViewById(R.id.header_query_refund_return_amount_tv);
        headerRecyclerView = (RecyclerView) headerView.findViewById(R.id.header_query_refund_recyclerview);
        LinearLayoutManager headerLinearLayoutManager = new LinearLayoutManager(this);
        headerLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerRecyclerView.setLayoutManager(headerLinearLayoutManager);
        headerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        imagesAdapter = new QueryRefundImagesAdapter(this);
        headerRecyclerView.setAdapter(imagesAdapter);
        adapter.setHeaderView(headerView);

    }

    @Override
    public void initData() {
        // Example: start(ctx, "1001", null) arrives here with refundCode null. TextUtils.isEmpty
        // is then true, so no request is sent and the header stays unfilled.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(refundCode)) {
            RefundCodeRequest refundCodeRequest = new RefundCodeRequest(this);
            Map params = refundCodeRequest.buildParams(orderId, refundCode);
            LogUtils.log("---map--" + params);
            // The response is handled by a RefundDetailObserver built with this activity.
            ApiClient.getInstance().fetchRefundAudit("self/selfChg/chg.do", params, new RefundDetailObserver(this));
        }
    }

    public void updateViews() {
        if (refundDetail != null) {
            //title
            titleTv.setText(refundDetail.title);
            //状态
            stateTv.setText(refundDetail.chgTypeName);
            //时间
            createTimeTv.setText(refundDetail.createTime);
            //金额
            returnAmountTv.setText(refundDetail.returnAmount + "元");
            imagesAdapter.setImages(refundDetail.images);
            // Clearing first stops records from an earlier update from piling up alongside the new
            // ones.
            returnChgList.clear();
            returnChgList.addAll(refundDetail.returnChg);
            adapter.setItems(returnChgList);

        }
    }

    @Override
    public void setListener() {
        // This registers the listener for the right-hand title button that initView labelled with
        // the custom service text.
        altelioTitleView.setBtnRightOnClickListener(new RefundQueryServiceClickListener(this));
    }
}
