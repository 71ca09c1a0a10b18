/*
 * Lets the user choose a payment channel for one order, and on confirm starts that channel's
 * payment and closes. onCreate restores the last saved channel into paytype, shows a check mark on
 * it, and hides the CMB and balance rows when they do not apply. Row clicks only change paytype.
 * The confirm button hands paytype to submitPay, which dispatches to the WeChat, Alipay, balance
 * or CMB helper. The caller's handler and handlerTag go to those helpers or to the result
 * callbacks so the calling screen can be refreshed.
 */
package cn.altelio.uboss.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.alipay.AlipayHelper;
import cn.altelio.uboss.pay.BalancePayView;
import cn.altelio.uboss.cmb_pay.CmbPayManager;
import cn.altelio.uboss.cmb_pay.PayOrderRequest;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.wxapi.WxPayTask;

import com.android.volley.RequestQueue;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

/**
 * 支付选择dialog
 */
@NBSInstrumented
public class PayDeskDialog extends Dialog implements View.OnClickListener {
    /**
     * Set in findViews and passed to WxPayTask in initPayHelpers, so findViews must run first.
     */
    protected RequestQueue volleyQueue;
    private ImageView alipaySelected;              //阿里支付选择
    private ImageView weixinSelected;              //微信支付选择
    private ImageView balanceSelected;             //余额支付选择
    private ImageView cmbSelected;                 //银行卡支付选择
    private TextView cmbFavourLabel;               //银行优惠标签
    private TextView balanceCredit;                //余额显示内容
    private LinearLayout alipayLine;               //支付宝支付
    private LinearLayout weixinLine;               //微信支付
    private LinearLayout balanceLine;              //余额支付
    private LinearLayout cmbLine;                  //银行卡支付
    private Button cancelButton;                       //取消支付
    private Button savePayButton;                      //确认支付
    /**
     * Package-private so CmbPayResultHandler can launch pages with it after the dialog is
     * dismissed.
     */
    Context context;                                   //上下文
    private String orderId;                            //订单id
    private String due;                                //订单金额
    private String credit;                             //余额
    /**
     * Package-private so AlipayResultHandler can post handlerTag to it. It may be null.
     */
    Handler handler;                                   //处理支付完成页面刷新
    int handlerTag;                                    //处理支付完成页面刷新
    private String extraData;                          // 支付的额外数据
    private String secondaryValue;                     // 支付附加参数

    private WxPayTask wxPayHelper;                        //微信支付帮助类
    private BalancePayView balancePayHelper;                  //余额支付帮助类

    /**
     * Only stores the arguments. Views and helpers are created in onCreate.
     */
    public PayDeskDialog(Context context, String orderId, String due, String credit, Handler handler, int handlerTag, String secondaryValue, String extraData) {
        super(context, R.style.altelio_dialog);
        this.context = context;
        this.orderId = orderId;
        this.due = due;
        this.credit = credit;
        this.handler = handler;
        this.handlerTag = handlerTag;
        this.secondaryValue = secondaryValue;
        this.extraData = extraData;
    }

