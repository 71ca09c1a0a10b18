/*
 * Subclass of the flow layout library's FlowLayout that only forwards two constructors, so it lays
 * children out in rows and wraps when a row is full.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * 流式布局: 子View从左到右排列, 一行放不下时换行(留言标签, 评价标签)
 */
public class FlowNoteLayoutView extends FlowLayout {

    public FlowNoteLayoutView(Context context) {
        super(context);
    }

    public FlowNoteLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
