/*
 * Tops up the balance with a card code the user types, and shows the service phone number for
 * help. initData reads the phone number from Global's app config. The add button sends the trimmed
 * code to /app/v5/add_credit2 with a BalanceGoPaidObserver, and a BalanceGoPaidTextWatcher is
 * attached to the entry field. dispatchTouchEvent hides the keyboard when a touch lands outside
 * the focused EditText.
 */
package cn.altelio.uboss;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.api.ApiClient;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.CreditReturnInfo;
import cn.altelio.uboss.params2.CardRequest;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.AltelioTitleView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

/**
 * 余额充值界面
 */
@NBSInstrumented
public class BalanceGoPaidActivity extends BaseActivity implements View.OnClickListener {

	private AltelioTitleView titleView;
	EditText cardEdit;
	ImageView clearCardIv;
	Button addCardBtn;
	private TextView cellphoneTv;
	private RelativeLayout cellphoneLayout;
	// 客服电话，默认为空
	private String servicePhone = "";
	/**
	 * Package-visible like the views above, for the handler, watcher and observer classes that are
	 * built with this activity.
	 */
	CreditReturnInfo creditInfo;

	Handler uiHandler = new BalanceGoPaidHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_balance_go_paid);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		titleView = (AltelioTitleView) findViewById(R.id.balance_gopaid_title_view);
		titleView.setTitleMessage(getResources().getString(R.string.title_balance_go_paid));
		cardEdit = (EditText) findViewById(R.id.balance_gopaid_added_card_edit);
		clearCardIv = (ImageView) findViewById(R.id.balance_gopaid_delect_added_card_iv);
		addCardBtn = (Button) findViewById(R.id.balance_gopaid_to_added_card_btn);
		cellphoneTv = (TextView) findViewById(R.id.balance_gopaid_to_cellphone_tv);
		cellphoneLayout = (RelativeLayout) findViewById(R.id.balance_gopaid_to_cellphone_rel);
		clearCardIv.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		// A null config or null phone keeps the empty default, which hides the phone row and makes
		// taps on the number do nothing.
		if (Global.getAppConfig() != null && Global.getAppConfig().service_tel != null) {
			servicePhone = Global.getAppConfig().service_tel;
		}
		if (!TextUtils.isEmpty(servicePhone)) {
			cellphoneTv.setText(servicePhone);
			cellphoneLayout.setVisibility(View.VISIBLE);
		} else {
			cellphoneLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void setListener() {
		clearCardIv.setOnClickListener(this);
		addCardBtn.setOnClickListener(this);
		cellphoneTv.setOnClickListener(this);
		cardEdit.addTextChangedListener(new BalanceGoPaidTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent intent;
		switch (v.getId()) {
			case R.id.balance_gopaid_delect_added_card_iv:
				cardEdit.setText("");
				break;
			case R.id.balance_gopaid_to_added_card_btn:
				// The emptiness check uses the raw text, while the request gets the trimmed text.
				if (!TextUtils.isEmpty(cardEdit.getText().toString())) {
					addCredit(cardEdit.getText().toString().trim());
				} else {
					ToastUtils2.showToast(this, "");
				}
				break;
			case R.id.balance_gopaid_to_cellphone_tv:
				// With no number the tap is ignored and no dial intent is built.
				if (TextUtils.isEmpty(servicePhone)) {
					break;
				}
				// 打电话页面
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("" + servicePhone));
				// Starts the dialer in a new task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			default:
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 余额充值
	 *
	 * @param card
	 */
	public void addCredit(String card) {
		try {
			// Any exception while building the parameters or starting the request is printed and
			// dropped, so this method shows the user no message.
			CardRequest cardRequest = new CardRequest(context);
			Map<String, String> params = cardRequest.buildCardParams(card);
			ApiClient.getInstance().fetchCart("/app/v5/add_credit2",
					params, new BalanceGoPaidObserver(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点空白处隐藏键盘
	 *
	 * @param ev
	 * @return
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only touch-down is checked, and the event is still passed on, so the touched view
		// receives it as usual.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (isTouchOutsideEditText(getCurrentFocus(), ev)) {
				hideKeyboard();
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true when v is an EditText and the touch lies outside its rectangle in the window;
	 * for null or any other view it returns false and the keyboard stays. Example: a field at left
	 * 20, top 100, 300 wide and 50 high spans x 20–320 and y 100–150, so (50,120) is inside and
	 * (50,200) is outside. The bounds are strict, so a touch exactly on an edge counts as outside.
	 */
	public boolean isTouchOutsideEditText(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			//判断点击的点是否在EditText的区域内，返回false表示点击的区域包含EditText
			return !(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom);
		}
		return false;
	}

	/**
	 * 收起软键盘
	 */
	public void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Returns quietly when no input method service is available.
		if (inputMethodManager == null) {
			return;
		}
		// Using the decor view's window token hides the keyboard whichever view holds focus.
		inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}
}
