/*
 * Callback with one no-argument method, onClick, for an action trigger.
 */
package cn.altelio.uboss.listener;

/**
 * 通用动作回调
 */
public interface ActionCallback {
    void onClick();
}
