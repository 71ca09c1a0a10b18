/*
 * Collects a written opinion from the user and sends it to the server. onCreate builds the views,
 * then starts the circular countdown and wires listeners, and finally attaches the text, touch and
 * click handlers. Each helper listener is built with this activity. Clicking the commit button
 * records an analytics event with the raw text and passes that text to submitOpinion, which hands
 * it to ApiClient along with a FeedBackSubmitCallback. initView must run before initData and
 * setListener, because both of those read fields that initView assigns.
 */
package cn.altelio.uboss;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.views.CirclePercentTimerView;
import cn.altelio.uboss.views.ConfirmAlertDialog;
import cn.altelio.uboss.views.AltelioTitleView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * this class is used to feed back opinion to server
 *
 */
@NBSInstrumented
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FeedBackActivity";

    /**
     * Left package-private, so other classes in this package, such as the listeners built with
     * this activity, can reach these views.
     */
    EditText opinionEdit;
    Button commitButton;
    TextView numberText;
    CirclePercentTimerView timerView;

    private AltelioTitleView titleView;
    private ConfirmAlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feedback);
        // The order matters: initData uses timerView and setListener uses opinionEdit and
        // commitButton, and all of these are only assigned in initView.
        initView();
        initData();
        setListener();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Text kept from before the pause leaves the button usable, as the text watcher sets it.
        commitButton.setClickable(!TextUtils.isEmpty(opinionEdit.getText().toString().trim()));
    }

    @Override
    public void initView() {

        titleView = (AltelioTitleView) findViewById(R.id.feedback_title);
        titleView.setTitleMessage(getResources().getString(R.string.title_feedback));
        // The right title button shows no text, but it still gets the submit click listener a few
        // lines below.
        titleView.setBtnRightText("");

        opinionEdit = (EditText) findViewById(R.id.feedback_opinion_content_et);
        commitButton = (Button) findViewById(R.id.feedback_commit_opinion_btn);
        numberText = (TextView) findViewById(R.id.feedback_opinion_content_num);

        // One dialog is created per activity and reused, and its dismiss listener is attached once
        // here.
        dialog = new ConfirmAlertDialog(this);
        dialog.setTitle("");
        // 对话框取消时监听
        dialog.setOnDismissListener(new FeedBackDismissListener(this));
        titleView.setBtnRightOnClickListener(new FeedBackSubmitClickListener(this));

        // 提交意见限制时间显示控件
        timerView = (CirclePercentTimerView) findViewById(R.id.feedback_commit_circle_counttimeview);
    }

    @Override
    public void initData() {

        // The timer is started here, and its limit listener is attached on the next step.
        timerView.startTimer(10L, 3600.0, "");

        // 计时监听
        timerView.setOnLimitTimeListener(new FeedBackTimerListener(this));

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void setListener() {

        opinionEdit.setOnTouchListener(new FeedBackTouchListener(this));
        // 写建议时文本监听
        opinionEdit.addTextChangedListener(new FeedBackTextWatcher(this));

        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trace enter call is paired with the exit call at the end, so no branch may return
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {

            case R.id.feedback_commit_opinion_btn:

                Log.i(TAG, "");
                // The untrimmed text is both tracked and submitted, while onStart trims the text
                // only to decide whether the button is clickable.
                String opinion = opinionEdit.getText().toString();
                AnalyticsHelper.trackEventWithLabel(context, "", opinion);
                submitOpinion(opinion);

                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    void submitOpinion(String content) {

        // The reply is handled by FeedBackSubmitCallback, which holds this activity.
        ApiClient.getInstance().submitCustomerVoice(content, new FeedBackSubmitCallback(this));

    }

}
