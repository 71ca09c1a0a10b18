/*
 * Forwards every click to reload on the CustomListView given at construction, without checking
 * whether the list is already loading.
 */
package cn.altelio.uboss.views;

import android.view.View;

/**
 * listview 重试的点击事件处理
 */
class ListRetryClickListener implements View.OnClickListener {

    final CustomListView listView;

    ListRetryClickListener(CustomListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.reload();
    }
}
