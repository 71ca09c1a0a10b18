/*
 * Wraps children into rows. onMeasure stores each row's views and heights in lines and
 * lineHeights, and onLayout reads those lists back. This means layout depends on a measure pass
 * having just filled them. Each child's width and height are padded by horizontalSpacing and
 * verticalSpacing, and onLayout offsets every child by the same amounts from its left and top.
 * Spacing therefore appears before each child and above each row. Padding is not considered in
 * either pass.
 */
package cn.altelio.uboss.refund.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.altelio.uboss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * shuoming ： 流式布局的流式布局； 左侧定边 ，右侧随动模式
 */

public class FlowTagLayout extends ViewGroup {

    /**
     * 存储所有的View，按行记录
     */
    private List<List<View>> lines = new ArrayList<List<View>>();
    /**
     * 记录每一行的最大高度
     */
    private List<Integer> lineHeights = new ArrayList<Integer>();

    private int horizontalSpacing;

    private int verticalSpacing;

    public FlowTagLayout(final Context context) {
        this(context, null);
    }

    public FlowTagLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.FlowTagLayout, defStyle, 0);
        // Only attributes actually set in XML or the style are visited, so an unset spacing stays
        // 0. getDimension is truncated to an int by the cast.
        for (int i = 0, n = ta.getIndexCount(); i < n; i++) {
            int attr = ta.getIndex(i);
            switch (attr) {
                case R.styleable.FlowTagLayout_horizontalSpacing:
                    this.horizontalSpacing = (int) ta.getDimension(attr, 0f);
                    break;
                case R.styleable.FlowTagLayout_verticalSpacing:
                    this.verticalSpacing = (int) ta.getDimension(attr, 0f);
                    break;
                default:
                    break;
            }
        }
        ta.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // wrap_content
        int width = 0;
        int height = 0;
        // 记录每一行的宽度
        int lineWidth = 0;
        // 每一行的高度
        int lineHeight = 0;

        int cCount = getChildCount();

        // The row lists are rebuilt on every measure, because onLayout reads whatever the last
        // measure left in them.
        lines.clear();
        lineHeights.clear();

        // 记录每一行中的所有views
        List<View> lineViews = new ArrayList<View>();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth() + horizontalSpacing;
            int childHeight = child.getMeasuredHeight() + verticalSpacing;
            // The test is strict and ignores padding. Example with width 300 and children 90 wide
            // with spacing 10: each counts as 100, so the rows run 100, then 200, and the third
            // child (300 < 300 fails) starts a new row. If the first child alone reaches the
            // width, an empty row of height 0 is recorded before it.
            if (lineWidth + childWidth < sizeWidth) {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
                lineViews.add(child);
            } else {// 换行
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                lineHeights.add(lineHeight);
                height += lineHeight;
                lines.add(lineViews);
                lineViews = new ArrayList<View>();
                lineHeight = childHeight;
                lineViews.add(child);
            }

            // The last child closes the pending row. With no children this never runs, lines stays
            // empty, and the content size is 0.
            if (i == cCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineHeights.add(lineHeight);
                lines.add(lineViews);
            }

        }

        // Under AT_MOST or UNSPECIFIED the content size is used as is, even when it exceeds the
        // spec size.
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = sizeWidth;
        }
        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        }
        logDimensions(String.format("width=%s,height=%s", width, height));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r,
                            final int b) {

        // Positions are relative to this view and ignore l and t. top advances by stored row
        // heights that already include verticalSpacing.
        int left = 0;
        int top = 0;
        int lineCount = lines.size();

        for (int i = 0; i < lineCount; i++) {
            List<View> views = lines.get(i);
            int viewCount = views.size();
            left = 0;
            for (int j = 0; j < viewCount; j++) {
                View view = views.get(j);

                int vWidth = view.getMeasuredWidth();
                int vHeight = view.getMeasuredHeight();

                view.layout(left + horizontalSpacing, top + verticalSpacing,
                        left + horizontalSpacing + vWidth, top + verticalSpacing + vHeight);
                left += horizontalSpacing + vWidth;
            }
            top += lineHeights.get(i);
        }

    }

    /**
     * Logs at verbose level under the class's canonical name and skips empty messages.
     */
    protected void logDimensions(final String message) {
        if (!TextUtils.isEmpty(message)) {
            Log.v(this.getClass().getCanonicalName(), message);
        }
    }

}
