package cn.altelio.uboss.views.verticalslideview;

/**
 * Implemented by views that report reaching their top or bottom edge, so the parent can take over
 * the drag.
 */
public interface VerticalSlideable {

    /**
     * 是否可以向上滑动
     * @return {@code true} if the view is at its top edge, {@code false} otherwise
     */
    boolean canScrollUp();

    /**
     * 是否可以向下拉动
     * @return {@code true} if the view is at its bottom edge, {@code false} otherwise
     */
    boolean canScrollDown();


    /**
     * 滚到顶部
     */
    void scrollToTop();
}
