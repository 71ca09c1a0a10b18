/*
 * Subclasses TextView and always reports itself as focused, so a single line of text set to
 * marquee keeps scrolling even though the view never holds real input focus.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义 TextView
 * 因为 TextView 没有焦点
 * 文本内容太长不换行后，无法启动 marquee 效果
 * 所以始终返回已获取焦点
 */
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
