/*
 * Handler that only holds the bus service and API set from its base and adds no behaviour.
 */
package cn.altelio.uboss.main_activity.bus.handler;

import cn.altelio.uboss.main_activity.api.base.ApiServices;
import cn.altelio.uboss.main_activity.bus.service.BusService;

public class CartHandler extends BaseHandler {


    public CartHandler(BusService service, ApiServices apiServices) {
        super(service, apiServices);
    }
}
