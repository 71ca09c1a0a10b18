/*
 * Shows the app version and the service phone number passed in the intent extras, and hides a tap
 * sequence on two views that opens BugActivity. onCreate calls initView before showServiceTel
 * because showServiceTel writes into the TextView that initView looks up. The first left tap
 * starts a three-second BugClickTimer. While it runs, onClick counts taps, and two expectation
 * flags force left and right to alternate. The timer's onFinish checks the counts and then clears
 * them.
 */
package cn.altelio.uboss;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import cn.altelio.uboss.pt.activity.BugActivity;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.utils.ToastUtils2;
import cn.altelio.uboss.views.AltelioTitleView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关于我们
 */
@NBSInstrumented
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

	private TextView serviceVersionTv;
	private TextView serviceTelTv;
	private AltelioTitleView titleView;

	private View bugBtn1;
	private View bugBtn2;
	/**
	 * Tap counters that onClick raises and that only BugClickTimer.onFinish reads and clears.
	 */
	private int leftCount = 0;
	private int rightCount = 0;
	/**
	 * Alternation flags: a counted left tap expects a right tap next and the reverse, so repeated
	 * taps on one side add nothing; both start true.
	 */
	private boolean leftExpected = true;
	private boolean rightExpected = true;
	private boolean timerRunning = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_about_us);
		initView();
		showServiceTel();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		titleView = (AltelioTitleView) findViewById(R.id.about_main_title);
		titleView.setTitleMessage(getResources().getString(R.string.title_abort_us));
		serviceVersionTv = (TextView) findViewById(R.id.abort_us_service_version_tv);
		serviceVersionTv.setText("" + ToastUtils2.getVersionName(context));
		serviceTelTv = (TextView) findViewById(R.id.abort_us_service_tel_tv);
		bugBtn1 = findViewById(R.id.bug_btn1);
		bugBtn2 = findViewById(R.id.bug_btn2);
	}

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {
		bugBtn1.setOnClickListener(this);
		bugBtn2.setOnClickListener(this);
	}

	/**
	 * 显示客服电话
	 */
	private void showServiceTel() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String serviceTel = bundle.getString("service_tel");
			serviceTelTv.setText(serviceTel);
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
			case R.id.bug_btn1:
				// Only a left tap starts the window, and timerRunning keeps a second timer from
				// starting while one is pending.
				if (!timerRunning) {
					timerRunning = true;
					new BugClickTimer(3000, 3000).start();
				}
				// Example: left, right, left, right within three seconds gives counts 1,1,2,2,
				// which onFinish accepts; left, left, right gives only 1 and 1.
				if (leftExpected) {
					leftCount++;
					leftExpected = false;
					rightExpected = true;
				}
				break;
			case R.id.bug_btn2:
				if (rightExpected) {
					rightCount++;
					leftExpected = true;
					rightExpected = false;
				}
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * With total time equal to the interval the timer acts as a one-shot delay, so onTick does
	 * nothing and onFinish does the work.
	 */
	class BugClickTimer extends CountDownTimer {

		/**
		 * @param millisInFuture    表示以毫秒为单位 倒计来的总时间
		 *                          如果 millisInFuture 为60000 表示一分钟
		 * @param countDownInterval 表示 间隔 毫秒
		 *                          如果 countDownInterval 为 1000 ms
		 */
		public BugClickTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			LogUtils.log("left_count==2&&right_count==2: " + leftCount + "  " + rightCount);
			// Exactly two of each are needed; three alternating pairs give 3 and 3 and open
			// nothing.
			if (leftCount == 2 && rightCount == 2) {
				ToastUtils2.showToast(AboutUsActivity.this, "");
				NavigationUtils.startActivity(AboutUsActivity.this, BugActivity.class);
			}
			cancel();
			// Clearing these lets the next left tap start a fresh window with counts from zero.
			timerRunning = false;
			leftCount = 0;
			rightCount = 0;
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
}
