/*
 * Deprecated callback offering two separate actions, onFirst and onSecond.
 */
package cn.altelio.uboss.listener;

/**
 * 通用操作回调
 */
@Deprecated
public interface LegacyActionCallback {
    void onFirst();

    void onSecond();
}
