/*
 * Shows an ad image sized from the screen width and loaded from the configured image base URL plus
 * the first-install image path. Tapping the container or the skip button only closes the page.
 * Tapping the image records an analytics event, opens login and then closes. onCreate calls
 * initView before setListener because the listeners attach to the views found there.
 */
package cn.altelio.uboss.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.ImageLoaderUtil;

/**
 * 广告页面
 *
 */
public class V4_AdvertisementActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private ImageView skipButton;
	private ImageView adImage;
	private RelativeLayout adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_v4advertisement);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		adContainer = (RelativeLayout) findViewById(R.id.ad_container);

		// 根据屏幕宽度设置广告视图大小
		int screenWidth = AppUtils.getScreenWidth(context);
		// Multiplying before dividing keeps integer division from losing the ratio: a 1080 px wide
		// screen gives 1080*52/60 = 936 wide and 1080*65/60 = 1170 high, so the ad is taller than
		// it is wide.
		int child_image_width = screenWidth * 52 / 60;
		int child_image_height = screenWidth * 65 / 60;
		// Writes into the existing layout params object; this runs in onCreate, before the first
		// layout pass reads them.
		adContainer.getLayoutParams().width = child_image_width;
		adContainer.getLayoutParams().height = child_image_height;

		skipButton = (ImageView) findViewById(R.id.advert_skip_button);
		adImage = (ImageView) findViewById(R.id.ad_image);
		ImageLoaderUtil.displayImage(Global.getImageBaseUrl()
				+ Global.getAppConfig().first_install_img, adImage);
	}

	@Override
	public void initData() {
	}

	@Override
	public void setListener() {

		adContainer.setOnClickListener(this);
		adImage.setOnClickListener(this);
		skipButton.setOnClickListener(this);
	}

	/**
	 * The container and the skip button share one branch because both only close the page.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ad_container:
		case R.id.advert_skip_button:
			finish();
			break;

		// 点击广告图进入登录界面
		case R.id.ad_image:
			// The event is sent before navigating, and finish comes after goToLogin so the ad page
			// does not stay under the login screen.
			AnalyticsHelper.trackEvent(context, "新安装APP广告进入登录界面");
			AppUtils.goToLogin(context);
			finish();
			break;
		default:
			break;
		}

	}

}
