/*
 * Three no-argument callbacks reporting the start, stop and cancel states.
 */
package cn.altelio.uboss.listener;

/**
 * 通用状态监听
 */
public interface StateCallback {
    void onStart();

    void onStop();

    void onCancel();
}
