/*
 * Shared base for bus handlers: it holds the bus service used to post events and the API service
 * set used for requests, and builds error consumers that log failures.
 */
package cn.altelio.uboss.main_activity.bus.handler;

import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.bus.service.BusService;

import io.reactivex.functions.Consumer;

/**
 * handler for event bus
 */

public class BaseHandler {

    BusService service;

    ApiServices apiServices;

    public BaseHandler(BusService service,
                       ApiServices apiServices) {
        this.service = service;
        this.apiServices = apiServices;
    }

    public BusService getService() {
        return service;
    }

    public ApiServices getCart() {
        return apiServices;
    }

    /**
     * Prefixes the relative path with the host URL from Global, so logged errors name the full
     * endpoint.
     */
    public Consumer<Throwable> buildErrorConsumer(String url) {
        return new PostErrorConsumer(this, Global.getHostUrl() + url);
    }
}
