/*
 * ImageView that tells taps from drags by tracking where a touch went down; once a move strays
 * more than 5 pixels on either axis, the gesture counts as a drag. Down and move events are fed to
 * a GestureDetector built with ImageDragGestureListener. A drag's up event goes only to the
 * detector and returns false without reaching ImageView's own handling, while a tap's up event
 * reaches super.onTouchEvent.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.LogUtils;

public class CanMoveImageView extends ImageView{
	private Context context;
	private GestureDetector gestureDetector;
	public CanMoveImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// screenSize holds the width at index 0 and the height at index 1, as the log line reads
		// them.
		screenSize = DisplayUtils.getScreenSize(context);
		LogUtils.log("获得屏幕的宽为："+screenSize[0]+"  高为： "+screenSize[1] );
		initGesture();
	}

	private void initGesture() {
		setClickable(false);
		gestureDetector = new GestureDetector(context, new ImageDragGestureListener(this));
	}
	int touchState = 0;
	
    boolean isMoving = false;
    float downX, downY;

    int[] screenSize;
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean rst ;
		
		if(gestureDetector == null){
			rst = super.onTouchEvent(event);
		} else {
			
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				gestureDetector.onTouchEvent(event);
				LogUtils.log("^^^^^^^^^^^^CanMove   Down^^^^^^^^^^^^^^^^^");
				isMoving = false;
				downX = event.getX();
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				gestureDetector.onTouchEvent(event);
				LogUtils.log("^^^^^^^^^^^^CanMove   move^^^^^^^^^^^^^^^^^");
				LogUtils.log("Math.abs(event.getX()-startX): "+Math.abs(event.getX()-downX));
				// Example: down at (100,100) and a move to (104,106) gives a dy of 6, which is
				// over 5, so isMoving becomes true.
				if(Math.abs(event.getX()-downX) > 5 || Math.abs(event.getY()-downY) > 5){
					isMoving = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				LogUtils.log("^^^^^^^^^^^^CanMove   up^^^^^^^^^^^^^^^^^isMoveAction: "+ isMoving);
				if(isMoving){
					gestureDetector.onTouchEvent(event);
					rst = false;
					return rst;
				}
			// An up event without movement falls through to here, skips the detector and is
			// handled by super.onTouchEvent below.
			default:
				break;
			}
			
			rst = super.onTouchEvent(event);
		}
		return rst;   
	}

}
