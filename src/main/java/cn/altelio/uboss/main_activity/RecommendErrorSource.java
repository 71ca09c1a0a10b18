/*
 * Observable source for a recommend response whose ret is neither 0 nor 1. Each subscriber at once
 * gets an error whose message includes that ret, and no value is emitted.
 */
package cn.altelio.uboss.main_activity;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableEmitter;

import cn.altelio.uboss.db.CartGoodData;
import cn.altelio.uboss.model.ApiResponse;

import java.util.List;

class RecommendErrorSource implements ObservableOnSubscribe<ApiResponse<List<CartGoodData>>> {
    final RecommendMapper mapper;
    final ApiResponse response;

    RecommendErrorSource(RecommendMapper mapper, ApiResponse r) {
        this.mapper = mapper;
        response = r;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<ApiResponse<List<CartGoodData>>> emitter) throws Exception {
        emitter.onError(new Throwable("getRecommend接口错误：ret:" + response.ret));
    }
}
