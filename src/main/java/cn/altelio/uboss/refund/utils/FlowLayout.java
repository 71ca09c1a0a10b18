/*
 * Lays out children left to right and wraps a child to a new row when it would cross the right
 * padding. onMeasure and onLayout apply the same wrap test in the same child order, so the height
 * that is measured matches the rows that are placed. Children marked GONE take no space. Row
 * height is the tallest child seen so far on that row, and rows are separated by verticalSpacing.
 */
package cn.altelio.uboss.refund.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.altelio.uboss.R;

/**
 * 功能描述 : 标签控件
 */
public class FlowLayout extends ViewGroup {
    private static final int DEFAULT_HORIZONTAL_SPACING = 5;
    private static final int DEFAULT_VERTICAL_SPACING = 5;
    /**
     * 标签之间的水平间隔
     */
    private int horizontalSpacing;
    /**
     * 标签之间的垂直间隔
     */
    private int verticalSpacing;

    public FlowLayout(Context context) {
        super(context);
    }

    /**
     * Spacing comes from the FlowLayout styleable attributes, with 5 px as the default when an
     * attribute is absent. The context-only constructor leaves both spacings at 0.
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, DEFAULT_HORIZONTAL_SPACING);
            verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, DEFAULT_VERTICAL_SPACING);
        } finally {
            a.recycle();
        }
    }

    /**
     * Set the desired horizontal spacing between items.
     *
     * @param horizontalSpacing Spacing between items, in px
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        // The setter does not request a new layout, so the value applies from the next measure
        // pass.
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * Set the desired vertical spacing between items.
     *
     * @param verticalSpacing Spacing between items, in px
     */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with 0 takes the spec size under EXACTLY or AT_MOST, but gives 0 under
        // UNSPECIFIED, so then every child wraps.
        int selfWidth = resolveSize(0, widthMeasureSpec); //获取自身的宽度
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int childLeft = paddingLeft;
        int childTop = paddingTop;
        int childBottom = 0;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                childBottom = Math.max(childHeight, childBottom);
                // Example with width 300, padding 10 on each side, spacing 5 and three children
                // 100 wide. The first fits (10+100+10=120), and childLeft becomes 115. The second
                // fits (225), and childLeft becomes 220. The third gives 330, which is over 300,
                // so it starts a new row with childLeft 115.
                if (childLeft + childWidth + paddingRight > selfWidth) {
                    // 换行后该标签位于新一行的开头
                    childLeft = paddingLeft + childWidth + horizontalSpacing;
                    childTop += childBottom + verticalSpacing;
                    childBottom = childHeight;
                } else {
                    childLeft += childWidth + horizontalSpacing;
                }
            }
        }

        //获取FlowLayout的高度
        int selfHeight = childTop + childBottom + paddingBottom;

        // An EXACTLY height spec replaces the computed content height, and an AT_MOST spec caps
        // it.
        setMeasuredDimension(selfWidth, resolveSize(selfHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int childLeft = paddingLeft;
        int childTop = paddingTop;
        int childBottom = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                childBottom = Math.max(childBottom, childHeight);
                // This uses the width the parent assigned instead of the measured width, but the
                // same rule as onMeasure. Changing one test without the other makes the placed
                // rows disagree with the measured height.
                if (childLeft + childWidth + paddingRight > width) {
                    childLeft = paddingLeft;
                    childTop += childBottom + verticalSpacing;
                    childBottom = childHeight;
                }
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                childLeft += childWidth + horizontalSpacing;
            }
        }
    }
}
