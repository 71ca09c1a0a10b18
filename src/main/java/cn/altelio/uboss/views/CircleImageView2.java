/*
 * Draws the ImageView's content clipped to the largest circle centred in the view.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片控件: 图片按控件中心的内切圆裁剪显示
 */
public class CircleImageView2 extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView2(Context context) {
        super(context);
    }

    public CircleImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        clipPath.reset();
        // Rebuilt on every draw, so size changes are picked up. The radius is half the shorter
        // side: 100x60 gives radius 30 at (50,30).
        clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // Saving and restoring around super.onDraw limits the clip to the image drawing.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
