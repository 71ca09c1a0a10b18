/*
 * Shows the user's balance as three amounts (credit, gift-card credit and rebate), each split into
 * an integer and a fraction label, above a grid of recharge cards, and starts a recharge for the
 * chosen card. initData requests /app/v5/get_credit. It runs on create, on every restart, on
 * resume after leaving for phone binding, and when a MoneyEvent with isFrom 0 arrives over
 * EventBus. refreshView copies whatever CreditReturnInfo is in balanceInfo into the labels and the
 * card list. Recharging goes from the pay desk dialog to recharge, which hands the selected
 * deposit id and this activity's handler to PayManager.
 */
package cn.altelio.uboss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.adapter.BalanceMoneyCardAdapter;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.event.MoneyEvent;
import cn.altelio.uboss.model.BalanceCashCard;
import cn.altelio.uboss.model.CreditReturnInfo;
import cn.altelio.uboss.params2.CardRequest;
import cn.altelio.uboss.pay.PayManager;
import cn.altelio.uboss.pt.activity.PTWebActivity;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.DecimalUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.AltelioTitleView;
import cn.altelio.uboss.views.V2_MyGridView;
import cn.altelio.uboss.views.PayDeskDialog2;
import cn.altelio.uboss.wxapi.WxPayUtils;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 余额界面
 */

