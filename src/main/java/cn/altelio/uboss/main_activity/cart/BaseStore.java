/*
 * Base for stores that turn a NetworkEvent into UI state. A subclass handles the action in
 * onAction, stores a ChangeEvent in changeEvent, and then calls emitStoreChange.
 */
package cn.altelio.uboss.main_activity.cart;

import cn.altelio.uboss.main_activity.bus.event.base.NetworkEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

public abstract class BaseStore implements Serializable {

    public static final int GONE = 8;
    public static final int INVISIBLE = 4;
    public static final int VISIBLE = 0;

    public static final int SHOW_PROGRESS_VIEW = 4369;
    public static final int CLOSE_PROGRESS_VIEW = 4370;

    public ChangeEvent changeEvent;

    public interface ChangeEvent extends Serializable {
    }

    /**
     * Posts whatever getChangeEvent returns at the moment of the call to the default EventBus, so
     * changeEvent must be assigned before this is called.
     */
    protected void emitStoreChange() {
        EventBus.getDefault().post(getChangeEvent());
    }

    public abstract void onAction(NetworkEvent action);

    protected abstract ChangeEvent getChangeEvent();

}
