/*
 * Lets CanMoveImageView be dragged through scroll gestures. Each scroll moves the view by the
 * finger offset, scaled by the view's scale, but only while touchState is 0 and only if the new
 * position keeps the view inside a margin of the screen. The other gesture callbacks do nothing.
 */
package cn.altelio.uboss.views;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.LogUtils;

class ImageDragGestureListener implements GestureDetector.OnGestureListener {

    final CanMoveImageView view;

    ImageDragGestureListener(CanMoveImageView view) {
        this.view =  view;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {

        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float v, float v2) {
        View view;
        float x;
        float y;
        int size[];
        view = this.view;
        y = view.getY();
        // e1 is the down event that started the gesture, so the offset is measured from where the
        // drag began, not from the previous scroll event.
        y += (e2.getY() - e1.getY()) * view.getScaleY();
        x = view.getX();
        x += (e2.getX() - e1.getX()) * view.getScaleX();
        size = DisplayUtils.getViewSize(view);
        if (this.view.touchState == 0)
        {
            LogUtils.log("e2.getY(): " + view.getY() +
                    "  e2.getY() - e1.getY():" + (e2.getY() - e1.getY()) + " view.getScaleY():"
                    + view.getScaleY());
            LogUtils.log("view.getLayoutParams().height: " + size[0] +
                    "  view.getLayoutParams().width:" + size[1]);
            // Example: with screenSize[1] 1920 and size[1] 200, the move is applied only for y
            // strictly between 50 and 1670. Outside that range the view stays put, but the event
            // is still consumed.
            if (y > 50  &&
                    y < this.view.screenSize[1] - 50 - size[1] &&
                    x > 10 &&
                    x < this.view.screenSize[0] - 10 - size[0] ) {
                view.setX(view.getX() + (e2.getX() - e1.getX()) * view.getScaleX());
                view.setY(view.getY() + (e2.getY() - e1.getY()) * view.getScaleY());
            }
            return true;
        }
        // A nonzero touchState leaves the scroll unconsumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
        return false;
    }
}
