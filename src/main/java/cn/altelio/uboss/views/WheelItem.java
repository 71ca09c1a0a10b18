/*
 * Draws one row of a WheelView and decides whether that row is the selected one, reading sizes,
 * colors and content size from the shared wheel. While a drag is under way, move holds the offset
 * from y. commitMove adds the final offset into y and clears move, so top() gives the drawn
 * position both during and after a drag.
 */
package cn.altelio.uboss.views;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * WheelView 的一行: y 是已确定的位置, move 是正在拖动的偏移 (拖动的总距离), commitMove 把偏移计入 y.
 * 行的顶部落在中间一行的半行范围内即为选中.
 */
class WheelItem {

    final WheelView wheel;
    int id;
    String itemText;
    int x;
    int y;
    int move;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    WheelItem(WheelView wheel) {
        this.wheel = wheel;
    }

    void move(int delta) {
        move = delta;
    }

    void commitMove(int delta) {
        y += delta;
        move = 0;
    }

    private int top() {
        return y + move;
    }

    // 中间一行 (选中行) 的顶部
    private float selectedTop() {
        return wheel.contentHeight / 2 - wheel.itemHeight / 2;
    }

    boolean isSelected() {
        // Example: contentHeight 500 and itemHeight 100 give selectedTop 200 through integer
        // division; top 150 gives d = -50, which the exclusive lower bound rejects, while top 250
        // gives d = 50 and is selected, so only one of two rows half a row apart wins.
        float d = top() - selectedTop();
        return d > -wheel.itemHeight / 2f && d <= wheel.itemHeight / 2f;
    }

    float distanceToSelected() {
        return selectedTop() - top();
    }

    void drawItem(Canvas canvas) {
        int top = top();
        // Skips rows that lie wholly above the view or start below its content height; a row whose
        // top is exactly -itemHeight is still drawn.
        if (top < -wheel.itemHeight || top > wheel.contentHeight) {
            return;
        }
        boolean selected = isSelected();
        paint.setColor(selected ? wheel.selectedTextColor : wheel.textColor);
        paint.setTextSize(selected ? wheel.selectedTextSize : wheel.textSize);
        float textWidth = paint.measureText(itemText);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline until
        // the glyph box is centered on the row's middle.
        float baseline = top + wheel.itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(itemText, x + (wheel.contentWidth - textWidth) / 2f, baseline, paint);
    }
}
