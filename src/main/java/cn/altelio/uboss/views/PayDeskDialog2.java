/*
 * Shows a payment-method picker with alipay, weixin and cmb rows and reports the choice through a
 * StateCallback. payType holds the selection: 1 marks the alipay row, 3 the cmb row, and any other
 * value the weixin row, with the selection icons kept in step. onCreate builds the rows from the
 * app config and the incoming payType. Row taps change payType, and the save button reports it and
 * persists it with AppSettings before dismissing.
 */
package cn.altelio.uboss.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.StateCallback;
import cn.altelio.uboss.utils.AppSettings;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PayDeskDialog2 extends Dialog implements View.OnClickListener {

    private Context context;
    private StateCallback paymentCallback;

    private int payType = 1;

    private ImageView alipayIcon, weixinIcon,cmbIcon;

    private TextView cmbFavourLabel;
    private LinearLayout cmbLine;

    public PayDeskDialog2(Context context, StateCallback paymentCallback, int payType) {
        super(context, R.style.altelio_dialog);
        this.context = context;
        this.paymentCallback = paymentCallback;
        this.payType = payType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_paydesk);
        findViewById(R.id.dialog_paydesk_alipay_line).setOnClickListener(this);
        findViewById(R.id.dialog_paydesk_weixinpay_line).setOnClickListener(this);
        cmbLine = (LinearLayout)findViewById(R.id.dialog_paydesk_cmbbankpay_line);
        cmbLine.setOnClickListener(this);
        cmbFavourLabel = (TextView)findViewById(R.id.dialog_paydesk_cmb_bank_favour_label_tv);
        // The balance row is always hidden in this dialog.
        findViewById(R.id.dialog_paydesk_balance_line).setVisibility(View.GONE);
        findViewById(R.id.dialog_paydesk_cancel_btn).setOnClickListener(this);
        findViewById(R.id.dialog_paydesk_save_pay_btn).setOnClickListener(this);

        alipayIcon = (ImageView)findViewById(R.id.dialog_paydesk_alipay_selected);
        weixinIcon = (ImageView)findViewById(R.id.dialog_paydesk_weixinpay_selected);
        cmbIcon= (ImageView)findViewById(R.id.dialog_paydesk_cmbbankpay_selected);
        // The cmb row appears only when the config's cmb_flag is set; its favour label shows
        // cmb_title and is hidden when the title is empty.
        if (Global.getAppConfig().cmb_flag) {
            cmbLine.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(Global.getAppConfig().cmb_title)){
                cmbFavourLabel.setVisibility(View.GONE);
            }else{
                cmbFavourLabel.setVisibility(View.VISIBLE);
                cmbFavourLabel.setText(Global.getAppConfig().cmb_title);
            }
        }else{
            cmbLine.setVisibility(View.GONE);
            // A choice of 3 cannot stand while the cmb row is hidden, so it falls back to 1 and
            // that is saved at once. For example, payType 3 with cmb_flag false becomes 1, and the
            // alipay icon is shown.
            if(payType == 3){
                payType = 1;
                AppSettings.savePayType(context, payType);
            }
        }

        // Exactly one of the three icons is visible afterwards.
        if(payType == 1){
            alipayIcon.setVisibility(View.VISIBLE);
            weixinIcon.setVisibility(View.INVISIBLE);
            cmbIcon.setVisibility(View.INVISIBLE);
        }else if(payType == 3){
            alipayIcon.setVisibility(View.INVISIBLE);
            weixinIcon.setVisibility(View.INVISIBLE);
            cmbIcon.setVisibility(View.VISIBLE);
        }else{
            alipayIcon.setVisibility(View.INVISIBLE);
            weixinIcon.setVisibility(View.VISIBLE);
            cmbIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);//统计点击事件
        switch (view.getId())
        {
            // Row taps change only the selection and icons; nothing is reported or saved until the
            // save button.
            case R.id.dialog_paydesk_alipay_line:
                payType = 1;
                alipayIcon.setVisibility(View.VISIBLE);
                weixinIcon.setVisibility(View.INVISIBLE);
                cmbIcon.setVisibility(View.INVISIBLE);
                break;
            case R.id.dialog_paydesk_weixinpay_line:
                payType = 0;
                alipayIcon.setVisibility(View.INVISIBLE);
                weixinIcon.setVisibility(View.VISIBLE);
                cmbIcon.setVisibility(View.INVISIBLE);
                break;
            case R.id.dialog_paydesk_cmbbankpay_line:
                payType = 3;
                alipayIcon.setVisibility(View.INVISIBLE);
                weixinIcon.setVisibility(View.INVISIBLE);
                cmbIcon.setVisibility(View.VISIBLE);
                break;
            // Cancel dismisses without reporting or saving the selection.
            case R.id.dialog_paydesk_cancel_btn:
                dismiss();
                break;
            case R.id.dialog_paydesk_save_pay_btn:
                // Each payType maps to one callback: 1 to onStart, 3 to onCancel, anything else to
                // onStop. The choice is saved only when a callback exists, but the dialog is
                // dismissed either way.
                if (paymentCallback != null) {
                    if (payType == 1) {
                        paymentCallback.onStart();
                    } else if(payType == 3){
                        paymentCallback.onCancel();
                    }
                    else {
                        paymentCallback.onStop();
                    }
                    AppSettings.savePayType(context, payType);
                }
                dismiss();
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }


}
