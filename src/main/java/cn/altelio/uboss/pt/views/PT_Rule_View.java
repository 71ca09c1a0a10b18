/*
 * Shows a four-step rule strip in which each step has an icon, a text and a label, and highlights
 * the step passed to set_pt_rule_progress. Views are looked up once in initView and cached in
 * fields that set_pt_rule_progress later recolors. Tapping the outer layout goes through
 * RuleClickListener, which reads the package-private context field to open the rules page.
 */
package cn.altelio.uboss.pt.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;

public class PT_Rule_View extends RelativeLayout {

	/**
	 * Step numbers accepted by set_pt_rule_progress; the loop there also uses STEP_1 and STEP_4 as
	 * its bounds.
	 */
	public static final int STEP_1 = 1;
	public static final int STEP_2 = 2;
	public static final int STEP_3 = 3;
	public static final int STEP_4 = 4;
	
	/**
	 * Fields are grouped by role and numbered by step, so number n across the three groups makes
	 * up one step.
	 */
	private ImageView stepIcon1;
	private ImageView stepIcon2;
	private ImageView stepIcon3;
	private ImageView stepIcon4;
	
	private TextView stepText1;
	private TextView stepText2;
	private TextView stepText3;
	private TextView stepText4;
	
	private TextView stepLabel1;
	private TextView stepLabel2;
	private TextView stepLabel3;
	private TextView stepLabel4;
	
	/**
	 * Outer container whose click opens the rule page.
	 */
	private LinearLayout ruleLayout;
	
	Context context;
	
	public PT_Rule_View(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(context);
		// bindListeners must follow initView, since ruleLayout is only assigned there.
		bindListeners();
	}

	private void bindListeners(){
		ruleLayout.setOnClickListener(new RuleClickListener(this));
	}

	private void initView(Context context) {
		View dialogView = View.inflate(context, R.layout.pt_layout_rule_view,
				null);
		addView(dialogView);

		stepIcon1 = (ImageView)dialogView.findViewById(R.id.pt_layout_rule_item_ig1);
		stepIcon2 = (ImageView)dialogView.findViewById(R.id.pt_layout_rule_item_ig2);
		stepIcon3 = (ImageView)dialogView.findViewById(R.id.pt_layout_rule_item_ig3);
		stepIcon4 = (ImageView)dialogView.findViewById(R.id.pt_layout_rule_item_ig4);
        
		stepText1 = (TextView)dialogView.findViewById(R.id.pt_layout_rule_item_tv1);
		stepText2 = (TextView)dialogView.findViewById(R.id.pt_layout_rule_item_tv2);
		stepText3 = (TextView)dialogView.findViewById(R.id.pt_layout_rule_item_tv3);
		stepText4 = (TextView)dialogView.findViewById(R.id.pt_layout_rule_item_tv4);
		
		stepLabel1 = (TextView)dialogView.findViewById(R.id.pt_layout_rule_item_ig1_text1);
		stepLabel2 = (TextView)dialogView.findViewById(R.id.pt_layout_rule_item_ig2_text2);
		stepLabel3 = (TextView)dialogView.findViewById(R.id.pt_layout_rule_item_ig3_text3);
		stepLabel4 = (TextView)dialogView.findViewById(R.id.pt_layout_rule_item_ig4_text4);
		
		
		ruleLayout = (LinearLayout)dialogView.findViewById(R.id.pt_layout_rule_total);
	}
	
	/**
	 * Repaints all four steps on each call. The matching step gets the red circle icon, red text
	 * and a white label; every other step gets the gray circle with gray text and label. A value
	 * outside 1 to 4 therefore leaves all four steps gray. For example, set_pt_rule_progress(3)
	 * highlights only step 3 and grays steps 1, 2 and 4.
	 */
	public void set_pt_rule_progress(int current_step){
		
		for (int i = STEP_1; i <= STEP_4 ; i++) {
			
			//选中
			int textColor1 = context.getResources().getColor(R.color.red_color);
			Drawable drawableIcon1 = this.getResources().getDrawable(R.drawable.pt_rule_red_circle);
			int textColor2 = getResources().getColor(R.color.white);
			//未选中
			int textColor3 = context.getResources().getColor(R.color.gray_text3);
			Drawable drawableIcon2 = this.getResources().getDrawable(R.drawable.pt_rule_gray_circle);
			int textColor4 = getResources().getColor(R.color.gray_text3);
			switch (i) {
			case STEP_1:
				if (current_step == STEP_1) {
					stepText1.setTextColor(textColor1);
					stepIcon1.setImageDrawable(drawableIcon1);
					stepLabel1.setTextColor(textColor2);
				}else{
					stepText1.setTextColor(textColor3);
					stepIcon1.setImageDrawable(drawableIcon2);
					stepLabel1.setTextColor(textColor4);
				}
				break;
			case STEP_2:
				if (current_step == STEP_2) {
					stepText2.setTextColor(textColor1);
					stepIcon2.setImageDrawable(drawableIcon1);
					stepLabel2.setTextColor(textColor2);
				}else{
					stepText2.setTextColor(textColor3);
					stepIcon2.setImageDrawable(drawableIcon2);
					stepLabel2.setTextColor(textColor4);
				}
				break;
			case STEP_3:
				if (current_step == STEP_3) {
					stepText3.setTextColor(textColor1);
					stepIcon3.setImageDrawable(drawableIcon1);
					stepLabel3.setTextColor(textColor2);
				}else{
					stepText3.setTextColor(textColor3);
					stepIcon3.setImageDrawable(drawableIcon2);
					stepLabel3.setTextColor(textColor4);
				}
				break;
			case STEP_4:
				if (current_step == STEP_4) {
					stepText4.setTextColor(textColor1);
					stepIcon4.setImageDrawable(drawableIcon1);
					stepLabel4.setTextColor(textColor2);
				}else{
					stepText4.setTextColor(textColor3);
					stepIcon4.setImageDrawable(drawableIcon2);
					stepLabel4.setTextColor(textColor4);
				}
				break;
				

			// Unreachable while the loop runs from STEP_1 to STEP_4.
			default:
				break;
			}
		}
		
		
	}
}
