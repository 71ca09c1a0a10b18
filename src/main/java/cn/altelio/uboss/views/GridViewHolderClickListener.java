/*
 * Debounced click listener for one tab grid item. Its base class filters rapid repeat taps and
 * calls doClick, which passes the click to the item's view holder.
 */
package cn.altelio.uboss.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 分类按钮栏控件,分类按钮用户点击事件的监听器
 */
class GridViewHolderClickListener extends DebouncingOnClickListener {
    final AltelioTabGridAdapter$ViewHolder$$ViewBinder binder;
    final AltelioTabGridAdapter.ViewHolder holder;

    GridViewHolderClickListener(AltelioTabGridAdapter$ViewHolder$$ViewBinder viewBinder, AltelioTabGridAdapter.ViewHolder viewHolder) {
        binder = viewBinder;
        holder = viewHolder;
    }

    @Override
    public void doClick(View view) {
        holder.onItemClick();
    }
}
