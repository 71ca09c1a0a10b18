/*
 * Receives keyword search results for V2_SearchGoodsFragment. Stream errors, a non-zero ret, and
 * null or empty skus call showResults(false). A good response replaces goodsList and updates cart
 * item counts from CartManager's stored items ordered by time. It then passes the list and keyword
 * to goodsAdapter, notifies the change, and shows the results.
 */
package cn.altelio.uboss.search.fragment;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.search.bean.SkuListData;
import cn.altelio.uboss.utils.LogUtils;

// 商品订阅
class SearchGoodsSubscriber implements Observer {
	final V2_SearchGoodsFragment  fragment;

	SearchGoodsSubscriber(V2_SearchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onNext(@NonNull Object o) {
		handleSearchGoods((ApiResponse<SkuListData>)(ApiResponse<?>) o);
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

	public void handleSearchGoods(@NonNull ApiResponse<SkuListData> response) {
		LogUtils.log("---searchGoodsListDataJsonResult---" + response.toString());
		if ((response == null) || (response.ret != 0)) {
			fragment.showResults(false);
		} else {
			SkuListData listData = response.data;
			if ((listData == null) || (listData.skus == null) || (listData.skus.size() <= 0)) {
				fragment.showResults(false);
			} else {
				// clear followed by addAll keeps the same list instance the fragment holds, now
				// containing only this response's skus.
				fragment.goodsList.clear();
				fragment.goodsList.addAll(listData.skus);
				// 根据产品来更新Cart Item Count
				fragment.updateCartItemCounts(CartManager.findAllOrderedByTime());
				fragment.goodsAdapter.updateGoods(fragment.goodsList, -1,fragment.keyword);
				fragment.notifyGoodsChanged();
				fragment.showResults(true);
			}
		}
	}
}
