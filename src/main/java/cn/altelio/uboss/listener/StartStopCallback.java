/*
 * Paired no-argument callbacks reporting an open event and a close event.
 */
package cn.altelio.uboss.listener;

/**
 * 打开与关闭回调
 */
public interface StartStopCallback {
    void onOpen();
    void onClose();
}
