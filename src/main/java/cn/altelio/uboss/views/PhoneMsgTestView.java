/*
 * A phone-number form used to bind a phone during WeChat login. It checks the number, requests an
 * SMS code, runs a 60-second resend countdown on the code button and submits the entered code.
 * Click listeners and text watchers are attached in initListeners, and each is handed this view.
 * The package-private methods check input with isPhoneValid before passing work to WxLoginRequest
 * or ApiClient. Results return through the ResultCallback methods, keyed by request flag: a sent
 * code moves focus to the code field, a successful bind saves the phone and login type and closes
 * the host Activity, and a failed code request unlocks the button.
 */
package cn.altelio.uboss.views;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import cn.altelio.uboss.R;
import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.LoginInfo;
import cn.altelio.uboss.model.SessionInfo;
import cn.altelio.uboss.model.WxLoginInfo;
import cn.altelio.uboss.params2.AuthParams;
import cn.altelio.uboss.params3.WxLoginRequest;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.PushUtil;
import cn.altelio.uboss.utils.ToastUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 微信登录  手机短信验证
 */
public class PhoneMsgTestView extends LinearLayout implements ResultCallback {

    Context context;
    private LinearLayout rootView;
    /**
     * This queue is handed to loginRequester in initData. setmQueue only reassigns this field and
     * changes neither ownQueue nor the requester that was built earlier.
     */
    private RequestQueue requestQueue;
    private RequestQueue ownQueue; // 本视图创建的请求队列

    EditText phoneEdit, codeEdit;
    Button getCodeButton;
    Button loginButton;
    SmsCountDownTimer countDownTimer;

    String phone;

    ApiResponse<SessionInfo> loginResponse; // 手机号码登录的返回值
    ApiResponse<LoginInfo> bindResponse; // 绑定手机号码的返回值

    private TextView tipTopText;//上面提示信息的文本
    private TextView tipText;//下面提示信息的文本

    private WxLoginRequest loginRequester;

    public static final int STYLE_1=1;//布局加载的时候，使用的是第一种布局，隐藏上面提示信息的文本
    public static final int STYLE_2=2;//布局加载的时候，使用的是第二种布局，显示上面提示信息的文本
    /**
     * Holds the last value passed to setStyle, and stays 0 until setStyle is called.
     */
    int style=0;

