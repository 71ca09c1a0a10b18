/*
 * Shows one order's evaluation screen in one of two modes, chosen by an int extra: a value of 1
 * fetches and shows the evaluation already on the server, and any other value shows the rating
 * form. In form mode, tapping a star stores the level as a string, redraws the five star images
 * and requests the tag set for that level from the server. renderTags then draws the returned tag
 * map in sorted order and highlights the keys found in selectedTags. Submitting needs at least one
 * selected tag; it sends order id, level, text and tags, and keeps a summary string that
 * showShareDialog later reports to analytics. Each server response goes to a callback object that
 * is handed this activity.
 */
package cn.altelio.uboss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.altelio.uboss.BaseActivity;
import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.EvalActivityInfo;
import cn.altelio.uboss.model.EvalHintResponse;
import cn.altelio.uboss.model.EvalInfo;
import cn.altelio.uboss.params2.EvaluateParams;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.utils.AnalyticsHelper;
import cn.altelio.uboss.utils.AppUtils;
import cn.altelio.uboss.utils.LogUtils;
import cn.altelio.uboss.views.FlowNoteLayoutView;
import cn.altelio.uboss.views.ShareDialog;
import cn.altelio.uboss.views.AltelioTitleView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/* 订单评价、未评价  */
@NBSInstrumented
public class OrderEvaluateActivity extends BaseActivity implements View.OnClickListener {
	private static final String ORDER_ID_KEY = "evaluate_order_id_key";
	private static final String EVAL_FLAG_KEY = "evaluate_eval_ed_flag_key";
	/**
	 * Callers pass 1 as eval_ed_flag to open the read-only view of an existing evaluation; any
	 * other value, including a missing extra, opens the form.
	 */
	public static void launch(Context context, String order_id, int eval_ed_flag) {
		Intent mIntent = new Intent(context, OrderEvaluateActivity.class);
		mIntent.putExtra(ORDER_ID_KEY, order_id);
		mIntent.putExtra(EVAL_FLAG_KEY, eval_ed_flag);
		context.startActivity(mIntent);
	}
	
	private LinearLayout activityLine;
	private AltelioTitleView titleView;
	private ScrollView noEvaluateScroll;
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;
	private FlowNoteLayoutView tagLayout;
	EditText contentEdit;
	TextView contentNumText;
	private Button submitButton;
	private ScrollView evaluateScroll;
	TextView getStarText;
	TextView getDateText;
	TextView getContentText;
	private FlowNoteLayoutView getTagLayout;
	
	String orderId = "";
	private int evalFlag = 0;
	private LayoutInflater inflater;

	/**
	 * Current rating, "1" to "5". It starts at "5", and initData sends that value with the first
	 * tag request before any star is tapped.
	 */
	private String starLevel = "5";
	/**
	 * Keys of the chosen tags. renderTags and isTagSelected compare against these keys, and
	 * submitEvaluate sends nothing while the list is empty.
	 */
	ArrayList<String> selectedTags = new ArrayList<String>();
	
	/**
	 * Comma-joined display text of the selected tags, built in renderTags and prefixed into
	 * evalSummaryText in submitEvaluate.
	 */
	String selectedTagText = "";
	
	/**
	 * Text built in submitEvaluate and sent to analytics in showShareDialog.
	 */
	private String evalSummaryText = "";
	
	EvalActivityInfo commitEvalData;
	EvalInfo evalInfo;
	EvalHintResponse evalHelper;
	
