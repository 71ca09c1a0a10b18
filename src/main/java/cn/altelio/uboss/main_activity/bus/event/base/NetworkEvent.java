/*
 * Base bus event holding an action type string and an optional bundle payload; subclasses add
 * action constants and extra fields such as a category.
 */
package cn.altelio.uboss.main_activity.bus.event.base;

import android.os.Bundle;

import java.io.Serializable;

public class NetworkEvent implements Serializable {

    public static final String ACTION_NETWORK_START = "action_network_start";

    public static final String ACTION_NETWORK_ERROR = "action_network_error";

    public static final String ACTION_NETWORK_COMPLETE = "action_network_complete";

    private final Bundle data;

    private final String type;

    public NetworkEvent(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Action-only events leave the payload null, so listeners must check getData before reading
     * it.
     */
    public NetworkEvent(String type) {
        this.type = type;
        this.data = null;
    }

    public String getType() {
        return type;
    }

    public Bundle getData() {
        return data;
    }
}
