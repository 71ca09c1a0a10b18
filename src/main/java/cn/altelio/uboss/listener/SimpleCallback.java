/*
 * Callback with a single no-argument method signalling that some work is done.
 */
package cn.altelio.uboss.listener;

/**
 * 通用简单回调
 */
public interface SimpleCallback {
    void onDone();
}
