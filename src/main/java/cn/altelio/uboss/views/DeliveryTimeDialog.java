/*
 * Dialog that lets the user pick workday or weekend delivery, with a check icon marking the
 * choice. The choice is a string flag, "1" for workday and anything else for weekend; the caller
 * passes it in and updateSelection shows it when the dialog is created. Tapping a row reports it
 * through the callback, onOpen for workday and onClose for weekend, and moves the check mark
 * without closing the dialog. The dialog is dismissed only by the close icon, or by a row tap when
 * no callback was given.
 */
package cn.altelio.uboss.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.listener.StartStopCallback;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 工作日和周末配送时间弹框
 */
@NBSInstrumented
public class DeliveryTimeDialog extends Dialog implements View.OnClickListener {
    
    private Context context;    
    private StartStopCallback listener;
    /**
     * Any value other than "1", including null, shows weekend as selected.
     */
    private String selectedType = "1";//1为工作日,0为非工作日
    private ImageView workdayIcon;
    private ImageView weekendIcon;

    public DeliveryTimeDialog(Context context, StartStopCallback listener, String selectedType) {
        super(context, R.style.altelio_dialog);
        this.context = context;
        this.listener = listener;
        this.selectedType = selectedType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pt_checkout_traslate_time);
        findViewById(R.id.dialog_pt_checkout_traslate_time_workday_line).setOnClickListener(this);
        findViewById(R.id.dialog_pt_checkout_traslate_time_weekend_line).setOnClickListener(this);
        findViewById(R.id.dialog_pt_checkout_tranlate_close_iv).setOnClickListener(this);
        workdayIcon = (ImageView) findViewById(R.id.dialog_pt_checkout_traslate_time_workday_iv);
        weekendIcon = (ImageView) findViewById(R.id.dialog_pt_checkout_traslate_time_weekend_iv);
        updateSelection();
    }

    /**
     * 更新选中状态
     */
    public void updateSelection() {
        if ("1".equals(selectedType)) {
            workdayIcon.setImageResource(R.drawable.checkout_payment_chose);
            weekendIcon.setImageResource(R.drawable.checkout_payment_chose_default);
        } else {
            workdayIcon.setImageResource(R.drawable.checkout_payment_chose_default);
            weekendIcon.setImageResource(R.drawable.checkout_payment_chose);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
        case R.id.dialog_pt_checkout_traslate_time_workday_line://工作日配送时间
            if (null != listener) {
                // The dialog stays open after a choice is reported; closing it is left to the
                // close icon or to the caller.
                listener.onOpen();
                selectedType = "1";
                updateSelection();
            } else {
                // With no callback there is nothing to report, so a row tap just closes the
                // dialog.
                this.dismiss();
            }
            break;
        case R.id.dialog_pt_checkout_traslate_time_weekend_line://周末配送时间
            if (null != listener) {
                listener.onClose();
                selectedType = "0";
                updateSelection();
            } else {
                this.dismiss();
            }
            break;
        case R.id.dialog_pt_checkout_tranlate_close_iv://关闭
            this.dismiss();
            break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