	Handler handler = new Handler();
	ShareDialog dialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_order_evaluate);
		// initView must run first, because initData and setListener both use the views it looks
		// up; calling them in another order fails on null fields.
		initView();
		initData();
		setListener();
		
		// Logged on every creation, so recreating the activity records the page again.
		AnalyticsHelper.trackEvent(context, "订单评价页");
	}
	
	@Override
	public void initView() {
		inflater = LayoutInflater.from(this);
		activityLine = (LinearLayout) findViewById(R.id.order_evaluate_activity_line);
		titleView = (AltelioTitleView) findViewById(R.id.order_evaluate_urtitle);
		titleView.setTitleMessage(getResources().getString(R.string.title_order_no_evaluate));
		noEvaluateScroll = (ScrollView) findViewById(R.id.order_evaluate_no_scrollview);
		
		evaluateScroll = (ScrollView) findViewById(R.id.order_evaluate_scrollview);
		star1 = (ImageView) findViewById(R.id.order_evaluate_star_1);
		star2 = (ImageView) findViewById(R.id.order_evaluate_star_2);
		star3 = (ImageView) findViewById(R.id.order_evaluate_star_3);
		star4 = (ImageView) findViewById(R.id.order_evaluate_star_4);
		star5 = (ImageView) findViewById(R.id.order_evaluate_star_5);
		tagLayout = (FlowNoteLayoutView) findViewById(R.id.order_evaluate_flowlayoutview);
		contentEdit = (EditText) findViewById(R.id.order_evaluate_content_edit);
		contentNumText = (TextView) findViewById(R.id.order_evaluate_content_num_tv);
		submitButton = (Button) findViewById(R.id.order_evaluate_submit_btn);
		getStarText = (TextView) findViewById(R.id.order_evaluate_get_star_tv);
		getDateText = (TextView) findViewById(R.id.order_evaluate_get_date_tv);
		getContentText = (TextView) findViewById(R.id.order_evaluate_get_content_tv);
		getTagLayout =  (FlowNoteLayoutView) findViewById(R.id.order_evaluate_get_flowlayoutview);
	}

	@Override
	public void initData() {
		// getStringExtra returns null when the extra is absent, so orderId can end up null even
		// though the field starts as an empty string.
		orderId = getIntent().getStringExtra(ORDER_ID_KEY);
		evalFlag = getIntent().getIntExtra(EVAL_FLAG_KEY, 0);
		
		// Only the exact value 1 selects the read-only mode; every other flag value falls through
		// to the editable form.
		if (1 == evalFlag) {
			titleView.setTitleMessage(getResources().getString(R.string.title_order_evaluate));
			noEvaluateScroll.setVisibility(View.GONE);
			evaluateScroll.setVisibility(View.VISIBLE);
			loadEvaluate();
		} else {
			LogUtils.log("订单评价");
			titleView.setTitleMessage(getResources().getString(R.string.title_order_no_evaluate));
			noEvaluateScroll.setVisibility(View.VISIBLE);
			evaluateScroll.setVisibility(View.GONE);
			// Loads tags for the default level so the form has choices before the user touches a
			// star.
			loadEvalTabs(starLevel);
		}
	}
	
	@Override
	public void setListener() {
		contentEdit.addTextChangedListener(new TagTextWatcher(this));
		
		star1.setOnClickListener(this);
		star2.setOnClickListener(this);
		star3.setOnClickListener(this);
		star4.setOnClickListener(this);
		star5.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
    	activityLine.setOnTouchListener(new KeyboardTouchListener(this));
	}
	
	/**
	 * Hides the keyboard using contentEdit's window token. Each star and submit action calls this
	 * first, so the keyboard is gone before tags reload or the request goes out.
	 */
	final void hideKeyboard() {
		LogUtils.log("----ruanjianpanxiaoshi----");
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		 NBSEventTraceEngine.onClickEventEnter(v, this);
		// Each star case follows the same pattern: set starLevel, request tags for that level,
		// fill the stars up to the tapped one and empty the rest. For example, tapping star 3
		// gives starLevel "3", with stars 1 to 3 full and stars 4 and 5 empty.
		switch (v.getId()) {
		case R.id.order_evaluate_star_1:
			hideKeyboard();
			starLevel = "1";
			loadEvalTabs(starLevel);
			star1.setImageResource(R.drawable.ratingbra_full_img_45);
			star2.setImageResource(R.drawable.ratingbra_empty_img);
			star3.setImageResource(R.drawable.ratingbra_empty_img);
			star4.setImageResource(R.drawable.ratingbra_empty_img);
			star5.setImageResource(R.drawable.ratingbra_empty_img);
			star2.setImageResource(R.drawable.ratingbra_empty_img);
			break;
		case R.id.order_evaluate_star_2:
			hideKeyboard();
			starLevel = "2";
			loadEvalTabs(starLevel);
			star1.setImageResource(R.drawable.ratingbra_full_img_45);
			star2.setImageResource(R.drawable.ratingbra_full_img_45);
			star3.setImageResource(R.drawable.ratingbra_empty_img);
			star4.setImageResource(R.drawable.ratingbra_empty_img);
			star5.setImageResource(R.drawable.ratingbra_empty_img);
			break;
		case R.id.order_evaluate_star_3:
			hideKeyboard();
			starLevel = "3";
			loadEvalTabs(starLevel);
			star1.setImageResource(R.drawable.ratingbra_full_img_45);
			star2.setImageResource(R.drawable.ratingbra_full_img_45);
			star3.setImageResource(R.drawable.ratingbra_full_img_45);
			star4.setImageResource(R.drawable.ratingbra_empty_img);
			star5.setImageResource(R.drawable.ratingbra_empty_img);
			break;
		case R.id.order_evaluate_star_4:
			hideKeyboard();
			starLevel = "4";
			loadEvalTabs(starLevel);
			star1.setImageResource(R.drawable.ratingbra_full_img_45);
			star2.setImageResource(R.drawable.ratingbra_full_img_45);
			star3.setImageResource(R.drawable.ratingbra_full_img_45);
			star4.setImageResource(R.drawable.ratingbra_full_img_45);
			star5.setImageResource(R.drawable.ratingbra_empty_img);
			break;
		case R.id.order_evaluate_star_5:
			hideKeyboard();
			starLevel = "5";
			loadEvalTabs(starLevel);
			star1.setImageResource(R.drawable.ratingbra_full_img_45);
			star2.setImageResource(R.drawable.ratingbra_full_img_45);
			star3.setImageResource(R.drawable.ratingbra_full_img_45);
			star4.setImageResource(R.drawable.ratingbra_full_img_45);
			star5.setImageResource(R.drawable.ratingbra_full_img_45);
			break;
		case R.id.order_evaluate_submit_btn:
			hideKeyboard();
			submitEvaluate();
			break;
			
		}
		 NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * Rebuilds the editable tag area from scratch: map keys are the identifiers stored in
	 * selectedTags, and map values are the labels shown. The entries are copied into a list so
	 * they can be sorted, because the map itself gives no order.
	 */
	public void renderTags(Map<String, String> mapTabs) {
		tagLayout.removeAllViews();
		
		List<Entry<String, String>> entrys = new ArrayList<Entry<String,String>>(mapTabs.entrySet());
		Collections.sort(entrys, new TagComparator(this));
		
		for (int i = 0; i < entrys.size(); i++) {
			Entry<String, String> temp = entrys.get(i);
			String key = temp.getKey();

			View tagView = inflater.inflate(R.layout.item_order_note, null);
			TextView topText = (TextView) tagView.findViewById(R.id.item_order_note_top_tv);
			TextView noteText = (TextView) tagView.findViewById(R.id.item_order_note_tv);
			
			noteText.setText(mapTabs.get(key));
			
			//判断标签是否已选中，已选中则改变其背景颜色和字体颜色
			if(isTagSelected(key)){
				// Selected labels are joined with commas. Starting from an empty selectedTagText,
				// selected values "Fast" and then "Fresh" give "Fast,Fresh".
				if(!TextUtils.isEmpty(selectedTagText)){
					selectedTagText = selectedTagText + "," + mapTabs.get(key);
				}else{
					selectedTagText = mapTabs.get(key);
				}
				noteText.setTextColor(getResources().getColor(R.color.red_color));
				noteText.setBackgroundResource(R.drawable.order_note_label_check_bg);
			}else{
				noteText.setTextColor(getResources().getColor(R.color.gray_text5));
				noteText.setBackgroundResource(R.drawable.order_note_label_uncheck_bg);
			}
			// Each child is sized to the label's width, and its height is the label plus the top
			// text above it.
			tagLayout.addView(tagView, noteText.getLayoutParams().width, noteText.getLayoutParams().height + topText.getLayoutParams().height);
			
			// Each tag view gets its own listener holding that tag's key, so a tap knows which tag
			// it refers to.
			tagView.setOnClickListener(new TagClickListener(this, key));
		}
	}

	/**
	 * Linear scan with equals, so each call costs time in proportion to the number of selected
	 * tags; a null key never matches a non-null entry.
	 */
	public boolean isTagSelected(String key) {
		boolean flag = false;
		for(int i=0; i<selectedTags.size();i++){
			if(selectedTags.get(i).equals(key)){
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * Draws the given labels into the read-only tag area, all in the selected style. It adds to
	 * the layout without clearing it first, so each call appends another copy of the labels.
	 */
	public void showSelectedTags(ArrayList<String> selectedTags){
		for(int i = 0; i<selectedTags.size(); i++){
			View tagView = inflater.inflate(R.layout.item_order_note, null);
			TextView topText = (TextView) tagView.findViewById(R.id.item_order_note_top_tv);
			TextView noteText = (TextView) tagView.findViewById(R.id.item_order_note_tv);
			noteText.setText(selectedTags.get(i));
			noteText.setTextColor(getResources().getColor(R.color.red_color));
			noteText.setBackgroundResource(R.drawable.order_note_label_check_bg);
			getTagLayout.addView(tagView, noteText.getLayoutParams().width, noteText.getLayoutParams().height + topText.getLayoutParams().height);
		}
	}

	/**
	 * Builds the request for the level and posts it to the tab-list endpoint. Any exception while
	 * building or sending is printed and dropped, so the screen keeps whatever tags it had before.
	 */
	public void loadEvalTabs(String starLevel) {
		try {
			Map<String, String> mapMoney = new EvaluateParams(context).buildStarParams(starLevel);
			LogUtils.log("----mapMoney-----" + mapMoney.toString());
			new ApiClient<EvalHintResponse>(context, EvalHintResponse.class, new EvalTabsCallback(this), 1061)
					.sendJsonRequest(requestQueue, Global.getHostUrl() + "/app/v5/eval_tab_list", mapMoney);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void submitEvaluate() {
		// With no tag chosen, only a toast appears and nothing is sent.
		if(selectedTags != null && selectedTags.size()>0){
			String evalContent = contentEdit.getText().toString();
			if(TextUtils.isEmpty(evalContent)){
				evalContent = "";
			}
			// For example, level "4", tags "Fast,Fresh" and text "Good" give "4星,Fast,Fresh，Good".
			// This string is the label later sent by showShareDialog.
			evalSummaryText = starLevel + "星," +selectedTagText + "，" +evalContent;
			
			try {
				Map<String, String> mapSubmit = new EvaluateParams(context).buildEvaluateParams(orderId, starLevel, evalContent, selectedTags);
				LogUtils.log("--mapSubmit---" + mapSubmit);
				// The commit result is handed to CommitEvalCallback; errors raised while building
				// or sending are printed and dropped, with no message shown to the user.
				new ApiClient<EvalActivityInfo>(context, EvalActivityInfo.class, new CommitEvalCallback(this), 1062)
						.sendJsonRequest(requestQueue, Global.getHostUrl() + "/app/v5/commit_eval", mapSubmit);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			AppUtils.showToast(this, "请选择至少一个标签");
		}
	}
	
	/**
	 * Used only in read-only mode; it posts the order id and hands the result to EvaluateCallback.
	 */
	public void loadEvaluate(){
		try {
			Map<String, String> mapGetEvaluate = new EvaluateParams(context).buildOrderParams(orderId);
			LogUtils.log("----mapGetEvaluate------" + mapGetEvaluate);
			new ApiClient<EvalInfo>(context, EvalInfo.class, new EvaluateCallback(this), 1063)
					.sendJsonRequest(requestQueue, Global.getHostUrl() + "/app/v5/get_evaluate", mapGetEvaluate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The analytics label is evalSummaryText, which stays empty unless submitEvaluate built it
	 * earlier. The dialog ignores touches outside it, so it closes only through its own controls.
	 */
	public void showShareDialog(){
		//调用统计接口
		AnalyticsHelper.trackEventWithLabel(context, "订单评价页", evalSummaryText);
		dialog = new ShareDialog(context);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
