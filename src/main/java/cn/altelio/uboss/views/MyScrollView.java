/*
 * A ScrollView that passes each change of scroll position, after the base class has handled it, to
 * one optional ScrollListener set through setMyScrollViewListener.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import cn.altelio.uboss.listener.ScrollListener;

public class MyScrollView extends ScrollView{
    private  ScrollListener  scrollListener=null;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setMyScrollViewListener(ScrollListener scrollViewListener){
        this.scrollListener=scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is null until one is set. It receives this view as the source, followed by
        // the new and old horizontal and vertical scroll offsets.
        if (scrollListener!=null) {
            // 通知监听器
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }


}
