/*
 * Second stage of fetchRecommend: it takes the promote-product page and requests the SKUs of its
 * products.
 */
package cn.altelio.uboss.main_activity;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.ProductPageQuery;

import java.util.List;

class RecommendMapper implements Function<ApiResponse, Observable<ApiResponse<List<CartGoodData>>>> {
    final CartPresenter presenter;

    RecommendMapper(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<ApiResponse<List<CartGoodData>>> apply(ApiResponse response) throws Exception {
        return mapRecommend(response);
    }

    /**
     * With ret 0 the SKU list response is returned as is. With ret 1 the same SKUs are fetched,
     * but the result's ret is rewritten to 1. Any other ret yields an error Observable without a
     * SKU request. On ret 0 or 1, r.data must be non-null.
     */
    public Observable<ApiResponse<List<CartGoodData>>> mapRecommend(ApiResponse<ProductPageQuery> r) {
        if (r.ret == 0) {
            return presenter.repository.getSkuList(r.data.products);
        } else if (r.ret == 1) {
            return presenter.repository.getSkuList(r.data.products)
                    .map(new RecommendFallbackMapper(this));
        }
        return Observable.create(new RecommendErrorSource(this, r));
    }
}