    /**
     * dialog布局
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_paydesk);
        // Order matters: findViews fills the views and volleyQueue, initPayHelpers needs the
        // queue, and initPayType and bindListeners both touch the views.
        findViews();
        initPayHelpers();
        initPayType();
        bindListeners();
    }


    /**
     * 显示支付选择dialog界面
     * @param context                     上下文
     * @param orderId                     订单id
     * @param due                         订单金额
     * @param credit                      余额
     * @param handler                     处理支付完成页面刷新
     * @param handlerTag                  处理支付完成页面刷新标志
     * @param secondaryValue              支付附加参数
     * @param extraData                   支付的额外数据
     */
    public static void show2(Context context, String orderId, String due, String credit, Handler handler, int handlerTag, String secondaryValue, String extraData) {
        LogUtils.log("order_id=" + orderId + "; due=" + due + "; credit=" + credit + "; activity_handler=" + handler + "; activity_handler_tag=" + handlerTag);
        // All three must be non-empty or nothing is shown. Due and credit must also parse as
        // numbers, since refreshCredit runs them through Double.valueOf when the dialog is
        // created.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(due) && !TextUtils.isEmpty(credit)) {
            PayDeskDialog payDeskDialog = new PayDeskDialog(context, orderId, due, credit, handler, handlerTag, secondaryValue, extraData);
            payDeskDialog.show();
        }else {
            LogUtils.log("调用支付方式弹框:存在必填参数为空");
        }
    }

    /**
     * These values are persisted through AppSettings. selectPayType assigns the same numbers as
     * literals, so the two must stay in step.
     */
    public static final int PAY_TYPE_WEIXIN = 0;                           //选择微信支付
    public static final int PAY_TYPE_ALIPAY = 1;                           //选择支付宝支付
    public static final int PAY_TYPE_BALANCE = 2;                          //选择余额支付
    public static final int PAY_TYPE_CMB = 3;                             //选择招商银行支付
    /**
     * Replaced by the saved type in initPayType before the user sees the dialog.
     */
    private int paytype = PAY_TYPE_ALIPAY;                    //保存支付类型,默认支付宝

    @Override
    public void onClick(View v) {
        // Every path through the switch reaches the matching exit call.
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.dialog_paydesk_alipay_line:           //阿里支付
                LogUtils.log("选择阿里支付");
                selectPayType(PAY_TYPE_ALIPAY);
                break;
            case R.id.dialog_paydesk_weixinpay_line:        //微信支付
                LogUtils.log("选择微信支付");
                selectPayType(PAY_TYPE_WEIXIN);
                break;
            case R.id.dialog_paydesk_cmbbankpay_line:
                LogUtils.log("选择招商銀行支付");
                selectPayType(PAY_TYPE_CMB);                  //招商银行支付
                break;
            case R.id.dialog_paydesk_balance_line:          //余额支付
                LogUtils.log("选择余额支付");
                selectPayType(PAY_TYPE_BALANCE);
                break;
            case R.id.dialog_paydesk_cancel_btn:            //取消点击事件
                LogUtils.log("取消选择支付方式");
                dismiss();
                break;
            case R.id.dialog_paydesk_save_pay_btn:          //保存选择的支付方式
                LogUtils.log("选择支付方式完成确定支付,  payType:" + paytype);
                submitPay(paytype);
                // Must come after submitPay: submitPay saves PAY_TYPE_WEIXIN just before
                // returning, and this call overwrites it with the type actually chosen.
                AppSettings.savePayType(context, paytype);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 初始化支付助手类
     */
    private void initPayHelpers() {
        // Both helpers are reused for every confirm on this dialog. Alipay and CMB helpers are
        // instead created fresh in submitPay.
        wxPayHelper = new WxPayTask(context, volleyQueue);
        balancePayHelper = new BalancePayView(context);
    }

    /**
     * 控件支持信息获取
     */
    private void findViews() {
        // The queue is fetched here rather than in initPayHelpers, which only reads it.
        volleyQueue = ApiClient.defaultQueue(context);
        alipaySelected = (ImageView) findViewById(R.id.dialog_paydesk_alipay_selected);
        weixinSelected = (ImageView) findViewById(R.id.dialog_paydesk_weixinpay_selected);
        balanceSelected = (ImageView) findViewById(R.id.dialog_paydesk_balance_selected);
        cmbSelected = (ImageView) findViewById(R.id.dialog_paydesk_cmbbankpay_selected);
        cmbFavourLabel = (TextView) findViewById(R.id.dialog_paydesk_cmb_bank_favour_label_tv);

        alipayLine = (LinearLayout) findViewById(R.id.dialog_paydesk_alipay_line);
        weixinLine = (LinearLayout) findViewById(R.id.dialog_paydesk_weixinpay_line);
        balanceLine = (LinearLayout) findViewById(R.id.dialog_paydesk_balance_line);
        cmbLine = (LinearLayout) findViewById(R.id.dialog_paydesk_cmbbankpay_line);

        cancelButton = (Button) findViewById(R.id.dialog_paydesk_cancel_btn);
        savePayButton = (Button) findViewById(R.id.dialog_paydesk_save_pay_btn);

        balanceCredit = (TextView) findViewById(R.id.dialog_paydesk_balance_line_credit);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        alipayLine.setOnClickListener(this);
        weixinLine.setOnClickListener(this);
        balanceLine.setOnClickListener(this);
        cmbLine.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
        savePayButton.setOnClickListener(this);
    }

    /**
     * 初始化支付类型
     */
    private void initPayType() {
        // A saved balance choice is never restored. It falls back to Alipay but is not re-saved.
        paytype = AppSettings.getPayType(context);
        //若之前付款方式是余额付款，修改为支付宝
        if (paytype == PAY_TYPE_BALANCE) {
            paytype = PAY_TYPE_ALIPAY;
        }
        // With CMB enabled, its row shows, and the promotion label shows cmb_title or hides when
        // that is empty.
        if (Global.getAppConfig().cmb_flag) {
            cmbLine.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(Global.getAppConfig().cmb_title)) {
                cmbFavourLabel.setVisibility(View.GONE);
            } else {
                cmbFavourLabel.setVisibility(View.VISIBLE);
                cmbFavourLabel.setText(Global.getAppConfig().cmb_title);
            }
        } else {
            cmbLine.setVisibility(View.GONE);
            // With CMB disabled, a saved CMB choice becomes Alipay and is persisted, so later
            // openings start on Alipay too.
            if (paytype == PAY_TYPE_CMB) {
                paytype = PAY_TYPE_ALIPAY;
                AppSettings.savePayType(context, paytype);
            }
        }

        // A saved value outside 0–3 matches no case in selectPayType, so paytype keeps that value
        // and no check mark is visible.
        selectPayType(paytype);
        refreshCredit();
    }

    /**
     * 选择支付方式
     * @param payType             选中的支付类型
     */
    private void selectPayType(int payType) {
        // Each case leaves exactly one of the four check marks visible and stores the matching
        // type in paytype.
        switch (payType) {
            case PAY_TYPE_WEIXIN:                   //微信支付
                this.paytype = 0;
                alipaySelected.setVisibility(View.INVISIBLE);
                weixinSelected.setVisibility(View.VISIBLE);
                balanceSelected.setVisibility(View.INVISIBLE);
                cmbSelected.setVisibility(View.INVISIBLE);
                break;
            case PAY_TYPE_ALIPAY:                   //阿里支付
                paytype = 1;
                alipaySelected.setVisibility(View.VISIBLE);
                weixinSelected.setVisibility(View.INVISIBLE);
                balanceSelected.setVisibility(View.INVISIBLE);
                cmbSelected.setVisibility(View.INVISIBLE);
                break;
            case PAY_TYPE_BALANCE:                  //余额支付
                paytype = 2;
                alipaySelected.setVisibility(View.INVISIBLE);
                weixinSelected.setVisibility(View.INVISIBLE);
                balanceSelected.setVisibility(View.VISIBLE);
                cmbSelected.setVisibility(View.INVISIBLE);
                break;
            case PAY_TYPE_CMB:
                paytype = 3;
                alipaySelected.setVisibility(View.INVISIBLE);
                weixinSelected.setVisibility(View.INVISIBLE);
                balanceSelected.setVisibility(View.INVISIBLE);
                cmbSelected.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 提交支付方式
     * @param payType             支付方式
     */
    private void submitPay(int payType) {
        // Each branch first records an analytics event named after the channel.
        switch (payType) {
            case PAY_TYPE_WEIXIN:
                TCAgent.onEvent(context,"微信支付");
                // Only the WeChat path converts the amounts through ToastUtils2.convertAmount and
                // turns the results into strings. The other channels get due and secondaryValue as
                // given.
                wxPayHelper.startPay(orderId, "" + ToastUtils2.convertAmount(due), null, handler, handlerTag, null, "" + ToastUtils2.convertAmount(secondaryValue), extraData);
                break;
            case PAY_TYPE_ALIPAY:
                TCAgent.onEvent(context, "支付宝支付");
                AlipayHelper alipayHelper = new AlipayHelper(context);
                // The Alipay result arrives through AlipayResultHandler, which posts handlerTag to
                // this dialog's handler.
                alipayHelper.payOrder(orderId, due, secondaryValue, extraData, "");
                alipayHelper.setCallback(new AlipayResultHandler(this));
                break;
            case PAY_TYPE_BALANCE:
                TCAgent.onEvent(context, "余额支付");
                balancePayHelper.startPay(orderId, due, null, handler, handlerTag, null, secondaryValue, extraData);
                break;
            case PAY_TYPE_CMB:
                TCAgent.onEvent(context, "招商銀行支付");
                CmbPayManager cmbPayManager = new CmbPayManager(context);
                // The listener is attached before the payment starts, and it gets the manager so
                // it can unregister the manager's event bus once a result arrives.
                cmbPayManager.setListener(new CmbPayResultHandler(this, cmbPayManager));
                cmbPayManager.startPayWithOrder(new PayOrderRequest(orderId, due, "", "", secondaryValue, extraData));
                break;
        }
        AppSettings.savePayType(context, PAY_TYPE_WEIXIN);
        // Every case ends by dismissing. Result callbacks keep using this dialog's context and
        // handler after dismissal.
        dismiss();
    }
    /**
     * 刷新余额显示
     */
    private void refreshCredit() {
        // For credit "12.50" the label reads "(剩余¥12.50)".
        if (credit != null) {
            balanceCredit.setText("(剩余¥" + credit + ")");
        }
        // Both outcomes hide the balance row. The comparison still parses credit and due, so
        // either one being non-numeric throws here.
        if (parseAmount(credit) >= parseAmount(due)) {
            balanceLine.setVisibility(View.GONE);
        } else {
            balanceLine.setVisibility(View.GONE);
        }
    }

    /**
     * 将金额字符串转换为Double
     * @param amount                         原始支付金额
     * @return amount                        转换后的金额
     */
    private Double parseAmount(String amount) {
        // Uses Double.valueOf, so "12.50" gives 12.5, a null argument throws NullPointerException
        // and non-numeric text throws NumberFormatException.
        return Double.valueOf(amount);
    }
}
