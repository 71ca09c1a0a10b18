/*
 * Error callback for the tuan list request: it posts the tuan error event for the requested
 * category and logs the message.
 */
package cn.altelio.uboss.main_activity.bus.handler;

import cn.altelio.uboss.main_activity.bus.event.TuanItemSkusEvent;
import cn.altelio.uboss.utils.LogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * handle tuan item error
 */

class TuanItemErrorConsumer implements Consumer<Throwable> {

    final TuanItemHandler handler;

    final String category;

    TuanItemErrorConsumer(TuanItemHandler handler, String category) {
        this.handler = handler;
        this.category = category;
    }

    @Override
    public void accept(@NonNull Throwable t) throws Exception {
        handleError(t);
    }

    public void handleError(@NonNull Throwable t) throws Exception {
        // Unlike the hour path, no analytics event is sent, and no complete event follows, because
        // the tuan subscription passes no completion callback.
        handler.getService().post(new TuanItemSkusEvent(TuanItemSkusEvent.ACTION_GET_TUAN_ITEM_SKUS_DATA_ERROR, category));
        LogUtils.log(t.getMessage());
    }
}
