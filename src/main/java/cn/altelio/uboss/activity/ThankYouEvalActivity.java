/*
 * Shows the result screen after an evaluation is committed, driven by an EvalActivityInfo passed
 * in the intent together with the order id. initData shows either a prize panel (message, rule,
 * image and a share row) when eval_act_flag is true, or a panel with just the message otherwise.
 * The buttons close the screen, open a share dialog for the prize image, start a support chat
 * tagged with the order id, or pick a main tab before closing.
 */
package cn.altelio.uboss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.EvalActivityInfo;
import cn.altelio.uboss.notice.XiaonengHelper;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.NavigationUtils;
import cn.altelio.uboss.views.ShareDialog2;
import cn.altelio.uboss.views.AltelioTitleView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ThankYouEvalActivity extends BaseActivity implements View.OnClickListener {

	private static final String ORDER_ID_KEY = "thankyou_order_id_key";
	private static final String COMMIT_EVAL_DATA_KEY = "thankyou_comit_eval_data_key";
	/**
	 * commitEvalData must not be null: initData reads its fields without checking, so a null here
	 * fails as soon as the screen opens.
	 */
	public static void launch(Context context, String order_id, EvalActivityInfo commitEvalData) {
		Intent  mIntent  = new Intent(context,  ThankYouEvalActivity.class);
		mIntent.putExtra(ORDER_ID_KEY, order_id);
		mIntent.putExtra(COMMIT_EVAL_DATA_KEY, commitEvalData);
		context.startActivity(mIntent);
	}
	
	private AltelioTitleView titleView;
	
	private LinearLayout shareLine;
	private Button noShareButton;
	private RelativeLayout shareButtonLayout;
	
	//中奖
	private ScrollView winScroll;
	private TextView winTitleText;
	private TextView winRuleText;
	private ImageView winImage;
	
	//未中奖
	private ScrollView defeatScroll;
	private TextView defeatTitleText;
	private Button kefuButton;
	private Button homeButton;
	
	private EvalActivityInfo evalData;
	private String orderId= "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_thankyou_eval);
		initView();
		initData();
		setListener();
	}

	@Override
	public void initView() {
		titleView = (AltelioTitleView) findViewById(R.id.thankyou_eval_urtitle);
		titleView.setTitleMessage(getResources().getString(R.string.title_order_no_evaluate));
		
		shareLine = (LinearLayout) findViewById(R.id.thankyou_eval_isshare_line);
		noShareButton = (Button) findViewById(R.id.thankyou_eval_noshare_btn);
		shareButtonLayout = (RelativeLayout) findViewById(R.id.thankyou_eval_share_btn_rel);
		
		winScroll = (ScrollView) findViewById(R.id.thankyou_eval_win_scrollview);
		winTitleText  = (TextView) findViewById(R.id.thankyou_eval_win_change_title_tv);
		winRuleText = (TextView) findViewById(R.id.thankyou_eval_win_change_rule_tv);
		winImage = (ImageView) findViewById(R.id.thankyou_eval_win_change_img_iv);
		
		defeatScroll = (ScrollView) findViewById(R.id.thankyou_eval_defeat_scrollview);
		defeatTitleText = (TextView) findViewById(R.id.thankyou_eval_defeat_title_tv);
		kefuButton= (Button) findViewById(R.id.thankyou_eval_kefu_btn);
		homeButton = (Button) findViewById(R.id.thankyou_eval_home_btn);
	}

	@Override
	public void initData() {
		orderId = getIntent().getStringExtra(ORDER_ID_KEY);
		// The object is read back with getSerializableExtra, so EvalActivityInfo has to go into
		// the intent through the Serializable overload of putExtra.
		evalData = (EvalActivityInfo) getIntent().getSerializableExtra(COMMIT_EVAL_DATA_KEY);
		
		// A true eval_act_flag shows the prize panel and share row; false hides both and shows
		// only eval_act_msg in the other panel.
		if(evalData.eval_act_flag){
			//赢取抽奖机会
			shareLine.setVisibility(View.VISIBLE);
			winScroll.setVisibility(View.VISIBLE);
			defeatScroll.setVisibility(View.GONE);
			
			winTitleText.setText(evalData.eval_act_msg);
			winRuleText.setText(evalData.eval_act_rule);
			ImageLoaderUtil.displayImage(evalData.eval_act_img, winImage);
			
		}else{
			winScroll.setVisibility(View.GONE);
			shareLine.setVisibility(View.GONE);
			defeatScroll.setVisibility(View.VISIBLE);
			
			defeatTitleText.setText(evalData.eval_act_msg);
		}
		
		// Logged on each creation, with the order id as the label.
		AnalyticsHelper.trackEventWithLabel(context, "订单评价成功页",  orderId);
	}

	@Override
	public void setListener() {
		noShareButton.setOnClickListener(this);
		shareButtonLayout.setOnClickListener(this);
		kefuButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		 NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.thankyou_eval_noshare_btn:
			// Declining to share only closes this screen.
			finish();
			break;
		case R.id.thankyou_eval_share_btn_rel:
			showShareDialog();
			break;
		case R.id.thankyou_eval_kefu_btn:
			// Opens a support chat tagged with this page's name and the order id, then closes this
			// screen.
			XiaonengHelper.startChat2(context, "订单评价成功页", "http://www.grocer.example", orderId);
			finish();
			break;
		case R.id.thankyou_eval_home_btn:
			// Tab 0 is chosen only when shop info exists and either shop_1h or shop_24h is true.
			// Shop info with both flags false, or no shop info at all, gives tab 1.
			if(Global.getShopInfo()!=null){
				if(Global.getShopInfo().shop_1h||Global.getShopInfo().shop_24h){
					NavigationUtils.switchMainTab(context, 0);
				}else{
					NavigationUtils.switchMainTab(context, 1);
				}
			}else{
				NavigationUtils.switchMainTab(context, 1);
			}
			finish();
			break;

		default:
			break;
		}
		 NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * Does nothing when evalData is null. Otherwise the dialog is built with mode 2 and given the
	 * prize image URL to share.
	 */
	private void showShareDialog(){
		if(evalData!=null){
			ShareDialog2 shareImageDialog = new ShareDialog2(context, 2);
			shareImageDialog.setShareUrl(evalData.eval_act_img);
			shareImageDialog.show();
		}
	}
}
