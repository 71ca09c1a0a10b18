/*
 * Turns a tuan list response into TuanItemSkusEvent posts for one category, choosing the action
 * from the response code and the page it was created with.
 */
package cn.altelio.uboss.main_activity.bus.handler;

import android.os.Bundle;

import cn.altelio.uboss.main_activity.bus.event.TuanItemSkusEvent;
import cn.altelio.uboss.main_activity.bus.event.base.EventDataKeys;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.pt.bean.PtHomeData;
import cn.altelio.uboss.utils.LogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * handle the tuan sku item
 */

class TuanItemSubscriber implements Consumer<ApiResponse<PtHomeData>> {

    final TuanItemHandler handler;

    final int page;

    final String category;

    TuanItemSubscriber(TuanItemHandler handler, int page, String category) {
        this.handler = handler;
        this.page = page;
        this.category = category;
    }

    /**
     * Only successful emissions reach here; stream failures go to the error consumer instead.
     */
    @Override
    public void accept(@NonNull ApiResponse<PtHomeData> tuanItems) throws Exception {
        handleResponse(tuanItems);
    }

    public void handleResponse(@NonNull ApiResponse<PtHomeData> response) throws Exception {
        LogUtils.log(response.ret + "");
        LogUtils.log(response.msg);
        // ret 0 is success and puts the response data into the bundle; any other code posts the
        // error event without data.
        if (response.ret == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EventDataKeys.TUAN_ITEM_DATA, response.data);
            // Page 1 is the first page here, unlike the hour subscriber's 0: page 1 posts
            // SUCCESS_FIRST, page 2 posts SUCCESS.
            if (page == 1) {
                handler.getService().post(new TuanItemSkusEvent(TuanItemSkusEvent.ACTION_GET_TUAN_ITEM_SKUS_DATA_SUCCESS_FIRST, bundle, category));
            } else {
                handler.getService().post(new TuanItemSkusEvent(TuanItemSkusEvent.ACTION_GET_TUAN_ITEM_SKUS_DATA_SUCCESS, bundle, category));
            }
        } else {
            handler.getService().post(new TuanItemSkusEvent(TuanItemSkusEvent.ACTION_GET_TUAN_ITEM_SKUS_DATA_ERROR, category));
        }
    }
}
