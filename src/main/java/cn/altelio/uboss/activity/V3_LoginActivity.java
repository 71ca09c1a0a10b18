/*
 * Signs a user in with a phone number and an SMS code. sendCode checks the phone, starts a
 * 60-second countdown that disables the send button, and requests a code under tag 1007; login
 * checks the phone and a 4-character code and, once a session id exists, sends them with the
 * invite code under tag 1008. Replies land in onSuccess or onError, which pass work to
 * LoginHandler through mHandler: 1007 stores the session in verifyId, 1008 signs in and closes the
 * page.
 */
package cn.altelio.uboss.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.LoginInfo;
import cn.altelio.uboss.model.SessionInfo;
import cn.altelio.uboss.params2.AuthParams;
import cn.altelio.uboss.utils.ViewUtils;
import cn.altelio.uboss.utils.LogUtils;

import com.android.volley.VolleyError;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class V3_LoginActivity extends BaseActivity implements View.OnClickListener,
		ResultCallback {

	/** 页面控件对象 */
	private ImageView closeBtnIV, wechatBtnIV;
	private EditText phoneNumberET, userVerifyCodeET, inviteCodeET;
	Button sendVerifyCodeBtn, applyLoginBtn;
	private TextView agreementTV;

	/** 验证操作对象 */
	private IWXAPI wechatApiHelper;
	/**
	 * verifyId stays null until a code request succeeds, and login refuses to send while it is
	 * null.
	 */
	String phone = "", verifyId;
	private String verifyCode;

	/** 网络请求返回类 */
	ApiResponse<SessionInfo> validateTags;
	ApiResponse<LoginInfo> loginInfo;

	Timer timer;
	Handler mHandler = new LoginHandler(this);
	/**
	 * Seconds shown on the send button, counted down by LoginHandler and reset to 60 by
	 * startCountdown.
	 */
	int timeCount = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v2_activity_login);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		closeBtnIV = (ImageView) findViewById(R.id.iv_close);
		phoneNumberET = (EditText) findViewById(R.id.et_phone_number);
		userVerifyCodeET = (EditText) findViewById(R.id.et_verify_code);
		inviteCodeET = (EditText) findViewById(R.id.et_invite_code);
		sendVerifyCodeBtn = (Button) findViewById(R.id.btn_verify_code);
		applyLoginBtn = (Button) findViewById(R.id.btn_login);
		agreementTV = (TextView) findViewById(R.id.tv_agreement);
		agreementTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		wechatBtnIV = (ImageView) findViewById(R.id.iv_wechat_login);
		wechatApiHelper = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	}

	@Override
	public void initData() {

	}

	@Override
	public void setListener() {
		closeBtnIV.setOnClickListener(this);
		sendVerifyCodeBtn.setOnClickListener(this);
		applyLoginBtn.setOnClickListener(this);
		agreementTV.setOnClickListener(this);
		wechatBtnIV.setOnClickListener(this);
		phoneNumberET.addTextChangedListener(new PhoneTextWatcher(this));
		userVerifyCodeET.addTextChangedListener(new CodeTextWatcher(this));
	}

	public void setHanMsg(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			this.finish();
			break;
		case R.id.btn_verify_code:
			sendCode();
			break;
		case R.id.btn_login:
			login();
			break;
		}
	}

	private void startCountdown() {
		// A cancelled java.util.Timer cannot schedule again, so each countdown needs a fresh Timer
		// and a restart from 60.
		timeCount = 60;
		timer = new Timer();
		TimerTask task = new CountdownTask(this);
		// Unclickable for the whole countdown so a second code cannot be requested;
		// resetSendButton makes it clickable again.
		sendVerifyCodeBtn.setClickable(false);
		// Delay 0 and period 1000 ms give the first tick at once and then one per second.
		timer.schedule(task, 0, 1000);
	}

	@SuppressLint("NewApi")
	private boolean validateInput(int type) {
		// Stores phone and verifyCode in fields as a side effect; sendCode and login read them
		// after this returns.
		phone = phoneNumberET.getText().toString().trim();
		verifyCode = userVerifyCodeET.getText().toString();

		boolean defaultRet = false;
		if (phone.isEmpty()) {
			ViewUtils.showToast(mContext, "请输入手机号");
		} else if (phone.length() < 11) {
			ViewUtils.showToast(mContext, "请输入正确的手机号");
		} else if (!ViewUtils.isPhoneNumber(phone)) {
			ViewUtils.showToast(mContext, "请输入正确的手机号");
		} else if (type == 1 && verifyCode.length() != 4) {
			ViewUtils.showToast(mContext, "请输入4位数的验证");
		} else {
			defaultRet = true;
		}
		return defaultRet;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoading();
		if (timer != null) {
			timer.cancel();
		}
		sendVerifyCodeBtn.setClickable(true);
	}

	void resetSendButton() {
		sendVerifyCodeBtn
				.setText("重新发送验证码");
		sendVerifyCodeBtn.setClickable(true);
		// Needs timer to be set; every caller runs only after sendCode has started the countdown.
		timer.cancel();
	}

	/***
	 * 获得验证码按钮动作
	 */
	public void sendCode() {
		// An invalid phone returns before the countdown, so the button stays usable.
		if (!validateInput(0)) {
			return;
		}
		startCountdown();

		Map<String, String> editVerifyCode = new AuthParams(mContext)
				.buildSmsParams(phone);
		ApiClient<SessionInfo> getMessage = new ApiClient<SessionInfo>(mContext, SessionInfo.class,
				this, 1007);
		getMessage.sendJsonRequest(requestQueue, Global.getHostUrl() + "/app/v3/user_login", editVerifyCode);
	}

	/**
	 * 登录按钮动作
	 */
	public void login() {
		String inviteCode = inviteCodeET.getText().toString();
		if (validateInput(1)) {
			// Login before any code request has succeeded is refused with a toast instead of being
			// sent without a session.
			if (verifyId == null) {
				ViewUtils.showToast(mContext, "验证码有误");
				return;
			}
			Map<String, String> params = new AuthParams(mContext).buildRandParams(
					verifyId, verifyCode, inviteCode);
			ApiClient<LoginInfo> loginByCmToken = new ApiClient<LoginInfo>(mContext, LoginInfo.class,
					this, 1008);
			loginByCmToken.sendJsonRequest(requestQueue, Global.getHostUrl() + "/app/v3/user_check_rand", params);
		}
	}

	/**
	 * ===================================================================* 网络请求
	 * ===================================================================
	 */

	@Override
	public void onSuccess(Object jsonObject, int tag) {
		// A null reply is ignored, so for 1007 the countdown keeps running and the button is
		// re-enabled only when it reaches 0.
		if (jsonObject == null) {
			return;
		}
		switch (tag) {
		case 1007:
			validateTags = (ApiResponse<SessionInfo>) jsonObject;
			if (validateTags != null) {
				int ret = validateTags.ret;
				LogUtils.log("获取验证码ret:" + ret);
				if (validateTags.data != null) {
					// verifyId is set by LoginHandler when this message is handled, not here.
					mHandler.sendEmptyMessage(1007);
					Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
					userVerifyCodeET.requestFocus();
					InputMethodManager inputManager = (InputMethodManager) userVerifyCodeET
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					// Without session data login cannot proceed, so the countdown is stopped and
					// sending is allowed again.
					resetSendButton();
				}
				// ret -5 shows the server's msg whether or not data was present.
				if (ret == -5) {
					ViewUtils.showToast(
							mContext, validateTags.msg);
				}
			} else {
				resetSendButton();
			}
			break;
		case 1008:
			loginInfo = (ApiResponse<LoginInfo>) jsonObject;
			if (loginInfo != null) {
				int ret = loginInfo.ret;
				LogUtils.log("获取验证码ret:" + ret);
				if (loginInfo.data != null) {
					// Sign-in and finish run through LoginHandler, which reads the loginInfo
					// stored just above.
					mHandler.sendEmptyMessage(1008);
				}
				if (ret == -5) {
					ViewUtils.showToast(mContext, loginInfo.msg);
				}
			}
			break;
		}
	}

	@Override
	public void onError(VolleyError error, int tag) {
		switch (tag) {
		case 1007:
			LogUtils.log("获取验证码异常");
			resetSendButton();
			break;
		case 1008:
			LogUtils.log("根据验证码和邀请码登录异常");
			break;
		default:
			LogUtils.log("网络数据请求失败处理,没有匹配的标签tag");
			break;
		}
		// Every error, whatever the tag, dismisses loading and shows the generic network toast.
		dismissLoading();
		ViewUtils.showToast(mContext,
				getString(R.string.networkErrorMessage));
	}

}
