/*
 * Callback with a single no-argument method used to request a refresh.
 */
package cn.altelio.uboss.listener;

public interface RefreshCallback {
    void onRefresh();
}
