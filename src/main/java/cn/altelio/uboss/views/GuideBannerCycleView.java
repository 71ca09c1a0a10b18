/*
 * Shows a swipeable image banner with one indicator dot per URL and advances it on a three-second
 * timer. setData builds the dots and a BannerPagerAdapter, which hands each page's ImageView to
 * the caller's BannerListener for image loading and clicks. PageChangeHandler moves the focused
 * dot and restarts the timer each time paging goes idle. When a handler was given through
 * setDataWithHandler, it also sends that handler's message whenever the last page is selected. The
 * page listener writes currentPosition, and the timer task reads it to pick the next page.
 */
package cn.altelio.uboss.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.altelio.uboss.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

public class GuideBannerCycleView extends LinearLayout {

	ViewPager viewPager = null;
	private Context context;
	private float density;
	private ImageView currentDot = null;
	private ViewGroup dotContainer;
	ImageView[] dotViews = null;
	private BannerPagerAdapter pagerAdapter;
	int currentPosition = 0;
	Handler callbackHandler = null;
	int callbackMessage = 0;

	public GuideBannerCycleView(Context context) {
		super(context);
	}

	@SuppressLint("ClickableViewAccessibility")
	public GuideBannerCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;
		LayoutInflater.from(context).inflate(
				R.layout.layout_guide_banner_cycle_viewpager, this);

		viewPager = (ViewPager) findViewById(R.id.guide_banner_circle_pager);
		viewPager.setOnPageChangeListener(new PageChangeHandler());
		viewPager.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = MotionEventCompat.getActionMasked(event);
				// DOWN and MOVE stop the parent from intercepting, so an enclosing scroll
				// container does not steal horizontal swipes; UP and CANCEL release it. Returning
				// false leaves the event for the pager itself.
				switch (action) {
				case MotionEvent.ACTION_MOVE:
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;
				case MotionEvent.ACTION_DOWN:
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;
				case MotionEvent.ACTION_UP:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				case MotionEvent.ACTION_CANCEL:
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				default:
					break;
				}
				return false;
			}
		});
		dotContainer = (ViewGroup) findViewById(R.id.guide_banner_circle_viewGroup);
	}

	public void setDataWithHandler(ArrayList<String> urls,
			BannerListener listener, Handler handler, int what) {
		setData(urls, listener);
		this.callbackHandler = handler;
		this.callbackMessage = what;
	}

	public void setData(ArrayList<String> urls, BannerListener listener) {
		// A null list is ignored and keeps the previous dots and adapter. An empty list gives zero
		// dots, which the timer task checks for.
		if (null != urls && null != dotContainer) {
			dotContainer.removeAllViews();
			// 显示点
			final int size = urls.size();
			dotViews = new ImageView[size];
			for (int i = 0; i < size; i++) {
				currentDot = new ImageView(context);
				// Size and padding are both 12 dp rounded to pixels: at density 1.5, 12 × 1.5 +
				// 0.5 = 18.5, truncated to 18 px.
				int px = (int) (12 * density + 0.5f);
				int padding = (int) (12 * density + 0.5f);
				currentDot.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
						px, px));
				currentDot.setPadding(padding, padding, padding, padding);
				dotViews[i] = currentDot;

				if (i == 0) {// 默认选中第一
					dotViews[i]
							.setBackgroundResource(R.drawable.guide_banner_circle_dian_focus);
				} else {
					dotViews[i]
							.setBackgroundResource(R.drawable.guide_banner_circle_dian_blur);
				}

				dotContainer.addView(dotViews[i]);
			}
			pagerAdapter = new BannerPagerAdapter(context, urls, listener);
			if (urls.size() > 1) {
				dotContainer.setVisibility(View.VISIBLE);
			} else {
				dotContainer.setVisibility(View.GONE);
			}
			viewPager.setAdapter(pagerAdapter);
			startAutoScroll();
		}
	}

	public void resumeAutoScroll() {
		startAutoScroll();
	}

	public void pauseAutoScroll() {
		stopAutoScroll();
	}

	/**
	 * 自动切换到下一张
	 */
	private Handler autoScrollHandler = new Handler();

	/**
	 * Runs once per post and does not repost itself. The next run is scheduled when the page
	 * change it starts settles to idle and onPageScrollStateChanged calls startAutoScroll. With
	 * three images and currentPosition 2, (2 + 1) % 3 = 0 wraps back to the first page.
	 */
	private Runnable autoScrollTask = new Runnable() {

		@Override
		public void run() {
			if (dotViews.length == 0) {
				return;
			}
			int nextIndex = (currentPosition + 1) % dotViews.length;
			viewPager.setCurrentItem(nextIndex, true);
		}
	};

	/**
	 * 开始自动切换至下一张
	 */
	final void startAutoScroll() {
		// Removing the pending run first keeps at most one run queued, so repeated calls push the
		// next advance back to a full 3000 ms instead of stacking runs.
		stopAutoScroll();
		autoScrollHandler.postDelayed(autoScrollTask, 3000);
	}

	/**
	 * 停止自动切换至下一张
	 */
	final void stopAutoScroll() {
		autoScrollHandler.removeCallbacks(autoScrollTask);
	}

	/**
	 * 页面切换的监听处理，主要设置当前的点选中
	 */
	@NBSInstrumented
	private final class PageChangeHandler implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// 页面空闲后
			if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
				// 开始自动
				startAutoScroll();
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			NBSEventTraceEngine.onPageSelectedEnter(arg0, this);
			currentPosition = arg0;
			// Each return path calls onPageSelectedExit to pair with the Enter call above. The
			// bounds check keeps dotViews from being indexed past its length when the adapter has
			// more pages than there are dots.
			if (arg0 >= dotViews.length) {
				NBSEventTraceEngine.onPageSelectedExit();
				return;
			}
			// Fires every time the last page is selected, whether by a swipe or by the timer.
			if (arg0 == dotViews.length - 1 && null != callbackHandler) {
				callbackHandler.sendEmptyMessage(callbackMessage);
			}
			dotViews[arg0]
					.setBackgroundResource(R.drawable.guide_banner_circle_dian_focus);
			for (int i = 0; i < dotViews.length; i++) {
				if (arg0 != i) {
					dotViews[i]
							.setBackgroundResource(R.drawable.guide_banner_circle_dian_blur);
				}
			}
			NBSEventTraceEngine.onPageSelectedExit();
		}

	}

	class BannerPagerAdapter extends PagerAdapter {

		private Context context;
		private ArrayList<String> urls = new ArrayList<String>();
		private ArrayList<ImageView> recycledViews;
		BannerListener listener;

		public BannerPagerAdapter(Context context, ArrayList<String> urls,
				BannerListener listener) {
			this.context = context;
			this.urls = urls;
			this.listener = listener;
			recycledViews = new ArrayList<ImageView>();
		}

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * Reuses an ImageView released by destroyItem when one is available; otherwise it creates
		 * a new full-width, center-cropped one. The click listener is set anew each time so it
		 * reports this page's position, not the position the recycled view last had.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String url = urls.get(position);
			ImageView img = null;
			// 复用View
			if (recycledViews.isEmpty()) {
				img = new ImageView(context);
				img.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				img.setAdjustViewBounds(true);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				img = recycledViews.remove(0);
			}
			img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					listener.onItemClick(position, v);
				}
			});
			container.addView(img);
			listener.loadImage(url, img);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ImageView img = (ImageView) object;
			container.removeView(img);
			recycledViews.add(img);
		}

	}

	public interface BannerListener {
		public void onItemClick(int position, View view);

		public void loadImage(String imgUrl, ImageView imgView);
	}

}
