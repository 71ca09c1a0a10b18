/*
 * Reports scroll changes of a MyScrollView, with the new and previous offsets.
 */
package cn.altelio.uboss.listener;

import cn.altelio.uboss.views.MyScrollView;

/**
 * 自定义滚动监听器
 */
public interface ScrollListener {
    void onScrollChanged(MyScrollView from, int x, int y, int oldX, int oldY);
}
