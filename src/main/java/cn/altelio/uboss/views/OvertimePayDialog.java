/*
 * Dialog that shows a payment-timeout message given at construction and closes only through its
 * close icon.
 */
package cn.altelio.uboss.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.altelio.uboss.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 支付超时提示弹框
 */
@NBSInstrumented
public class OvertimePayDialog extends Dialog implements View.OnClickListener {
    
    private Context context;    
    private String message = "";
    private TextView messageView;

    public OvertimePayDialog(Context context, String message) {
        // Uses the altelio_dialog2 style, unlike the other dialogs here, which use altelio_dialog.
        super(context, R.style.altelio_dialog2);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_overtime_pay);
        messageView = (TextView) findViewById(R.id.dialog_overtime_pay_msg1);
        findViewById(R.id.dialog_overtime_pay_close_iv).setOnClickListener(this);
        // Shows the message once the text view exists.
        refreshMessage();
        
    }
    
    /**
     * 更新信息
     */
    public void refreshMessage(){
    	messageView.setText(message);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        // The close icon is the only view wired to this handler.
        case R.id.dialog_overtime_pay_close_iv://支付超时,关闭
            this.dismiss();
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
