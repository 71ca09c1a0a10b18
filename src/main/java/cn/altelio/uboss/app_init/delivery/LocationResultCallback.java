/*
 * Stores a value reported by the pt check on PtOrderLocator, where handleLocateResult for statuses
 * 5, 6, 7 and 19 shows it once and then clears it.
 */
package cn.altelio.uboss.app_init.delivery;

import cn.altelio.uboss.listener.ValueCallback;

class LocationResultCallback implements ValueCallback {
    final PtOrderLocator owner;
    LocationResultCallback(PtOrderLocator owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(String value, boolean isChanged) {
        owner.pendingMessage = value;
        owner.hasPendingMessage = isChanged;
    }
}
