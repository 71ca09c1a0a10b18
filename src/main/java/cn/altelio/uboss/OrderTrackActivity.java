/*
 * Shows tracking progress for one order: the product image, delivery status, carrier, waybill or
 * order number, and a list of tracking steps. start passes the order id, state, image and type in
 * a Bundle. initData reads the first three back, requests tracking data through loadTrack and
 * reports the track to XiaonengHelper. showTrackInfo takes a LogisticsInfo and a code, chooses
 * which rows are visible and fills them, and the listeners it installs get that same
 * LogisticsInfo. The title's right button goes to OrderTrackServiceClickListener and is shown or
 * hidden from the app config flag.
 */
package cn.altelio.uboss;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.adapter.OrderTrackListAdapter;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.notice.XiaonengHelper;
import cn.altelio.uboss.pt.bean.LogisticsInfo;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.ListViewForScrollView;
import cn.altelio.uboss.views.AltelioTitleView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Function: 订单跟踪页
 */
@NBSInstrumented
public class OrderTrackActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.order_track_title)
    AltelioTitleView title;
    @Bind(R.id.order_track_product_image)
    ImageView product_image;
    @Bind(R.id.order_track_deliver_status)
    TextView deliver_status;
    @Bind(R.id.order_track_carrier)
    TextView carrier;
    @Bind(R.id.order_track_product_msg_view3)//电话承运商下面的线
            View carrierXian_View;
    @Bind(R.id.order_track_order_number)
    TextView order_number;
    @Bind(R.id.order_track_list)
    ListViewForScrollView order_track_list;
    @Bind(R.id.order_track_scroll_view)
    ScrollView order_track_scroll_view;
    @Bind(R.id.order_track_deliver_status_line)
    LinearLayout deliver_status_line;
    @Bind(R.id.order_track_order_number_ll)
    LinearLayout order_number_ll;
    @Bind(R.id.order_track_query_img)
    ImageView query_img;
    @Bind(R.id.order_track_order_number_copy)
    TextView copy_order_number;



    private OrderTrackListAdapter adapter;
    String orderId="";
    private String orderState="";
    private String orderImage="";
    /**
     * 订单跟踪入口
     * @param context
     * @param orderId 订单Id
     * @param orderState 订单状态
     * @param orderImage 订单图片
     * @param orderType 订单类型
     */
    public static void start(Context context, String orderId,String orderState,String orderImage,String orderType) {
        // The keys are literal strings that initData must spell identically. orderType is stored
        // under its own key as well.
        Bundle bundle = new Bundle();
        //订单Id
        bundle.putString("ORDER_TRACK_ORDER_ID_KEY", orderId);
        //订单状态
        bundle.putString("ORDER_TRACK_ORDER_STATE_KEY", orderState);
        //订单图片
        bundle.putString("ORDER_TRACK_ORDER_IMAGE_KEY", orderImage);
        //订单类型
        bundle.putString("ORDER_TRACK_ORDER_TYPE_KEY", orderType);
        NavigationUtils.startActivity(context, OrderTrackActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_track);
        // ButterKnife.bind must come before initView, which already calls methods on the bound
        // title field.
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
        //设置页面打点初始信息
        TrackingManager.reportEvent(TrackingConstants.PAGE_0023,TrackingConstants.ORDER_TRACKING_PAGE);
    }

    @Override
    public void initView() {
        title.setTitleMessage("订单跟踪");
        title.setBtnRightText("联系客服");
        title.initBtnRight();
        title.setBtnRightOnClickListener(new OrderTrackServiceClickListener(this));
        // The adapter is created once here and reused; showTrackInfo only replaces its items.
        adapter = new OrderTrackListAdapter(this);
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("ORDER_TRACK_ORDER_ID_KEY");
        orderState = getIntent().getStringExtra("ORDER_TRACK_ORDER_STATE_KEY");
        orderImage=getIntent().getStringExtra("ORDER_TRACK_ORDER_IMAGE_KEY");
        // With no order id, no tracking request is made and the track upload is skipped, so the
        // page keeps its layout defaults.
        if (orderId != null) {
            loadTrack(orderId);
            XiaonengHelper.uploadTrack("订单跟踪页", orderId, "", "");

        }
        // A null image leaves product_image as the layout set it. A non-null URL is handed to
        // ImageLoaderUtil together with the default goods drawable.
        if (orderImage!=null){
            ImageLoaderUtil.displayImage(orderImage,product_image,R.drawable.default_goods_img_pintuan_detail);
        }
        //根据配置显示联系客服按钮
        if(Global.getAppConfig().ntalker_enter_flag){
            title.setBtnRightVisibility(View.VISIBLE);
        }else {
            title.setBtnRightVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
      // onClick only records the click with the NBS trace engine. The page's own clicks are
      // handled by the separate listener classes.
      NBSEventTraceEngine.onClickEventEnter(v, this);
       NBSEventTraceEngine.onClickEventExit();
    }

    void showTrackInfo(LogisticsInfo orderTrackData, int code) {
        // A null result only logs, leaving every row as it was.
        if (orderTrackData == null) {
            LogUtils.debug("orderTrackData==null");
        } else {
            if(code == -3){
                //当code为-3时，说明该订单无物流信息
                deliver_status_line.setVisibility(View.GONE);
                carrier.setVisibility(View.VISIBLE);
                order_number_ll.setVisibility(View.GONE);
                carrier.setText("暂无物流信息");
                query_img.setVisibility(View.GONE);
            }else{
                //承运公司
                if (TextUtils.isEmpty(orderTrackData.company_name)) {
                    carrier.setVisibility(View.GONE);
                    carrierXian_View.setVisibility(View.GONE);
                } else {
                    carrier.setVisibility(View.VISIBLE);
                    carrierXian_View.setVisibility(View.VISIBLE);
                    carrier.setText("承运公司：" + orderTrackData.company_name);
                }
                deliver_status_line.setVisibility(View.VISIBLE);
                order_number_ll.setVisibility(View.VISIBLE);

                //配送状态
                deliver_status.setText(orderState);
                //运单号
                if (TextUtils.isEmpty(orderTrackData.tracking_num)) {
                    order_number.setText("订单编号：" + orderId);
                }else{
                    order_number.setText("运单编号：" + orderTrackData.tracking_num);
                }
                // The copy listener is rebuilt with this call's LogisticsInfo, so it acts on the
                // data of this call.
                copy_order_number.setOnClickListener(new OrderTrackCopyClickListener(this,orderTrackData));
                adapter.setItems(orderTrackData.list_data);
                order_track_list.setAdapter(adapter);
                // Returns the ScrollView to its top after the list content has been replaced.
                order_track_scroll_view.smoothScrollTo(0, 0);

                //物流查询图片
                if(orderTrackData.logistics_flag){
                    query_img.setVisibility(View.VISIBLE);
                    ImageLoaderUtil.displayImage(orderTrackData.logistics_img, query_img);
                }else{
                    query_img.setVisibility(View.GONE);
                }

                //点击查看物流信息
                query_img.setOnClickListener(new OrderTrackLogisticsClickListener(this,orderTrackData));
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void loadTrack(String orderNo) {
        try {
            // Only exceptions thrown while issuing the request are caught here. The result itself
            // goes to OrderTrackResultCallback, which receives this activity.
            ApiClient.getInstance().getCommentList(mContext, orderNo, new OrderTrackResultCallback(this));//得到订单配送进度
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