@SuppressLint("HandlerLeak")
public class BalanceMoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key shared by start and initView; it carries the fromBalance flag.
     */
    private static final String EXTRA_COME_BALANCE_MONEY = "come_balance_money";

    private AltelioTitleView titleView;

    private ImageView topImage;

    private TextView showMoneyText;
    private TextView showMoneyBalText;
    private TextView giftCardMoneyText;
    private TextView giftCardMoneyBalText;
    private TextView rebateMoneyText;
    private TextView rebateMoneyBalText;
    private LinearLayout rebateLine;
    private LinearLayout addCardPayCardLine;

    private V2_MyGridView gridView;
    private Button addButton;
    private TextView addCardText;

    BalanceMoneyCardAdapter adapter;
    CreditReturnInfo balanceInfo;
    private EventBus eventBus;

    /**
     * Index into depositList of the card to pay for; recharge checks it against the list size, and
     * refreshView resets it to 0 whenever the list is replaced.
     */
    int selectedIndex = 0;

    /**
     * Backing list shared with the grid adapter; refreshView clears and refills this same instance
     * instead of replacing it.
     */
    ArrayList<BalanceCashCard> depositList = new ArrayList<>(); // 充值卡列表

    /**
     * Set just before opening phone binding, so that onResume reloads the balance once when the
     * user comes back.
     */
    private boolean needRefresh = false;

    /**
     * Given to PayManager with each payment request.
     */
    Handler handler = new BalanceMoneyHandler(this);
    /**
     * When true, backing out returns RESULT_OK to the caller; otherwise no result is set.
     */
    private boolean fromBalance = false;

    /**
     * call this method when your activity is created.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_balance_money);
        // initView must run before setListener, because the listeners attach to views that
        // initView looks up.
        initView();
        initData();
        setListener();
    }

    /**
     * The context must be an Activity, because of the cast below; any other context throws
     * ClassCastException.
     */
    public static void start(Context context, boolean fromBalance, int requestCode) {
        Intent intent = new Intent(context, BalanceMoneyActivity.class);
        intent.putExtra(EXTRA_COME_BALANCE_MONEY, fromBalance);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * call initView() when oncreate()
     */
    @Override
    public void initView() {
        eventBus = EventBus.getDefault();
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        titleView = (AltelioTitleView) findViewById(R.id.balance_money_title_view);
        titleView.setTitleMessage(getResources().getString(R.string.title_balance_money));
        titleView.setBtnRightText(getResources().getString(R.string.title_balance_detail));
        
        topImage = (ImageView) findViewById(R.id.balance_money_to_img_iv);

        showMoneyText = (TextView) findViewById(R.id.balance_money_showMoney_tv);
        showMoneyBalText = (TextView) findViewById(R.id.balance_money_showMoney_bal_tv);
        giftCardMoneyText = (TextView) findViewById(R.id.balance_money_gift_cardmoney_tv);
        giftCardMoneyBalText = (TextView) findViewById(R.id.balance_money_gift_cardmoney_bal_tv);
        rebateMoneyText = (TextView) findViewById(R.id.balance_money_rebate_money_tv);
        rebateMoneyBalText = (TextView) findViewById(R.id.balance_money_rebate_money_bal_tv);
        rebateLine = (LinearLayout) findViewById(R.id.balance_money_rebate_line);
        addCardPayCardLine = (LinearLayout) findViewById(R.id.balance_money_addcard_paycard_line);
        gridView = (V2_MyGridView) findViewById(R.id.balance_money_gridview);
        addButton = (Button) findViewById(R.id.balance_money_add_btn);
        addCardText = (TextView) findViewById(R.id.balance_money_to_addcard_tv);

        adapter = new BalanceMoneyCardAdapter(this);
        gridView.setAdapter(adapter);
        // The grid starts empty with the first position selected until balance data is rendered.
        adapter.updateCards(depositList, 0);
        // Defaults to false when the activity is launched without going through start.
        fromBalance = getIntent().getBooleanExtra(EXTRA_COME_BALANCE_MONEY, false);
    }

    /**
     * Reloads the balance every time the activity comes back from being stopped, for example after
     * a recharge screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //更新相关余额信息
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before fetching so that later resumes do not refetch.
            needRefresh = false;
            initData();
        }
    }

    @Subscribe
    public void onEventMainThread(MoneyEvent event) {
        // Only events with isFrom 0 are handled. message 0 shows the server text, 1 means the
        // payment is still being confirmed, and any other value shows the failure dialog. Each
        // case reloads the balance first.
        if (event.isFrom == 0) {
            initData();
            if (event.message==0) {
                alertDialog("掌柜提示", event.message_str, true);
            }else if (event.message==1){
                TCAgent.onEvent(context, "充值确认中");
                alertDialog("掌柜提示", "充值确认中", true);//充值确认
            }else {
                showRechargeResult(false);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * call initData() when oncreate()
     */
    @Override
    public void initData() {
        // Any exception while building the signed params or sending the request is printed and
        // swallowed, so the screen keeps its previous values.
        try {
            Map<String, String> params = new CardRequest(context).buildSecretParams();
            ApiClient.getInstance().fetchAlternate("/app/v5/get_credit", params, new BalanceMoneyObserver(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * call setListener() when oncreate()
     */
    @Override
    public void setListener() {
        titleView.setBtnRightOnClickListener(new BalanceMoneyDetailTitleListener(this));
        titleView.setBackOnClickListener(new BalanceMoneyRechargeTitleListener(this));
        rebateLine.setOnClickListener(this);
        gridView.setOnItemClickListener(new BalanceMoneyItemClickListener(this));
        addButton.setOnClickListener(this);
        addCardText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.balance_money_rebate_line:
                TCAgent.onEvent(context, "点击->返利金额");
                // Opens the rebate explanation only when balance data is present and carries a
                // non-empty URL; otherwise the tap is only logged.
                if (balanceInfo != null && !TextUtils.isEmpty(balanceInfo.return_cash_url)) {
                    TCAgent.onEvent(context, "返利说明页");
                    PTWebActivity.startUrlPage(this, balanceInfo.return_cash_url, "返利说明");
                }
                break;

            case R.id.balance_money_add_btn:
                TCAgent.onEvent(context, "点击->去充值");
                // Taps are ignored while balanceInfo is still null.
                if (balanceInfo == null) {
                    return;
                }
                // An account that must bind a phone is sent to binding first; needRefresh makes
                // the balance reload on return, so need_bind is read again.
                if (balanceInfo.need_bind) { // 跳转到绑定手机界面
                    needRefresh = true;
                    openActivity(BandTelPhoneActivity2.class);
                } else {
                    showRechargeDialog();
                }

                break;

            case R.id.balance_money_to_addcard_tv:
                TCAgent.onEvent(context, "点击->充值卡卡充值");
                startActivity(new Intent(context, BalanceGoPaidActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * 弹出充值支付方式选择框
     */
    public void showRechargeDialog() {
        // The dialog preselects the pay type stored in AppSettings.
        Dialog dialog = new PayDeskDialog2(this, new BalanceMoneyPayTypeListener(this), AppSettings.getPayType(this));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void recharge(String payType) {
        // The WeChat client check applies only to "WXPAY"; other pay types go straight on.
        if ("WXPAY".equals(payType)) {
            if (!WxPayUtils.isAppInstalled(context, "com.tencent.mm")) {
                ToastUtils2.show(context, "没有安装微信客户端");
                return;
            }
        }
        // Nothing happens when there are no cards or the index is out of range. For example, with
        // 3 cards an index of 3 fails the size check and no payment starts.
        if (depositList.size() > 0 && depositList.size() > selectedIndex) {
            String depositId = depositList.get(selectedIndex).getDeposit_id();
            // 10471 is passed to PayManager together with the handler.
            new PayManager(this).startPay(payType, depositId, handler, 10471);
        }
    }

    public void refreshView() {
        // With no balance data the views keep what they already show.
        if (balanceInfo != null) {

            if (!TextUtils.isEmpty(balanceInfo.top_image)) {
                ImageLoaderUtil.displayImage(balanceInfo.top_image, topImage);
                topImage.setVisibility(View.VISIBLE);
            } else {
                topImage.setVisibility(View.GONE);
            }

            //1.数据赋值
            showMoneyText.setText(DecimalUtils.getIntegerPart(balanceInfo.credit));
            showMoneyBalText.setText(DecimalUtils.getFractionPart(balanceInfo.credit));

            giftCardMoneyText.setText(DecimalUtils.getIntegerPart(balanceInfo.card_credit));
            giftCardMoneyBalText.setText(DecimalUtils.getFractionPart(balanceInfo.card_credit));

            rebateMoneyText.setText(DecimalUtils.getIntegerPart(balanceInfo.return_cash));
            rebateMoneyBalText.setText(DecimalUtils.getFractionPart(balanceInfo.return_cash));

            // A null deposit_list keeps the current cards and selection; a non-null list, even an
            // empty one, replaces them and resets the selection to the first card.
            if (balanceInfo.deposit_list != null) {
                depositList.clear();
                depositList.addAll(balanceInfo.deposit_list);
                selectedIndex = 0;
                adapter.updateCards(depositList, 0);
            }

            // The card-recharge row is shown only when at least one card exists.
            if (balanceInfo.deposit_list != null && balanceInfo.deposit_list.size() > 0) {
                addCardPayCardLine.setVisibility(View.VISIBLE);
            } else {
                addCardPayCardLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * true shows the success dialog and false shows the failure dialog; each outcome is also
     * logged to TCAgent.
     */
    public void showRechargeResult(boolean flag) {
        if (flag) {
            TCAgent.onEvent(context, "充值成功");
            alertDialog("掌柜提示", "充值成功", true);
        } else {
            TCAgent.onEvent(context, "充值失败");
            alertDialog("掌柜提示", "充值失败", true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        LogUtils.log("--onKeyDown----");

        switch (keyCode) {

            // The back key finishes through onBackClick, and the event is still passed to super
            // afterwards.
            case KeyEvent.KEYCODE_BACK:
                onBackClick();
                break;

        }


        return super.onKeyDown(keyCode, event);
    }

    public void onBackClick() {
        LogUtils.log("--onBackClick----");

        if (fromBalance) {
            LogUtils.log("--onBackClick2----");
            // The result is set before finish, so the caller receives it; if fromBalance is false,
            // the default cancelled result stands.
            setResult(Activity.RESULT_OK, null);
        }
        finish();
    }
}
