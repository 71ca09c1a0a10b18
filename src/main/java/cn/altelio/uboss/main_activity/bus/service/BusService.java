/*
 * One shared dispatcher that forwards each network event to every registered store, in the order
 * they registered.
 */
package cn.altelio.uboss.main_activity.bus.service;

import cn.altelio.uboss.main_activity.bus.event.base.NetworkEvent;
import cn.altelio.uboss.main_activity.cart.BaseStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局分发器: handler 发出的事件交给所有已注册的 store
 */
public class BusService {

    private static final BusService INSTANCE = new BusService();

    private final List<BaseStore> stores = new ArrayList<>();

    public static BusService getInstance() {
        return INSTANCE;
    }

    public void register(BaseStore store) {
        // Null and repeat registrations are ignored, so a store gets each event once.
        if (store != null && !stores.contains(store)) {
            stores.add(store);
        }
    }

    public void unregister(BaseStore store) {
        stores.remove(store);
    }

    public void post(NetworkEvent event) {
        // Looping over a copy lets a store register or unregister while an event is delivered
        // without a ConcurrentModificationException; such changes apply from the next post.
        for (BaseStore store : new ArrayList<>(stores)) {
            store.onAction(event);
        }
    }
}
