/*
 * GridView measured tall enough for all its cells, leaving scrolling to an enclosing ScrollView or
 * ListView.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在ScrollView或ListView中的GridView: 按全部格子的高度测量, 不自己滚动
 */
public class V2_MyGridView extends GridView {

    public V2_MyGridView(Context context) {
        super(context);
    }

    public V2_MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 fits MeasureSpec's size bits while setting no
        // practical height limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
