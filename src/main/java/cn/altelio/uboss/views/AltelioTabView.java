/*
 * Builds a horizontally scrolling strip of text tabs, one per category, with an underline image
 * that follows the selected ViewPager page. setData must come before setmPager, which counts the
 * categories, creates the tabs, records each tab's width and installs the page listener. The
 * listener moves the underline with zero-length TranslateAnimations to the summed width of the
 * tabs before the selected one, resizes it and recolours the tab texts. getTabOffset also resizes
 * the underline as a side effect of each call.
 */
package cn.altelio.uboss.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.ToastUtils2;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AltelioTabView extends RelativeLayout {

	private Context context;
	 ViewPager viewPager;
	public HorizontalScrollView tabScrollView;
	public LinearLayout tabContainer;
	public ImageView indicatorImage;
	private RelativeLayout rootLayout;
	private int categoryCount = 0;

	private List<String> categories;
	// 为true时onPageScrolled不移动滑块
	private boolean dragging;
	// 记录viewpager上次定位的位置
	private int selectedIndex;
	/**
	 * Both are pixel offsets from the strip's left edge: lastIndicatorX is where the last
	 * animation left the underline, and indicatorTargetX is where the next one ends.
	 */
	private int lastIndicatorX;
	private int indicatorTargetX;
	//滑块的宽度并且添加数组  解决 滑块要在对应的 tab 下
	private ArrayList<Integer> tabWidths = new ArrayList<>();

	public void setmPager(ViewPager mPager) {
		this.viewPager = mPager;
		get_pt_categoryCount();
		createTabs();
		//设置滑块的宽度
		if (tabWidths!=null && tabWidths.size() > 0){
			indicatorImage.getLayoutParams().width = tabWidths.get(0);
		}


		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		viewPager.setCurrentItem(0);
	}
	public void setData(List<String> categories){
		if (categories != null){
			this.categories = categories;
		}
	}

	public AltelioTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		rootLayout = (RelativeLayout) View.inflate(context, R.layout.view_altelio_tab_view, null);
		addView(rootLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		tabScrollView = (HorizontalScrollView) rootLayout.findViewById(R.id.altelio_tab_view_tag);
		tabContainer = (LinearLayout) rootLayout.findViewById(R.id.altelio_tab_view_content);
		indicatorImage = (ImageView) rootLayout.findViewById(R.id.altelio_tab_view_img);

		//滑块 颜色
		int colorTitle = ToastUtils2.getConfigColor("cate_title_color");
		indicatorImage.setBackgroundColor(colorTitle);
		categories = new ArrayList<>();
	}

	//初始化前 需要设置标题文本数据
	private void get_pt_categoryCount() {
		if (categories == null){
			return;
		}
		categoryCount = categories.size();
	}

	private void createTabs() {
		for (int i = 0; i < categoryCount; i++) {
			TextView tabView = new TextView(context);
			tabView.setGravity(Gravity.CENTER);
			// 文本宽度 = (标题长度 + 1) * 17 * 系统密度
			int tab_width = (int) ((getTitle(i).length()+1) * 17* ToastUtils2.getDensity(context));
			tabWidths.add(tab_width);
			if (i == 0){
				int colorTitle = ToastUtils2.getConfigColor("cate_title_color");
				tabView.setTextColor(colorTitle);
			}
			tabView.setText(getTitle(i));
			tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			tabContainer.addView(tabView, tab_width, 150);
			tabView.setOnClickListener(new TabClickListener(this));
			tabView.setTag(i);
		}
	}

	private String getTitle(int i) {
		if (categories!=null && i <categories.size()){
			return categories.get(i);
		}
		return "";
	}

	//获取一行标题的偏移量
	private int getTabOffset(int position) {

		// Sums the widths of tabs 0 to position-1 and sizes the underline to tab position-1. For
		// example, widths 100, 120 and 80 with position 2 give 220 and an underline 120 wide. A
		// position past the last tab gives the total of all widths, and 0 or below gives 0.
		if (position > 0) {
			int offWidth = 0;
			for (int i =0 ; i < tabWidths.size() ; i++){
				offWidth +=tabWidths.get(i);
				if (position-1 == i){
					//滑块的width 要和当前的 TextView宽度相等
					indicatorImage.getLayoutParams().width = tabWidths.get(i);
					return offWidth;
				}
			}
			return offWidth;
		}
		return 0;
	}
	@NBSInstrumented
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		@SuppressLint("NewApi")
		public void onPageSelected(int position) {
			NBSEventTraceEngine.onPageSelectedEnter(position, this);
			TranslateAnimation animation = new TranslateAnimation(indicatorTargetX,
					getTabOffset(position), 0, 0);
			lastIndicatorX = getTabOffset(position);
			selectedIndex = position;
			if (null != animation) {
				animation.setFillAfter(true);
				animation.setDuration(0);
				indicatorImage.startAnimation(animation);
				// Scrolls the strip so the tab before the selected one sits at the left edge,
				// which keeps the selected tab in view.
				tabScrollView.smoothScrollTo(getTabOffset(selectedIndex - 1), 0);
			}
			// This loop runs after the getTabOffset calls, so its width assignment for the
			// selected tab is the one that remains.
			for (int i = 0; i < tabContainer.getChildCount(); i++) {
				TextView curtab = (TextView) tabContainer.getChildAt(i);
				if(i == position){
					int colorTitle = ToastUtils2.getConfigColor("cate_title_color");
					curtab.setTextColor(colorTitle);
					curtab.setCompoundDrawables(null, null, null, null);
					//滑块的width 要和当前的 TextView宽度相等
					indicatorImage.getLayoutParams().width = tabWidths.get(position);
				}else{
					curtab.setTextColor(context.getResources().getColor(R.color.text_black_color));
				}

			}
			NBSEventTraceEngine.onPageSelectedExit();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {
			// dragging is false while a finger drags the pager, so only then does the underline
			// follow the scroll.
			if (!dragging) {
				// 向前拖动ViewPager
				if (selectedIndex == position) {
					// (int) positionOffset is 0 for any fraction below 1, so this term adds 0 and
					// the target is the selected tab's own offset.
					indicatorTargetX = getTabOffset(selectedIndex) + getTabOffset((int) positionOffset);
				}
				// 向后拖动ViewPager
				if (selectedIndex == position + 1) {
					// With an offset below 1 this subtracts getTabOffset(1), which is the width of
					// the first tab.
					indicatorTargetX = getTabOffset(selectedIndex) - getTabOffset(1 - (int) positionOffset);
				}
				TranslateAnimation animation = new TranslateAnimation(
						lastIndicatorX, indicatorTargetX, 0, 0);
				animation.setFillAfter(true);
				animation.setDuration(0);
				indicatorImage.startAnimation(animation);
				tabScrollView.invalidate();
				lastIndicatorX = indicatorTargetX;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			//手指拖动
			if (state == 1) {
				dragging = false;
			}//自动滑动
			else if (state == 2) {
				dragging = true;
				lastIndicatorX = getTabOffset(selectedIndex);
				// If settling returns to the same page, onPageSelected does not run, so the
				// underline is moved back to the selected tab here.
				if (viewPager.getCurrentItem() == selectedIndex) {
					indicatorImage.clearAnimation();
					//选中页未变时，滑块复位到选中位置
					TranslateAnimation animation = new TranslateAnimation(
							indicatorTargetX, getTabOffset(selectedIndex), 0, 0);
					animation.setFillAfter(true);
					animation.setDuration(1);
					indicatorImage.startAnimation(animation);
					tabScrollView.invalidate();
					indicatorTargetX = getTabOffset(selectedIndex);
				}
			}
		}

	}
}
