/*
 * Handles a tap on a fuzzy suggestion in SearchInputFragment. It takes the title and product ID
 * from fuzzyGoods at the tapped position, saves the title to search history, opens that product's
 * detail screen, and reports a RELATED_KEYWORDS_BUTTON click.
 */
package cn.altelio.uboss.search.fragment;

import android.view.View;

import cn.altelio.uboss.analytics.TrackingConstants;
import cn.altelio.uboss.main_activity.view.activity.V3_HourSkuDetailActivity;
import cn.altelio.uboss.search.listener.ItemClickCallback;
import cn.altelio.uboss.utils.AppSettings;
import cn.altelio.uboss.utils.analytics.TrackingManager;

class SearchResultItemClickListener implements ItemClickCallback {
	final SearchInputFragment fragment;

	SearchResultItemClickListener(SearchInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View v, int position) {
		// position must be a valid index into fuzzyGoods; both lookups read the same entry.
		String name = fragment.fuzzyGoods.get(position).title;
		String productID = fragment.fuzzyGoods.get(position).productID;

		// 保存到搜索历史, 同时跳去商品详情页
		AppSettings.saveSearchHistory(fragment.getActivity(), name, 10);
		V3_HourSkuDetailActivity.start(fragment.getActivity(), productID);

		// The position string is "(0," plus the 1-based index plus ")": for the third suggestion,
		// position 2, it is "(0,3)".
		String pos = "(0," + (position + 1) + ")";
		TrackingManager.reportEvent(TrackingConstants.PAGE_0055,
				TrackingConstants.SEARCH_SUGGEST_PAGE, "", "", pos, productID, name,
				TrackingConstants.RELATED_KEYWORDS_BUTTON, TrackingConstants.CLICK_EVENT, fragment.buildKeywordsParam(fragment.searchKeywords));
	}
}
