/*
 * Draws grid dividers in a RecyclerView using the theme's list divider drawable. getItemOffsets
 * reserves space to the right of and below each item. It leaves out the right gap for last-row
 * items and the bottom gap for last-column items, judged by the span count of a grid or
 * staggered-grid layout manager. onDraw paints a strip below and a strip to the right of every
 * visible child, whatever offsets were reserved for it.
 */
package cn.altelio.uboss.views.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	private Drawable divider;

	/**
	 * Default divider will be used
	 */
	public DividerGridItemDecoration(Context context) {
		// Reads the listDivider attribute from the context's theme; index 0 refers to that single
		// entry in ATTRS.
		final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
		divider = styledAttributes.getDrawable(0);
		// The TypedArray is recycled once the drawable has been read.
		styledAttributes.recycle();
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		drawVertical(c, parent);
		drawHorizontal(c, parent);
	}
	
	/**
	 * 获取列数
	 */
	private int getSpanCount2(RecyclerView parent) {
		// 列数
		int spanCount = -1;
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			spanCount = ((StaggeredGridLayoutManager) layoutManager)
					.getSpanCount();
		}
		return spanCount;
	}

	public void drawVertical(Canvas c, RecyclerView parent) {
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);

			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The strip sits under the child across its width including margins and reaches one
			// divider width further right, covering the corner where the two strips meet. With
			// child right 100, no margin and a 2 px divider, it ends at 102.
			final int left = child.getLeft() - params.leftMargin;
			final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	public void drawHorizontal(Canvas c, RecyclerView parent) {
		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);

			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// The strip runs down the child's full height including vertical margins and is one
			// divider width wide.
			final int top = child.getTop() - params.topMargin;
			final int bottom = child.getBottom() + params.bottomMargin;
			final int left = child.getRight() + params.rightMargin;
			final int right = left + divider.getIntrinsicWidth();

			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {

		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {

			// With a spanCount of 3, positions 2, 5 and 8 count as the last column.
			if ((pos + 1) % spanCount == 0) {
				return true;
			}
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			int orientation = ((StaggeredGridLayoutManager) layoutManager)
					.getOrientation();

			if (orientation == StaggeredGridLayoutManager.VERTICAL) {
				if ((pos + 1) % spanCount == 0) {
					return true;
				}
			} else {
				// Rounds the count down to a full group: 10 items with spanCount 3 gives 9, so
				// only position 9 is flagged. With exactly 9 items, positions 6 to 8 are.
				childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
				if (pos >= childCount) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			// Same rounding: 10 items in 3 columns flags only position 9 as last row. A completely
			// full last row of 9 items flags positions 6 to 8.
			childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
			if (pos >= childCount) {
				return true;
			}
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
			if (orientation == StaggeredGridLayoutManager.VERTICAL) {
				childCount = childCount - (childCount % spanCount == 0 ? spanCount : childCount % spanCount);
				if (pos >= childCount) {
					return true;
				}
			} else {
				// In a horizontal staggered grid the spans are rows, so every spanCount-th
				// position ends a row.
				if ((pos + 1) % spanCount == 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
		// The last-row test runs first, so an item that is both in the last row and the last
		// column keeps its right gap and gets no bottom gap. With 10 items in 3 columns, position
		// 9 gets right only, position 5 bottom only, and position 4 both.
		int spanCount = getSpanCount2(parent);
		int childCount = parent.getAdapter().getItemCount();

		if (isLastRow(parent, itemPosition, spanCount, childCount)){
			outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
		} else if(isLastColumn(parent, itemPosition, spanCount, childCount)) {
			outRect.set(0, 0, 0, divider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
		}
	}
}
