/*
 * Shows an order-note editor prefilled with an earlier message and a row of tappable preset
 * labels, and is opened for a result through start. start packs the label list and the message
 * into the Intent. onCreate builds the views, lets initData read those extras back, and only then
 * attaches the text watcher and the title's right-button listener. Those listener classes are
 * handed this activity, and each label listener also gets its label's index.
 */
package cn.altelio.uboss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.altelio.uboss.views.FlowNoteLayoutView;
import cn.altelio.uboss.views.AltelioTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单留言
 */

public class OrderNoteActivity extends BaseActivity{
    public static final String NOTE_LABEL_KEY = "note_label";
    EditText mEditText;
    public static final String LEAVE_MESSAGE_KEY="leaveMessage";
    private AltelioTitleView mTitle;
    private FlowNoteLayoutView mNotelayout;
    private LayoutInflater inflater = null;
    List<String> labels=new ArrayList<>();
    String message="";
    TextView numTV;

    /**
     * 订单留言入口
     *
     * @param context    上下文
     * @param mLabel     标签
     * @param message    留言
     */
    public static void start(Context context, ArrayList<String> mLabel,String message,int requestCode) {
        // context is cast to Activity for startActivityForResult, so callers must pass an
        // Activity, which gets the result under requestCode. mLabel and message should both be
        // non-null, since initData calls size() and length() on them.
        Intent intent = new Intent(context,OrderNoteActivity.class);
        //留言标签
        intent.putExtra(NOTE_LABEL_KEY,mLabel);
        //留言内容
        intent.putExtra(LEAVE_MESSAGE_KEY,message);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_order_note);
        // initView must come first because initData fills the views it looks up. setListener comes
        // last, so the prefilled setText never reaches OrderNoteTextWatcher.
        initView();
        initData();
        setListener();
    }

    @Override
    public void initView() {
        inflater = getLayoutInflater();
        mTitle= (AltelioTitleView) findViewById(R.id.order_note_title);
        mTitle.setTitleMessage(getResources().getString(R.string.title_order_note));
        mTitle.setBtnRightText(getResources().getString(R.string.title_order_note_ok));
        mEditText= (EditText) findViewById(R.id.order_note_content_edit);
        numTV= (TextView) findViewById(R.id.order_note_content_num_tv);
        mNotelayout= (FlowNoteLayoutView) findViewById(R.id.order_note_flowlayoutview);
    }

    @Override
    public void initData() {
        message=getIntent().getStringExtra(LEAVE_MESSAGE_KEY);
        labels=getIntent().getStringArrayListExtra(NOTE_LABEL_KEY);
        mEditText.setText(message);
        mEditText.setSelection(message.length());
        if (!TextUtils.isEmpty(message)){
            int curLength = message.length();
            // The counter is set by hand because the watcher is not attached yet. For example,
            // "hello" shows "5/50个字", and an empty message keeps the layout's default text.
            numTV.setText(curLength + "/50个字");
        }
        //给flowlayout添加布局数据
        for (int i = 0; i <labels.size(); i++) {
            // Each label gets its own item view. Its size is the label TextView's layout width,
            // and a height equal to both TextViews' heights added together. The click listener
            // carries index i into labels.
            View view = inflater.inflate(R.layout.item_order_note, null);
            TextView tv_top = (TextView) view.findViewById(R.id.item_order_note_top_tv);
            TextView tv = (TextView) view.findViewById(R.id.item_order_note_tv);
            tv.setText(labels.get(i));
            //动态添加TextView到类FlowLayout里面去
            mNotelayout.addView(view,tv.getLayoutParams().width,
                    tv.getLayoutParams().height+tv_top.getLayoutParams().height);
            //给每个标签设置点击事件
            view.setOnClickListener(new OrderNoteTagClickListener(this,i));
        }
    }

    @Override
    public void setListener() {
        //监听输入内容变化
        mEditText.addTextChangedListener(new OrderNoteTextWatcher(this));
        //保存信息
        mTitle.setBtnRightOnClickListener(new OrderNoteTitleClickListener(this));
    }
}
