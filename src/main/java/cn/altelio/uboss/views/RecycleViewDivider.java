/*
 * An item decoration for a RecyclerView with a linear layout. It reserves dividerSize pixels after
 * each item and paints a divider there, using the theme's listDivider drawable, a given drawable
 * or a solid colour. The constructors fix the orientation and the source. getItemOffsets makes
 * room, and onDraw paints into that room for every attached child, beneath the items. For VERTICAL
 * the space and the strip sit to the right of each child, and for HORIZONTAL they sit below it.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线
 *
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * The one attribute read from the current theme, used to fetch the platform's list divider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * The default of 2 px applies to the theme-drawable constructor, and the other two
     * constructors overwrite it.
     */
    private int dividerSize = 2; // 分割线尺寸
    private int orientation;

    private Drawable divider;
    private Paint paint;

    /**
     * 使用系统默认样式
     *
     * @param context     上下文
     * @param orientation 列表方向
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Any value other than the two LinearLayoutManager constants throws before the theme is
        // read.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is a pooled resource, so it is recycled as soon as the drawable has been
        // taken.
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context       上下文
     * @param orientation   列表方向
     * @param drawableResId 分割线图片
     */
    public RecycleViewDivider(Context context, int orientation, int drawableResId) {
        this(context, orientation);
        divider = ContextCompat.getDrawable(context, drawableResId);
        // The offset follows the drawable's intrinsic height even for VERTICAL, where the strip is
        // drawn that many pixels wide.
        dividerSize = divider.getIntrinsicHeight();
    }

    /**
     * 自定义分割线
     *
     * @param orientation  列表方向
     * @param dividerSize  分割线高度
     * @param dividerColor 分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerSize, int dividerColor) {
        this(context, orientation);
        this.dividerSize = dividerSize;
        // The theme drawable set by this(...) stays in place, so both the drawable and this colour
        // fill are drawn, with the fill on top.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            // VERTICAL adds dividerSize to the right of each item and HORIZONTAL adds it at the
            // bottom, matching where drawVertical and drawHorizontal paint.
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Draws a strip across the padded width below each child, starting from the child's bottom
     * margin edge. For example, bottom 120, bottomMargin 4 and dividerSize 2 give y 124 to 126.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }

            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Mirrors drawHorizontal with a strip over the padded height to the right of each child. For
     * example, right 300, rightMargin 8 and dividerSize 2 give x 308 to 310.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + layoutParams.rightMargin;
            int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
