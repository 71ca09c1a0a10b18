/*
 * Wraps exactly one handler, chosen by which constructor is called; the other three fields stay
 * null.
 */
package cn.altelio.uboss.main_activity.bus.handler;

/**
 * holder for handler
 */

public class HandlerHolder {

    private HourItemHandler itemHandler;

    private CartRefreshHandler refreshHandler;

    private CartHandler cartHandler;

    private TuanItemHandler tuanHandler;


    public HandlerHolder(HourItemHandler itemHandler) {
        this.itemHandler = itemHandler;
    }

    public HandlerHolder(CartRefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    /**
     * Each getter returns null unless the holder was built with that handler type, so callers must
     * know which kind of holder they have.
     */
    public HourItemHandler getItemHandler() {
        return itemHandler;
    }

    public CartRefreshHandler getRefreshHandler() {
        return refreshHandler;
    }

    public HandlerHolder(CartHandler cartHandler) {
        this.cartHandler = cartHandler;
    }

    public CartHandler getCartHandler() {
        return cartHandler;
    }

    public HandlerHolder(TuanItemHandler tuanHandler) {
        this.tuanHandler = tuanHandler;
    }

    public TuanItemHandler getTuanHandler() {
        return tuanHandler;
    }
}
