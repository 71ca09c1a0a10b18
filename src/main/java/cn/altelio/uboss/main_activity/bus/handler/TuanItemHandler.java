/*
 * Starts a tuan category list load: it posts start and doing events, fetches on an IO thread, and
 * delivers the result to TuanItemSubscriber or TuanItemErrorConsumer on the main thread.
 */
package cn.altelio.uboss.main_activity.bus.handler;

import android.text.TextUtils;

import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.bus.event.TuanItemSkusEvent;
import cn.altelio.uboss.main_activity.bus.service.BusService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * handler the tuan item event
 */

public class TuanItemHandler extends BaseHandler {

    public TuanItemHandler(BusService service, ApiServices apiServices) {
        super(service, apiServices);
    }

    public void loadTuanSkus(String province, String itemGuid, String category) {
        // An empty or null province skips the load entirely, with no event posted.
        if (!TextUtils.isEmpty(province)) {
            // itemGuid is parsed as the page number, so it must be numeric or
            // NumberFormatException is thrown before any event; "1" marks the first page.
            int page = Integer.valueOf(itemGuid);
            getService().post(new TuanItemSkusEvent(TuanItemSkusEvent.ACTION_GET_TUAN_ITEM_SKUS_DATA_START, category));
            getService().post(new TuanItemSkusEvent(TuanItemSkusEvent.ACTION_GET_TUAN_ITEM_SKUS_DATA_DOING, category));
            getCart().getPtCateApi().getPtCateList(province, itemGuid, category)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TuanItemSubscriber(this, page, category), new TuanItemErrorConsumer(this, category));
        }
    }
}
