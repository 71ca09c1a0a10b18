/*
 * A grid item decoration that reserves spacing pixels to the right of and below every item and
 * fills those gaps with one colour. getItemOffsets makes the room, and onDraw paints a horizontal
 * strip under each attached child and then a vertical strip to its right, beneath the items
 * themselves.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class RecycleViewGridDivider extends RecyclerView.ItemDecoration {

    /**
     * The constructor replaces this default. The same value is used for both offsets and for the
     * thickness of both strips.
     */
    private int spacing = 2;
    private Paint paint;

    /**
     *
     * @param spacing 分割线宽度
     * @param color   分割线颜色
     */
    public RecycleViewGridDivider(Context context, int spacing, int color, boolean includeEdge) {
        this.spacing = spacing;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }


    /**
     * Returns the column count for a GridLayoutManager or a StaggeredGridLayoutManager, and -1 for
     * any other layout manager or for none.
     */
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }


    public void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {


        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = child.getLeft() - params.leftMargin;
            // The bottom strip runs spacing pixels further right so it fills the corner under the
            // right strip. For example, with a child from x 0 to 100, bottom 100 and spacing 2,
            // the bottom strip covers x 0 to 102 and y 100 to 102, and the right strip covers x
            // 100 to 102 and y 0 to 100.
            int right = child.getRight() + params.rightMargin + spacing;
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + spacing;
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getRight() + params.rightMargin;
            int right = left + spacing;
            if (paint != null) {
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The default four-argument getItemOffsets calls this older overload, so every item,
        // including those in the last column and last row, gets spacing on its right and bottom.
        outRect.set(0, 0, spacing, spacing);
    }
}
