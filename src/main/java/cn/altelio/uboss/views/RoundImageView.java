/*
 * ImageView that clips each frame to a path rebuilt from the current size: a rounded rectangle
 * when type is 1, otherwise an inscribed circle.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角/圆形图片控件: type 0 按内切圆裁剪, type 1 按圆角矩形裁剪 (圆角半径 borderRadius, 单位 dp)
 */
public class RoundImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Any value other than 1, including the default 0, clips to a circle.
     */
    private int type;
    /**
     * Corner radius in dp, converted to pixels at draw time. It is used only when type is 1.
     */
    private int borderRadius = 10;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        clipPath.reset();
        if (type == 1) {
            // The default 10 at density 3 gives 30 px corners.
            float radius = borderRadius * getResources().getDisplayMetrics().density;
            rect.set(0, 0, width, height);
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            // The radius is half the shorter side, so a non-square view shows a centred circle.
            clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        }
        // Restoring after super.onDraw limits the clip to the image drawing.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
