/*
 * Receives fuzzy-match suggestion results for SearchInputFragment and decides whether suggestions
 * show. Each item passes through handleFuzzyWords. A stream error, a non-zero ret, or null or
 * empty skus calls showResults(false). A good response replaces fuzzyGoods, hands the list to
 * inputAdapter and calls showResults(true).
 */
package cn.altelio.uboss.search.fragment;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.search.bean.FuzzyWordGoodsListData;
import cn.altelio.uboss.utils.LogUtils;

// 模糊词的订阅
class FuzzyWordSubscriber implements Observer {
	final SearchInputFragment  fragment;

	FuzzyWordSubscriber(SearchInputFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNext(@NonNull Object o) {
		// The observer is raw, so items arrive as Object; the cast through ApiResponse<?> checks
		// only the class, and the type argument is not checked.
		handleFuzzyWords((ApiResponse<FuzzyWordGoodsListData>)(ApiResponse<?>) o);
	}

	@Override
	public void onSubscribe(@NonNull Disposable disposable) {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onError(@NonNull Throwable e) {
		fragment.showResults(false);
	}

	public void handleFuzzyWords(@NonNull ApiResponse<FuzzyWordGoodsListData> response) {
		LogUtils.log("----fuzzyWordListDataJsonResult----" + response.toString());
		if ((response == null) || (response.ret != 0)) {
			fragment.showResults(false);
		} else {
			FuzzyWordGoodsListData listData = response.data;
			if ((listData == null) || (listData.skus == null) || (listData.skus.size() <= 0)) {
				fragment.showResults(false);
			} else {
				// Clearing before addAll leaves only this response's skus in fuzzyGoods, so
				// suggestions from an earlier keyword do not mix in.
				fragment.fuzzyGoods.clear();
				fragment.fuzzyGoods.addAll(listData.skus);
				fragment.inputAdapter.setItems(fragment.fuzzyGoods);
				fragment.showResults(true);
			}
		}
	}
}
