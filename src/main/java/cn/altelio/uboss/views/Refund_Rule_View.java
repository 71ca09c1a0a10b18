/*
 * A three-step progress display for a refund. It inflates a fixed layout once, and
 * setRefundRuleStep marks steps 1 to n as reached. A reached step shows its icon and has its
 * message text coloured subject_color. A divider takes that colour once the step after it is
 * reached. Later steps keep gray_text with their icons GONE.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;

/**
 * 退款规则，步骤显示
 */
public class Refund_Rule_View extends LinearLayout {
    /**
     * Kept so that initViews can inflate the layout.
     */
    private Context context;

    private LinearLayout ruleLine1, ruleLine2, ruleLine3;

    /**
     * setRefundRuleStep toggles the step10Icon, step20Icon and step30Icon visibility. divider1Icon
     * is coloured from step 2 onward, and divider2Icon only at step 3.
     */
    private ImageView step10Icon, step11Icon, step20Icon, step21Icon, step30Icon, step31Icon, divider1Icon, divider2Icon;

    /**
     * Message texts for steps 1, 2 and 3 in that order. setRefundRuleStep sets their colours.
     */
    private TextView stepMsgText, stepMsgText2, stepMsgText3;

    /**
     * Passes null attributes to the two-argument super and builds the same child views as the XML
     * constructor.
     */
    public Refund_Rule_View(Context context) {
        super(context,null);
        this.context = context;
        initViews();
        initData();
    }

    public Refund_Rule_View(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initData();
    }


    private void initViews() {
        // The root of the inflated layout must be a RelativeLayout for this cast. It is added at
        // full width with its height wrapping its content.
        RelativeLayout rootView=(RelativeLayout)View.inflate(context, R.layout.refund_layout_rule_view,null);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ruleLine1 = (LinearLayout) rootView.findViewById(R.id.refund_layout_rule_line_1);
        ruleLine2 = (LinearLayout) rootView.findViewById(R.id.refund_layout_rule_line_2);
        ruleLine3 = (LinearLayout) rootView.findViewById(R.id.refund_layout_rule_line_3);

        step10Icon = (ImageView) rootView.findViewById(R.id.refund_layout_rule_step_10_iv);
        step11Icon = (ImageView) rootView.findViewById(R.id.refund_layout_rule_step_11_iv);
        step20Icon = (ImageView) rootView.findViewById(R.id.refund_layout_rule_step_20_iv);
        step21Icon = (ImageView) rootView.findViewById(R.id.refund_layout_rule_step_21_iv);
        step30Icon = (ImageView) rootView.findViewById(R.id.refund_layout_rule_step_30_iv);
        step31Icon = (ImageView) rootView.findViewById(R.id.refund_layout_rule_step_31_iv);

        divider1Icon = (ImageView) rootView.findViewById(R.id.refund_layout_rule_divide_1_iv);
        divider2Icon = (ImageView) rootView.findViewById(R.id.refund_layout_rule_divide_2_iv);

        stepMsgText = (TextView) rootView.findViewById(R.id.refund_layout_rule_step_msg_tv);
        stepMsgText2 = (TextView) rootView.findViewById(R.id.refund_layout_rule_step_msg_tv2);
        stepMsgText3 = (TextView) rootView.findViewById(R.id.refund_layout_rule_step_msg_tv3);
    }

    private void initData() {
    }

    /**
     * Every case sets each icon, divider and text it tracks, so a later call with a lower step
     * fully restores the earlier look. For example, step 3 followed by step 1 hides the step 2 and
     * step 3 icons and turns both dividers grey again. Any value other than 1, 2 or 3 changes
     * nothing and leaves the last state in place.
     */
    public void setRefundRuleStep(int step) {
        switch (step) {
            case 1:
                // Only the first icon is shown, and only the first message uses subject_color.
                step10Icon.setVisibility(View.VISIBLE);
                step20Icon.setVisibility(View.GONE);
                step30Icon.setVisibility(View.GONE);

                divider1Icon.setBackgroundColor(getResources().getColor(R.color.gray_text));
                divider2Icon.setBackgroundColor(getResources().getColor(R.color.gray_text));

                stepMsgText.setTextColor(getResources().getColor(R.color.subject_color));
                stepMsgText2.setTextColor(getResources().getColor(R.color.gray_text));
                stepMsgText3.setTextColor(getResources().getColor(R.color.gray_text));
                break;
            case 2:
                // The first two icons, the first divider and the first two messages take the
                // reached style, while step 3 stays grey.
                step10Icon.setVisibility(View.VISIBLE);
                step20Icon.setVisibility(View.VISIBLE);
                step30Icon.setVisibility(View.GONE);

                divider1Icon.setBackgroundColor(getResources().getColor(R.color.subject_color));
                divider2Icon.setBackgroundColor(getResources().getColor(R.color.gray_text));

                stepMsgText.setTextColor(getResources().getColor(R.color.subject_color));
                stepMsgText2.setTextColor(getResources().getColor(R.color.subject_color));
                stepMsgText3.setTextColor(getResources().getColor(R.color.gray_text));
                break;
            case 3:
                // Every step icon, both dividers and all three messages take the reached style.
                step10Icon.setVisibility(View.VISIBLE);
                step20Icon.setVisibility(View.VISIBLE);
                step30Icon.setVisibility(View.VISIBLE);

                divider1Icon.setBackgroundColor(getResources().getColor(R.color.subject_color));
                divider2Icon.setBackgroundColor(getResources().getColor(R.color.subject_color));

                stepMsgText.setTextColor(getResources().getColor(R.color.subject_color));
                stepMsgText2.setTextColor(getResources().getColor(R.color.subject_color));
                stepMsgText3.setTextColor(getResources().getColor(R.color.subject_color));
                break;
        }
    }
}