    public PhoneMsgTestView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The one-argument and three-argument constructors only store the context. Any method that
     * touches child views, the timer or the requester relies on this constructor having run.
     */
    public PhoneMsgTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initViews must run before initListeners, because initListeners attaches to the buttons
        // and fields that initViews looks up.
        initViews();
        initData();
        initListeners();
    }

    public PhoneMsgTestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setmQueue(RequestQueue mQueue)
    {
        this.requestQueue= mQueue;
    }

    private void initViews() {
        // The layout is inflated without a parent and then added as this view's single child,
        // filling it in both directions.
        rootView = (LinearLayout) View.inflate(context, R.layout.phone_msg_test_view, null);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        phoneEdit = (EditText) rootView.findViewById(R.id.phone_msg_test_phonenumber_et);
        codeEdit = (EditText) rootView.findViewById(R.id.phone_msg_test_validata_et);

        getCodeButton = (Button) rootView.findViewById(R.id.phone_msg_test_getvalidate_btn);

        tipTopText = (TextView) rootView.findViewById(R.id.phone_msg_test_meg2);
        tipText = (TextView) rootView.findViewById(R.id.phone_msg_test_meg);
        loginButton = (Button) rootView.findViewById(R.id.phone_msg_test_login_btn);
    }

    private void initData() {
        // Each instance creates its own Volley queue. ownQueue keeps it so that attach and detach
        // can start and stop it.
        requestQueue = Volley.newRequestQueue(context);
        ownQueue = requestQueue;
        // The timer runs for 60 000 ms in total and ticks every 1 000 ms, so the button text
        // counts down about one second per tick.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
        // This view is passed to the requester as its ResultCallback.
        loginRequester = new WxLoginRequest(context, requestQueue, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Volley allows start() again after stop(), so a view that is detached and reattached
        // resumes dispatching on the same queue.
        if (ownQueue != null) {
            ownQueue.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (ownQueue != null) {
            ownQueue.stop();
        }
        super.onDetachedFromWindow();
    }

    private void initListeners() {
        getCodeButton.setOnClickListener(new SendCodeClickListener(this));
        loginButton.setOnClickListener(new VerifyCodeClickListener(this));
        phoneEdit.addTextChangedListener(new PhoneInputWatcher(this));
        codeEdit.addTextChangedListener(new CodeInputWatcher(this));
    }

    /**
     * 手机号登录
     * @param phone
     */
    final void login(String phone) {
        // The SMS-login request goes straight through ApiClient, not loginRequester. The countdown
        // starts as soon as the call returns, not when the request succeeds.
        if (isPhoneValid(phone)) {
            Map<String,String> listParams = new AuthParams(context).buildSmsParams(phone);
            ApiClient.getInstance().fetchRecords("/app/v3/user_login", listParams, new SendCodeObserver(this));

            startCountDown();
        }
    }

    /**
     * 请求短信验证码
     * @param phone
     */
    final void requestCode(String phone) {
        if (isPhoneValid(phone)) {
            // The countdown and the button lock start at once. In this class, only onError with
            // flag 1039 unlocks the button early, through resetGetCodeButton.
            loginRequester.requestCode(phone);
            startCountDown();
        }
    }

    private void startCountDown() {
        countDownTimer.start();
        // While the button is not clickable its click listener does not fire. onFinish or
        // resetGetCodeButton turns clicking back on.
        getCodeButton.setClickable(false);
    }

    final void resetGetCodeButton() {
        if (countDownTimer != null) {
            // Cancelling first stops any pending tick from overwriting the text set below.
            countDownTimer.cancel();
        }
        getCodeButton.setClickable(true);
        getCodeButton.setText("重新发送验证码");
    }

    /**
     * 微信登录绑定手机
     * @param phone
     * @param code
     * @param token
     */
    final void submitCode(String phone, String code,String token) {

        LogUtils.log(phone);

        if (isPhoneValid(phone)) {
            // The code must be exactly 4 characters long, so "123" or "12345" is rejected with a
            // toast. code must not be null.
            if (code.length() != 4) {
                ToastUtils2.showToast(context, "请输入4位数的验证");
            } else {
                // A null token stops the submit with an error toast, while an empty token still
                // goes on to getTaskList.
                if(token==null)
                {
                    ToastUtils2.showToast(context, "验证码有误");
                   return;
                }

                ApiClient.getInstance().getTaskList(context,code, token, new CheckRandCallback(this));
            }
        }
    }
    final void checkCode(String phone,String imgcode) {

        LogUtils.log(phone);

        if (isPhoneValid(phone)) {
            // Applies the same 4-character rule as submitCode but needs no token. The bind goes
            // through loginRequester with the phone and the entered code.
            if (imgcode.length() != 4) {
                ToastUtils2.showToast(context, "请输入4位数的验证");
            } else {
                loginRequester.bindAccount(phone, imgcode);
            }
        }
    }

    /**
     * Runs three checks in order, and each failure shows a toast: the number is empty, it is
     * shorter than 11 characters, or it fails ToastUtils2.isMobileNumber. For example, "1380013"
     * fails the length check before the pattern check runs. phone must be non-null.
     */
    final boolean isPhoneValid(String phone) {
        if (phone.isEmpty()) {
            ToastUtils2.showToast(context, "请输入手机号");
            return false;
        }

        if (phone.length() < 11) {
            ToastUtils2.showToast(context, "请输入正确的手机号");
            return false;
        }

        boolean ret = ToastUtils2.isMobileNumber(phone);
        if (!ret) {
            ToastUtils2.showToast(context, "请输入正确的手机号");
        }
        return ret;
    }

  /**
   * STYLE_1 takes the top tip out of the layout (GONE), while STYLE_2 shows it. Both keep the
   * lower tip INVISIBLE, so its space stays reserved for the messages onSuccess shows. Any other
   * value is stored but changes no visibility.
   */
  public void setStyle(int stype){
this.style=stype;
      switch (style){
          case STYLE_1:
              tipTopText.setVisibility(GONE);
              tipText.setVisibility(View.INVISIBLE);
              break;
          case STYLE_2:
              tipTopText.setVisibility(VISIBLE);
              tipText.setVisibility(View.INVISIBLE);
              break;
      }
  }

    @Override
    public void onSuccess(Object obj, int requestFlag) {
        if (obj != null) {
            switch (requestFlag) {
                case 1039: { // 获取短信验证码
                    ApiResponse authResponse = (ApiResponse) obj;
                    // Any ret other than 0 counts as a failed send. The countdown keeps running in
                    // that case, because the button is not reset here.
                    if (authResponse == null|| authResponse.ret!=0) {
                        ToastUtils2.showToast(context, "验证码发送失败");
                    } else {
                        Toast.makeText(context,"验证码已发送",Toast.LENGTH_SHORT).show();

                        codeEdit.requestFocus();//获取焦点
                    }
                    break;
                }

                case 1040: { // 绑定 微信 手机号
                    // This local variable shadows the bindResponse field, which this method leaves
                    // unchanged.
                    ApiResponse<WxLoginInfo> bindResponse = (ApiResponse<WxLoginInfo>) obj;
                    if (bindResponse != null) {
                        int ret = bindResponse.ret;
                        String msg = bindResponse.msg;
                        // The label records ret and msg, for example "ret=0;meg=ok". It is logged
                        // and sent as an analytics event before ret is handled.
                        String label = String.format("ret=%s;meg=%s", ret, msg);
                        LogUtils.log(label);
                        AnalyticsHelper.trackEventWithLabel(context, "微信绑定手机号/app/wx/bind接口", label);
                        switch (ret) {
                            case 0: {
                                LogUtils.log("绑定成功");

                                if (bindResponse.data != null) {
                                    PushUtil.setPushAlias(bindResponse.data.uname);
                                }
                                // The saved phone is read from the phone field at bind time and
                                // trimmed.
                                AppSettings.saveUserPhone(context, phoneEdit.getText().toString().trim());
                                // Login type 2 is stored first, and then the host Activity is
                                // closed. The cast below requires this view's context to be an
                                // Activity.
                                AppSettings.saveLoginType(context, 2);

                                ((Activity) context).finish();
                                break;
                            }

                            // -8 has no break and falls through to -9, so both show msg as a toast
                            // and in the lower tip. Any other ret is only logged and tracked.
                            case -8: {
                            }
                            case -9: {
                                ToastUtils2.showToast(context, msg);
                                tipText.setText(bindResponse.msg);
                                tipText.setVisibility(View.VISIBLE);
                                break;
                            }
                        }

                    }
                    break;
                }
            }
        }

    }

    @Override
    public void onError(VolleyError error, int requestFlag) {
        // The request client already logs and shows the error; a failed code request unlocks the
        // button.
        switch (requestFlag) {
            // A failed code request cancels the countdown and re-enables the button so the user
            // can retry at once. A failed bind needs no change to the interface.
            case 1039:
                resetGetCodeButton();
                break;
            case 1040:
                break;
            default:
                LogUtils.log("网络数据请求失败处理,没有匹配的标签tag");
                break;
        }
    }

    /**
     * An inner class, so its callbacks can update getCodeButton and cancel the outer timer field
     * directly.
     */
    class SmsCountDownTimer extends CountDownTimer {

        String timeText;
        Date date;
        SimpleDateFormat formatter;

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // A Date holding the remaining milliseconds is formatted with the seconds-only pattern
            // "ss", so 42 300 ms shows as "42" on the button.
            date = new Date(millisInFuture);
            formatter = new SimpleDateFormat("ss");
        }

        @Override
        public void onFinish() {
            // Restores the button once the full countdown ends. The cancel call goes through the
            // outer field, which holds this same timer.
            getCodeButton.setText("重新发送验证码");
            getCodeButton.setClickable(true);
            countDownTimer.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            date.setTime(millisUntilFinished);
            timeText = formatter.format(date);
            getCodeButton.setText(timeText + "秒");
        }
    }


}
