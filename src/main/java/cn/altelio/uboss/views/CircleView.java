/*
 * Draws a filled, anti-aliased circle centred in the view, with an optional smaller opaque circle
 * on top. The constructors set the defaults. Each setter changes one property and calls invalidate
 * so that onDraw runs again. onMeasure records the sizes that onDraw halves to find the centre,
 * and radii are given in dp and converted to pixels through DisplayUtils.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.DisplayUtils;
import cn.altelio.uboss.utils.LogUtils;

public class CircleView extends View {
    private boolean showDoubleCircle;
    private int circleColor;
    private float circleRadius;
    private Context context;
    private float viewWidth;
    private float viewHeight;
    private int circleAlpha;

    public CircleView(Context context) {
        super(context);

        this.showDoubleCircle = false;
        this.context = context;

        // Defaults are gray colour, an 8.5 dp radius and full opacity (255); the other two
        // constructors repeat them, so a change must be made in all three.
        circleColor = context.getResources().getColor(R.color.gray_color);
        circleRadius = DisplayUtils.dpToPx(this.context, 8.5f);
        circleAlpha = 255;

    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.showDoubleCircle = false;
        this.context = context;

        circleColor = context.getResources().getColor(R.color.gray_color);
        circleRadius = DisplayUtils.dpToPx(this.context, 8.5f);
        circleAlpha = 255;

    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.showDoubleCircle = false;
        this.context = context;

        circleColor = context.getResources().getColor(R.color.gray_color);
        circleRadius = DisplayUtils.dpToPx(this.context, 8.5f);
        circleAlpha = 255;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Expects dp and stores pixels, the same conversion the 8.5 dp default goes through.
     */
    public void setCircleRadius(float radius) {
        this.circleRadius = DisplayUtils.dpToPx(this.context, radius);
        invalidate();
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
        invalidate();
    }

    public void setCircleAlpha(double alpha) {
        // Expects a fraction from 0 to 1 and scales it to Paint's 0–255 range by truncation, so
        // 0.5 gives 127 because 127.5 is cut down.
        this.circleAlpha = (int) (255 * alpha);
        LogUtils.debug("alpha: " + alpha);
        invalidate();
    }

    public void setIsShowDoubleCircle(boolean showDoubleCircle) {
        this.showDoubleCircle = showDoubleCircle;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Half of each size becomes the centre in onDraw, so a 60×40 px spec centres the circle at
        // (30, 20).
        this.viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint p1 = new Paint();
        p1.setColor(this.circleColor);
        // Alpha must come after setColor, because setColor also replaces the paint's alpha with
        // the colour's own.
        p1.setAlpha(this.circleAlpha);
        p1.setAntiAlias(true);
        canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2, this.circleRadius, p1);

        // inner ring drawn on top of the base circle
        if (this.showDoubleCircle){
            Paint p2 = new Paint();
            p2.setColor(context.getResources().getColor(R.color.subject_color));
            p2.setAlpha(255);
            p2.setAntiAlias(true);
            // The inner circle has a fixed 5.5 dp radius. Around the default 8.5 dp base it leaves
            // a 3 dp band of the base colour, and any base radius at or below 5.5 dp is hidden
            // completely.
            canvas.drawCircle(this.viewWidth / 2, this.viewHeight / 2, DisplayUtils.dpToPx(context, 5.5f), p2);
        }

    }
}
