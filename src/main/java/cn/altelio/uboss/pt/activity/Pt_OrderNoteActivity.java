/*
 * Screen for editing a group-buy order note. start opens it for a result with the current note,
 * and onCreate binds the views and fills the editor and counter. The title's right button and the
 * submit button both call saveNote. saveNote returns the edited text under EXTRA_LEAVE_MESSAGE
 * with RESULT_OK and closes the screen.
 */
package cn.altelio.uboss.pt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.views.AltelioTitleView;

/**
 * 拼团
 * 订单留言
 */

public class Pt_OrderNoteActivity extends BaseActivity {

    @Bind(R.id.pt_order_note_title)
    AltelioTitleView altelioTitleView;

    @Bind(R.id.pt_order_note_content_edit)
    EditText mLeaveContent_edit;        // 留言内容
    @Bind(R.id.pt_order_note_content_num_tv)
    TextView mLeaveContentNum_tv;
    @Bind(R.id.pt_order_note_submit_btn)
    Button mLeaveSubmit_btn;

    private String note = "";
    /**
     * One key carries both the incoming note and the returned note, so the caller reads the result
     * under the name it passed.
     */
    public static final String EXTRA_LEAVE_MESSAGE = "leaveMessage";

    /**
     * context must be an Activity, since it is cast to start for a result. code comes back as the
     * request code in the caller's onActivityResult.
     */
    public static void start(Context context, String leaveMessage, int code) {
        Intent intent = new Intent(context, Pt_OrderNoteActivity.class);
        intent.putExtra(EXTRA_LEAVE_MESSAGE, leaveMessage);
        ((Activity) context).startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pt_layout_order_note);
        // Binding must come before the three init steps, because they all use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        // 标题栏设置
        altelioTitleView.setTitleMessage(getResources().getString(R.string.title_order_note));
        altelioTitleView.setBtnRightText(getResources().getString(R.string.title_order_note_ok));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        note = intent.getStringExtra(EXTRA_LEAVE_MESSAGE);
        // A missing extra becomes an empty string, so setSelection and length below get a real
        // value.
        if (note == null) note = "";
        mLeaveContent_edit.setText(note);
        // Puts the cursor after the last character of the prefilled note.
        mLeaveContent_edit.setSelection(note.length());
        // The counter is set here only for a non-empty note. An empty note keeps the layout's own
        // counter text until the first edit.
        if (!TextUtils.isEmpty(note)) {
            mLeaveContentNum_tv.setText(note.length() + "/50个字");
        }

    }

    @Override
    public void setListener() {
        // The watcher is added after initData's setText, so the prefilled text does not trigger
        // it. That is why initData sets the counter itself.
        mLeaveContent_edit.addTextChangedListener(new LeaveNoteTextWatcher(this));
        this.altelioTitleView.setBtnRightOnClickListener(new SaveNoteClickListener(this));
        mLeaveSubmit_btn.setOnClickListener(new SubmitNoteClickListener(this));
    }

    public void saveNote() {
        Intent mIntent = new Intent();
        mIntent.putExtra(EXTRA_LEAVE_MESSAGE, mLeaveContent_edit.getText().toString()); // 留言信息
        // 设置结果，并进行传送
        setResult(Activity.RESULT_OK, mIntent);
        this.finish();
    }
}
