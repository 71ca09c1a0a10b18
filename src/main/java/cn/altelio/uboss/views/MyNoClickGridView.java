/*
 * A GridView that always measures to the full height of its content and passes a tap released on
 * empty space between items, where no item sits, to a listener that has been registered.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 自定义GridView，在GridView item之间空隙单击处理
 */

public class MyNoClickGridView  extends GridView {


    private OnInvalidPositionListener onInvalidPositionListener;

    public MyNoClickGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNoClickGridView(Context context) {
        super(context);
    }

    /**
     * 重新定义GridView的高度
     * */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 fits in the size bits of a MeasureSpec, which keeps its top two
        // bits for the mode. With AT_MOST the grid measures every row, so inside a scrolling
        // parent it shows all items rather than scrolling on its own.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    // 如果是item之间的空白处，交给监听器处理
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // With no listener set, every touch returns false, and the grid does no touch handling of
        // its own.
        if (onInvalidPositionListener == null) {
            return false;
        }

        if (!isEnabled()) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();
        }

        final int motionPosition = pointToPosition((int) ev.getX(),
                (int) ev.getY());

        // Only a release over a point with no item reaches the listener, and the listener's return
        // value becomes this method's result. Every other event returns false.
        if (ev.getAction() == MotionEvent.ACTION_UP
                && motionPosition == INVALID_POSITION) {
            super.onTouchEvent(ev);
            return onInvalidPositionListener
                    .onTouchInvalidPosition(motionPosition);
        }

        return false;
    }

    public void setOnTouchInvalidPositionListener(OnInvalidPositionListener listener) {
        this.onInvalidPositionListener = listener;
    }

    /**
     * item之间空白处的单击回调
     * */
    public static interface OnInvalidPositionListener {
        /**
         * Despite the parameter name, this receives the position from pointToPosition, which as
         * called in this class is always INVALID_POSITION.
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }
}
