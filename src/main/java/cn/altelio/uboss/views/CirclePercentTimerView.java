/*
 * Shows a countdown as a grey ring with a red arc whose sweep is remainTime divided by totalTime,
 * and the remaining minutes:seconds plus a caption in the centre. startTimer sets the state and
 * posts the tick runnable. Each tick decrements by one, redraws, reports onTick and reposts itself
 * a second later; at zero it fires onTimeUp(true) instead. stopTimer and detaching remove the
 * pending tick, and reattaching reposts it while running is still set.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * 配送倒计时圆环: 剩余时间(秒)占总时长的比例画成圆弧, 中间显示剩余的"分:秒"和一行说明文字.
 * 每秒回调一次onTick, 走完时回调onTimeUp(true).
 */
public class CirclePercentTimerView extends View {

    public interface TimerListener {
        void onTick(long remainTime);

        void onTimeUp(boolean finished);
    }

    /**
     * Bound to the main looper, so ticks and invalidate run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private TimerListener listener;
    /**
     * Seconds left. Drawing clamps negative values to zero.
     */
    private long remainTime;
    /**
     * Seconds the full ring stands for. A value of zero or less draws no arc.
     */
    private double totalTime;
    private String text = "";
    private boolean running;

    /**
     * The running check makes a tick that still runs after stopTimer do nothing.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            remainTime--;
            invalidate();
            if (listener != null) {
                listener.onTick(remainTime);
            }
            // The decrement comes first, so starting at 3 reports onTick 2, 1 and 0, and onTimeUp
            // comes on the third tick.
            if (remainTime <= 0) {
                running = false;
                if (listener != null) {
                    listener.onTimeUp(true);
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CirclePercentTimerView(Context context) {
        this(context, null);
    }

    public CirclePercentTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.parseColor("#DDDDDD"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * density);
        arcPaint.setColor(Color.parseColor("#E53935"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Starts counting down from remainTime seconds; totalTime is the full span the ring stands
     * for. A running countdown is replaced.
     */
    public void startTimer(long remainTime, double totalTime, String text) {
        // Removing the pending tick first keeps two starts from leaving two ticks queued.
        handler.removeCallbacks(tick);
        this.remainTime = remainTime;
        this.totalTime = totalTime;
        this.text = text == null ? "" : text;
        // A start at zero or below only redraws: no tick is posted and onTimeUp is not called.
        running = remainTime > 0;
        invalidate();
        if (running) {
            handler.postDelayed(tick, 1000);
        }
    }

    public void stopTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Stops and shows the full span again. */
    public void reset() {
        stopTimer();
        // Truncates the fractional total: 90.6 shows 01:30.
        remainTime = (long) totalTime;
        invalidate();
    }

    public void setOnLimitTimeListener(TimerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaves running set so onAttachedToWindow can resume. No ticks run while detached, so the
        // count pauses rather than catching up.
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps an already queued tick from being doubled.
        if (running) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // The oval is the centred square inset by the stroke width, so the stroke stays inside the
        // view. For a 200x100 view with a 3 px stroke the oval is (53,3)-(147,97).
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // Fraction of the ring still filled: 45 of 60 gives 0.75, a 270° arc clockwise from the
        // top. The sweep is capped at a full circle when remainTime exceeds totalTime.
        float percent = totalTime > 0 ? (float) (Math.max(remainTime, 0) / totalTime) : 0f;
        canvas.drawArc(oval, -90, 360 * Math.min(percent, 1f), false, arcPaint);
        long left2 = Math.max(remainTime, 0);
        // 125 seconds prints 02:05. Locale.US keeps the digits ASCII.
        String time = String.format(Locale.US, "%02d:%02d", left2 / 60, left2 % 60);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawText(time, cx, cy, textPaint);
        // The caption sits 1.2 text sizes below the time's baseline.
        canvas.drawText(text, cx, cy + textPaint.getTextSize() * 1.2f, textPaint);
    }
}
