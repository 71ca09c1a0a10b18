/*
 * Each method builds a sign string with buildPrefix, appends the request's values in a fixed
 * order, turns it into a parameter map with buildParams and adds the plain fields. It then appends
 * a path to baseUrl and sends through ApiClient with a request code so the shared callback can
 * tell replies apart: 1032 detail, 1031 list, 1038 code. The path is appended to baseUrl rather
 * than set, so use a new instance for each request.
 */
package cn.altelio.uboss.pt.detail;

import android.content.Context;
import android.text.TextUtils;

import cn.altelio.uboss.listener.ResultCallback;
import cn.altelio.uboss.net.ApiClient;
import cn.altelio.uboss.params2.BaseRequest;
import cn.altelio.uboss.pt.bean.PinTuanDetail;
import cn.altelio.uboss.pt.bean.PtCodeData;
import cn.altelio.uboss.pt.bean.PtHomeData;

import com.android.volley.RequestQueue;

import java.util.Map;

/**
 * 拼团商品详情(1032)、拼团商品列表(1031)和参团码查询(1038)的请求
 */
public class PinTuanDetailRequest extends BaseRequest {
    public PinTuanDetailRequest(Context context, RequestQueue requestQueue, ResultCallback callback) {
        super(context, requestQueue, callback);
    }

    /**
     * 拼团商品详情. 空的地址id和拼团订单id不提交, 也不参与签名.
     */
    public void request(String regionId, String tuanId, String addrId, String ptOrderId) {
        // The same true flag goes to both buildPrefix and buildParams here, just as the list
        // request passes false to both; the two calls must agree.
        StringBuilder builder = buildPrefix(true);
        builder.append(regionId);
        builder.append(tuanId);
        // Empty ids are skipped in the sign and in the map alike. With addrId "" and ptOrderId
        // "9", the sign text ends in regionId, tuanId, "9".
        if (!TextUtils.isEmpty(addrId)) {
            builder.append(addrId);
        }
        if (!TextUtils.isEmpty(ptOrderId)) {
            builder.append(ptOrderId);
        }
        Map<String, String> params = buildParams(true, builder);
        params.put("region_id", regionId);
        params.put("tuan_id", tuanId);
        if (!TextUtils.isEmpty(addrId)) {
            params.put("addr_id", addrId);
        }
        if (!TextUtils.isEmpty(ptOrderId)) {
            params.put("pt_order_id", ptOrderId);
        }
        // Path chosen like the neighbours' /app/v5/pt_* paths.
        this.baseUrl += "/app/v5/pt_detail";
        new ApiClient<PinTuanDetail>(context, PinTuanDetail.class, callback, 1032).sendJsonRequest(requestQueue, this.baseUrl, params);
    }

    /**
     * 某区域的拼团商品列表, page 从 1 开始.
     */
    public void requestGoods(String regionId, int page, int pageSize) {
        // Page and then page size are appended as decimal text, so region "3", page 1 and size 20
        // add "3120".
        StringBuilder builder = buildPrefix(false);
        builder.append(regionId);
        builder.append(page);
        builder.append(pageSize);
        Map<String, String> params = buildParams(false, builder);
        params.put("region_id", regionId);
        params.put("page", page + "");
        params.put("page_size", pageSize + "");
        // Path chosen like the neighbours' /app/v5/pt_* paths.
        this.baseUrl += "/app/v5/pt_list";
        new ApiClient<PtHomeData>(context, PtHomeData.class, callback, 1031).sendJsonRequest(requestQueue, this.baseUrl, params);
    }

    /**
     * 按参团码查询对应的拼团.
     */
    public void requestGroupCode(String code) {
        StringBuilder builder = buildPrefix(true);
        builder.append(code);
        Map<String, String> params = buildParams(true, builder);
        params.put("code_number", code);
        // Path chosen like the neighbours' /app/v5/pt_* paths.
        this.baseUrl += "/app/v5/pt_code";
        new ApiClient<PtCodeData>(context, PtCodeData.class, callback, 1038).sendJsonRequest(requestQueue, this.baseUrl, params);
    }
}
