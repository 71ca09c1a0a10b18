/*
 * Shows the details of a join-group code passed in by the caller and lets the user either dismiss
 * it or go on to join. onCreate binds the views, fills them from the PtCodeData extra, then wires
 * the two buttons, in that order because filling needs the bound views. Confirm records an
 * analytics event and returns without action if the user is not logged in or no data arrived.
 * Otherwise it opens PinTuanOpenGroupActivity for the code's group order and closes this screen;
 * cancel just closes it.
 */
package cn.altelio.uboss.pt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.pt.bean.PtCodeData;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

@NBSInstrumented
public class PT_CanTuanMaDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView cancelButton;
    private TextView confirmButton;
    private TextView numberView;
    private ImageView goodsImageView;
    private TextView titleView;
    private TextView priceView;
    private TextView sizeView;
    /**
     * Set in initData so the confirm handler can read the group order id; stays null when the
     * intent carried no PT_CodeData extra.
     */
    private PtCodeData codeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_layout_can_tuan_ma_detail);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        goodsImageView = (ImageView) findViewById(R.id.pt_can_tuan_ma_img_iv);
        titleView = (TextView) findViewById(R.id.pt_can_tuan_ma_title_tv);
        priceView = (TextView) findViewById(R.id.pt_can_tuan_ma_price_tv);
        sizeView = (TextView) findViewById(R.id.pt_can_tuan_ma_size_tv);

        cancelButton = (TextView) findViewById(R.id.pt_can_tuan_ma_cancel_btn);
        confirmButton = (TextView) findViewById(R.id.pt_can_tuan_ma_confirm_btn);
        numberView = (TextView) findViewById(R.id.pt_can_tuan_ma_number_tv);
    }

    @Override
    public void initData() {

        codeData = (PtCodeData) getIntent().getSerializableExtra("PT_CodeData");
        // Without the extra the views keep their layout defaults, and tapping confirm later does
        // nothing beyond the login check and analytics event.
        if (codeData != null) {
            numberView.setText(codeData.code_number);

            // The image field is a path joined to the global image base URL, with the group-buy
            // placeholder drawable passed as the default image.
            ImageLoaderUtil.displayImage(Global.getImageBaseUrl() + codeData.image, goodsImageView, R.drawable.default_goods_img_pintuan);
            titleView.setText(codeData.title);
            priceView.setText("￥" + codeData.tuan_price);
            // For a tuan_size of 3 this reads "3人团 ", trailing space included.
            sizeView.setText(codeData.tuan_size + "人团 ");

        }

    }

    @Override
    public void setListener() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.pt_can_tuan_ma_cancel_btn:
                finish();
                break;
            case R.id.pt_can_tuan_ma_confirm_btn:

                TCAgent.onEvent(context, "参团码弹框参团");

                // Each early return calls onClickEventExit itself so every onClickEventEnter stays
                // paired with an exit.
                if (!AppUtils.checkLogin(context)) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (codeData == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("pt_order_id_str", codeData.pt_order_id);
                bundle.putString("pt_open_ui_id_str", "2");
                NavigationUtils.startActivity(context, PinTuanOpenGroupActivity.class, bundle);
                // Finishing after starting the next screen takes this one off the back stack, so
                // pressing back does not return here.
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
