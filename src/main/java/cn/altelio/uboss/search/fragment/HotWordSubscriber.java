/*
 * Receives hot-word results for SearchHistoryFragment and shows or hides the hot-word title and
 * layout together. A stream error, a non-zero ret, null data, or a null or empty hotKeyword list
 * hides both views. Otherwise both views become visible, hotKeywords is refilled with the new
 * list, and refreshHotKeywords redraws it.
 */
package cn.altelio.uboss.search.fragment;

import android.view.View;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.search.bean.HotWordListData;
import cn.altelio.uboss.utils.LogUtils;

// 热词的订阅
class HotWordSubscriber implements Observer {
	final SearchHistoryFragment fragment;

	HotWordSubscriber(SearchHistoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNext(@NonNull Object o) {
		handleHotWords((ApiResponse<HotWordListData>)(ApiResponse<?>) o);
	}

	@Override
	public void onSubscribe(@NonNull Disposable disposable) {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onError(@NonNull Throwable e) {
		// On a failed request the section is hidden, not left showing an earlier set of words.
		fragment.hotWordsTitle.setVisibility(View.GONE);
		fragment.hotWordsLayout.setVisibility(View.GONE);
	}

	public void handleHotWords(@NonNull ApiResponse<HotWordListData> response) {
		LogUtils.log("----hotWordListDataJsonResult----" + response.toString());
		if ((response == null) || (response.ret != 0) || (response.data == null)) {
			fragment.hotWordsTitle.setVisibility(View.GONE);
			fragment.hotWordsLayout.setVisibility(View.GONE);
		} else {
			HotWordListData listData = response.data;
			if ((listData == null) || (listData.hotKeyword == null) || (listData.hotKeyword.size() <= 0)) {
				fragment.hotWordsTitle.setVisibility(View.GONE);
				fragment.hotWordsLayout.setVisibility(View.GONE);
			} else {
				fragment.hotWordsTitle.setVisibility(View.VISIBLE);
				fragment.hotWordsLayout.setVisibility(View.VISIBLE);
				// refreshHotKeywords draws from hotKeywords, so the clear and addAll must come
				// before it. Clearing first keeps the words from only this response.
				fragment.hotKeywords.clear();
				fragment.hotKeywords.addAll(listData.hotKeyword);
				fragment.refreshHotKeywords();
			}
		}
	}
}
