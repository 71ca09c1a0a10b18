/*
 * Bottom navigation bar with five fixed tab slots, filled from a server menu list and colored from
 * the app config. setMenuList binds each BottomMenuItem to the slot at the same index, picks icon
 * drawables by menu_code and hides trailing slots. selectTab highlights one slot, and it also runs
 * for every click before the OnTabClickListener is told. With five items, the fourth slot doubles
 * as a cart display: setCartInfo stores a price, and whenever that tab is not selected, its label
 * shows the price instead of the item's name. selectTab reads menuItems, so setMenuList must be
 * called before it.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.model.BottomMenuItem;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.ToastUtils2;

import java.util.List;

public class MainBottomTabView extends LinearLayout {
	private LinearLayout tabGroup;
	private LinearLayout firstLine;
	private LinearLayout secondLine;
	private LinearLayout thirdLine;
	private LinearLayout fourthLine;
	private LinearLayout fifthLine;
	private BottomMenuImageView firstIcon;
	private BottomMenuImageView secondIcon;
	private BottomMenuImageView thirdIcon;
	private BottomMenuImageView fourthIcon;
	private BottomMenuImageView fifthIcon;
	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;
	private TextView fourthText;
	private TextView cartBadgeText;
	private TextView fifthText;
	/**
	 * Last list given to setMenuList; null until then.
	 */
	private List<BottomMenuItem> menuItems;
	private LinearLayout fourthTabLayout;
	/**
	 * Name of the fourth menu item. It is put back on the fourth label when that tab is selected
	 * or when the cart price is zero or less.
	 */
	private String fourthTabDefaultText;
	/**
	 * Layout colors used at construction; selectTab replaces them with the colors from
	 * Global.getAppConfig() when that is non-null.
	 */
	int grayColor = getResources().getColor(R.color.gray_color);
	int subjectColor = getResources().getColor(R.color.subject_color);
	OnTabClickListener itemClickListener;
	/**
	 * True while the fourth slot is selected, so setCartInfo leaves its label showing the name.
	 */
	boolean fourthTabSelected = false;
	/**
	 * Last cart total and its color from setCartInfo, reused by selectTab when the fourth slot
	 * loses selection.
	 */
	double price;
	int priceColor;
	private ImageView bgImage;
	/**
	 * Set when the menu has five or more items; setCartInfo does nothing without it.
	 */
	private boolean hasFifthTab;

	public MainBottomTabView(Context context) {
		this(context, null);
	}

	public MainBottomTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MainBottomTabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		View container = View.inflate(context,
				R.layout.layout_bottom_navigator, null);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		findViews();
		bindTabClicks();
	}

	public void setMenuList(List<BottomMenuItem> menuList) {
		// A null list leaves the previous tabs as they were.
		if (menuList == null) {
			return;
		}
		menuItems = menuList;
		updateTabVisibility(menuItems.size());
		setTabsImageResouse(menuItems);
		setTabsName(menuItems);
		if (menuList != null && menuList.size() >= 4) {
			fourthTabDefaultText = menuList.get(3).name;
		}
		if (menuList != null && menuList.size() >= 5) {
			hasFifthTab = true;
		} else {
			hasFifthTab = false;
		}
	}

	/**
	 * res[0] is the selected drawable and res[1] the unselected one. Each icon is bound with its
	 * item and both ids, and the tab text is written here as well.
	 */
	private void setTabsImageResouse(List<BottomMenuItem> menuItems) {
		for (int i = 0; i < menuItems.size(); i++) {
			int[] res = getTabDrawables(menuItems.get(i).menu_code);
			int unSelectId = res[1];
			int selectId = res[0];
			getIconView(i).bind(menuItems.get(i), unSelectId, selectId);
			setTabText(i, menuItems.get(i).name);
		}
	}

	/**
	 * Indexes 4 and above all return the fifth icon. With six items, the sixth binding overwrites
	 * the fifth, while setTabText ignores index 5 and keeps the fifth item's name.
	 */
	private BottomMenuImageView getIconView(int index) {
		BottomMenuImageView iconView = null;
		if (index == 0) {
			iconView = firstIcon;
		} else if (index == 1) {
			iconView = secondIcon;
		} else if (index == 2) {
			iconView = thirdIcon;
		} else if (index == 3) {
			iconView = fourthIcon;
		} else if (index == 4) {
			iconView = fifthIcon;
		} else {
			iconView = fifthIcon;

		}
		return iconView;
	}

	private void setTabsName(List<BottomMenuItem> menuItems) {
		if (menuItems == null) {
			return;
		}
		for (int i = 0; i < menuItems.size(); i++) {
			setTabText(i, menuItems.get(i).name);
		}
	}

	private void setTabText(int index, String name) {
		switch (index) {
		case 0:
			firstText.setText(name);
			break;
		case 1:
			secondText.setText(name);
			break;
		case 2:
			thirdText.setText(name);
			break;
		case 3:
			fourthText.setText(name);
			break;
		case 4:
			fifthText.setText(name);
			break;
		default:
			break;
		}
	}

	/**
	 * Only counts 2 to 5 change anything, and the first two slots are never touched. For example,
	 * count 3 shows slot 2 and hides slots 3 and 4. A count of 1 or above 5 leaves visibility as
	 * it was.
	 */
	private void updateTabVisibility(int count) {
		if (count == 5) {
			setLineVisibility(2, View.VISIBLE);
			setLineVisibility(3, View.VISIBLE);
			setLineVisibility(4, View.VISIBLE);
		} else if (count == 4) {
			setLineVisibility(2, View.VISIBLE);
			setLineVisibility(3, View.VISIBLE);
			setLineVisibility(4, View.GONE);
		} else if (count == 3) {
			setLineVisibility(2, View.VISIBLE);
			setLineVisibility(3, View.GONE);
			setLineVisibility(4, View.GONE);
		} else if (count == 2) {
			setLineVisibility(2, View.GONE);
			setLineVisibility(3, View.GONE);
			setLineVisibility(4, View.GONE);
		}
	}

	/**
	 * TextUtils.equals accepts null, so a missing menu_code gets the fourth-tab pair, like any
	 * code other than "001", "002", "005" or "006".
	 */
	private int[] getTabDrawables(String menuCode) {
		int[] res = new int[2];
		if (TextUtils.equals("001", menuCode)) {
			res[0] = R.drawable.tab_one_select;
			res[1] = R.drawable.tab_one_unselect;
		} else if (TextUtils.equals("002", menuCode)) {
			res[0] = R.drawable.tab_second_select;
			res[1] = R.drawable.tab_second_unselect;
		} else if (TextUtils.equals("005", menuCode)) {
			res[0] = R.drawable.tab_fifth_select;
			res[1] = R.drawable.tab_fifth_unselect;
		} else if (TextUtils.equals("006", menuCode)) {
			res[0] = R.drawable.tab_six_select;
			res[1] = R.drawable.tab_six_unselect;
		} else {
			res[0] = R.drawable.tab_fourth_select;
			res[1] = R.drawable.tab_fourth_unselect;
		}
		return res;
	}

	private void findViews() {
		tabGroup = (LinearLayout) findViewById(R.id.layout_bottom_navigator_tab_group);
		firstLine = (LinearLayout) findViewById(R.id.layout_bottom_navigator_first_line);
		secondLine = (LinearLayout) findViewById(R.id.layout_bottom_navigator_second_line);
		thirdLine = (LinearLayout) findViewById(R.id.layout_bottom_navigator_third_line);
		fourthLine = (LinearLayout) findViewById(R.id.layout_bottom_navigator_fourth_line);
		fifthLine = (LinearLayout) findViewById(R.id.layout_bottom_navigator_fifth_line);
		firstIcon = (BottomMenuImageView) findViewById(R.id.layout_bottom_navigator_first_iv);
		secondIcon = (BottomMenuImageView) findViewById(R.id.layout_bottom_navigator_second_iv);
		thirdIcon = (BottomMenuImageView) findViewById(R.id.layout_bottom_navigator_third_iv);
		fourthIcon = (BottomMenuImageView) findViewById(R.id.layout_bottom_navigator_fourth_iv);
		fifthIcon = (BottomMenuImageView) findViewById(R.id.layout_bottom_navigator_fifth_iv);
		firstText = (TextView) findViewById(R.id.layout_bottom_navigator_first_tv);
		secondText = (TextView) findViewById(R.id.layout_bottom_navigator_second_tv);
		thirdText = (TextView) findViewById(R.id.layout_bottom_navigator_third_tv);
		fourthText = (TextView) findViewById(R.id.layout_bottom_navigator_fourth_tv);
		cartBadgeText = (TextView) findViewById(R.id.layout_bottom_navigator_fourth_cart_tv);
		ToastUtils2.loadBackground(ToastUtils2.getImageUrl("tab_cart_icon"), cartBadgeText, R.drawable.pt_rule_red_circle);
		fifthText = (TextView) findViewById(R.id.layout_bottom_navigator_fifth_tv);
		fourthTabLayout = (LinearLayout) findViewById(R.id.layout_bottom_navigator_fourth_rl);
		bgImage = (ImageView) findViewById(R.id.layout_bottom_tab_bg_img);
		// The configured bottom background is loaded only when an app config exists with
		// top_bot_flag set; otherwise the layout's own background stays.
		if (null != Global.getAppConfig()
				&& Global.getAppConfig().top_bot_flag) {
			ToastUtils2.loadBackground(Global.getAppConfig().bottom_bg_img,
					bgImage, R.color.white);
		}
	}

	private void bindTabClicks() {
		// Each child's position becomes its tab index, so the children of tabGroup must be ordered
		// as slots 0 to 4.
		for (int i = 0; i < tabGroup.getChildCount(); i++) {
			tabGroup.getChildAt(i).setOnClickListener(new TabClickListener(i));
		}
	}

	private class TabClickListener implements OnClickListener {
		private int index;

		public TabClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// Selection is redrawn before the external listener runs, so the listener sees the new
			// highlight.
			selectTab(index);
			if (itemClickListener != null) {
				itemClickListener.onTabClick(index, v);
			}
		}
	}

	/**
	 * Resets all five labels and icons to unselected, then highlights the given index; an index
	 * outside 0 to 4 leaves everything unselected.
	 */
	public void selectTab(int index) {
		if (null != Global.getAppConfig()) {
			grayColor = ToastUtils2.parseColor(Global.getAppConfig().unclick_color);
			subjectColor = ToastUtils2.parseColor(Global.getAppConfig().click_color);
		}
		firstText.setTextColor(grayColor);
		secondText.setTextColor(grayColor);
		thirdText.setTextColor(grayColor);
		fourthText.setTextColor(grayColor);
		fifthText.setTextColor(grayColor);

		firstIcon.showUnselected();
		secondIcon.showUnselected();
		thirdIcon.showUnselected();
		fourthIcon.showUnselected();
		fifthIcon.showUnselected();
		if (index == 0) {
			firstText.setTextColor(subjectColor);
			firstIcon.showSelected();
		} else if (index == 1) {
			secondText.setTextColor(subjectColor);
			secondIcon.showSelected();
		} else if (index == 2) {
			thirdText.setTextColor(subjectColor);
			thirdIcon.showSelected();
		} else if (index == 3) {
			fourthText.setTextColor(subjectColor);
			fourthIcon.showSelected();
		} else if (index == 4) {
			fifthText.setTextColor(subjectColor);
			fifthIcon.showSelected();
		}
		// With fewer than five items, the fourth label keeps its menu name and no cart text is
		// drawn.
		if (menuItems.size() < 5) {
			return;
		}

		if (index == 3) {
			fourthTabSelected = true;
			fourthText.setText(fourthTabDefaultText);
		} else {
			fourthTabSelected = false;
			if (price <= 0) {
				fourthText.setText(fourthTabDefaultText);
				fourthText.setTextColor(grayColor);
			} else {
				// A price of 12.5 becomes the yen sign followed by
				// ToastUtils2.formatPrice("12.5").
				fourthText.setText("\u00a5" + ToastUtils2.formatPrice("" + price));
				fourthText.setTextColor(priceColor);
			}
		}
	}

	/**
	 * 
	 * Description 设置TabItem点击事件监听
	 * 
	 * void
	 */
	public void setOnBottomNavigatorViewItemClickListener(OnTabClickListener l) {
		this.itemClickListener = l;
	}

	public interface OnTabClickListener {
		public void onTabClick(int position, View view);
	}

	/**
	 * 
	 * Description 设置Tab隐藏显示
	 * 
	 * @param position
	 *            位置
	 * @param visibility
	 *            是否可见
	 */
	private void setLineVisibility(int position, int visibility) {
		switch (position) {
		case 0:
			firstLine.setVisibility(visibility);
			break;
		case 1:
			secondLine.setVisibility(visibility);
			break;
		case 2:
			thirdLine.setVisibility(visibility);
			break;
		case 3:
			fourthLine.setVisibility(visibility);
			break;
		case 4:
			fifthLine.setVisibility(visibility);
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * Description 设置购物车信息
	 * 
	 * @param count
	 *            数量
	 * @param price
	 *            总价
	 * @param priceColor
	 *            价格颜色
	 */
	public void setCartInfo(String count, double price, int priceColor) {
		// Does nothing unless the menu had five or more items. Otherwise the badge count, price
		// and color are always stored. The fourth label changes here only while that tab is not
		// selected; if it is selected, selectTab applies the stored price when another tab is
		// picked.
		if (hasFifthTab) {
			cartBadgeText.setText(count);
			this.priceColor = priceColor;
			this.price = price;
			if (!fourthTabSelected) {
				if (price <= 0) {
					fourthText.setText(fourthTabDefaultText);
					fourthText.setTextColor(grayColor);
				} else {
					fourthText.setText("\u00a5" + ToastUtils2.formatPrice("" + price));
					fourthText.setTextColor(priceColor);
				}
			}
		}

	}

	public void setCartNumIconVisiable(int state) {
		cartBadgeText.setVisibility(state);
	}

	/**
	 * Returns the badge's x and y in window coordinates, as filled in by getLocationInWindow.
	 */
	public int[] getCartPromoteImagePosition() {
		int[] positon = new int[2];
		cartBadgeText.getLocationInWindow(positon);
		return positon;
	}

	public void shakeFourthTab() {
		shakeView(fourthTabLayout);
	}

	private void shakeView(View v) {
		if (v == null) {
			return;
		}
		// Moves the view vertically from -12 to 12 pixels over 200 ms. REVERSE with a repeat count
		// of 2 plays three passes (down, up, down), 600 ms in all.
		Animation shakeAnim = new TranslateAnimation(0, 0, -12, 12);
		shakeAnim.setDuration(200);
		shakeAnim.setRepeatMode(Animation.REVERSE);
		shakeAnim.setRepeatCount(2);
		AnimationSet as = new AnimationSet(false);
		as.addAnimation(shakeAnim);
		v.startAnimation(as);

	}

	@SuppressWarnings("unused")
	private void setTabIconSize(int index, boolean big) {
		LinearLayout line = null;
		BottomMenuImageView icon = null;
		switch (index) {
		case 0:
			line = firstLine;
			icon = firstIcon;
			break;
		case 1:
			line = secondLine;
			icon = secondIcon;
			break;
		case 2:
			line = thirdLine;
			icon = thirdIcon;
			break;
		case 3:
			line = fourthLine;
			icon = fourthIcon;
			break;
		case 4:
			line = fifthLine;
			icon = fifthIcon;
			break;
		default:
			break;

		}
		if (line == null || icon == null) {
			return;
		}
		// The normal size is a 49 dp row with a 30 × 30 dp icon. The big size uses a 70 dp row and
		// a 50 dp tall icon with wrap-content width.
		int lineLp = DisplayUtils.dip2px(getContext(), 49);
		int iconLp = DisplayUtils.dip2px(getContext(), 30);
		int icon_w = DisplayUtils.dip2px(getContext(), 30);
		if (big) {
			lineLp = DisplayUtils.dip2px(getContext(), 70);
			iconLp = DisplayUtils.dip2px(getContext(), 50);
			icon_w = LayoutParams.WRAP_CONTENT;
		}
		// Zero width with weight 1 makes the slots share the bar's width equally.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				DisplayUtils.dip2px(getContext(), 0), lineLp, 1);
		line.setLayoutParams(lp);
		// The fourth icon gets RelativeLayout params and the others get LinearLayout params.
		// Layout params must match each icon's parent type, so this split follows the layout's
		// structure.
		if (index == 3) {
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(icon_w,
					iconLp);
			icon.setLayoutParams(rp);

		} else {
			LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(icon_w,
					iconLp);
			icon.setLayoutParams(rp);
		}
	}
}
