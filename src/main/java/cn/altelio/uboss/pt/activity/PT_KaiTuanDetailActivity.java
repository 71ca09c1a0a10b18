/*
 * Displays a play-rules message handed over in the intent and offers to start a group for the
 * given group id. initData reads the id and message text, shows the text and logs both. The close
 * icon finishes the screen, and the action button logs an analytics event, opens PTWebActivity
 * with the id and no order detail, then finishes.
 */
package cn.altelio.uboss.pt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.pt.bean.PtOrderDetail;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

/**
 * 开团详细页
 */
@NBSInstrumented
public class PT_KaiTuanDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView deleteIcon;
    private TextView contentView;
    private Button actionButton;
    /**
     * Read once in initData and only used when the action button is tapped; null if the intent
     * lacked pt_msg_tuan_id.
     */
    private String tuanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_layout_kai_tuan_detail);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        deleteIcon = (ImageView) findViewById(R.id.pt_kai_tuan_delect_iv);
        contentView = (TextView) findViewById(R.id.pt_kai_tuan_msg_content_tv);
        actionButton = (Button) findViewById(R.id.pt_kai_tuan_btn);
    }

    @Override
    public void initData() {
        tuanId = getIntent().getStringExtra("pt_msg_tuan_id");
        String msgContent = getIntent().getStringExtra("pt_msg_content");
        contentView.setText(msgContent);

        LogUtils.log("详细玩法：tuan_id=" + tuanId + "msg=" + msgContent);
    }

    @Override
    public void setListener() {
        deleteIcon.setOnClickListener(this);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.pt_kai_tuan_delect_iv:
                finish();
                break;
            case R.id.pt_kai_tuan_btn:
                TCAgent.onEvent(context, "拼团玩法——点击开团");
                // Only the group id is forwarded; the order detail argument is null because this
                // screen never holds one.
                PTWebActivity.startWithOrderDetail(context, tuanId, (PtOrderDetail) null);
                finish();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
