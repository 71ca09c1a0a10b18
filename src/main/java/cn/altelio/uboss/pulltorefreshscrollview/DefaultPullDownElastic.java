package cn.altelio.uboss.pulltorefreshscrollview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的头部: 一行提示文字(下拉刷新 / 松开刷新 / 正在刷新... / 完成时的提示)
 */
public class DefaultPullDownElastic {

    private final LinearLayout layout;
    private final TextView tipsText;
    private final int elasticHeight;

    public DefaultPullDownElastic(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        elasticHeight = (int) (50 * density);
        layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        tipsText = new TextView(context);
        tipsText.setTextColor(Color.parseColor("#999999"));
        tipsText.setText("下拉刷新");
        layout.addView(tipsText);
    }

    /** The header view that PullDownScrollView shows above its content. */
    public View getElasticLayout() {
        return layout;
    }

    /** How far the header must be pulled out to refresh on release. */
    public int getElasticHeight() {
        return elasticHeight;
    }

    public void setTipsText(String text) {
        tipsText.setText(text);
    }
}
