/*
 * Shows the outcome of a submitted refund. start puts a RefundResultData and the order id into the
 * intent. initData reads both back and uses the result's state to choose the status image, the
 * text and whether the service phone is shown. The hardware back key goes through backToOrder,
 * which opens the order's detail page and closes this screen.
 */
package cn.altelio.uboss.refund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.MyOrderDetailActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.refund.bean.RefundResultData;
import cn.altelio.uboss.utils.analytics.TrackingManager;
import cn.altelio.uboss.views.Refund_Rule_View;
import cn.altelio.uboss.views.AltelioTitleView;

/**
 * function:退换货提交结果展示
 */
public class RefundResultActivity extends BaseActivity {

    private static final String RESULT_DATA_KEY = "refund_result_data_key";
    /**
     * This key string differs from the "order_id_key" used by the other refund screens, so only
     * start fills it correctly.
     */
    private static final String ORDER_ID_KEY = "refund_order_id_key";

    @Bind(R.id.refund_result_title_view)
    AltelioTitleView altelioTitleView;
    @Bind(R.id.refund_result_rule_view)
    Refund_Rule_View refundResult_Rule_View;
    @Bind(R.id.refund_result_status_img_iv)
    ImageView mResultStatus_iv;
    @Bind(R.id.refund_result_status_msg_tv)
    TextView mResultStatus_tv;
    @Bind(R.id.refund_result_tips_msg_tv)
    TextView mResultTips_tv;
    @Bind(R.id.refund_result_service_msg_tv)
    TextView mResultServiceTel_tv;

    private RefundResultData resultData;
    private String orderId = "";


    public static void start(Context context ,RefundResultData data , String orderId){
        Intent intent = new Intent(context,RefundResultActivity.class);
        // The result is passed as a Serializable extra and read back with getSerializableExtra in
        // initData.
        intent.putExtra(RESULT_DATA_KEY,data);
        intent.putExtra(ORDER_ID_KEY,orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_refund_result);
        ButterKnife.bind(this);
        // initData must run after binding, because it writes straight into the bound views.
        initView();
        initData();
        setListener();
        TrackingManager.reportEvent(TrackingConstants.PAGE_0053,TrackingConstants.REFUND_RESULT_PAGE);

    }


    @Override
    public void initView() {
        //init title
        altelioTitleView.setTitleMessage(getResources().getString(R.string.title_refund_list));
        altelioTitleView.setBtnRightText(getResources().getString(R.string.title_right_custom_service));
        altelioTitleView.showRightButton();
        //init ruleView
        refundResult_Rule_View.setRefundRuleStep(3);

    }

    @Override
    public void initData() {
        // orderId is kept only for backToOrder, which opens the order detail page with it.
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);  //退款返回我的订单入口用
        resultData = (RefundResultData)getIntent().getSerializableExtra(RESULT_DATA_KEY);
        // Without a result extra, the status views keep whatever the layout gives them.
        if (resultData != null){
            mResultStatus_tv.setText(resultData.stateMsg);
            mResultTips_tv.setText(resultData.explain);
            // The phone line is shown only when state is not "1" and mobile is non-empty. For
            // example, state "0" with mobile "" gets the wait image and no phone line.
            mResultServiceTel_tv.setText("客服电话：" + resultData.mobile);

            mResultTips_tv.setVisibility(View.VISIBLE);
            // TextUtils.equals accepts null, so a null state falls into the else branch.
            if (TextUtils.equals(resultData.state,"1")){  //1 退款成功
                mResultStatus_iv.setImageResource(R.drawable.refund_result_success_img_bg);
                mResultServiceTel_tv.setVisibility(View.GONE);
            }else { //申请成功/退款失败
                        mResultStatus_iv.setImageResource(R.drawable.refund_result_wait_img_bg);
                        mResultServiceTel_tv.setVisibility(View.VISIBLE);
                        // This overrides the VISIBLE set just above when there is no number to
                        // show.
                        if (TextUtils.isEmpty(resultData.mobile)){
                            mResultServiceTel_tv.setVisibility(View.GONE);
                        }
            }
        }
    }

    @Override
    public void setListener() {
        altelioTitleView.setBackOnClickListener(new RefundResultBackClickListener(this));
        altelioTitleView.setBtnRightOnClickListener(new RefundResultServiceClickListener(this));

    }

    /**
     * 实体键盘的事件监听
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is handled here. backToOrder starts the order page and finishes this
        // screen, and the event still goes on to super.onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  // 返回键
                backToOrder();
                break;
        }

        return super.onKeyDown(keyCode, event);

    }


    /**
     * function:进入退款result，点击back键直接进入我的订单页面
     */
    final void backToOrder(){
        // finish removes this result page, so leaving the order page does not come back here.
        MyOrderDetailActivity.start(this, orderId);
        finish();
    }
}
