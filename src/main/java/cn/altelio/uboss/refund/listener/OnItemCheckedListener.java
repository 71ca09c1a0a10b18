/*
 * Callback that reports a position, its view and whether that item became checked or unchecked.
 */
package cn.altelio.uboss.refund.listener;

import android.view.View;

public interface OnItemCheckedListener {

    void onItemChecked(int position, View view, boolean isChecked);

}
