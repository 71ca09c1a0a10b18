/*
 * Title bar with a city label and a title label, built from an inflated layout. Clicks on the city
 * row go to a separate listener that holds this view. When the app config exists and its
 * top_bot_flag is set, the city area's background is loaded from the global image base URL joined
 * with the config's top_bg_img, with a color resource passed along. The public setters only change
 * label text.
 */
package cn.altelio.uboss.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.altelio.uboss.R;
import cn.altelio.uboss.config.Global;
import cn.altelio.uboss.utils.AppUtils;

/**
 * 团购标题
 */
@Deprecated
public class TuanFragmentTitleView extends LinearLayout {
    private TextView cityText;
    private TextView titleName;
    private LinearLayout cityLine;
    private RelativeLayout cityLayout;

    public TuanFragmentTitleView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initView(context);
        bindListeners();
    }

    private void initView(Context context) {

        // Inflated without a parent, then added to fill this layout, so the findViewById calls
        // below search its children.
        View v = View.inflate(context, R.layout.layout_tuan_fragment_title, null);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        cityText = (TextView) findViewById(R.id.layout_tuan_fragment_title_city_text);
        titleName = (TextView) findViewById(R.id.layout_tuan_fragment_title_name);
        cityLine = (LinearLayout) findViewById(R.id.layout_tuan_fragment_city_line);
        cityLayout = (RelativeLayout) findViewById(R.id.layout_tuan_fragment_city_rl);

        // Checks for null before reading the flag, so a missing config simply keeps the layout's
        // own background.
        if (Global.getAppConfig() != null && Global.getAppConfig().top_bot_flag) {
            String imageUrl = Global.getImageBaseUrl() + Global.getAppConfig().top_bg_img;
            AppUtils.loadBackgroundImage(imageUrl, cityLayout, R.color.subject_color);
        }
    }

    private void bindListeners() {

        cityLine.setOnClickListener(new CityLineClickListener(this));
    }

    
    public void setCityText(String text) {
        cityText.setText(text);
    }

    public void setTitleNameText(String text) {
        titleName.setText(text);
    }

}
