package cn.altelio.uboss.api;

import io.reactivex.functions.Function;

import cn.altelio.uboss.model.ApiResponse;

/**
 * Hands each reply on unchanged. The callers read ret themselves (-3 bind phone, -5, -100, ...),
 * so no ret is turned into an error here.
 */
public class ResponseMapper<T> implements Function<ApiResponse<T>, ApiResponse<T>> {

    @Override
    public ApiResponse<T> apply(ApiResponse<T> response) throws Exception {
        return response;
    }
}
