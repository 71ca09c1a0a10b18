/*
 * Title bar for a fragment, inflated from its own layout, holding an icon, address text and a
 * search image. The address row forwards clicks to the OnAddrLineClickListener set by the caller,
 * and the search image is handed to a SearchImageClickListener built with this view.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.ImageLoaderUtil;
import cn.altelio.uboss.utils.ToastUtils2;

public class HourFragmentTitleView extends LinearLayout {

	private RelativeLayout lineLayout;
	private ImageView iconImage;
	TextView addrText;
	OnAddrLineClickListener addrLineClickListener;
	boolean iconUrlSet;
	private ImageView searchImage;
	private RelativeLayout titleLayout;

	/**
	 * This is the only constructor, so the view can only be built with attributes, as layout
	 * inflation does.
	 */
	public HourFragmentTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		bindClicks();
	}

	private void initViews(Context context) {
		View view = View.inflate(context,
				R.layout.layout_hour_fragment_title, null);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		iconImage = (ImageView) findViewById(R.id.layout_hour_fragment_title_icon_img);
		searchImage = (ImageView) findViewById(R.id.layout_hour_fragment_search_img);
		addrText = (TextView) findViewById(R.id.layout_hour_fragment_title_addr_text);
		lineLayout = (RelativeLayout) findViewById(R.id.layout_hour_fragment_title_line);
		titleLayout = (RelativeLayout) findViewById(R.id.layout_hour_fragment_title_ll);
		// The configured background is applied only when Global.getAppConfig() is
		// non-null and top_bot_flag is set; otherwise the layout's own background stays.
		if (null != Global.getAppConfig()
				&& Global.getAppConfig().top_bot_flag) {
			ToastUtils2.loadBackground(Global.getAppConfig().top_bg_img,
					titleLayout, R.color.subject_color);
		}

	}

	private void bindClicks() {
		lineLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks that arrive before a listener is set are dropped.
				if (addrLineClickListener != null) {
					addrLineClickListener.onAddrLineClick(v);
				}
			}
		});
		searchImage.setOnClickListener(new SearchImageClickListener(this));

	}

	/**
	 * Passes R.drawable.default_hour_icon to the loader and records in iconUrlSet that an icon URL
	 * was set. setTitleIconImageUrl2 passes a different drawable and leaves that flag unchanged.
	 */
	public void setTitleIconImageUrl(String url) {
		ImageLoaderUtil.displayImage(url, iconImage, R.drawable.default_hour_icon);
		iconUrlSet = true;
	}
	
	public void setTitleIconImageUrl2(String url) {
		ImageLoaderUtil.displayImage(url, iconImage, R.drawable.default_tuan_icon);
	}

	public void setAddrText(String text) {
		addrText.setText(text);
	}

	public void setOnAddrLineClickListener(OnAddrLineClickListener l) {
		this.addrLineClickListener = l;
	}

	/**
	 * Forces the search image visible, whatever visibility the layout gives it, so callers show it
	 * by supplying a URL.
	 */
	public void setSearchImageUrl(String url) {
		ImageLoaderUtil.displayImage(url, searchImage);
		searchImage.setVisibility(View.VISIBLE);
		
	}

	public interface OnAddrLineClickListener {
		void onAddrLineClick(View v);
	}
}
