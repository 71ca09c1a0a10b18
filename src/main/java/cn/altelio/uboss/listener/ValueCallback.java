/*
 * Reports changed text together with a boolean isPass flag.
 */
package cn.altelio.uboss.listener;

public interface ValueCallback {
    void onValueChanged(String text, boolean isPass);
}
