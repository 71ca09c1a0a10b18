/*
 * Custom-drawn vertical picker that places one WheelItem per string at y = index * itemHeight and
 * shifts them all together. Dragging moves items live and reports the selected item through
 * onSelecting. On release, a quick long swipe starts a FlingRunnable thread; anything else goes to
 * snapToNearest and an AnimateRunnable thread, and settleSelection pulls the list back if nothing
 * is selected. Off-thread work asks for redraws by posting to handler. Height is forced to
 * visibleItems * itemHeight, with dividers around the middle row.
 */
package cn.altelio.uboss.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.altelio.uboss.R;
import cn.altelio.uboss.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * contentHeight is visibleItems * itemHeight, set in readAttributes or the one-argument
     * constructor; contentWidth follows the laid-out width.
     */
    float contentWidth, contentHeight;
    OnSelectListener listener;
    List<WheelItem> items = new ArrayList<WheelItem>();
    private static final int DEFAULT_MIN_ITEM_INDEX = 1;
    private List<String> data = new ArrayList<String>();

    private boolean touching = false;
    private Context context;
    private int downY;
    private long downTime = 0;
    /**
     * Release rule: under 200 ms and more than 100 px from the press point counts as a fling.
     */
    private long clickTimeThreshold = 200;
    private int touchSlop = 100;
    private int dividerColor = 0xff000000;

    private Paint dividerPaint;
    private float dividerWidth = 2;

    // 文字大小
    float textSize = 14;
    // 选中项文字大小
    float selectedTextSize = 22;
    // 项高度
    int itemHeight = 50;
    // 可见项个数
    private int visibleItems = 7;

    // 项文字颜色
    int textColor = 0xff000000;
    // 选中项文字颜色
    int selectedTextColor = 0xffff0000;

    // 阴影高度
    private float gradientHeight = 48;

    // 是否可旋转
    private boolean wheelEnabled = true;

    // 松手后是否校正选中位置
    private boolean scrollable = true;

    /**
     * True while items is being refilled, so drawItems skips drawing a half-built list.
     */
    private boolean rebuilding = false;

    // 凸起效果
    private boolean curved = true;

    /**
     * A no-argument Handler binds to the looper of the constructing thread, so messages posted
     * from fling or animation threads still invalidate on that thread.
     */
    @SuppressLint("HandlerLeak")
    Handler handler =new Handler() {

        @Override
        public void handleMessage(Message paramMessage) {
            invalidate();
        }

    };

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        rebuildItems();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        this.context = context;
        rebuildItems();
    }

    public WheelView(Context context) {
        super(context);
        this.context = context;
        // Without attributes the field defaults give a height of 7 * 50 = 350 px.
        contentHeight = visibleItems * itemHeight;
        rebuildItems();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (wheelEnabled) {
            // Each MOVE passes the total distance from the press point, not the step since the
            // last event; snapToNearest later commits that same total through commitMove.
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.  ACTION_DOWN:
                    touching = true;
                    downY = (int) event.getY();
                    downTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveItems(y - downY);
                    dispatchSelectedItems();
                    break;
                case MotionEvent.ACTION_UP:
                    int offset = Math.abs(y - downY);
                    long clickDuration = System.currentTimeMillis() - downTime;
                    // e.g. 150 px in 120 ms flings, while 150 px in 300 ms or 60 px in 120 ms
                    // snaps.
                    if (clickDuration < clickTimeThreshold && offset > touchSlop)
                        fling(y - downY);
                    else
                        snapToNearest(y - downY);
                    // Runs after the fling or snap has started, to pull the list back when no item
                    // reports selected.
                    settleSelection();
                    touching = false;
                    break;
            }
        }
        // Returns true even when disabled, so the view keeps getting the MOVE and UP events that
        // follow a DOWN and touches do not fall through to views behind it.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDividers(canvas);
        drawItems(canvas);
        drawShadows(canvas);
    }

    private synchronized void drawItems(Canvas canvas) {
        if (rebuilding)
            return;
        try {
            for (WheelItem item : items)
                item.drawItem(canvas);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = getWidth();
        if (contentWidth != 0) {
            // Height is forced to visibleItems * itemHeight, e.g. 7 items of 32 px give 224 px;
            // while getWidth() is still 0 the parent's measurement is kept.
            setMeasuredDimension((int) getWidth(), (int) (visibleItems * itemHeight));
            contentWidth = getWidth();
        }
    }

    private synchronized void fling(int velocity) {
        // Each call starts a new thread, with the distance from the press point passed as the
        // velocity.
        Thread thread = new Thread(new FlingRunnable(this, velocity));
        thread.start();
    }

    final void settleSelection() {
        if (!scrollable) {
            return;
        }
        for (WheelItem item : items) {
            LogUtils.log("item.isSelected():" + item.isSelected());
            if (item.isSelected()) {
                return;
            }
        }
        // 没有项处于选中位置（滚过了边界），拉回到首项或末项
        if (items == null || items.size() == 0) {
            return;
        }
        // Direction comes from the first item: a negative distance is applied as is, otherwise
        // every item is shifted by the last item's distanceToSelected().
        int move = (int) items.get(0).distanceToSelected();
        LogUtils.log("move:" + move);
        if (move < 0) {
            applyOffset((int) move);
        } else
            applyOffset((int) items.get(items.size() - 1).distanceToSelected());
        // If no item reports selected after the shift, the listener is not called.
        for (WheelItem item : items) {
            if (item.isSelected()) {
                if (listener != null)
                    listener.onSelected(item.id, item.itemText);
                break;
            }
        }
    }

    private void rebuildItems() {
        if (items == null)
            return;
        rebuilding = true;
        items.clear();

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                WheelItem wheelItem = new WheelItem(WheelView.this);
                wheelItem.id = i;
                wheelItem.itemText = data.get(i);
                wheelItem.x = 0;
                // e.g. with itemHeight 32 the fourth string (i = 3) starts at y = 96, before any
                // offset.
                wheelItem.y = i * itemHeight;
                items.add(wheelItem);
            }
        }

        rebuilding = false;
    }

    private void moveItems(int delta) {
        for (WheelItem item : items)
            item.move(delta);
        invalidate();
    }

    final void scrollBy(int delta) {
        for (WheelItem item : items) {
            item.move(delta);
        }
        // The redraw goes through handler rather than invalidate so this method can run off the UI
        // thread.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    final void snapToNearest(int distance) {
        int scrollTo = 0;
        // A positive distance (dragged downward) searches from the first item, otherwise from the
        // last. The first selected item found is reported and its distance becomes the animation
        // target.
        if (distance > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    scrollTo = (int) items.get(i).distanceToSelected();
                    if (listener != null)
                        listener.onSelected(items.get(i).id, items.get(i).itemText);
                    break;
                }
            }
        } else {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).isSelected()) {
                    scrollTo = (int) items.get(i).distanceToSelected();
                    if (listener != null)
                        listener.onSelected(items.get(i).id, items.get(i).itemText);
                    break;
                }
            }
        }

        // Every item commits the whole drag distance before the animation starts; scrollTo stays 0
        // if no item reported selected.
        for (WheelItem item : items)
            item.commitMove(0 + distance);

        animateTo(scrollTo);

        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    private synchronized void animateTo(int y) {
        Thread thread = new Thread(new AnimateRunnable(this, y));
        thread.start();
    }

    /**
     * Commits delta on every item, logs instead of rethrowing any exception, then requests a
     * redraw via handler.
     */
    private void applyOffset(int delta) {
        if (items != null) {
            try {
                for (WheelItem item : items) {
                    item.commitMove(delta);
                }
            } catch (Exception e) {
                LogUtils.log(e.toString());
            }
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    private void dispatchSelectedItems() {
        if (listener == null)
            return;
        for (WheelItem item : items)
            if (item.isSelected())
                listener.onSelecting(item.id, item.itemText);
    }

    private void drawDividers(Canvas canvas) {
        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
            dividerPaint.setAntiAlias(true);
            dividerPaint.setStrokeWidth(dividerWidth);
        }
        // The lines sit 2 px inside the middle row; e.g. contentHeight 224 and itemHeight 32 put
        // them at y = 98 and y = 126.
        canvas.drawLine(0, contentHeight / 2 - itemHeight / 2 + 2, contentWidth, contentHeight / 2 - itemHeight / 2 + 2, dividerPaint);
        canvas.drawLine(0, contentHeight / 2 + itemHeight / 2 - 2, contentWidth, contentHeight / 2 + itemHeight / 2 - 2, dividerPaint);
    }

    private void drawShadows(Canvas canvas) {
        LinearGradient topShadow = new LinearGradient(0, 0, 0, gradientHeight, 0xf2f2f2, 0xf2f2f2, Shader.TileMode.MIRROR);
        Paint paint = new Paint();
        paint.setShader(topShadow);
        canvas.drawRect(0, 0, contentWidth, gradientHeight, paint);

        LinearGradient bottomShadow = new LinearGradient(0, contentHeight - gradientHeight, 0, contentHeight, 0xf2f2f2, 0xf2f2f2, Shader.TileMode.MIRROR);
        Paint paint1 = new Paint();
        paint1.setShader(bottomShadow);
        canvas.drawRect(0, contentHeight - gradientHeight, contentWidth, contentHeight, paint1);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Each value falls back to the default shown when the attribute is absent, and
        // contentHeight is recomputed from the result, e.g. 7 items of 32 px give 224.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        itemHeight = (int) typedArray.getDimension(4, 32);
        textSize = typedArray.getDimension(1, 14);
        selectedTextSize = typedArray.getDimension(3, 22);
        visibleItems = typedArray.getInt(5, 7);
        textColor = typedArray.getColor(0, 0xff000000);
        selectedTextColor = typedArray.getColor(2, 0xffff0000);
        dividerColor = typedArray.getColor(6, 0xff000000);
        dividerWidth = typedArray.getDimension(7, 2);
        gradientHeight = typedArray.getDimension(8, 48);
        scrollable = typedArray.getBoolean(9, true);
        wheelEnabled = typedArray.getBoolean(10, true);
        curved = typedArray.getBoolean(11, true);
        typedArray.recycle();
        contentHeight = visibleItems * itemHeight;
    }

    public void setData(List<String> data) {
        // The list is kept by reference and items are rebuilt at their unshifted positions, so any
        // earlier setDefault must be repeated after new data.
        this.data = data;
        rebuildItems();
    }

    public void updateData(List<String> dataResource) {
        setData(dataResource);
        invalidate();
    }

    /**
     * Returns the id of the first item reporting selected, or -1 when none does, e.g. on an empty
     * list; getSelectedText returns "" in the same case.
     */
    public int getSelected() {
        for (WheelItem item : items) {
            if (item.isSelected()) {
                return item.id;
            }
        }
        return -1;
    }

    public String getSelectedText() {
        for (WheelItem item : items) {
            if (item.isSelected()) {
                return item.itemText;
            }
        }
        return "";
    }

    public boolean isTouching() {
        return touching;
    }

    public boolean isWheelEnabled() {
        return wheelEnabled;
    }

    public void setEnable(boolean value) {
        wheelEnabled = value;
    }

    public void setDefault(int selectedIndex) {
        // Indexes beyond the list are ignored; otherwise every item moves by the chosen item's
        // distanceToSelected(), and the listener is not notified.
        if (selectedIndex <= items.size() - 1) {
            applyOffset((int) items.get(selectedIndex).distanceToSelected());
        }
    }

    public int getListSize() {
        return items == null ? 0 : items.size();
    }

    public String getItemText(int index) {
        return items == null ? "" : items.get(index).itemText;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
