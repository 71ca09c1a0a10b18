package cn.altelio.uboss.weex.network;

import io.reactivex.Observable;

import cn.altelio.uboss.model.ApiResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络请求接口，通过url作为参数编写对应的get请求和post请求的方法
 *
 */
public interface ApiService{

    /**
     * post请求
     *
     * @param pathName 相对路径
     * @param options  表单参数
     */
    @FormUrlEncoded
    @POST("{pathName}")
    Observable<ApiResponse<Object>> postPath(@Path("pathName") String pathName, @FieldMap Map<String, String> options);

    /**
     * get请求
     *
     * @param pathName 相对路径
     * @param options  查询参数
     */
    @GET("{pathName}")
    Observable<ApiResponse<Object>> getPath(@Path("pathName") String pathName, @QueryMap Map<String, String> options);

    /** 动态的url地址的post请求
     * @param url     url地址
     * @param options 表单参数
     */
    @FormUrlEncoded
    @POST
    Observable<ApiResponse<Object>> postUrl(@Url String url, @FieldMap Map<String, String> options);

    /** 动态的url地址的get请求
     * @param url     url地址
     * @param options 查询参数
     */
    @GET
    Observable<ApiResponse<Object>> getUrl(@Url String url, @QueryMap Map<String, String> options);


}
