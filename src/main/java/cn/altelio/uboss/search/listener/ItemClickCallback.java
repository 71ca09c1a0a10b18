/*
 * Callback that receives the tapped view and the row's position.
 */
package cn.altelio.uboss.search.listener;

import android.view.View;

public interface ItemClickCallback {
	void onItemClick(View view, int position);
}
