/*
 * Shows a paged image banner with one indicator dot per image and timed auto-play. setImages
 * rebuilds the dots, installs a new pager adapter and starts the timer. The page listener moves
 * the focused dot and restarts the timer once scrolling settles, and touches on the pager go to a
 * separate pause listener. The adapter creates or reuses ImageViews and hands each URL to the
 * caller's BannerListener for loading, so image loading and click handling live outside this view.
 * Starting and stopping both act on the same Handler and Runnable.
 */
package cn.altelio.uboss.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.altelio.uboss.R;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 图片循环播放控件
 */
public class BannerCycleView extends LinearLayout {
	private Context context;
	ViewPager viewPager = null;
	private ImageView dotView = null;
	private float density;

	// 引导的view
	ImageView[] dots = null;
	// 当前页指示 0 展示第一页
	int currentPage = 0;

	private BannerPagerAdapter adapter;

	private ViewGroup dotContainer;

	private Handler handler = new Handler();

	private Runnable autoPlayTask = new AutoPlayTask(this);

	boolean imageViewShowFitXY = false;

	/**
	 * Inflates nothing, so with this constructor viewPager and dotContainer stay null and
	 * setImages returns without doing anything.
	 */
	public BannerCycleView(Context context) {
		super(context);
	}

	@SuppressLint("ClickableViewAccessibility")
	public BannerCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Density turns the 10 dp dot size and padding into pixels.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		density = dm.density;
		LayoutInflater.from(context).inflate(R.layout.layout_banner_cycle_viewpager, this);
		viewPager = (ViewPager) findViewById(R.id.banner_circle_pager);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		viewPager.setOnTouchListener(new PauseOnTouchListener(this));
		dotContainer = (ViewGroup) findViewById(R.id.banner_circle_viewGroup);
	}

	public void setImages(ArrayList<String> urls, BannerListener listener) {
		// A null list, or a view built without inflating, leaves the banner and the timer
		// untouched.
		if (urls != null && dotContainer != null) {
			// 下面的是除去原所有子view
			dotContainer.removeAllViews();
			// 初始化 展示 点集合
			dots = new ImageView[urls.size()];
			int len = dots.length;
			for (int i = 0; i < len; i++) {
				dotView = new ImageView(context);
				// Rounds 10 dp to the nearest pixel: with density 2.0, 10 * 2 + 0.5 = 20.5, which
				// truncates to 20 px. The padding uses the same value.
				LinearLayout.LayoutParams dotLayoutParams = new LinearLayout.LayoutParams((int) (10 * density + 0.5f),
					(int) (10 * density + 0.5f));
				dotView.setLayoutParams(dotLayoutParams);
				int padding = (int) (10 * density + 0.5f);
				dotView.setPadding(padding, padding, padding, padding);
				dots[i] = dotView;
				if (0 == i) {
					dots[i].setBackgroundResource(R.drawable.banner_circle_dian_focus);
				} else {
					dots[i].setBackgroundResource(R.drawable.banner_circle_dian_blur);
				}
				dotContainer.addView(dots[i]);
			}
			adapter = new BannerPagerAdapter(context, urls, listener);
			// One image hides the dots; an empty list creates no dots and also hides the
			// container.
			if (urls.size() > 1) {
				dotContainer.setVisibility(View.VISIBLE);
			} else {
				dotContainer.setVisibility(View.GONE);
			}
			// Each call installs a new adapter, so views pooled by the previous adapter are not
			// reused.
			viewPager.setAdapter(adapter);
			startAutoPlay();
		}
	}

	public void start() {
		startAutoPlay();
	}

	public void stop() {
		stopAutoPlay();
	}

	/**
	 * Removing any pending run first means repeated calls restart the 3000 ms delay instead of
	 * queueing extra runs.
	 */
	final void startAutoPlay() {
		stopAutoPlay();
		handler.postDelayed(autoPlayTask, 3000);
	}

	final void stopAutoPlay() {
		handler.removeCallbacks(autoPlayTask);
	}

	/**
	 * 设置ImageView显示方式FIT_XY，触发setImages前设置有效
	 */
	public void setImageViewShowFitXY(boolean imageViewShowFitXY) {
		this.imageViewShowFitXY = imageViewShowFitXY;
	}

	@NBSInstrumented
	private final class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int pState) {
			switch (pState) {
			case 0:// 什么都没做
					// 开始滚动计时
				startAutoPlay();
				break;
			case 1:// 正在滚动
					// 停止滚动计时
				break;
			}
		}

		@Override
		public void onPageScrolled(int pPosition, float pPositionOffset, int pPositionOffsetPixels) {
			// 当前页移动时调用 position： 当前页索引 ； positionOffset：当前页偏移屏幕比率 ；
			// positionOffsetPixels：当前页偏移像素位置
		}

		@Override
		public void onPageSelected(int pPosition) {
			NBSEventTraceEngine.onPageSelectedEnter(pPosition, this);
			// The guard skips positions with no matching dot. Otherwise the selected dot gets the
			// focus drawable and every other dot the blur drawable.
			currentPage = pPosition;
			if (pPosition < dots.length) {
				dots[pPosition].setBackgroundResource(R.drawable.banner_circle_dian_focus);

				for (int i = 0; i < dots.length; i++) {
					if (pPosition != i) {
						dots[i].setBackgroundResource(R.drawable.banner_circle_dian_blur);
					}
				}
			}
			NBSEventTraceEngine.onPageSelectedExit();
		}
	}

	public interface BannerListener {
		void loadImage(String url, ImageView imageView);

		void onItemClick(int position, View view);
	}

	/**
	 * Destroyed pages go into a pool that instantiateItem draws from first, so the FIT_XY choice
	 * only affects views created when the pool is empty.
	 */
	class BannerPagerAdapter extends PagerAdapter {
		private ArrayList<ImageView> recycledViews;
		private ArrayList<String> urls = new ArrayList<String>();
		BannerListener listener;
		private Context context;

		public BannerPagerAdapter(Context context, ArrayList<String> urls, BannerListener listener) {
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
			// instantiateItem returns the ImageView itself as the page key, so an identity check
			// is enough.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int index) {
			final String url = urls.get(index);
			ImageView iv;
			if (recycledViews.isEmpty()) {
				if (imageViewShowFitXY) {
					iv = new RoundImageView(context);
					((RoundImageView) iv).setType(1);
					((RoundImageView) iv).setBorderRadius(5);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
				} else {
					iv = new ImageView(context);
					iv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
			} else {
				iv = recycledViews.remove(0);
			}
			// The click listener and tag are set again on every instantiation, because a pooled
			// view still carries the index and URL of its previous page.
			iv.setOnClickListener(new PageClickListener(this, index));
			iv.setTag(url);
			container.addView(iv);
			// Called after the view is attached to the pager, so the loader gets a view already in
			// the hierarchy.
			listener.loadImage(url, iv);
			return iv;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			ImageView view = (ImageView) object;
			container.removeView(view);
			recycledViews.add(view);
		}
	}
}
