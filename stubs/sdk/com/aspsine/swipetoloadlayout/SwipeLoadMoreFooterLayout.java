// Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout), which is not served:
// base of a load-more footer. SwipeToLoadLayout calls these hooks as loading more goes through
// its states (prepare, move, release, load, complete, reset).
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLoadMoreFooterLayout extends FrameLayout {

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onPrepare() {
    }

    /** y is the footer's offset: negative while the list is pulled up. */
    public void onMove(int y, boolean isComplete, boolean automatic) {
    }

    public void onRelease() {
    }

    public void onLoadMore() {
    }

    public void onComplete() {
    }

    public void onReset() {
    }
}
