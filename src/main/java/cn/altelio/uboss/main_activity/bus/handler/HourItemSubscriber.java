/*
 * Receives the hour category response and turns it into HourItemSkusEvent posts through the
 * handler's bus service, tagged with the category and page it was created for.
 */
package cn.altelio.uboss.main_activity.bus.handler;

import android.os.Bundle;

import cn.altelio.uboss.main_activity.bus.event.HourItemSkusEvent;
import cn.altelio.uboss.main_activity.bus.event.base.EventDataKeys;
import cn.altelio.uboss.model.ApiResponse;
import cn.altelio.uboss.model.HomeIndexResponse;
import cn.altelio.uboss.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * hour item event
 */

class HourItemSubscriber implements Observer<ApiResponse<HomeIndexResponse>> {

    final HourItemHandler handler;

    final String category;

    final int page;

    HourItemSubscriber(HourItemHandler handler, String category, int page) {
        this.handler = handler;
        this.category = category;
        this.page = page;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(ApiResponse<HomeIndexResponse> response) {
        handleResponse(response);
    }

    @Override
    public void onError(Throwable e) {
        // Posted on stream failure; complete is not posted after an error, since RxJava ends the
        // stream with onError alone.
        handler.getService().post(new HourItemSkusEvent(HourItemSkusEvent.ACTION_GET_HOUR_ITEM_SKUS_DATA_ERROR, category));
        LogUtils.log(e.getMessage());
    }

    @Override
    public void onComplete() {
        // Posted after a normal end, following the success or error event from handleResponse.
        handler.getService().post(new HourItemSkusEvent(HourItemSkusEvent.ACTION_GET_HOUR_ITEM_SKUS_DATA_COMPLETE, category));
    }

    public void handleResponse(ApiResponse<HomeIndexResponse> response) {
        LogUtils.log(response.ret + "");
        LogUtils.log(response.msg);
        // ret 0 means success; any other code posts the error event, and onComplete still follows
        // it.
        if (response.ret == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EventDataKeys.HOUR_ITEM_DATA, response.data);
            // Page 0 is the first page here: page "0" posts SUCCESS_FIRST, page "2" posts plain
            // SUCCESS.
            if (page == 0) {
                handler.getService().post(new HourItemSkusEvent(HourItemSkusEvent.ACTION_GET_HOUR_ITEM_SKUS_DATA_SUCCESS_FIRST, bundle, category));
            } else {
                handler.getService().post(new HourItemSkusEvent(HourItemSkusEvent.ACTION_GET_HOUR_ITEM_SKUS_DATA_SUCCESS, bundle, category));
            }
        } else {
            handler.getService().post(new HourItemSkusEvent(HourItemSkusEvent.ACTION_GET_HOUR_ITEM_SKUS_DATA_ERROR, category));
        }
    }
}
