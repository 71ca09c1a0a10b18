package cn.altelio.uboss;

import cn.altelio.uboss.db.CartManager;
import cn.altelio.uboss.main_activity.bus.service.BusService;
import cn.altelio.uboss.main_activity.cart.BaseStore;
import cn.altelio.uboss.main_activity.cart.HourCartStore;
import cn.altelio.uboss.utils.CooldownGate;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test helper: the app keeps its bus, stores and cart in statics, which outlive a test under Robolectric (the
 * screens of earlier tests are never destroyed, so their fragments would still answer events). Called after
 * new AppHost(), it drops those leftovers so each test starts like a fresh app.
 */
public final class CleanSlate {

    private CleanSlate() {
    }

    @SuppressWarnings("unchecked")
    public static void reset() throws Exception {
        EventBus bus = EventBus.getDefault();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
        Field stores = BusService.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((List<BaseStore>) stores.get(BusService.getInstance())).clear();
        HourCartStore.INSTANCE = null;
        CooldownGate.canDo = true;
        // Timers and throttles whose timer died with an earlier test, or that run on the wall clock.
        cn.altelio.uboss.utils.ClickThrottle.reset();
        cn.altelio.uboss.jsbridge.UbossJsInterface.isCanDo = true;
        cn.altelio.uboss.config.Global.isClickEnabled = true;
        CartManager.resetSession();
        CartManager.clearAll();
    }
}
