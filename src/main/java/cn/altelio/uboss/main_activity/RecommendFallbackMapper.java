/*
 * Marks a SKU list response by forcing its ret to 1. RecommendMapper applies this only when the
 * promote-product response itself had ret 1, so callers can recognize that case.
 */
package cn.altelio.uboss.main_activity;

import io.reactivex.functions.Function;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.model.ApiResponse;

import java.util.List;

class RecommendFallbackMapper implements Function<ApiResponse, ApiResponse<List<CartGoodData>>> {
    final RecommendMapper mapper;

    RecommendFallbackMapper(RecommendMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public ApiResponse<List<CartGoodData>> apply(ApiResponse response) throws Exception {
        return markFallback(response);
    }

    /**
     * Changes and returns the same response object, so anything else holding it also sees ret 1.
     */
    public ApiResponse<List<CartGoodData>> markFallback(ApiResponse<List<CartGoodData>> response) {
        response.ret = 1;

        return response;
    }
}
