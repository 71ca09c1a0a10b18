/*
 * Two-tab switcher built from an inflated layout. Two TextViews get their text from the setters,
 * and setCurrentItem toggles their look by swapping the background and text styles for the left or
 * right tab. Clicks on each tab go to a separate listener object that receives this view.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;

public class AltelioMainTabView extends LinearLayout {
	LinearLayout contentView;
	private Context context;
	private String tab1_name, tab2_name;
	TextView tab1View, tab2View;
	OnTabClickListener onTabClickListener;
	
	public AltelioMainTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		initListeners();
	}

	private void initViews() {
		contentView = (LinearLayout) View.inflate(context,
				R.layout.altelio_main_tab_view, null);

		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		addView(contentView, params);

		tab1View = (TextView) contentView.findViewById(R.id.tab1_content);
		tab2View = (TextView) contentView.findViewById(R.id.tab2_content);

		// At construction the name fields are still null, so this branch is skipped and the
		// layout's own text shows.
		if (!TextUtils.isEmpty(tab1_name) && !TextUtils.isEmpty(tab2_name)) {
			tab1View.setText(tab1_name);
			tab2View.setText(tab2_name);
		}
	}

	private void initListeners() {
		tab1View.setOnClickListener(new TabOneClickListener(this));
		tab2View.setOnClickListener(new TabTwoClickListener(this));
	}

	public void setmOnTabOnclickListener(OnTabClickListener onTabOnclickListener1) {
		onTabClickListener = onTabOnclickListener1;
	}

	/**
	 * Only stores the names; the TextViews change only through setTab1_name and setTab2_name.
	 */
	public void setTabNames(String tab1_name1, String tab2_name1) {
		tab1_name = tab1_name1;
		tab2_name = tab2_name1;
	}

	public void setTab1_name(String tab1_name1) {
		tab1_name = tab1_name1;
		if (tab1View != null)
			tab1View.setText(tab1_name1);
	}

	public void setTab2_name(String tab2_name1) {
		tab2_name = tab2_name1;
		if (tab2View != null)
			tab2View.setText(tab2_name1);
	}


	/**
	 * 0 selects the left tab and 1 the right; any other value leaves the current background and
	 * styles as they are. For example, setCurrentItem(1) sets the right-hand background, the
	 * selected style on tab2 and the plain style on tab1.
	 */
	public void setCurrentItem(int currentItem) {
		switch (currentItem) {
		case 0:
			contentView.setBackgroundResource(R.drawable.altelio_main_tab_bg_left_selector);
			tab1View.setTextAppearance(context, R.style.tab_lefttext_selected);
			tab2View.setTextAppearance(context, R.style.tab_righttext);
			break;
		case 1:
			contentView.setBackgroundResource(R.drawable.altelio_main_tab_bg_right_selector);
			tab2View.setTextAppearance(context, R.style.tab_lefttext_selected);
			tab1View.setTextAppearance(context, R.style.tab_righttext);
			break;
		}
	}
	
}
